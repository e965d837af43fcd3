/*
 * Feeds the location-picker screens. Each load method builds an RxJava stream, either from a use
 * case or from the data store that use case holds. The stream runs on the io scheduler and
 * delivers on the Android main thread, and the result is written into one of the public
 * ExposedLiveData fields. Every subscription is added to the inherited disposables container. Bus,
 * flight and last-searched loads call showLoading when subscribed and hideLoading in their success
 * setter, while ferry, car, hotel and image loads touch neither. Bus, flight, ferry and hotel
 * failures pass the original throwable to handleError, and the other loads replace it with a new
 * SkipErrorException.
 */
package app.location;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.campaign.Partner;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.domain.model.FlightLocationsRequest;
import com.cytavex.androidside.domain.model.GetLoadingImageRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;

import api.response.mappers.SearchResponseMapper;
import app.location.usecases.BusLocationsCacheUseCase;
import app.location.usecases.BusLocationsUseCase;
import app.location.usecases.LocationsUseCase;
import app.usecase.flight.FlightLocationsListUseCase;
import app.usecase.flight.FlightLocationsUseCase;
import app.hotel.usecase.HotelSearchTermUseCase;
import app.hotel.usecase.SearchTermListUseCase;
import app.usecase.ferry.FerryLocationUseCase;
import app.usecase.ferry.FerryLocationListUseCase;
import app.usecase.location.SearchRentCarLocations;
import app.usecase.location.GetRentCarLocations;
import app.usecase.tickets.GetPartners;
import app.domain.usecase.GetLoadingImagesUseCase;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import app.ui.base.ExposedLiveData;
import app.viewmodel.BaseViewModel;

import app.shared.response.error.ResponseErrors;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.util.List;

/**
 * Every collaborator arrives through the constructor and no field is reassigned, so the use cases
 * and the data stores reached through them stay fixed for the lifetime of the view model.
 */
public class LocationViewModel extends BaseViewModel {

    /**
     * Each result field holds only the latest value set on the main thread. A later load replaces
     * the list rather than appending to it, so two overlapping bus searches leave whichever
     * finished last.
     */
    public final ExposedLiveData<List<BusLocation>> busLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<BusLocation>> lastSearchedBusLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<FlightLocation>> flightLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<FerryLocation>> ferryLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<RentCarLocation>> carLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<FlightLocation>> lastSearchedFlightLocations = new ExposedLiveData<>();
    public final ExposedLiveData<List<Partner>> partners = new ExposedLiveData<>();
    public final ExposedLiveData<List<FerryLocation>> lastSearchedFerryLocations = new ExposedLiveData<>();
    /**
     * Unlike the list fields, this holds the whole response exactly as searchTerms emits it,
     * because publishSearchHotelResult forwards it unchanged.
     */
    public final ExposedLiveData<HotelSearchTermResponse> searchHotelResponse = new ExposedLiveData<>();
    public final ExposedLiveData<List<SearchTerm>> lastSearchedHotelLocations = new ExposedLiveData<>();
    /**
     * Filled by loadImageUrl with the list that SearchResponseMapper.mapListOptions produces from
     * the loading-images response.
     */
    public final ExposedLiveData<List<String>> imageUrl = new ExposedLiveData<>();

    public final ExposedLiveData<List<RentCarLocation>> lastSearchedRentCarLocations = new ExposedLiveData<>();
    public final ExposedLiveData<Boolean> rentCarLocationError = new ExposedLiveData<>();

    public final BusLocationsUseCase busLocationsUseCase;
    public final GetPartners partnersUseCase;
    /**
     * Several use cases below are used only as a path to their repository's data stores, and none
     * of their own methods are called: the last-searched bus, flight and rent-car ones,
     * flightLocationsUseCase and getImageUrlUseCase.
     */
    public final BusLocationsCacheUseCase lastSearchedBusLocationsUseCase;
    public final FlightLocationsUseCase flightLocationsUseCase;
    public final HotelSearchTermUseCase hotelSearchTermUseCase;
    public final FerryLocationUseCase ferryLocationsUseCase;
    public final SearchRentCarLocations rentCarLocationUseCase;
    public final FlightLocationsListUseCase lastSearchedFlightLocationsUseCase;
    public final FerryLocationListUseCase lastSearchedFerryLocationUseCase;
    public final SearchTermListUseCase lastSearchedHotelLocationsUseCase;
    public final GetRentCarLocations lastSearchedRentCarLocationsUseCase;
    public final GetLoadingImagesUseCase getImageUrlUseCase;
    public final LocationsUseCase locationsUseCase;


    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;

