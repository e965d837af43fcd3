/*
 * Backs the bus journey screens: it keeps the use cases and session passed in by its factory and
 * exposes results as LiveData fields for the screen to observe. Alerts are created here by
 * reaching through the alert use cases to the journey API mapper, subscribing on io and delivering
 * on the main thread. The journey list is not fetched here; it arrives through applyJourneyResults
 * or applyJourneysError. Those methods push flags and data into the presenter, reload the filter
 * against the session's last search date and publish the list. Several error callbacks replace the
 * real error with a SkipErrorException on the inherited hasError stream.
 */
package app.bus.journey;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetails;
import com.cytavex.androidside.domain.entity.FlightJourneySummary;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.entity.SunDirection;
import com.cytavex.androidside.domain.model.CreateBusAlertRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import api.response.mappers.BusResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.journey.usecases.AlternateBusRoutesUseCase;
import app.journey.usecases.BannersUseCase;
import app.journey.usecases.GaldaVikDetailsUseCase;
import app.journey.usecases.BusJourneysUseCase;
import app.journey.usecases.CreateBusAlertUseCase;
import app.journey.usecases.FlightJourneySummaryUseCase;
import app.journey.usecases.UpdateBusAlertUseCase;
import app.location.usecases.SunDirectionsUseCase;
import app.payment.usecases.ValidatePassengerDraftsUseCase;
import app.ui.base.ExposedLiveData;
import app.bus.journey.filter.BusFilterItem;
import bus.journey.filter.GaldaVikFilter;
import app.bus.journey.list.RalriBexPresenter;
import app.viewmodel.BaseViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

public class GaldaVikViewModel extends BaseViewModel {

    public final BusResponseMapper journeyApiService;
    public final BusJourneysUseCase busJourneysUseCase;
    public final BannersUseCase busBannersUseCase;
    public final FlightJourneySummaryUseCase flightJourneySummaryUseCase;
    public final SunDirectionsUseCase sunDirectionsUseCase;
    public final GaldaVikDetailsUseCase galdaVikDetailUseCase;
    public final ValidatePassengerDraftsUseCase validatePassengerDraftsUseCase;
    public final CreateBusAlertUseCase createBusAlertUseCase;
    public final AlternateBusRoutesUseCase alternateBusRouteUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    public final UpdateBusAlertUseCase createRouteAlertUseCase;
    public final CytavexSession session;
    public final ExposedLiveData<List<GaldaVik>> busJourneys = new ExposedLiveData<>();
    public final ExposedLiveData<List<SunDirection>> sunDirections = new ExposedLiveData<>();
    public final ExposedLiveData<GaldaVikDetails> galdaVikDetails = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> validatePassengerDrafts = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> createBusAlertResponse = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> createRouteAlertResponse = new ExposedLiveData<>();
    public final ExposedLiveData<List<BannerResponse>> busBanners = new ExposedLiveData<>();
    public final ExposedLiveData<List<AlternateBusRoute>> busAlternateRoute = new ExposedLiveData<>();

    public GaldaVikViewModel(CytavexApplication application,
                        BusResponseMapper journeyApiService,
                        BusJourneysUseCase busJourneysUseCase,
                        BannersUseCase busBannersUseCase,
                        FlightJourneySummaryUseCase flightJourneySummaryUseCase,
                        SunDirectionsUseCase sunDirectionsUseCase,
                        GaldaVikDetailsUseCase galdaVikDetailUseCase,
                        ValidatePassengerDraftsUseCase validatePassengerDraftsUseCase,
                        CreateBusAlertUseCase createBusAlertUseCase,
                        AlternateBusRoutesUseCase alternateBusRouteUseCase,
                        ClickBlockerFactory executionThread,
                        ClickBlockerProvider postExecutionThread,
                        UpdateBusAlertUseCase createRouteAlertUseCase,
                        CytavexSession session) {
        super(application);
        this.journeyApiService = journeyApiService;
        this.busJourneysUseCase = busJourneysUseCase;
        this.busBannersUseCase = busBannersUseCase;
        this.flightJourneySummaryUseCase = flightJourneySummaryUseCase;
        this.sunDirectionsUseCase = sunDirectionsUseCase;
        this.galdaVikDetailUseCase = galdaVikDetailUseCase;
        this.validatePassengerDraftsUseCase = validatePassengerDraftsUseCase;
        this.createBusAlertUseCase = createBusAlertUseCase;
        this.alternateBusRouteUseCase = alternateBusRouteUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
        this.createRouteAlertUseCase = createRouteAlertUseCase;
        this.session = session;
    }

