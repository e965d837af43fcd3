/*
 * Dialog that loads a payment page in a WebView, watches each page start for a result URL, then
 * asks the shared purchase view model for the order's status. A status that is both successful and
 * completed starts a load of the order's allocation data, and when that data is published both are
 * passed to the hosting FlightPaymentActivity. Any other status goes to the activity's failure
 * handler and closes the dialog. The view model comes from the host activity in onAttach and is
 * cleared in onDetach. Cancelling, by button or by the dialog's own cancel, calls allocateFlight
 * and shows a cancellation message.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment;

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
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.model.FlightPurchaseResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexTextView;

import app.config.AppConstants;
import api.response.mappers.PurchaseResponseMapper;
import app.dialog.BaseDialogFragment2;
import app.common.AlertType;
import app.common.ErrorOrigin;
import flight.purchase.viewmodel.FlightPurchaseViewModel;
import app.util.LocaleHelper;
import app.util.TextFormatter;
import app.support.web.view.WebViewConfigurator;
import org.reactivestreams.Subscription;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


/**
 * A simple {@link Fragment} subclass.
 */
public class FlightPayment3DSecureFragment extends BaseDialogFragment2 {

    /**
     * Result URL fragments from the session's payment parameters; onPageStarted checks each
     * starting URL for them with contains.
     */
    public String successPattern;
    public String failPattern;

    @BindView(R.id.payment_3d_secure_webView)
    public WebView webView;

    @BindView(R.id.payment_3d_secure_cancel_textView)
    public CytavexTextView cancelTextView;

    /**
     * Left as is when already set before onInit; otherwise built there from the session's redirect
     * pattern.
     */
    public String paymentUrl;

    /**
     * Saved by the status observer so the allocation observer can hand it to the activity together
     * with the allocation data.
     */
    public FlightPurchaseResponse purchaseResponse;
    public FlightPurchaseViewModel viewModel;

    public CytavexSession appSession;

    @Override
    public void onInit() {
        // Only a null paymentUrl is rebuilt. Example: a pattern ending in pay/{orderCode} with
        // purchase order code ABC123 gives a URL ending in pay/ABC123.
        if(paymentUrl == null) {
            paymentUrl = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_REDIRECT_URL_PATTERN)
                    .replace("https://www.ticketshop.example/", "https://www.ticketshop.example/").replace("{orderCode}"
                            , ((FlightPaymentActivity) requireActivity()).purchaseOrderCode);
        }

        successPattern = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_SUCCESS_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");
        failPattern = session.getParameters(AppConstants.FLIGHT_PAYMENT).parameters.get(AppConstants.PAYMENT_FAIL_URL).replace("https://www.ticketshop.example/", "https://www.ticketshop.example/");

