/*
 * Lets a screen save a passenger, load the passenger list and report upsell purchase failures.
 * createPassenger and loadTordeLin each start an RxJava chain on the io scheduler and show loading
 * when subscribed. On success they hide loading before posting the result to a public live data
 * field; on failure they pass the throwable to handleError from BaseViewModel. handleUpsellError
 * subscribes to nothing and only records the throwable it is given.
 */
package upsell.viewmodel;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;

import api.response.mappers.PurchaseResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.usecase.upsell.PurchaseUpsellUseCase;
import app.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class UpsellPassengerViewModel extends BaseViewModel {
    public final PurchaseUpsellUseCase purchaseUpsellForOrderUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    public final SingleEventLiveData<List<PurchaseUpsellResponseData>> upsellPurchase = new SingleEventLiveData<>();
    public final SingleEventLiveData<Throwable> upsellPurchaseError = new SingleEventLiveData<>();
    public final ExposedLiveData<Passenger> createdPassenger = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> createdPassengerError = new ExposedLiveData<>();
    public final ExposedLiveData<List<Passenger>> tordeLin = new ExposedLiveData<>();
    public final SingleEventLiveData<ListBannerResponseModel> bannerLiveData = new SingleEventLiveData<>();
    public final PurchaseResponseMapper paymentApiService;

    public UpsellPassengerViewModel(CytavexApplication baseApplication,
                                    PurchaseResponseMapper paymentApiService,
                                    PurchaseUpsellUseCase purchaseUpsellForOrderUseCase,
                                    SavePassengerUseCase createOrUpdatePassengerUseCase,
                                    GetPassengerListUseCase getTordeLinUseCase,
                                    ClickBlockerFactory executionThread,
                                    ClickBlockerProvider postExecutionThread
    ) {
        super(baseApplication);
        this.paymentApiService = paymentApiService;
        this.purchaseUpsellForOrderUseCase = purchaseUpsellForOrderUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The casts to Consumer pick the subscribe overload that takes separate success and error
     * callbacks. The value published to createdPassenger is the one emitted by savePassenger, not
     * the passengerEntity argument.
     */
    public void createPassenger(Passenger passengerEntity) {
        // subscribe on the background scheduler, observe on the main thread
        disposables.add(createOrUpdatePassengerUseCase.savePassenger(passengerEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .subscribe((Consumer<Passenger>) passengerEntityResponse -> {
                    hideLoading();
                    createdPassenger.setValue(passengerEntityResponse);
                }, (Consumer<Throwable>) throwable -> {
                    // The throwable is posted to createdPassengerError before handleError runs, so
                    // observers of this field see it whatever the shared handling then does.
                    createdPassengerError.setValue(throwable);
                    handleError(throwable);
                }));
    }

    /**
     * Takes an upsell failure from the caller. The real throwable goes to upsellPurchaseError,
     * while hasError receives only a new SkipErrorException. Anything subscribed to hasError
     * therefore gets that marker type instead of the original error.
     */
    public void handleUpsellError(Throwable errorData) {
        upsellPurchaseError.setValue(errorData);
        hasError.onNext(new SkipErrorException());
    }

    /**
     * Each call starts a new request, and overlapping calls are not merged; when two succeed, the
     * one that finishes later sets tordeLin last.
     */
    public void loadTordeLin() {
        // subscribe on the background scheduler, observe on the main thread
        disposables.add(getTordeLinUseCase.getPassengerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .subscribe((Consumer<List<Passenger>>) entityModel -> {
                    // On failure nothing is posted to tordeLin, so its observers keep
                    // whatever list they last received.
                    hideLoading();
                    tordeLin.setValue(entityModel);
                }, (Consumer<Throwable>) userProfileResponse -> handleError(userProfileResponse)));
    }
}
