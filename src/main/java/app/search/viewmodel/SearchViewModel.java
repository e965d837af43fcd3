/*
 * Loads what the search screen needs at start and stores it in a shared session object instead of
 * in fields of its own. loadInitialValues refreshes the logged-in user in the background and
 * passes its integer straight through. applySession copies parameters, session ids and the
 * language and currency lists into the session, then picks the app language, locale and reference
 * currency. loadLocations zips several location requests and writes their results into the
 * session. onInitialSubscribe, onInitialSuccess and onInitialError act as subscribe, success and
 * error callbacks: they show the loading state, then hide it and publish either the result or an
 * error flag.
 */
package app.search.viewmodel;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.exception.SkipErrorException;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermRequest;
import com.cytavex.androidside.domain.entity.hotel.HotelSearchTermResponse;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.domain.model.CurrenciesResponse;
import com.cytavex.androidside.domain.model.FerryLocationRequest;
import com.cytavex.androidside.domain.model.LanguageResponse;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.CytavexResponseModel;

import app.config.AppConstants;
import app.clicks.ClickBlockerFactory;
import app.clicks.ClickBlockerProvider;
import api.response.mappers.SearchResponseMapper;
import app.hotel.usecase.HotelSearchTermUseCase;
import app.location.usecases.BusLocationsUseCase;
import app.location.usecases.LocationsUseCase;
import app.ui.base.ExposedLiveData;
import app.ui.base.SingleEventLiveData;
import app.usecase.currency.ActiveCurrencyUseCase;
import app.usecase.currency.CurrenciesUseCase;
import app.usecase.ferry.FerryLocationUseCase;
import app.usecase.flight.AllFlightLocationsUseCase;
import app.usecase.flight.FlightLocationsUseCase;
import app.usecase.location.SearchRentCarLocations;
import app.usecase.membership.GetMembershipUser;
import app.usecase.parameters.GetParameters;
import app.usecase.session.CreateSession;
import app.domain.usecase.language.GetActiveLanguagesUseCase;
import app.domain.usecase.language.GetLanguagesUseCase;
import app.viewmodel.BaseViewModel;
import app.util.LocaleContextWrapper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for the search screen. Its results are written into the shared CytavexSession rather
 * than kept here, so other screens read them from the session.
 */
public class SearchViewModel extends BaseViewModel {

    /**
     * Collaborators are final and assigned once in the constructor; the SearchViewModelFactory
     * passes the same instances to every view model it creates.
     */
    public final GetParameters parametersUseCase;
    public final CreateSession sessionUseCase;
    public final BusLocationsUseCase busLocationsUseCase;
    public final FlightLocationsUseCase flightLocationsUseCase;
    public final HotelSearchTermUseCase hotelSearchTermUseCase;
    public final FerryLocationUseCase ferryLocationsUseCase;
    public final SearchRentCarLocations rentCarLocationUseCase;
    public final AllFlightLocationsUseCase allFlightLocationsUseCase;
    public final LocationsUseCase locationsUseCase;
    public final GetMembershipUser getUserUseCase;
    public final GetActiveLanguagesUseCase activeLanguageUseCase;
    public final ActiveCurrencyUseCase activeCurrenciesUseCase;
    public final GetLanguagesUseCase languageUseCase;
    public final CurrenciesUseCase currenciesUseCase;
    public final ClickBlockerFactory executionThread;
    public final ClickBlockerProvider postExecutionThread;
    /**
     * Every result this class produces is written to this object, so screens that read these lists
     * depend on these writes.
     */
    public final CytavexSession cytavexSession;

    /**
     * Stores each injected dependency; the assignment order differs from the parameter order,
     * which has no effect because every field is distinct.
     */
    public SearchViewModel(CytavexApplication context,
                    GetParameters parametersUseCase,
                    CreateSession sessionUseCase,
                    BusLocationsUseCase busLocationsUseCase,
                    FlightLocationsUseCase flightLocationsUseCase,
                    HotelSearchTermUseCase hotelSearchTermUseCase,
                    FerryLocationUseCase ferryLocationsUseCase,
                    SearchRentCarLocations rentCarLocationUseCase,
                    AllFlightLocationsUseCase allFlightLocationsUseCase,
                    LocationsUseCase locationsUseCase,
                    GetMembershipUser getUserUseCase,
                    GetActiveLanguagesUseCase activeLanguageUseCase,
                    ActiveCurrencyUseCase activeCurrenciesUseCase,
                    GetLanguagesUseCase languageUseCase,
                    CurrenciesUseCase currenciesUseCase,
                    ClickBlockerFactory executionThread,
                    ClickBlockerProvider postExecutionThread,
                    CytavexSession cytavexSession) {
        // The context goes to BaseViewModel first, as Java requires, before any field is set.
        super(context);
        this.parametersUseCase = parametersUseCase;
        this.sessionUseCase = sessionUseCase;
        this.busLocationsUseCase = busLocationsUseCase;
        this.flightLocationsUseCase = flightLocationsUseCase;
        this.hotelSearchTermUseCase = hotelSearchTermUseCase;
        this.ferryLocationsUseCase = ferryLocationsUseCase;
        this.rentCarLocationUseCase = rentCarLocationUseCase;
        this.allFlightLocationsUseCase = allFlightLocationsUseCase;
        this.locationsUseCase = locationsUseCase;
        this.executionThread = executionThread;
        this.getUserUseCase = getUserUseCase;
        this.activeLanguageUseCase = activeLanguageUseCase;
        this.activeCurrenciesUseCase = activeCurrenciesUseCase;
        this.languageUseCase = languageUseCase;
        this.currenciesUseCase = currenciesUseCase;
        this.postExecutionThread = postExecutionThread;
        this.cytavexSession = cytavexSession;
    }