    /**
     * Stores each dependency as given, with no null checks, so a missing collaborator only fails
     * later when its load method dereferences it.
     */
    public LocationViewModel(CytavexApplication application,
                             BusLocationsUseCase busLocationsUseCase,
                             GetPartners partnersUseCase,
                             BusLocationsCacheUseCase lastSearchedBusLocationsUseCase,
                             FlightLocationsUseCase flightLocationsUseCase,
                             HotelSearchTermUseCase hotelSearchTermUseCase,
                             FerryLocationUseCase ferryLocationsUseCase,
                             SearchRentCarLocations rentCarLocationUseCase,
                             FlightLocationsListUseCase lastSearchedFlightLocationsUseCase,
                             FerryLocationListUseCase lastSearchedFerryLocationUseCase,
                             SearchTermListUseCase lastSearchedHotelLocationsUseCase,
                             GetRentCarLocations lastSearchedRentCarLocationsUseCase,
                             GetLoadingImagesUseCase getImageUrlUseCase,
                             LocationsUseCase locationsUseCase,
                             ClickBlockerFactory executionThread,
                             ClickBlockerProvider postExecutionThread) {
        // The application goes to BaseViewModel. That base class supplies disposables, hasError,
        // showLoading, hideLoading and handleError, which this class uses but does not declare.
        super(application);

        this.busLocationsUseCase = busLocationsUseCase;
        this.partnersUseCase = partnersUseCase;
        this.lastSearchedBusLocationsUseCase = lastSearchedBusLocationsUseCase;
        this.flightLocationsUseCase = flightLocationsUseCase;
        this.hotelSearchTermUseCase = hotelSearchTermUseCase;
        this.ferryLocationsUseCase = ferryLocationsUseCase;
        this.rentCarLocationUseCase = rentCarLocationUseCase;
        this.lastSearchedFlightLocationsUseCase = lastSearchedFlightLocationsUseCase;
        this.lastSearchedFerryLocationUseCase = lastSearchedFerryLocationUseCase;
        this.lastSearchedHotelLocationsUseCase = lastSearchedHotelLocationsUseCase;
        this.lastSearchedRentCarLocationsUseCase = lastSearchedRentCarLocationsUseCase;
        this.getImageUrlUseCase = getImageUrlUseCase;
        this.locationsUseCase = locationsUseCase;
        this.executionThread = executionThread;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Loads tha available bus locations.
     */
    public void loadBusLocations(String locationName, boolean fromNearby) {
        // Each call makes a new subscription and does not dispose earlier ones. If two searches
        // overlap, both results are published in completion order. A failure reaches handleError
        // with its original throwable.
        disposables.add(busLocationsUseCase.getBusLocations(locationName, fromNearby)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBusRequestStarted)
                .subscribe(this::setBusLocations, this::handleError));
    }

    /**
     * Discards the received throwable and forwards a fresh SkipErrorException, so handleError
     * never sees the actual cause of a bus failure.
     */
    public void handleBusError(Throwable throwable) {
        handleError(new SkipErrorException());
    }

    /**
     * Shared as the doOnSubscribe hook by both bus loads. The Subscription argument is not used.
     * On success, loading is lowered again by setBusLocations or setLastSearchedBusLocations.
     */
    public void onBusRequestStarted(Subscription subscription) {
        showLoading();
    }

