/*
 * Holds passenger-list, saved-passenger, delete-result and location results for a screen and
 * publishes them through ExposedLiveData fields. loadTordeLin and loadLocations run their use-case
 * streams on the IO scheduler, deliver results on the Android main thread and keep their
 * subscriptions in the inherited disposables collection. The remaining public methods are
 * callbacks that switch the inherited loading state and publish a saved passenger or a delete
 * result. Whoever drives the save and delete flows has to call the matching subscribed callback
 * first and the result callback afterwards, so that loading is shown and hidden in pairs.
 */
package app.passenger;

import android.app.Application;

import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.Location;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.model.LocationRequestData;

import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.location.usecases.LocationsUseCase;
import app.usecase.account.AccountFlagQueryUseCase;
import app.usecase.account.GetPassengerListUseCase;
import app.usecase.account.SavePassengerUseCase;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

public class PassengerViewModel extends BaseViewModel {
    public final ExposedLiveData<List<Passenger>> tordeLinResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Passenger> createOrUpdatePassengerResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> deletePassengerResponse = new ExposedLiveData<>();
    public final ExposedLiveData<List<Location>> locations = new ExposedLiveData<>();
    public final GetPassengerListUseCase getTordeLinUseCase;
    public final SavePassengerUseCase createOrUpdatePassengerUseCase;
    public final AccountFlagQueryUseCase deletePassengerUseCase;
    public final LocationsUseCase locationsUseCase;
    public final ClickBlockerProvider postExecutionThread;
    public final ClickBlockerFactory executionThread;

    public PassengerViewModel(Application application
            , GetPassengerListUseCase getTordeLinUseCase
            , SavePassengerUseCase createOrUpdatePassengerUseCase
            , AccountFlagQueryUseCase deletePassengerUseCase
            , LocationsUseCase locationsUseCase
            , ClickBlockerProvider postExecutionThread
            , ClickBlockerFactory executionThread) {
        super(application);
        this.getTordeLinUseCase = getTordeLinUseCase;
        this.createOrUpdatePassengerUseCase = createOrUpdatePassengerUseCase;
        this.deletePassengerUseCase = deletePassengerUseCase;
        this.locationsUseCase = locationsUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
    }

    /**
     * Ignores the subscription and only turns loading on; onPassengerDeleted turns it off again
     * when the result arrives.
     */
    public void onDeleteSubscribed(Subscription subscription) {
        showLoading();
    }

    /**
     * Each call starts a new request and adds another disposable, so two quick calls produce two
     * list updates.
     */
    public void loadTordeLin() {
        disposables.add(
                getTordeLinUseCase.getPassengerList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> showLoading())
                        .subscribe(passengers -> {
                            // Loading is hidden before the list is published, so observers
                            // reacting to the new list see the finished state; errors go to the
                            // inherited handleError instead.
                            hideLoading();
                            tordeLinResponse.setValue(passengers);
                        }, this::handleError)
        );
    }

    /**
     * Like onDeleteSubscribed, it only turns loading on; onPassengerCreatedOrUpdated turns it off.
     */
    public void onCreateOrUpdateSubscribed(Subscription subscription) {
        showLoading();
    }

    public void onPassengerCreatedOrUpdated(Passenger passenger) {
        hideLoading();
        createOrUpdatePassengerResponse.setValue(passenger);
    }

    public void onPassengerDeleted(Boolean isDeleted) {
        hideLoading();
        deletePassengerResponse.setValue(isDeleted);
    }

    /**
     * Shows no loading indicator. Any failure is replaced by a new SkipErrorException on hasError,
     * so the original throwable is not passed on and the last published locations stay as they
     * were.
     */
    public void loadLocations(LocationRequestData<String> request, boolean isAirport) {
        disposables.add(
                locationsUseCase.getLocations(request, isAirport)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                locations::setValue
                                , throwable -> hasError.onNext(new SkipErrorException())
                        )
        );
    }
}
