/*
 * Loads a subscriber's journey alerts and deletes single journey alerts over the account API,
 * exposing results to the UI through observable holders. Each request reaches the API service
 * through a chain of fields on an injected use case. If a network check fails, it uses an offline
 * response instead. It runs on the io scheduler and delivers on the main thread. Loading is shown
 * when the subscription starts and hidden by the private success handlers, which then post the
 * result, while failures go to the inherited handleError. Route-alert handling is limited to the
 * public loaded and subscribe callbacks.
 */
package app.ui.alerts;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.model.JourneyAlertsResponse;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.RouteAlertResponse;

import api.response.mappers.MiscResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.account.alerts.AccountCountUseCase;
import app.account.alerts.AccountFlagUseCase;
import app.account.alerts.JourneyAlertsUseCase;
import app.account.alerts.RouteAlertsUseCase;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscription;

import java.util.List;

import javax.inject.Inject;

public class AlertsViewModel extends BaseViewModel {
    public final JourneyAlertsUseCase journeyAlertsUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    public final RouteAlertsUseCase routeAlertsUseCase;
    public final AccountFlagUseCase deleteJourneyAlertsUseCase;
    public final AccountCountUseCase deleteRouteAlertsUseCase;

    /**
     * Holds the latest journey-alert list; getJourneyAlerts returns this same instance, so an
     * observer attached before the reply arrives still gets the value once it is posted.
     */
    public final ExposedLiveData<List<JourneyAlertsResponse>> journeyAlertsResponse;

    public final ExposedLiveData<List<RouteAlertResponse>> routeAlertsResponse;

    /**
     * Receives the flag from deleteJourneyAlert; deleteRouteAlertResponse is given the same value
     * at the same moment.
     */
    public final ExposedLiveData<Boolean> deleteJourneyAlertResponse;

    public final ExposedLiveData<Boolean> deleteRouteAlertResponse;


    /**
     * Starts a new request on every call and returns at once, with the list arriving later on the
     * returned holder; two calls start two subscriptions, and whichever finishes last leaves its
     * list in the holder.
     */
    public ExposedLiveData<List<JourneyAlertsResponse>> getJourneyAlerts() {
        MiscResponseMapper accountApiService =
                journeyAlertsUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        // isOnline is checked once, at call time; when it is false the API is never called and the
        // shared offline response is used in its place, otherwise the reply goes through
        // mapItemList to become the list.
        Flowable journeyAlertsFlowable = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.getJourneyAlertsBySubscriberId(new CytavexRequestModel<>(""))
                        .flatMap(MiscResponseMapper::mapItemList)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // Work runs on the io scheduler and callbacks on the main thread; adding the subscription
        // to disposables keeps it in the container inherited from BaseViewModel.
        disposables.add(journeyAlertsFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    showLoading();
                })
                .subscribe((Consumer<List<JourneyAlertsResponse>>) it -> onJourneyAlertsLoaded(it),
                        (Consumer<Throwable>) this::handleError));
        return journeyAlertsResponse;
    }

    /**
     * The id is boxed and wrapped as the request body, so deleteJourneyAlert(42) sends a request
     * model holding 42; the reply is reduced to a Boolean by mapBooleanFlag and follows the same
     * offline check and threading as getJourneyAlerts.
     */
    public void deleteJourneyAlert(int id) {
        MiscResponseMapper accountApiService =
                deleteJourneyAlertsUseCase.accountDataRepository.dependency.apiAccountDataStore.accountApiService;
        Flowable deleteFlowable = accountApiService.networkUtils.isOnline()
                ? accountApiService.apiService.deleteJourneyAlert(new CytavexRequestModel<>(Integer.valueOf(id)))
                        .flatMap(MiscResponseMapper::mapBooleanFlag)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(deleteFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> {
                    showLoading();
                })
                .subscribe((Consumer<Boolean>) it -> onDeleteJourneyAlertLoaded(it),
                        (Consumer<Throwable>) this::handleError));
    }

    /**
     * Runs only on the success path, so this is where loading ends for the journey-alert request.
     */
    private void onJourneyAlertsLoaded(List<JourneyAlertsResponse> response) {
        hideLoading();
        journeyAlertsResponse.postValue(response);
    }

    public void onRouteAlertsLoaded(List<RouteAlertResponse> response) {
        hideLoading();
        routeAlertsResponse.postValue(response);
    }

    /**
     * Its signature fits a doOnSubscribe consumer; the Subscription is ignored and only the
     * loading state changes.
     */
    public void onRouteAlertsSubscribe(Subscription it) {
        showLoading();
    }

    /**
     * Posts the same flag to both delete holders, so observers of either one see the outcome of a
     * journey-alert deletion.
     */
    private void onDeleteJourneyAlertLoaded(Boolean isDeleted) {
        hideLoading();
        deleteJourneyAlertResponse.postValue(isDeleted);
        deleteRouteAlertResponse.postValue(isDeleted);
    }

    /**
     * Injection constructor; all four holders are created empty here, so observers see no value
     * until a request completes.
     */
    @Inject
    public AlertsViewModel(CytavexApplication application,
                           JourneyAlertsUseCase journeyAlertsUseCase,
                           RouteAlertsUseCase routeAlertsUseCase,
                           ClickBlockerProvider postExecutionThread,
                           ClickBlockerFactory executionThread,
                           AccountFlagUseCase deleteJourneyAlertsUseCase,
                           AccountCountUseCase deleteRouteAlertsUseCase) {
        super(application);
        this.journeyAlertsUseCase = journeyAlertsUseCase;
        this.routeAlertsUseCase = routeAlertsUseCase;
        this.postExecutionThread = postExecutionThread;
        this.executionThread = executionThread;
        this.deleteJourneyAlertsUseCase = deleteJourneyAlertsUseCase;
        this.deleteRouteAlertsUseCase = deleteRouteAlertsUseCase;
        this.journeyAlertsResponse = new ExposedLiveData<>();
        this.routeAlertsResponse = new ExposedLiveData<>();
        this.deleteJourneyAlertResponse = new ExposedLiveData<>();
        this.deleteRouteAlertResponse = new ExposedLiveData<>();
    }
}
