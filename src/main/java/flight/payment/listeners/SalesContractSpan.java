/*
 * Makes a span of the flight payment text act as a link. When tapped, and only if the activity's
 * check passes and the blocker is unlocked, it requests the sales contract for the current
 * allocation and collected passengers and passes the returned text to the view model. The request
 * runs on an IO thread and its result is delivered on the main thread. The link is drawn with no
 * underline and in dark gray.
 */
package flight.payment.listeners;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.FlightSalesContractRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

import api.response.mappers.PurchaseResponseMapper;

import flight.purchase.viewmodel.FlightPurchaseViewModel;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


public class SalesContractSpan extends ClickableSpan {
    public final FlightPaymentActivity activity;

    public SalesContractSpan(FlightPaymentActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(@NonNull View widget) {
        // scrollToInvalidSection is evaluated first, so it runs even when the blocker is locked;
        // the request goes out only if both checks pass.
        if (FlightPaymentActivity.scrollToInvalidSection(activity) && !activity.blocker.isLocked()) {
            // This is set before the request is built, so it stays true even if the request later
            // fails.
            activity.isInstallmentSelected = true;
            
            FlightPurchaseViewModel viewModel = activity.viewModel;

            FlightSalesContractRequest request = new FlightSalesContractRequest();
            request.documentType = "55";
            request.flightAllocationCode = activity.allocateData.allocation.code;
            // Every collected passenger is sent here, while the bus terms request attaches only
            // the first one.
            request.flightPassengers = activity.collectPassengers();
            
            PurchaseResponseMapper apiService = viewModel.flightSalesContractUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
            // The request is only sent while a connection is available
            Flowable<String> salesContract = apiService.networkUtils.isOnline()
                    ? apiService.apiService.getFlightSalesContract(new CytavexRequestModel<>(request)).flatMap(PurchaseResponseMapper::mapStringResponse)
                    : app.shared.response.error.ResponseErrors.offlineResponse();
            // Tracked in disposables. showLoadingOnPurchaseStatus is attached before the success
            // and error handlers.
            viewModel.disposables.add(salesContract
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(viewModel::showLoadingOnPurchaseStatus)
                    .subscribe(
                            (Consumer<String>) viewModel::flightSalesContractSuccess,
                            viewModel::suppressError
                    ));
        }
    }
    
    @Override public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
