/*
 * Makes a span of the bus payment text act as a link. When it is tapped, and only if the
 * activity's check passes, it builds a terms-of-use request from the chosen payment type, the
 * selected journey and the first collected passenger, fetches the text and hands it to the view
 * model. The fetch runs on an IO thread, results come back on the main thread, and the
 * subscription is kept in the view model's disposables. The link is drawn with no underline and in
 * a dark gray.
 */
package app.payment.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusPassengersForTerms;
import com.cytavex.androidside.domain.model.BusTermsOfUseRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

import api.response.mappers.PurchaseResponseMapper;
import app.bus.purchase.BusPurchaseViewModel;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;


public class BusTermsSpan extends ClickableSpan {
    public final BusPaymentActivity activity;

    public BusTermsSpan(BusPaymentActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(@NonNull View widget) {
        // Nothing is requested unless scrollToInvalidSection returns true for the activity; its
        // result is the only gate on this click.
        if (BusPaymentActivity.scrollToInvalidSection(activity)) {
            BusPurchaseViewModel viewModel = activity.viewModel;
            
            BusTermsOfUseRequest request = new BusTermsOfUseRequest();
            request.documentType = "PaymentBusTermsOfUseText";

            // Only an exact, case-sensitive match of "Card" picks the first label; any other code
            // picks "Masterpass", and a null code throws here.
            request.paymentTypeName = activity.paymentOptionsFragment.getPaymentTypeCode().equals("Card") ? "Banka Kredi Kart\u0131" : "Masterpass";
    
            BusPassengersForTerms busPassengersForTerms = new BusPassengersForTerms();
            busPassengersForTerms.journeyID = String.valueOf(activity.session.selectedGaldaVik.id);
            // Only the first collected passenger is attached, so collectPassengers must return at
            // least one entry or get(0) throws.
            busPassengersForTerms.passenger = activity.collectPassengers().get(0);
            request.busPassengers.add(0, busPassengersForTerms);
    
            PurchaseResponseMapper apiService = viewModel.termsOfUseTextUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
            // The request is only sent while a connection is available
            Flowable<String> termsOfUseText = apiService.networkUtils.isOnline()
                    ? apiService.apiService.getBusTermsOfUseText(new CytavexRequestModel<>(request)).<String>flatMap(PurchaseResponseMapper::mapStringMessage)
                    : app.shared.response.error.ResponseErrors.offlineResponse();
            // The doOnSubscribe handler runs when the subscription starts, before
            // publishTermsOfUse or onErrorHideLoading can run.
            viewModel.disposables.add(termsOfUseText
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(viewModel::onTerminalContactsSubscribe)
                    .subscribe(
                            (Consumer<String>) viewModel::publishTermsOfUse,
                            viewModel::onErrorHideLoading
                    ));
        }
    }
    
    @Override public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the rest of the default link styling from super and turns off only the underline.
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
    }
}
