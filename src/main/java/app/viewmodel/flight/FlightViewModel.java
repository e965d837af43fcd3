/*
 * Backs a flight-journey screen, exposing journey results, route summaries, banners, flight
 * allocation and selection state as live data. Most methods are stream callbacks: an onXSubscribe
 * method shows loading, the matching updateX method hides it and publishes the value, and an
 * onXError method routes the failure. Only allocateFlight starts a request itself; it runs the
 * allocation use case on the io scheduler, delivers on the main thread and tracks the work in
 * disposables. Several error callbacks replace the throwable with a SkipErrorException before it
 * reaches the shared error handling, so those failures take a different path from ordinary errors.
 */
package app.viewmodel.flight;

import androidx.lifecycle.MutableLiveData;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.ApiErrorException;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.AlternateBusRoute;
import com.cytavex.androidside.domain.entity.BannerResponse;
import com.cytavex.androidside.domain.entity.FlightJourneyResponseData;
import com.cytavex.androidside.domain.entity.ListBannerResponseModel;
import com.cytavex.androidside.domain.model.FlightJourneyRequestData;

import api.response.mappers.BusResponseMapper;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.journey.usecases.BannersUseCase;
import app.ui.base.ExposedLiveData;
import app.usecase.dwr.FlightSelectionUseCase;
import app.usecase.journey.GaldaVikSummaryUseCase;
import app.usecase.journey.FlightJourneyUseCase;
import app.usecase.payment.AllocateUseCase;
import app.viewmodel.BaseViewModel;

import java.util.List;
import org.reactivestreams.Subscription;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FlightViewModel extends BaseViewModel {

    public final ExposedLiveData<FlightJourneyResponseData> flightJourneys = new ExposedLiveData<>();
    public final ExposedLiveData<List<AlternateBusRoute>> galdaVikSummary = new ExposedLiveData<>();
    public final ExposedLiveData<AllocateData> allocatedFlight = new ExposedLiveData<>();
    public final ExposedLiveData<Throwable> flightJourneysError = new ExposedLiveData<>();

    public final ExposedLiveData<Boolean> isSelectFlightJourney = new ExposedLiveData<>();

    public final ExposedLiveData<List<BannerResponse>> flightBanners = new ExposedLiveData<>();
    /**
     * listBannerLiveData is a plain MutableLiveData, unlike the ExposedLiveData fields above; it
     * is written only by updateListBanners.
     */
    public final MutableLiveData<ListBannerResponseModel> listBannerLiveData = new MutableLiveData<>();


    public final BusResponseMapper journeyApiService;
    public final FlightJourneyUseCase flightJourneysUseCase;
    public final GaldaVikSummaryUseCase galdaVikSummaryUseCase;
    public final AllocateUseCase allocateFlightUseCase;
    public final FlightSelectionUseCase selectFlightJourneyUseCase;
    public final BannersUseCase busBannersUseCase;

    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * busBannersUseCase comes before galdaVikSummaryUseCase here, the reverse of
     * FlightViewModelFactory's constructor. The types differ, so swapping the arguments fails to
     * compile rather than mixing them up silently.
     */
    public FlightViewModel(
            CytavexApplication application,
            BusResponseMapper journeyApiService,
            FlightJourneyUseCase flightJourneysUseCase,
            BannersUseCase busBannersUseCase,
            GaldaVikSummaryUseCase galdaVikSummaryUseCase,
            AllocateUseCase allocateFlightUseCase,
            FlightSelectionUseCase selectFlightJourneyUseCase,
            ClickBlockerFactory executionThread,
            ClickBlockerProvider postExecutionThread) {
        super(application);
        this.journeyApiService = journeyApiService;
        this.flightJourneysUseCase = flightJourneysUseCase;
        this.galdaVikSummaryUseCase = galdaVikSummaryUseCase;
        this.busBannersUseCase = busBannersUseCase;
        this.allocateFlightUseCase = allocateFlightUseCase;
        this.selectFlightJourneyUseCase = selectFlightJourneyUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    public void updateFlightJourneys(FlightJourneyResponseData flightJourneyResponse) {
        hideLoading();
        flightJourneys.setValue(flightJourneyResponse);
    }

    /**
     * The Subscription argument is ignored; this only turns loading on, and updateFlightJourneys
     * turns it off again.
     */
    public void onFlightJourneysSubscribe(Subscription d) {
        showLoading();
    }

    public void onGaldaVikSummarySubscribe(Subscription d) {
        showLoading();
    }

    /**
     * flightJourneysError receives the raw throwable first, before any substitution. If the
     * throwable is an ApiErrorException whose responseModel.status equals
     * "EmptyFlightJourneyList", handleError gets a new SkipErrorException instead. Any other
     * throwable, including an ApiErrorException with a different status, reaches handleError
     * unchanged.
     */
    public void onFlightJourneysError(Throwable throwable) {
        flightJourneysError.setValue(throwable);

        // An empty journey list is passed on as a skipped error
        if (throwable instanceof ApiErrorException && ((ApiErrorException) throwable).responseModel.status.equals("EmptyFlightJourneyList")) {
            handleError(new SkipErrorException());
        } else {
            handleError(throwable);
        }
    }

    /**
     * The throwable is replaced by a new SkipErrorException that does not carry it, so the
     * original cause is dropped before handleError sees it.
     */
    public void onGaldaVikSummaryError(Throwable throwable) {
        handleError(new SkipErrorException());
    }

    /**
     * Unlike the other error callbacks, this one keeps the throwable as the cause of the
     * SkipErrorException. It pushes the exception straight onto hasError instead of going through
     * handleError.
     */
    public void onAllocateFlightError(Throwable throwable) {
        SkipErrorException skipErrorException = new SkipErrorException(throwable);
        hasError.onNext(skipErrorException);
    }

    public void onBannersError(Throwable throwable) {
        handleError(new SkipErrorException());
    }

    public void onListBannersSubscribe(Subscription d) {
        showLoading();
    }

    public void onSelectFlightJourneySubscribe(Subscription d) {
        showLoading();
    }

    /**
     * A failed selection report is not shown to the user.
     */
    public void onSelectFlightJourneyError(Throwable throwable) {
        handleError(new SkipErrorException());
    }

    /**
     * Pairs with onListBannersSubscribe: loading is hidden before the banner model is published.
     */
    public void updateListBanners(ListBannerResponseModel listBannerResponseModel) {
        hideLoading();
        listBannerLiveData.setValue(listBannerResponseModel);
    }

    /**
     * Loading is shown when the subscription starts. On success, loading is hidden just before
     * allocatedFlight is set, so observers get the allocation after loading ends. An error goes to
     * handleError instead.
     */
    public void allocateFlight(FlightJourneyRequestData flightJourneyRequest) {
        this.disposables.add(allocateFlightUseCase
                .execute(flightJourneyRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> showLoading())
                .subscribe(allocateData -> {
                    hideLoading();
                    allocatedFlight.setValue(allocateData);
                }, this::handleError));
    }

    public void onAllocateFlightSubscribe(Subscription d) {
        showLoading();
    }

    /**
     * Pairs with onSelectFlightJourneySubscribe: loading is hidden first, then the Boolean
     * selection result is published.
     */
    public void updateSelectFlightJourney(Boolean isFlightSelected) {
        hideLoading();
        isSelectFlightJourney.setValue(isFlightSelected);
    }
}