    /**
     * Takes Object so it can be the subscribe callback for a stream of any type. It only shows the
     * loading indicator.
     */
    public void onSubscribe(Object d) {
        showLoading();
    }

    public void onBannersSubscribe(Subscription s) {
        showLoading();
    }

    /**
     * The count value is ignored; receiving it only ends the loading state.
     */
    public void onJourneyCountReceived(Integer journeyCount) {
        hideLoading();
    }

    /**
     * The original error is dropped and a SkipErrorException is emitted on hasError instead.
     * hideLoading is not called here.
     */
    public void onBusJourneysError(Throwable error) {
        hasError.onNext(new SkipErrorException());
    }

    /**
     * Same replacement as for journeys, so a failed banner load never surfaces its own error. The
     * sun direction and alternate route callbacks below do the same.
     */
    public void onBusBannersError(Throwable error) {
        hasError.onNext(new SkipErrorException());
    }

    public void onSunDirectionsError(Throwable error) {
        hasError.onNext(new SkipErrorException());
    }

    public void onAlternateRoutesError(Throwable error) {
        hasError.onNext(new SkipErrorException());
    }

    /**
     * false is posted before handleError, so observers waiting on the validation result still
     * receive a value when it fails.
     */
    public void onValidatePassengerDraftsError(Throwable error) {
        validatePassengerDrafts.postValue(false);
        handleError(error);
    }

    /**
     * postValue lets this callback run off the main thread; observers see the result on a later
     * main-thread pass.
     */
    public void onPassengerDraftsValidated(Boolean result) {
        hideLoading();
        validatePassengerDrafts.postValue(result);
    }

