/*
 * Runs the 3-D Secure step of a bus purchase inside a dialog. It builds the redirect URL and the
 * success and fail URL patterns from the session's payment parameters, then loads the redirect
 * page in a WebView and checks each page as it starts. When a URL matches a return pattern, it
 * hides the WebView and asks the shared view model for the order's purchase status. The status
 * observer then reports the result to the hosting BusPaymentActivity and dismisses the dialog.
 * Cancelling, by the cancel text or by the dialog's own cancel, reports a failed purchase to the
 * activity.
 */
package com.cytavex.androidside.presentation.screen.payment.buspayment.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.dialog.BaseDialogFragment2;
import app.payment.di.constants.PaymentConstants;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.LocaleHelper;
import app.util.TextFormatter;
import app.shared.web.helper.WebSetupHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BusPayment3DSecureFragment extends BaseDialogFragment2 {

    @BindView(R.id.payment_3d_secure_webView)
    public WebView webView;
    @BindView(R.id.payment_3d_secure_cancel_textView)
    public CytavexTextView cancelTextView;
    @BindView(R.id.payment_3d_secure_payment_textView)
    public CytavexTextView paymentTextView;
    @BindView(R.id.secure_3d_payment_screen_label_textview)
    public TextView paymentScreenLabelTextView;

    /**
     * Built from the session only while still null, so a value set before onInit is kept.
     */
    public String paymentUrl;
    /**
     * successPattern and failPattern are matched as substrings of every URL the WebView starts or
     * finishes loading, so they must be set here before the WebView client in onInitialized can
     * run.
     */
    public String successPattern;
    public String failPattern;

    /**
     * Taken from the hosting BusPaymentActivity in onAttach and cleared in onDetach, so it must be
     * set by the time onInit registers the observer and by the time a return URL triggers a status
     * request.
     */
    public BusPurchaseViewModel viewModel;
    /**
     * Nothing in this class assigns session, yet onInit and both cancel paths read it, so it must
     * be set before onInit runs.
     */
    public CytavexSession session;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_payment_3d_secure;
    }

    @Override
    public void onInit() {

        presenterHandler.hide();

        if (paymentUrl == null) {
            // The parameter's {orderCode} placeholder is replaced with the activity's current
            // order code. For example, a pattern ending in /pay/{orderCode} becomes /pay/ABC123
            // for order ABC123.
            paymentUrl = session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN)
                                                                               .replace("https://www.ticketsite.example/", "https://www.ticketsite.example/")
                                                                               .replace("{orderCode}", ((BusPaymentActivity) getActivity()).purchaseOrderCode);
        }

        successPattern = session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_SUCCESS_URL)
                                                                               .replace("https://www.ticketsite.example/", "https://www.ticketsite.example/");
        failPattern = session.getParameters(AppConstants.PAYMENT).parameters.get(AppConstants.PAYMENT_FAIL_URL)
                                                                            .replace("https://www.ticketsite.example/", "https://www.ticketsite.example/");


        // Receives the result of requestPurchaseStatus. Only a response with both success and
        // completed set counts as a purchase success. Any other response is reported as a failure
        // with true, unlike the false passed on cancel. The dialog is dismissed either way.
        viewModel.purchaseStatus.observe(this, data -> {

            presenterHandler.hide();

            if (data.success && data.completed) {
                ((BusPaymentActivity) getActivity()).onPurchaseSuccess(data);
            } else {
                ((BusPaymentActivity) getActivity()).onPurchaseFailed(data, true);
            }
            dismiss();
        });

    }

    @Override
    public void onInitialized() {

        paymentTextView.setText(TextFormatter.translate("secure_payment_label"));
        cancelTextView.setText(TextFormatter.translate("cancel"));
        paymentScreenLabelTextView.setText(TextFormatter.translate("secure_3d_payment_screen_label"));

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = WebSetupHelper.getCookieManager(true);
        // Pass the session's currency and language to the payment pages as cookies
        cookieManager.setCookie("https://www.ticketsite.example/", WebSetupHelper.appendAndSetCookie(WebSetupHelper.newStringBuilder("ob:Currency="), CytavexApplication.sInstance.session.currencyReferenceCode, cookieManager, "https://www.ticketsite.example/", "ob:Culture=").append(CytavexApplication.sInstance.session.selectedAppLanguage).toString());
        // Pushes the cookies just set to storage so they are in place before the first page load
        // below.
        cookieSyncManager.sync();

        WebSettings webSettings = WebSetupHelper.configureWebSettings(webView, true, true, false, true);
        // Stops the WebView from offering to save passwords typed into the payment pages.
        webSettings.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

                try {

                    presenterHandler.release();

                    // Checking in onPageStarted catches the return URL before its page renders.
                    // The WebView is stopped and hidden so that page is never shown. The outcome
                    // then comes from the status request, not from which pattern matched.
                    if (url.contains(successPattern) || url.contains(failPattern)) {

                        if (webView != null) {
                            webView.stopLoading();
                            webView.setVisibility(View.INVISIBLE);
                        }
                        viewModel.requestPurchaseStatus(((BusPaymentActivity) getActivity()).purchaseOrderCode);

                    } else if (url.contains(LocaleHelper.getBaseUrl() + PaymentConstants.ENGLISH_PAYMENT_FAIL_URL) || url.contains(LocaleHelper.getBaseUrl() + PaymentConstants.ENGLISH_PAYMENT_SUCCESS_URL)) {

                        if (webView != null) {
                            webView.stopLoading();
                            webView.setVisibility(View.INVISIBLE);
                        }
                        viewModel.requestPurchaseStatus(((BusPaymentActivity) getActivity()).purchaseOrderCode);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // presenterHandler.hide is skipped for return URLs, so the state set by release in
                // onPageStarted stays until the status observer hides it.
                if (!url.contains(successPattern) && !url.contains(failPattern) && !url.contains(LocaleHelper.getBaseUrl() + PaymentConstants.ENGLISH_PAYMENT_FAIL_URL) && !url.contains(LocaleHelper.getBaseUrl() + PaymentConstants.ENGLISH_PAYMENT_SUCCESS_URL)) {
                    presenterHandler.hide();
                }
            }

        });

        // Loading starts only after the client is installed, so the very first redirect is also
        // checked.
        webView.loadUrl(paymentUrl);

        cancelTextView.setOnClickListener(view -> {

            Disposable cancelListener = showAlert(TextFormatter.translate("payment_3d_cancel_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"), TextFormatter.translate("give_up"), TextFormatter.translate("cancel"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> {
                        // Only a result of 0 dismisses the dialog and reports a failed purchase
                        // using the session's stored response. Any other choice leaves the payment
                        // page open.
                        if (i == 0) {
                            dismiss();
                            showAlert(TextFormatter.translate("payment_purchase_cancelled_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"));
                            ((BusPaymentActivity) getActivity()).onPurchaseFailed(session.purchaseResponseData, false);
                        }
                    });

            // Collected in the base class's disposables so the alert subscription can be disposed
            // along with the dialog.
            disposables.add(cancelListener);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this dialog can only attach to a BusPaymentActivity. Any other host
        // throws ClassCastException.
        viewModel = ((BusPaymentActivity) context).viewModel;
    }

    /**
     * Android calls this on a back press or an outside touch, not on dismiss(). So the status and
     * give-up paths, which call dismiss(), do not report a second failure through here.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ((BusPaymentActivity) getActivity()).onPurchaseFailed(session.purchaseResponseData, false);
        showAlert(TextFormatter.translate("payment_purchase_cancelled_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"));
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Drops the activity's view model after detaching. onAttach sets it again on the next
        // attach.
        viewModel = null;
    }
}
