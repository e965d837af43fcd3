package app.payment.ui.listener;

import com.cytavex.androidside.domain.entity.BusPurchasePassenger;
import app.shared.response.error.ResponseErrors;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

import api.response.mappers.PurchaseResponseMapper;
import app.bus.purchase.BusPurchaseViewModel;
import app.util.TextFormatter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BusPaymentPreInfoSpan extends ClickableSpan {

    public final BusPaymentActivity activity;

    public BusPaymentPreInfoSpan(BusPaymentActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing unless BusPaymentActivity.scrollToInvalidSection returns true.
     */
    @Override
    public void onClick(View view) {
        if (BusPaymentActivity.scrollToInvalidSection(activity)) {
            BusPurchaseViewModel viewModel = activity.viewModel;
            List<BusPurchasePassenger> passengers = activity.buildPassengers();
            CompositeDisposable disposables = viewModel.disposables;
            PurchaseResponseMapper apiService = viewModel.preInformationFormUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
            // Loads the pre-information form for the entered passengers
            Flowable<String> request = apiService.networkUtils.isOnline()
                    ? apiService.apiService.getPreInformationForm(new CytavexRequestModel<>(passengers)).<String>flatMap(PurchaseResponseMapper::mapStringPayload)
                    : ResponseErrors.offlineResponse();
            // When offline no request is sent, and TextFormatter.noConnectionFlowable goes through
            // the same callbacks instead. Work runs on the io scheduler and results arrive on the
            // main thread. The subscription joins the view model's disposables so it is cleared
            // with them.
            disposables.add(request.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> viewModel.onRequestSubscribe(subscription))
                    .subscribe(content -> viewModel.publishPreInformationForm(content), throwable -> viewModel.onErrorHideLoading(throwable)));
        }
    }

    /**
     * Link text is drawn dark gray and fake-bold with no underline. super runs first, so these
     * settings override its defaults.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(activity, R.color.text_color_dark_gray));
        ds.setFakeBoldText(true);
    }
}