    public final ExposedLiveData<List<ActiveLanguageResponse>> activeLanguage = new ExposedLiveData<>();
    public final ExposedLiveData<List<ActiveCurrencyResponse>> activeCurrencies = new ExposedLiveData<>();
    public final ExposedLiveData<List<LanguageResponse>> getLanguages = new ExposedLiveData<>();
    public final ExposedLiveData<List<CurrenciesResponse>> getCurrencies = new ExposedLiveData<>();
    /**
     * Set by onInitialSuccess to the integer that came through the start-up stream.
     */
    public final SingleEventLiveData<Integer> initialValuesResponse = new SingleEventLiveData<>();
    /**
     * Set to false by onInitialSuccess and to true by onInitialError, so observers can tell which
     * callback ran last.
     */
    public final SingleEventLiveData<Boolean> initialError = new SingleEventLiveData<>();

    /**
     * Key is an empty string and value is null; loadLocations wraps it in the
     * FerryLocationRequest, so changing it changes the ferry query.
     */
    public KeyValueModelTwoType<String, String> locationQuery = new KeyValueModelTwoType<>("", null);

    /**
     * When logged in, starts a user fetch on io threads and tracks it in disposables, but does not
     * wait for it: the returned Flowable emits the given integer at once, so downstream steps may
     * run before cytavexSession.user is updated.
     */
    public Publisher loadInitialValues(Integer integer) {

        if (cytavexSession.isLogin) {
            disposables.add(getUserUseCase.getUser().subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe((Consumer<User>) user -> {
                        // The user is persisted locally before the in-memory field is replaced; a
                        // failed fetch leaves both untouched and is passed to handleError wrapped
                        // in SkipErrorException.
                        cytavexSession.storeUserToLocal(user);
                        cytavexSession.user = user;
                    }, throwable -> handleError(new SkipErrorException(throwable))));
        }

        // The result is the input, unchanged, whether or not the user fetch succeeds.
        return Flowable.just(integer);
    }