    public void createBusAlert(CreateBusAlertRequest request) {
        // Only the API mapper, reached through the use case's repository and data-store chain, is
        // used here. The use case itself is never executed.
        BusResponseMapper journeyApiService = createBusAlertUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        // The API is only called while a network connection is available
        Flowable createAlert = journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.createBusAlert(new CytavexRequestModel<>(request))
                        .flatMap(BusResponseMapper::mapBooleanValue)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        // The online call and the offline stream share the same scheduling and subscribe chain.
        // The subscription is kept in disposables.
        disposables.add(createAlert
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading())
                .subscribe((Consumer<Boolean>) success -> {
                    // Only the success path calls hideLoading here. Errors are cast to Throwable
                    // and passed to the inherited handleError.
                    hideLoading();
                    createBusAlertResponse.postValue(success);
                }, throwable -> handleError((Throwable) throwable)));
    }

    /**
     * Sends a route alert (origin, destination and period instead of a journey) through the same
     * alert call; the result goes to createRouteAlertResponse.
     */
    public void createRouteAlert(CreateBusAlertRequest request) {
        // Follows the same steps as createBusAlert, including the online check and the same
        // createBusAlert API call. Only the mapper differs: it is taken from the update-alert use
        // case's chain.
        BusResponseMapper journeyApiService = createRouteAlertUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
        Flowable createAlert = journeyApiService.networkUtils.isOnline()
                ? journeyApiService.apiService.createBusAlert(new CytavexRequestModel<>(request))
                        .flatMap(BusResponseMapper::mapBooleanValue)
                : app.shared.response.error.ResponseErrors.offlineResponse();
        disposables.add(createAlert
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> showLoading())
                .subscribe((Consumer<Boolean>) success -> {
                    hideLoading();
                    createRouteAlertResponse.postValue(success);
                }, throwable -> handleError((Throwable) throwable)));
    }

    /**
     * Fills the presenter from one search result and publishes the list. It returns 1 on every
     * path, so the return value carries no information.
     */
    public Integer applyJourneyResults(
            RalriBexPresenter presenter,
            GaldaVikFilter galdaVikFilter,
            BusFilterItem lastAppliedOrderFilter,
            FlightJourneySummary journeySummary,
            List busJourneys,
            ListBannerResponseModel listBannerResponseModel) {

        // For an empty list the presenter is first built in the empty-station state with whatever
        // busAlternateRoute currently holds, then again with the summary. The shared steps below
        // rebuild it once more.
        if (busJourneys.isEmpty()) {
            presenter.isEmptyStations = true;
            presenter.isAlertRoute = true;
            presenter.alternateBusRoutes = this.busAlternateRoute.getValue();
            if (presenter.isEmptyStations) {
                presenter.buildPresenterList();
            }

            presenter.journeySummary = journeySummary;
            presenter.buildPresenterList();
        } else {
            // With results, both empty-state flags are cleared before the shared steps.
            presenter.isEmptyStations = false;
            presenter.isAlertRoute = false;
        }

        // These flags apply to both branches, and isAlertRoute stays true only for an empty list.
        presenter.isFirstInit = true;
        presenter.isEmptyFilter = false;
        presenter.isAlertRoute = busJourneys.isEmpty();
        presenter.selectedFilterNames = null;
        presenter.busJourneys = busJourneys;
        // A summary is kept only when journeyCount is above 0. For example, a count of 0 gives
        // null and a count of 3 keeps the summary. journeySummary must be non-null, or this line
        // throws a NullPointerException.
        presenter.journeySummary = journeySummary.journeyCount > 0 ? journeySummary : null;
        presenter.buildPresenterList();

        // A second pass repeats the list and summary and adds the banner model before the final
        // build, so banners appear only in the last presenter list.
        presenter.busJourneys = busJourneys;
        presenter.journeySummary = journeySummary.journeyCount > 0 ? journeySummary : null;
        presenter.listBannerResponseModel = listBannerResponseModel;
        presenter.buildPresenterList();

        // Filters are reloaded from the unfiltered list and the session's last searched date,
        // which must be non-null for getTime to succeed.
        galdaVikFilter.loadFilters(busJourneys, this.session.lastSearchedGaldaVikDate.getTime());
        // The saved order filter is applied only after loadFilters, and is skipped when none was
        // chosen.
        if (lastAppliedOrderFilter != null) {
            galdaVikFilter.applyOrderFilter(lastAppliedOrderFilter);
        }

        // postValue lets this run off the main thread. Observers receive the unfiltered list, not
        // a filtered one.
        this.busJourneys.postValue(busJourneys);
        return 1;
    }

    /**
     * Puts the presenter into the empty, alert-route state with no summary, and loads filters from
     * an empty list so earlier filters are replaced. It then reapplies any saved order filter and
     * passes the error to handleError. Unlike the success path, isFirstInit is set to false.
     */
    public void applyJourneysError(RalriBexPresenter presenter, GaldaVikFilter galdaVikFilter, BusFilterItem lastAppliedFilterItem, Throwable error) {
        presenter.isFirstInit = false;
        presenter.isEmptyStations = true;
        presenter.isEmptyFilter = false;
        presenter.isAlertRoute = true;
        presenter.selectedFilterNames = null;
        presenter.busJourneys = new ArrayList<>();
        presenter.journeySummary = null;
        presenter.buildPresenterList();
        galdaVikFilter.loadFilters(new ArrayList<>(), this.session.lastSearchedGaldaVikDate.getTime());
        if (lastAppliedFilterItem != null) galdaVikFilter.applyOrderFilter(lastAppliedFilterItem);
        handleError(error);
    }
}
