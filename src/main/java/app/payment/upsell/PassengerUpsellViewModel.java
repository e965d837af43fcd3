/*
 * Holds passenger and upsell state for the view in ExposedLiveData fields. createPassenger and
 * loadTordeLin run their use case's stream on the io scheduler, deliver on the main thread, show
 * loading on subscribe and hide it on success, adding each subscription to disposables. The two
 * handle...PurchaseError methods are failure callbacks for purchases run elsewhere: they publish
 * the raw error, then pass it to handleError wrapped in a SkipErrorException.
 */
package app.payment.upsell;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.PurchaseUpsellResponseData;

import api.response.mappers.PurchaseResponseMapper;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.ui.base.ExposedLiveData;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.usecase.upsell.PurchaseUpsellUseCase;
import app.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PassengerUpsellViewModel extends BaseViewModel {
    public final ExposedLiveData<List<PurchaseUpsellResponseData>> upsellPurchase = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> upsellPurchaseError = new ExposedLiveData<>();

    /**
     * Same element type as upsellPurchase but a separate field, so each purchase flow has its own
     * result and error pair.
     */
    public final ExposedLiveData<List<PurchaseUpsellResponseData>> muttasPurchase = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> muttasPurchaseError = new ExposedLiveData<>();

    public final ExposedLiveData<Passenger> createdPassenger = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> createdPassengerError = new ExposedLiveData<>();

    public final PurchaseResponseMapper paymentApiService;
    public final PurchaseUpsellUseCase purchaseUpsellForOrderUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final GetPassengerListUseCase getTordeLinUseCase;

    public final ExposedLiveData<List<Passenger>> tordeLin = new ExposedLiveData<>();
    public final ExposedLiveData<ListBannerResponseModel> bannerLiveData = new ExposedLiveData<>();

    /**
     * Takes the same seven arguments, in the same order, that PassengerUpsellViewModelFactory
     * passes; a change here must be mirrored there.
     */
    public PassengerUpsellViewModel(CytavexApplication application,
                              PurchaseResponseMapper paymentApiService,
                              PurchaseUpsellUseCase purchaseUpsellForOrderUseCase,
                              SavePassengerUseCase createOrUpdatePassengerUseCase,
                              GetPassengerListUseCase getTordeLinUseCase,
                              ClickBlockerFactory executionThread,
                              ClickBlockerProvider postExecutionThread) {
        super(application);
        this.paymentApiService = paymentApiService;
        this.purchaseUpsellForOrderUseCase = purchaseUpsellForOrderUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The value emitted by savePassenger, not the argument, is what goes to createdPassenger; on
     * failure the error is published before handleError runs.
     */
    public void createPassenger(Passenger passenger){
        disposables.add(createOrUpdatePassengerUseCase
                .savePassenger(passenger)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> this.showLoading())
                .subscribe(p ->{
                    hideLoading();
                    createdPassenger.setValue(p);
                }, error -> {
                    createdPassengerError.setValue(error);
                    handleError(error);
                }));
    }

    /**
     * Wrapping e in SkipErrorException keeps it as the cause while still routing through
     * handleError, after the raw error has gone to muttasPurchaseError.
     */
    public void handleMuttasPurchaseError(Throwable e){
        muttasPurchaseError.setValue(e);
        handleError(new SkipErrorException(e));
    }

    public void handleUpsellPurchaseError(Throwable e){
        upsellPurchaseError.setValue(e);
        handleError(new SkipErrorException(e));
    }

    /**
     * Failure goes straight to handleError through a method reference; no error field is set for
     * this list.
     */
    public void loadTordeLin() {
        disposables.add(getTordeLinUseCase.getPassengerList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(p -> showLoading())
                .subscribe(passengers -> {
                    hideLoading();
                    tordeLin.setValue(passengers);
                }, this::handleError));
    }

}
