/*
 * Runs the card 3-D Secure step of a hotel purchase inside a dialog whose WebView loads the bank
 * page. onAttach takes the view model from the host activity, onInit builds the page and result
 * URLs from session parameters and observes the purchase status, and onInitialized sets cookies,
 * the page watcher and the cancel button. When a started page matches a result URL, the fragment
 * asks the view model for the status, and the observer passes the outcome to the activity and
 * closes the dialog. Every path casts the host to HotelCheckOutActivity, so the dialog works only
 * inside that activity.
 */
package com.cytavex.androidside.presentation.screen.payment.hotelpayment.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.hotel.payment.HotelPurchaseResponse;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.common.AlertType;
import app.common.ErrorOrigin;
import app.config.AppConstants;
import app.dialog.BaseDialogFragment2;
import app.hotel.payment.HotelPaymentViewModel;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import app.shared.web.helper.WebSetupHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HotelPayment3DSecureFragment extends BaseDialogFragment2 {
    /**
     * Set in onAttach and cleared in onDetach, so onInit and the page watcher can use it only
     * while the fragment is attached.
     */
    public HotelPaymentViewModel paymentViewModel;
    @BindView(R.id.hotel_payment_3d_secure_webView)
    public WebView hotelPayment3DWebView;
    public CytavexSession session;
    @BindView(R.id.hotel_payment_3d_secure_cancel_textView)
    public CytavexTextView cancelText;

    /**
     * Plain substrings tested with contains against every started URL, not full URLs or regular
     * expressions.
     */
    public String successPattern;
    public String failPattern;
    /**
     * Left alone if a caller set it before onInit; otherwise it is built there.
     */
    public String paymentUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hotel_payment_3d_secure;
    }

    @Override
    public void onInit() {


        // The redirect pattern gets the activity's order code in place of {orderCode}, so a
        // pattern ending in /pay/{orderCode} with code 123 becomes one ending in /pay/123.
        if (paymentUrl == null)
            paymentUrl = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN)
                    .replace("https://www.booking-portal.example/", "https://www.booking-portal.example/")
                    .replace("{orderCode}", ((HotelCheckOutActivity) requireActivity()).purchaseOrderCode);

        // Read again on every onInit, so a change in the session parameters is picked up when the
        // dialog is next shown.
        successPattern = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_SUCCESS_URL)
                .replace("https://www.booking-portal.example/", "https://www.booking-portal.example/");

        failPattern = session.getParameters(AppConstants.HOTEL_PAYMENT).parameters.get(AppConstants.PAYMENT_FAIL_URL)
                .replace("https://www.booking-portal.example/", "https://www.booking-portal.example/");
        // Only a response with both success and completed finishes the purchase; every other
        // response goes to handlePurchaseFailure. The dialog closes on both paths.
        paymentViewModel.purchaseStatus.observe(this, hotelPurchaseResponse -> {

            if (hotelPurchaseResponse.success && hotelPurchaseResponse.completed) {
                ((HotelCheckOutActivity) requireActivity()).onPurchaseSuccess(hotelPurchaseResponse);
            } else {
                ((HotelCheckOutActivity) requireActivity()).handlePurchaseFailure(hotelPurchaseResponse, true);
            }

            dismiss();
        });

    }

    @Override
    public void onInitialized() {
        cancelText.setText(TextFormatter.translate("cancel"));
        // The sync manager is created before the cookie is set and synced after it, so the cookie
        // is stored before the first page is requested.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(hotelPayment3DWebView.getContext());
        CookieManager cookieManager = WebSetupHelper.getCookieManager(true);

        String cookieUrl = "https://www.booking-portal.example/";
        // Builds one cookie for the site root from the ob:Currency= prefix with the session
        // currency code and the ob:Culture= prefix with the selected app language.
        cookieManager.setCookie(cookieUrl,
                WebSetupHelper.appendAndSetCookie
                        (WebSetupHelper.newStringBuilder("ob:Currency=")
                                        , session.currencyReferenceCode
                                , cookieManager, cookieUrl, "ob:Culture=")
                        .append(session.selectedAppLanguage).toString());
        cookieSyncManager.sync();

        // Settings are applied before loadUrl so that the first page already loads with them.
        WebSetupHelper.configureWebSettings(hotelPayment3DWebView, true, true, false, true)
                .setSavePassword(false);
        hotelPayment3DWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Does nothing beyond the default; result detection happens only when a page
                // starts.
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // requireActivity throws once the fragment is detached, and paymentViewModel is
                // null then; the catch prints such errors so the WebView callback does not crash.
                try {

                    // A result page was reached: stop loading and ask for the purchase status
                    if (url.contains(successPattern) || url.contains(failPattern) || url.contains(LocaleHelper.getBaseUrl() + "hotel/paymentcompleted/")

                            || url.contains("https://www.booking-portal.example/otel/mobilodemesonuc/")
                    ) {


                        if (hotelPayment3DWebView != null) {
                            hotelPayment3DWebView.stopLoading();
                            // Hidden rather than removed, so the result page is not shown while
                            // the status loads; the observer in onInit then dismisses the dialog.
                            hotelPayment3DWebView.setVisibility(View.INVISIBLE);
                        }

                        paymentViewModel.loadPurchaseStatus(((HotelCheckOutActivity) requireActivity()).purchaseOrderCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Loaded only after the client is set, so the very first page start is checked as well.
        hotelPayment3DWebView.loadUrl(paymentUrl);

        cancelText.setOnClickListener(v -> {

            // The alert emits the index of the chosen button; only 0 ends the payment, and any
            // other choice leaves the bank page open.
            Disposable disposable = showAlert(TextFormatter.translate("payment_3d_cancel_message")
                    , AlertType.WARNING, ErrorOrigin.CLIENT
                    , TextFormatter.translate("payment_purchase_cancelled_title"), TextFormatter.translate("give_up"), TextFormatter.translate("cancel"))

                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {

                        if (integer == 0) {
                            // Dismisses first, then shows the cancelled alert and reports a
                            // failure with no response and false as the flag, the same report
                            // onCancel makes.
                            dismiss();
                            showAlert(TextFormatter.translate("payment_purchase_cancelled_message")
                                    , AlertType.ERROR, ErrorOrigin.CLIENT
                                    , TextFormatter.translate("payment_purchase_cancelled_title"));

                            ((HotelCheckOutActivity) requireActivity()).handlePurchaseFailure((HotelPurchaseResponse) null, false);

                        }


                    });


            // Kept in disposables instead of being dropped, so the subscription can be released
            // with the others.
            disposables.add(disposable);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not HotelCheckOutActivity.
        paymentViewModel = ((HotelCheckOutActivity) context).hotelDetailViewModel;
    }

    /**
     * Runs when the dialog itself is cancelled rather than dismissed in code, and reports the same
     * failure as confirming the cancel button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

        ((HotelCheckOutActivity) requireActivity()).handlePurchaseFailure((HotelPurchaseResponse) null, false);
        showAlert(TextFormatter.translate("payment_purchase_cancelled_message")
                , AlertType.ERROR, ErrorOrigin.CLIENT
                , TextFormatter.translate("payment_purchase_cancelled_title"));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so a late page start cannot reach the view model; the catch in
        // onPageStarted absorbs the resulting error.
        paymentViewModel = null;
    }


}