        // Receives each status fetched after a result URL; only success together with completed
        // goes on to the allocation load.
        viewModel.purchaseStatus.observe(this, status -> {
            if(status.success && status.completed) {
                purchaseResponse = status;

                // Load the allocation data of the completed order
                FlightPurchaseViewModel viewModel = this.viewModel;
                String orderCode = status.orderCode;
                CompositeDisposable viewModelDisposables = viewModel.disposables;
                // The allocation request is built by reaching through the view model's use case
                // and repository to the API service, and its subscription is added to the view
                // model's disposables, so it belongs to the view model rather than this dialog.
                PurchaseResponseMapper apiService = viewModel.flightGetAllocationUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
                // With no network the source is ResponseErrors.offlineResponse() rather than an
                // API call, so the offline case ends in onError.
                Flowable allocationSource = apiService.networkUtils.isOnline()
                        ? apiService.apiService.getAllocation(new CytavexRequestModel<>(orderCode)).flatMap(PurchaseResponseMapper::mapAllocateDataResponse)
                        : app.shared.response.error.ResponseErrors.offlineResponse();
                // Work runs on the io scheduler and results come back on the main thread; the
                // loading indicator starts on subscribe, data goes to flightGetAllocationSuccess
                // and any error, offline included, to handleError.
                viewModelDisposables.add(allocationSource.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> viewModel.showLoadingOnSubscribe((Subscription) subscription))
                        .subscribe((Consumer<AllocateData>) allocationData -> viewModel.flightGetAllocationSuccess(allocationData),
                                throwable -> viewModel.handleError((Throwable) throwable)));
            } else {
                ((FlightPaymentActivity) getActivity()).handlePurchaseFailure(status);
                // The failure handler is called before dismiss while the activity is still
                // reachable through getActivity.
                dismiss();
            }
        });

        // Pairs each published allocation with the purchaseResponse stored by the status observer.
        viewModel.flightGetAllocation.observe(this, allocationData -> ((FlightPaymentActivity) getActivity()).onPurchaseSuccess(purchaseResponse, allocationData));
    }

    @Override
    public void onInitialized() {
        // Currency and culture cookies are written and synced before loadUrl, so the first request
        // already carries them. Example: with currency code EUR the cookie string is
        // ob:Currency=EUR.
        CookieSyncManager.createInstance(CytavexApplication.sInstance);
        CookieManager cookieManager = CookieManager.getInstance();
        String domain = "https://www.ticketshop.example/";
        String currencyCookie = "ob:Currency=" + CytavexApplication.sInstance.session.currencyReferenceCode;
        String cultureCookie = "ob:Culture=" + CytavexApplication.sInstance.session.selectedAppLanguage;
        cookieManager.setCookie(domain, currencyCookie);
        cookieManager.setCookie(domain, cultureCookie);
        CookieSyncManager.getInstance().sync();

        // Password saving is turned off on the settings object this call returns.
        WebViewConfigurator.applySettings(webView, true, true, false, true).setSavePassword(false);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Any exception during the check is printed and not rethrown, so the WebView
                // callback carries on.
                try {
                    // The payment flow has ended: stop the page and ask for the purchase result
                    if(url.contains(successPattern)
                            || url.contains(failPattern)
                            || url.contains(AppConstants.FLIGHT_PAYMENT_FAIL_URL_FOR_MASTERPASS)
                            || url.contains(LocaleHelper.getBaseUrl() + "flight-ticket/paymentcompleted/")) {
                        // Stopping and hiding the page keeps the result page from showing while
                        // the status is fetched; the status observer in onInit decides what
                        // happens next.
                        if(webView != null) {
                            webView.stopLoading();
                            webView.setVisibility(View.INVISIBLE);
                        }

                        viewModel.fetchPurchaseStatus(((FlightPaymentActivity) getActivity()).purchaseOrderCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        webView.loadUrl(paymentUrl);

        // showAlert emits a value for the pressed button; only 0 goes on to release the
        // allocation, close this dialog and show the cancelled message, any other value leaves the
        // payment page open.
        cancelTextView.setOnClickListener(v -> {
            Disposable disposable = showAlert(TextFormatter.translate("payment_3d_cancel_message"), AlertType.WARNING, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"),
                    TextFormatter.translate("give_up"), TextFormatter.translate("cancel"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if(integer == 0) {
                            viewModel.allocateFlight(((FlightPaymentActivity) getContext()).getAllocatedFlightRequestData());
                            dismiss();
                            showAlert(TextFormatter.translate("payment_purchase_cancelled_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"));
                        }
                    });

            // Kept in the dialog's disposables so the alert subscription is owned by this dialog.
            disposables.add(disposable);
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_payment_3d_secure;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Shares the host activity's view model, so the observers in onInit watch the same data
        // the activity uses; the cast fails for any other host type.
        viewModel = ((FlightPaymentActivity)context).viewModel;
    }

    /**
     * Cancelling the dialog, e.g. with back, takes the same allocation and message steps as a
     * confirmed cancel, without calling dismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        viewModel.allocateFlight(((FlightPaymentActivity) getContext()).getAllocatedFlightRequestData());
        showAlert(TextFormatter.translate("payment_purchase_cancelled_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("payment_purchase_cancelled_title"));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Released so the dialog holds no view model reference after leaving the activity.
        viewModel = null;
    }
}