    /**
     * Copies the parameters, session ids and language/currency lists into cytavexSession, then
     * picks the app language and currency. It returns sessionResult unchanged.
     */
    public Boolean applySession(boolean sessionResult, List parameterList, Session session, List<ActiveLanguageResponse> activeLanguageList, List<ActiveCurrencyResponse> activeCurrenciesList, List<CurrenciesResponse> getCurrenciesList, List<LanguageResponse> getLanguagesList) {

        cytavexSession.parametersList = parameterList;
        cytavexSession.sessionID = session.sessionId;
        // Reads from the parameters stored on the line above, so this assignment must stay after
        // it; the value is the ENABLED_VERTICALS entry of the VERTICALS group, lower-cased.
        cytavexSession.availableJourney = cytavexSession.getParameters(AppConstants.VERTICALS).parameters.get(AppConstants.ENABLED_VERTICALS).toLowerCase();
        cytavexSession.deviceID = session.deviceId;

        // Clearing before refilling keeps repeated calls from adding the same popular entries
        // twice.
        cytavexSession.popularLanguageList.clear();
        cytavexSession.popularCurrenciesList.clear();

        // The lists are stored by reference, so later changes to them by a caller show through the
        // session.
        cytavexSession.activeLanguageList = activeLanguageList;
        cytavexSession.activeCurrenciesList = activeCurrenciesList;

        // store popular currencies and languages
        for (ActiveCurrencyResponse currencyResponse : activeCurrenciesList) {
            if (currencyResponse.isPopular) {
                cytavexSession.popularCurrenciesList.add(currencyResponse);
            }
        }
        for (ActiveLanguageResponse languageResponse : activeLanguageList) {
            if (languageResponse.isPopular) {
                cytavexSession.popularLanguageList.add(languageResponse);
            }
        }

        // On the first run the language and currency come from the IP country of the session; on
        // later runs the saved language is matched again against the new list.
        if (cytavexSession.isFirstRun) {

            // Default currency lookup; several switch branches below replace it with a
            // country-specific one.
            cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("TRY")).findFirst();

            // Substring match on the lower-cased country: ipCountry "RO" becomes "ro", which
            // matches a code such as "ro-RO"; the first match in list order wins.
            Optional<ActiveLanguageResponse> activeLanguage = Stream.of(activeLanguageList).filter(language -> language.code.contains(session.ipCountry.toLowerCase())).findFirst();
            if (activeLanguage.isPresent()) {
                final ActiveLanguageResponse activeLang = activeLanguage.get();
                cytavexSession.activeLanguage = activeLanguage.get();
                // Splitting a code such as "ro-RO" on "-" gives "ro" as its first part, which is
                // the part used for the locale.
                final String[] langSplit = activeLang.code.split("-");

                // The full code is saved as the app language while only its first part sets the
                // locale.
                cytavexSession.selectedAppLanguage = activeLang.code;
                LocaleContextWrapper.saveAppLanguage(CytavexApplication.sInstance, cytavexSession.selectedAppLanguage);
                LocaleContextWrapper.setLocale(CytavexApplication.sInstance, langSplit[0]);

                // reference currency by the country of the user's IP
                switch (session.ipCountry) {
                    case "TR":
                        cytavexSession.currencyReferenceCode = "TRY";
                        cytavexSession.currencySymbol = cytavexSession.activeCurrencyOptional.get().preferredSymbol;
                        break;
                    case "RO":
                        cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("RON")).findFirst();
                        cytavexSession.currencyReferenceCode = "RON";
                        cytavexSession.currencySymbol = cytavexSession.activeCurrencyOptional.get().preferredSymbol;
                        break;
                    case "BG":
                        cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("BGN")).findFirst();
                        cytavexSession.currencyReferenceCode = "BGN";
                        cytavexSession.currencySymbol = cytavexSession.activeCurrencyOptional.get().preferredSymbol;
                        break;
                    case "RU":
                        cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("RUB")).findFirst();
                        cytavexSession.currencyReferenceCode = "RUB";
                        cytavexSession.currencySymbol = cytavexSession.activeCurrencyOptional.get().preferredSymbol;
                        break;
                    case "MX":
                        cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("MXN")).findFirst();
                        cytavexSession.currencyReferenceCode = "MXN";
                        cytavexSession.currencySymbol = cytavexSession.activeCurrencyOptional.get().preferredSymbol;
                        break;
                    // Any other country gets EUR with a fixed euro sign instead of a symbol taken
                    // from the list.
                    default:
                        cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("TRY")).findFirst();
                        cytavexSession.currencyReferenceCode = "EUR";
                        cytavexSession.currencySymbol = "\u20ac";
                        break;
                }
                // Saved after the switch so that whichever branch ran, the chosen code and symbol
                // are persisted.
                LocaleContextWrapper.saveSelectedCurrency(CytavexApplication.sInstance, cytavexSession.currencyReferenceCode, cytavexSession.currencySymbol);

            } else {
                // No language matched the IP country: "en-US" is used and its first part "en" sets
                // the locale.
                cytavexSession.selectedAppLanguage = "en-US";
                final String[] langSplit = cytavexSession.selectedAppLanguage.split("-");
                LocaleContextWrapper.saveAppLanguage(CytavexApplication.sInstance, cytavexSession.selectedAppLanguage);
                LocaleContextWrapper.setLocale(CytavexApplication.sInstance, langSplit[0]);

                cytavexSession.currencyReferenceCode = "EUR";
                cytavexSession.currencySymbol = "\u20ac";

                // no matching language: fall back to English and euro
                cytavexSession.activeLanguage = new ActiveLanguageResponse("Ingilizce", "English", "en-US", "EUR", false, "TR");

                LocaleContextWrapper.saveSelectedCurrency(CytavexApplication.sInstance, cytavexSession.currencyReferenceCode, cytavexSession.currencySymbol);
            }

        } else {
            // Matches when an active code contains the saved selection, so a saved "en-US" matches
            // "en-US"; with no match nothing below runs and the previous language and currency
            // stay in place.
            Optional<ActiveLanguageResponse> activeLanguage = Stream.of(activeLanguageList).filter(language -> language.code.contains(cytavexSession.selectedAppLanguage)).findFirst();
            if (activeLanguage.isPresent()) {
                // The saved value is replaced by the full code of the matched entry.
                cytavexSession.selectedAppLanguage = activeLanguage.get().code;
                cytavexSession.activeLanguage = activeLanguage.get();

                LocaleContextWrapper.saveAppLanguage(CytavexApplication.sInstance, cytavexSession.selectedAppLanguage);
                // The locale is read back through getSelectedLanguage, so it must be set after
                // saveAppLanguage on the line above.
                LocaleContextWrapper.setLocale(CytavexApplication.sInstance, LocaleContextWrapper.getSelectedLanguage(CytavexApplication.sInstance));

                // On this path the currency lookup is always reset to TRY, whatever was chosen
                // before.
                cytavexSession.activeCurrencyOptional = Stream.of(activeCurrenciesList).filter(currency -> currency.code.equals("TRY")).findFirst();
            }
        }

        // The result is the flag passed in; all of the method's effect is on the session.
        return sessionResult;
    }

    /**
     * Hides the loading state, publishes the result, then clears the error flag.
     */
    public void onInitialSuccess(Integer response) {
        hideLoading();
        initialValuesResponse.setValue(response);
        initialError.setValue(false);
    }

    /**
     * Hides the loading state and raises the error flag; handleError receives a new
     * SkipErrorException built without e.
     */
    public void onInitialError(Throwable e) {
        hideLoading();
        initialError.setValue(true);

        handleError(new SkipErrorException());
    }

    /**
     * With flight true, six sources are zipped; otherwise only rent car and general locations.
     * Each source runs on io threads and turns an error into an empty item, so one failing request
     * does not fail the zip; zip emits once every source has emitted, and the combined value is
     * always 1.
     */
    public Publisher loadLocations(LocationRequestData request, Boolean flight) {
        if (flight) {
            // The all-flight call reaches the network layer through a chain of public fields of
            // allFlightLocationsUseCase, so each link in that chain must be set.
            SearchResponseMapper apiService = allFlightLocationsUseCase.locationDataRepository.locationDataStoreFactory.apiLocationDataStore.apiService;
            // Hotel terms request: product type 2, the current app language as culture, not a
            // suggestion, and no search term.
            HotelSearchTermRequest hotelRequest = new HotelSearchTermRequest();
            hotelRequest.productType = 2;
            hotelRequest.culture = cytavexSession.selectedAppLanguage;
            hotelRequest.isSuggestion = false;
            hotelRequest.term = null;
            // Zip source order must match the combiner parameters: bus, ferry, flight, hotel, rent
            // car, locations. The isOnline check runs once, when this method builds the stream,
            // not when it is subscribed.
            return Flowable.zip(busLocationsUseCase.getBusLocations(null, false).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    ferryLocationsUseCase.buildUseCaseSingle(new FerryLocationRequest(locationQuery)).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    (apiService.networkUtils.isOnline()
                            ? apiService.apiService.getAllFlightLocations(new CytavexRequestModel<>())
                                    .flatMap(SearchResponseMapper::mapListResult)
                            : app.shared.response.error.ResponseErrors.offlineResponse()).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    hotelSearchTermUseCase.searchTerms(hotelRequest).subscribeOn(Schedulers.io()).onErrorReturnItem(new HotelSearchTermResponse()),
                    rentCarLocationUseCase.searchLocations("").subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    locationsUseCase.getLocations(request, false).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    (busLocations, ferryLocations, flightLocations, response, rentCarLocations, locationList) -> {
                        // Results go straight into the session; ferry and flight lists are cast to
                        // a raw List and the hotel result to HotelSearchTermResponse before its
                        // searchTerms are taken.
                        cytavexSession.busLocations = busLocations;
                        cytavexSession.ferryLocations = (List) ferryLocations;
                        cytavexSession.searchHotelTerms = ((HotelSearchTermResponse) response).searchTerms;
                        cytavexSession.rentCarLocations = rentCarLocations;
                        cytavexSession.flightLocations = (List) flightLocations;
                        return 1;
                    });
        } else {
            // On this path only rentCarLocations is updated; the bus, ferry, flight and hotel
            // lists in the session keep their earlier values.
            return Flowable.zip(rentCarLocationUseCase.searchLocations("").subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    locationsUseCase.getLocations(request, false).subscribeOn(Schedulers.io()).onErrorReturnItem(new ArrayList<>()),
                    (rentCarLocations, locationList) -> {
                        cytavexSession.rentCarLocations = rentCarLocations;
                        return 1;
                    });
        }
    }

    /**
     * Shows the loading state when the stream is subscribed; the subscription is not kept.
     */
    public void onInitialSubscribe(Subscription subscription) {
        showLoading();
    }

}
