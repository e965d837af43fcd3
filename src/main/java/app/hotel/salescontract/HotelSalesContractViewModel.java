/*
 * Loads a hotel sales contract as a String and publishes it to the UI. loadSalesContract reaches
 * through the SalesContractUseCase's public field chain to a PurchaseResponseMapper and builds
 * either a network request or an offline error stream. It runs that stream on an IO thread and
 * delivers the result on the main thread into hotelSalesContract, while showLoading, hideLoading
 * and handleError from BaseViewModel report progress and failures.
 */
package app.hotel.salescontract;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;

import android.app.Application;

import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.hotel.HotelSalesContractRequest;

import api.response.mappers.PurchaseResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.payment.usecase.SalesContractUseCase;
import app.ui.base.SingleEventLiveData;
import app.viewmodel.BaseViewModel;

public class HotelSalesContractViewModel extends BaseViewModel {
    public final SingleEventLiveData<String> hotelSalesContract = new SingleEventLiveData<>();
    public final SalesContractUseCase hotelSalesContractUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    public HotelSalesContractViewModel(final Application application,
                                       final ClickBlockerProvider postExecutionThread,
                                       final ClickBlockerFactory executionThread,
                                       final SalesContractUseCase hotelSalesContractUseCase) {
        super(application);

        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
        this.hotelSalesContractUseCase = hotelSalesContractUseCase;
    }

    public void loadSalesContract(HotelSalesContractRequest request) {
        // The field chain is read again on every call, so a null link anywhere in it throws a
        // NullPointerException before any request starts.
        PurchaseResponseMapper apiService = hotelSalesContractUseCase.paymentDataRepository.paymentDataStoreFactory.apiPaymentDataStore.apiService;
        // The request is only sent while the network is available
        Flowable observable = apiService.networkUtils.isOnline()
                ? apiService.apiService.getHotelSalesContract(new CytavexRequestModel<>(request)).flatMap(PurchaseResponseMapper::mapStringValue)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // The online check runs once, when this method is called, not when the stream is
        // subscribed; the Disposable is stored in disposables with the view model's other
        // subscriptions.
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> showLoading())
                .subscribe((Consumer<String>) s -> {
                    // Loading is hidden here only on success, before the value is set; the error
                    // path hands the Throwable to handleError instead. setValue runs on the main
                    // thread because of observeOn above.
                    hideLoading();
                    hotelSalesContract.setValue(s);
                }, (Consumer<Throwable>) this::handleError));
    }
}