    /**
     * Loads the last searched bus locations.
     */
    public void loadLastSearchedBusLocations() {
        // Reads last-searched bus locations straight from the local store, reached through the use
        // case's repository chain. Any failure is turned into a SkipErrorException, so the
        // original error is not reported.
        disposables.add(lastSearchedBusLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .localLocationDataStore.localService.localService.getLastBusLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onBusRequestStarted)
                .subscribe(this::setLastSearchedBusLocations,
                    throwable -> handleError(new SkipErrorException())));
    }

    /**
     * Loads the flight locations
     */
    public void loadFlightLocations(FlightLocationsRequest flightLocationsRequest) {
        // The isOnline check runs once, when this method is called, and not when the stream is
        // subscribed. A connection that drops or returns afterwards does not switch sources until
        // the next call.
        SearchResponseMapper apiService = flightLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .apiLocationDataStore.apiService;
        // Without a network connection the request is not sent
        Flowable<List<FlightLocation>> flightLocationsSource = apiService.networkUtils.isOnline()
                ? apiService.apiService.getFlightLocations(flightLocationsRequest)
                        .flatMap(SearchResponseMapper::mapListValues)
                : ResponseErrors.offlineResponse();
        // Both sources share the same loading hook and handlers. Online results arrive already
        // flattened into a list by mapListValues.
        disposables.add(flightLocationsSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onFlightRequestStarted)
                .subscribe(this::setFlightLocations, this::handleError));
    }

    /**
     * Used by both flight loads. The matching hideLoading is in setFlightLocations and
     * publishLastSearchedFlightLocations.
     */
    public void onFlightRequestStarted(Subscription subscription) {
        showLoading();
    }

    /**
     * Loads the last searched flight locations.
     */
    public void loadLastSearchedFlightLocations() {
        // Last-searched flights come from the local store, so the connectivity check in
        // loadFlightLocations does not apply. Errors go through handleLastSearchedError.
        disposables.add(lastSearchedFlightLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .localLocationDataStore.localService.localService.getLastFlightLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onFlightRequestStarted)
                .subscribe(this::publishLastSearchedFlightLocations,
                        this::handleLastSearchedError));
    }

    /**
     * Loads the ferry locations
     */
    public void loadFerryLocations(FerryLocationRequest ferryLocationRequest) {
        // No doOnSubscribe hook is attached, so this request shows no loading state, and
        // setFerryLocations hides none.
        disposables.add(ferryLocationsUseCase.buildUseCaseSingle(ferryLocationRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setFerryLocations,
                        this::handleError));
    }

    /**
     * Loads the loading image urls
     */
    public void loadImageUrl(GetLoadingImageRequest getLoadingImageRequest) {
        // The connectivity check follows the same rule as in loadFlightLocations. The request is
        // wrapped in CytavexRequestModel before it is sent.
        SearchResponseMapper apiService = getImageUrlUseCase.locationDataRepository.locationDataStoreFactory
                .apiLocationDataStore.apiService;
        // Without a network connection the request is not sent
        Flowable<List<String>> imageUrlSource = apiService.networkUtils.isOnline()
                ? apiService.apiService.getLoadingInformationImages(new CytavexRequestModel<>(getLoadingImageRequest))
                        .flatMap(SearchResponseMapper::mapListOptions)
                : ResponseErrors.offlineResponse();
        // A success only publishes to imageUrl, and no loading state is raised or cleared for this
        // request.
        disposables.add(imageUrlSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setImageUrl,
                        this::handleImageUrlError));
    }

    /**
     * Handles image url request error
     */
    private void handleImageUrlError(Throwable error) {
        // Unlike the other handlers, this pushes the SkipErrorException straight into hasError
        // instead of calling handleError. The received error is not used.
        SkipErrorException skipError = new SkipErrorException();
        hasError.onNext(skipError);
    }

    /**
     * Loads the car locations
     */
    public void loadCarLocations(String query) {
        // Each query starts its own subscription. With quick successive queries, carLocations ends
        // up with whichever search completes last, which is not necessarily the newest query.
        disposables.add(rentCarLocationUseCase.searchLocations(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCarLocations,
                        this::handleCarLocationError));
    }

    /**
     * Loads the last searched car locations
     */
    public void loadLastSearchedRentCarLocations() {
        // Loading is raised through onRentCarRequestStarted and cleared in
        // setLastSearchedRentCarLocations, and any failure becomes a SkipErrorException.
        disposables.add(lastSearchedRentCarLocationsUseCase.locationDataRepository.locationDataStoreFactory
                .localLocationDataStore.localService.localService.getRentCarLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onRentCarRequestStarted)
                .subscribe(this::setLastSearchedRentCarLocations,
                        throwable -> handleError(new SkipErrorException())));
    }

    /**
     * The casts to Consumer choose the subscribe overload that takes separate success and error
     * callbacks for these method references.
     */
    public void loadHotelSearchTerms(HotelSearchTermRequest hotelSearchTermRequest) {
        disposables.add(hotelSearchTermUseCase.searchTerms(hotelSearchTermRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<HotelSearchTermResponse>) this::publishSearchHotelResult,
                        (Consumer<Throwable>) this::handleError));
    }

    /**
     * Sets the value directly without touching the loading state, because loadHotelSearchTerms
     * never shows it.
     */
    private void publishSearchHotelResult(HotelSearchTermResponse response) {
        searchHotelResponse.setValue(response);
    }

    /**
     * Handles car location request error
     */
    private void handleCarLocationError(Throwable error) {
        // Replaces any car search failure with a SkipErrorException, so carLocations keeps its
        // previous value and the cause is not forwarded.
        handleError(new SkipErrorException());
    }

    /**
     * Public, and used here as the error callback of the last-searched flight load. Any throwable
     * is replaced by a SkipErrorException.
     */
    public void handleLastSearchedError(Throwable error) {
        handleError(new SkipErrorException());
    }

    /**
     * Kept private because only loadLastSearchedRentCarLocations uses it. Plain car searches do
     * not raise loading.
     */
    private void onRentCarRequestStarted(Subscription subscription) {
        showLoading();
    }

    /**
     * Clears the loading raised by onFlightRequestStarted before the list is published.
     */
    private void publishLastSearchedFlightLocations(List<FlightLocation> flightLocations) {
        hideLoading();
        this.lastSearchedFlightLocations.setValue(flightLocations);
    }

    /**
     * Publishes a list supplied by the caller and clears loading first, the same way as the other
     * last-searched setters.
     */
    public void publishLastSearchedFerryLocations(List<FerryLocation> ferryLocations) {
        hideLoading();
        this.lastSearchedFerryLocations.setValue(ferryLocations);
    }

    /**
     * Publishes the given hotel terms and hides loading first, whether or not a loading state was
     * shown.
     */
    public void publishLastSearchedHotelLocations(List<SearchTerm> hotelSearchTerms){
        hideLoading();
        this.lastSearchedHotelLocations.setValue(hotelSearchTerms);
    }

    /**
     * Clears the loading that onBusRequestStarted raised.
     */
    private void setBusLocations(List<BusLocation> busLocations) {
        hideLoading();
        this.busLocations.setValue(busLocations);
    }

    private void setLastSearchedBusLocations(List<BusLocation> busLocations) {
        hideLoading();
        this.lastSearchedBusLocations.setValue(busLocations);
    }

    private void setFlightLocations(List<FlightLocation> flightLocations) {
        hideLoading();
        this.flightLocations.setValue(flightLocations);
    }

    /**
     * Has no hideLoading, which matches loadFerryLocations never calling showLoading.
     */
    private void setFerryLocations(List<FerryLocation> ferryLocations) {
        this.ferryLocations.setValue(ferryLocations);
    }

    /**
     * Publishes the list as received, with no loading change, like the other requests without a
     * subscribe hook.
     */
    private void setImageUrl(List<String> locationImageList) {
        this.imageUrl.setValue(locationImageList);
    }

    /**
     * Leaves loading untouched, because loadCarLocations never raises it.
     */
    private void setCarLocations(List<RentCarLocation> carLocations) {
        this.carLocations.setValue(carLocations);
    }

    /**
     * Ends the loading started by onRentCarRequestStarted.
     */
    private void setLastSearchedRentCarLocations(List<RentCarLocation> rentCarLocations) {
        hideLoading();
        this.lastSearchedRentCarLocations.setValue(rentCarLocations);
    }

}
