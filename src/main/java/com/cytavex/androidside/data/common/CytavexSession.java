/*
 * Holds app-wide session state in one injected singleton. Screens read and write its public fields
 * directly, and its BehaviorRelays broadcast changes to anyone who subscribes through the listen
 * methods. The constructor chains three relays. A token emission stores or clears the saved auth
 * token, and an empty token pushes a null user. A user emission stores or removes the saved user,
 * updates Insider attributes and drives the login relay, which sets the tickets and payment-page
 * relays. On construction the saved token and user are read from LocalStorage and replayed through
 * this chain.
 */
package com.cytavex.androidside.data.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import pelriren.masterpass.data.MasterPassCard;

import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.BusTicketOrderResponse;
import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.MuttasRequestValue;
import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.domain.entity.Passenger;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.domain.entity.UpsellOffer;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.domain.entity.hotel.GetPopularFilters;
import com.cytavex.androidside.domain.entity.hotel.SearchTerm;
import com.cytavex.androidside.domain.entity.hotel.Traveller;
import com.cytavex.androidside.domain.entity.multiLanguageAndMultiCurrency.LanguageOptionsModel;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.domain.model.BusPurchaseResponseData;
import com.cytavex.androidside.domain.model.CurrencyResponseModel;
import com.cytavex.androidside.domain.model.FlightBrandedFare;
import com.cytavex.androidside.domain.model.LanguageResponse;
import com.cytavex.androidside.domain.model.SkeletonParametersResponse;
import com.cytavex.androidside.domain.model.hotel.HotelFacilities;
import com.cytavex.androidside.domain.model.hotel.HotelOffersResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityResponseModel;
import com.cytavex.androidside.domain.model.hotel.HotelSearchAvabilityThemes;
import com.cytavex.androidside.domain.model.hotel.HotelSearchHotelResponseModel;
import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.useinsider.insider.Insider;
import com.useinsider.insider.IntegrationWizard;

import app.push.util.PushUtils;
import com.jakewharton.rxrelay2.BehaviorRelay;
import app.inapp.EventType2;
import app.inapp.IdentifierBuilder;
import app.inapp.SdkUtils;
import app.inapp.ServiceCallback;
import app.inapp.SessionStopReason;
import app.inapp.UserProfile;
import io.reactivex.Observable;
import session.Holder;
import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.localization.db.LocalizationText;
import app.analytics.WebViewBridge;
import app.hotel.ui.model.RoomItemsData;
import app.hotel.ui.model.SortOption;
import payment.selection.SelectedPassengerState;
import app.util.DateHelper;
import app.util.TextFormatter;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

/**
 * One instance is shared by injection, so every field is global mutable state. Relay handlers run
 * synchronously on whatever thread calls accept.
 */
@Singleton
public class CytavexSession {

    /**
     * Free-form string store behind setString and getString. A key that was never set reads back
     * as null.
     */
    public Bundle values;
    public WebViewBridge webAppInterface;
    /**
     * Sent to Insider as the CustomId identifier in updateUser, whether a user is logged in or
     * not. It is still null while the constructor runs.
     */
    public String sessionID;
    /**
     * Mirror of the latest token emission, written by the tokenSubject handler. Assigning it
     * directly skips persistence and the logout chain, so go through updateToken.
     */
    public String token;
    /**
     * Wraps the token in a Holder so that a null token can travel through the relay. A new
     * subscriber of listenToken immediately gets the last emitted Holder.
     */
    public BehaviorRelay<Holder<String>> tokenSubject;
    /**
     * These three handler relays have no subscriber in this class. Their values reach outside code
     * only through the listen methods, and a late subscriber still gets the last value.
     */
    public BehaviorRelay<Holder<String>> webViewHandler;
    public BehaviorRelay<Holder<String>> busPassengerNameHandler;
    public BehaviorRelay<Holder<Passenger>> busPassengerGovIdHandler;
    public BehaviorRelay<Integer> unreadMessagesCount;
    public BehaviorRelay<Boolean> showChatFab;
    public BehaviorRelay<Boolean> setChildDateForHotel;
    public BehaviorRelay<Boolean> showFlightHesCode;
    /**
     * Latest user from userSubject; null means logged out. Change it through updateUser so that
     * storage, Insider attributes and login state stay in step.
     */
    public User user;
    public List<Passenger> busPassengers;
    public List<Passenger> tempPassengers;
    public List<Passenger> lastValidHotelPassenger;
    public List<Traveller> hotelTempPassengers;
    public List<FlightJourneyPassenger> flightJourneyPassengers;
    public List<FlightJourneyPassenger> deeplinkFlightJourneyPassengers;
    public List<FlightJourneyPassenger> ferryJourneyPassengers;
    public List<FlightJourneyPassenger> deeplinkFerryJourneyPassengers;
    public String availableJourney;
    public ArrayList<Integer> hotelChildAges;
    public List<GetPopularFilters> hotelPopularFilters;
    public double minAmount;
    public double finalPrice;
    public double differentAmountForCurrency;
    public List<SelectedPassengerState> savedBusPassenger;

    public List<CurrencyResponseModel> currencyResponseList;
    public Optional<CurrencyResponseModel> currentExchangeRate;
    public List<HotelSearchHotelResponseModel> hotelTempSearches;
    public List<MuttasRequestValue> tempMuttasRequestForFlightPurchase;
    /**
     * Used as the Insider uuid identifier in updateUser. It is null while the constructor's
     * restore runs, so the identifiers built by those first updateUser calls get a null uuid.
     */
    public String deviceID;
    public String hotelSearchId;
    public VoucherModel voucherResponse;
    /**
     * Searched by getParameters. It starts empty, so lookups return null until it is filled.
     */
    public List<Parameters> parametersList;



    public String refno;
    //-----------------------bus---------------------------
    public List<BusLocation> busLocations;
    //----------------------airplane----------------------------
    public String searchExpireOn;
    public Date departureForDWR;
    public Date arrivalForDWR;
    public List<FlightLocation> flightLocations;
    public String selectedSeatsForEvents;
    public boolean isHasGenderSelection;
    public String lastPaymentMethod;
    public String flightAdsImageUrl;
    public String busAdsImageUrl;
    public String hotelAdsImageUrl;
    public String deeplinkSelectedJourneyId;
    public boolean isDeeplinkForCampaign;
    public String selectedFlightDepartureDate;
    public UpsellOffer busUpsellOffer;
    //-----------------------rental car----------------------------------
    public List<RentCarLocation> rentCarLocations;
    //----------------------------------ferry-------------------------
    public List<FerryLocation> ferryLocations;
    public String selectedFerryVehicle = "/0_none";
    public List<LocalizationText> localizationTextResponse = new ArrayList<>();
    /**
     * This default and the two currency defaults below are set only at declaration in this class.
     */
    public String selectedAppLanguage = "tr-TR";
    public List<ActiveLanguageResponse> activeLanguageList = new ArrayList<>();
    public ActiveLanguageResponse activeLanguage;
    public List<ActiveCurrencyResponse> activeCurrenciesList;
    public List<LanguageResponse> languageList;
    public List<ActiveLanguageResponse> popularLanguageList;
    public List<ActiveCurrencyResponse> popularCurrenciesList;
    public LanguageOptionsModel languageModel;
    public boolean isGettinLocalizationText = false;
    public boolean isLanguageChanged = false;
    public String currencyReferenceCode = "TRY";
    public String currencySymbol = "TL";
    public Optional<ActiveCurrencyResponse> activeCurrencyOptional;
    public int indexOfPassenger;
    public WebView chatWeb;
    public boolean chatDismissed;
    public String collerationId;
    public SysaViaWebFragment fragment;
    public BehaviorRelay<Holder<User>> userSubject;
    public BehaviorRelay<Boolean> locationServiceSubject;
    public BehaviorRelay<Boolean> isDynamicCancellation;
    public BehaviorRelay<Boolean> ticketsSubject;
    public BehaviorRelay<Boolean> alertsSubject;
    public BehaviorRelay<Boolean> paymentPageSubject;
    /**
     * Emitted only by the token handler when the token becomes null or empty. It sends false if a
     * user was stored at that moment and true otherwise.
     */
    public BehaviorRelay<Boolean> sessionSubject;
    public BehaviorRelay<Boolean> validatePassengerSubject;
    //hotels
    public String notes;
    public String hotelCheckInTime;
    public String hotelCheckOutTime;
    public List<Traveller> travellers;
    public int navItemId;
    public ArrayList<SortOption> spinnerItemList = new ArrayList<>();
    public boolean isReturn;
    public List<HotelFacilities> hotelFacilities;
    public HotelOffersResponseModel selectedRoom;

    public String masterpassMsisdn;
    public MasterPassCard visibleMasterpassCard;
    public boolean isLinkedMasterpas = false;
    public MasterPassCard selectedMasterpassCard;
    public boolean isRefreshed;
    public List<KeyValueModelTwoType<String, Airline>> airlines;
    public List<KeyValueModelTwoType<String, Airport>> airports;
    /**
     * Mirror of the last loginSubject value, set by its handler.
     */
    public boolean isLogin;
    /**
     * The loginSubject handler sets this true on every login emission and false on every logout
     * emission.
     */
    public boolean isLoginClick;
    public List<HotelSearchAvabilityThemes> hotelThemes;
    public GaldaVikDetailsCell tempCell;
    public boolean isClickecSysaVia;
    public boolean isConnectHelp;
    public boolean isClickedSettings;
    public FlightBrandedFare flightBrandedFarePegasus;
    public FlightBrandedFare flightBrandedFareTHY;
    public FlightBrandedFare flightBrandedFareSunExpress;
    public boolean isFirstRun;
    public String trackScreenName;
    public HotelSearchAvabilityResponseModel searchAvabilityResponse;
    public boolean isHotelDetail;
    public boolean showCouponInput;

    public PassengerTypeCriteriaModel passengerTypeCriteria;
    public PassengerTypeCriteriaModel hotelPassengerTypeCriteria;
    public AllocateData flightAllocateData;
    public BusPurchaseResponseData purchaseResponseData;
    public BusTicketOrderResponse busTicketOrderResponse;
    public GaldaVik selectedGaldaVik;
    public FlightLocation lastSearchedOriginFlightLocation;
    public FlightLocation lastSearchedDestinationFlightLocation;
    public Calendar lastSearchedFlightJourneyDepartureDate;
    public Calendar lastSearchedFlightJourneyArrivalDate;
    public BusLocation lastSearchedOriginBusLocation;
    public BusLocation lastSearchedDestinationBusLocation;
    public Calendar lastSearchedGaldaVikDate;
    public FerryLocation lastSearchedOriginFerryLocation;
    public FerryLocation lastSearchedDestinationFerryLocation;
    public Calendar lastSearchedFerryJourneyDepartureDate;
    public Calendar lastSearchedFerryJourneyArrivalDate;
    public RentCarLocation lastSearchedPickUpCarLocation;
    public RentCarLocation lastSearchedDropCarLocation;
    /**
     * Fed by the userSubject handler: true after a non-null user is stored, false after the stored
     * user is removed.
     */
    public BehaviorRelay<Boolean> loginSubject;
    public RoomItemsData galleryModel;
    public boolean isBusOpen;
    public boolean isFlightOpen;
    public boolean isOfferFound = false;
    public Calendar selectedHotelJoinDate;
    public Calendar selectedHotelExitDate;
    public SearchTerm selectedHotelLocation;
    public List<SearchTerm> searchHotelTerms = new ArrayList<>();
    public HotelSearchHotelResponseModel selectedHotel;
    public boolean isDeeplinkForHotel = false;
    public boolean isBannerClicked = false;
    public int bannerSize;
    public FerryLocation selectedFromWhereFerryLocation;
    public int ticketPosition;

    public BusLocation deeplinkDestinationBusLocation;
    public FlightLocation deeplinkDestinationFlightLocation;
    public FerryLocation deeplinkDestinationFerryLocation;
    public FlightLocation deeplinkOriginFlightLocation;
    public BusLocation deeplinkOriginBusLocation;
    public FerryLocation deeplinkOriginFerryLocation;
    public Calendar deeplinkSearchedGaldaVikDate;
    public Calendar deeplinkSearchedFlightJourneyDepartureDate;
    public Calendar deeplinkSearchedFlightJourneyArrivalDate;
    public Calendar deeplinkSearchedFerryJourneyDepartureDate;
    public Calendar deeplinkSearchedFerryJourneyArrivalDate;

    public String deeplinkHotelSearchTerm;
    public boolean funnelLinkForHotel;
    public Calendar hotelExitDateForChildAges;

    /**
     * List fields start empty so callers can add to them without null checks. Next the relays are
     * created and their handlers attached, and only then is the stored session replayed. The
     * subscribe Disposables are never kept or disposed, so the handlers stay attached as long as
     * the singleton lives.
     */
    @Inject
    @SuppressLint("CheckResult")
    public CytavexSession(LocalStorage localStorage) {
        hotelPopularFilters = new ArrayList<>();
        parametersList = new ArrayList<>();
        hotelTempSearches = new ArrayList<>();
        busLocations = new ArrayList<>();
        flightLocations = new ArrayList<>();
        ferryLocations = new ArrayList<>();
        rentCarLocations = new ArrayList<>();
        selectedSeatsForEvents = "";
        hotelChildAges = new ArrayList<>();
        tempMuttasRequestForFlightPurchase = new ArrayList<>();
        activeLanguageList = new ArrayList<>();
        activeCurrenciesList = new ArrayList<>();
        languageList = new ArrayList<>();
        popularLanguageList = new ArrayList<>();
        popularCurrenciesList = new ArrayList<>();
        skeletonParametersList = new ArrayList<>();

        // Must be assigned before updateToken at the end of the constructor, because the token
        // handler reads and writes storage synchronously inside that call.
        this.localStorage = localStorage;
        values = new Bundle();
        tokenSubject = BehaviorRelay.create();
        webViewHandler = BehaviorRelay.create();
        busPassengerNameHandler = BehaviorRelay.create();
        busPassengerGovIdHandler = BehaviorRelay.create();
        unreadMessagesCount = BehaviorRelay.create();
        showChatFab = BehaviorRelay.create();
        setChildDateForHotel = BehaviorRelay.create();
        showFlightHesCode = BehaviorRelay.create();
        loginSubject = BehaviorRelay.create();
        userSubject = BehaviorRelay.create();
        locationServiceSubject = BehaviorRelay.create();
        isDynamicCancellation = BehaviorRelay.create();
        ticketsSubject = BehaviorRelay.create();
        alertsSubject = BehaviorRelay.create();
        paymentPageSubject = BehaviorRelay.create();
        sessionSubject = BehaviorRelay.create();
        validatePassengerSubject = BehaviorRelay.create();

        // For a null or empty token, the stored user is checked to pick the sessionSubject value.
        // Then the stored token is dropped, and updateUser(null) pushes the logout that removes
        // the stored user. A non-empty token is written back to storage, so the constructor's
        // restore rewrites the same value.
        tokenSubject.subscribe(holder -> {
            token = holder.value;
            Log.d("xSessionToken", token == null ? "null" : "<hidden>");
            if (TextFormatter.isNullOrEmpty(token)) {
                if (getUserFromLocal() != null) {
                    sessionSubject.accept(false);
                } else {
                    sessionSubject.accept(true);
                }
                removeTokenFromLocal();
                updateUser(null);
            } else {
                storeTokenToLocal(token);
            }
        });

        // On logout, tickets are marked unavailable and true is sent to the payment-page relay. On
        // login, false is sent there and tickets are left as they are. These emissions are
        // synchronous, so their listeners react before this handler returns.
        loginSubject.subscribe(isLogin -> {
            this.isLogin = isLogin;
            Log.d("xSessionIsLogin", String.valueOf(isLogin));
            if (!isLogin) {
                updateTickets(false);
                updatePaymentPage(true);
                isLoginClick = false;
            } else {
                isLoginClick = true;
                updatePaymentPage(false);
            }
        });

        // A null user is handled as logout and a non-null one as login. In both paths the stored
        // user is written or removed before loginSubject fires.
        userSubject.subscribe(holder -> {
            user = holder.value;
            Log.d("xSessionIsUserNull", String.valueOf(user == null));
            if (user == null) {
                // Clears the identifiers of the Insider user when logged out
                UserProfile currentUser = Insider.Instance.getCurrentUser();
                // Insider cleanup runs only for a valid current user. Any exception goes to
                // Insider.putException, so the stored-user removal and the logout emission below
                // still run.
                try {
                    if (currentUser.isUserValid) {
                        // Removing saved_identifiers here means the comparison in updateUser,
                        // which runs after this handler returns, reads the default "{}" for a
                        // logged-out user.
                        currentUser.userIdentifiersForStopPayload.clear();
                        currentUser.sharedPreferences.edit().remove("saved_identifiers")
                                .remove("retry_identity_request").apply();
                        currentUser.putUserAttribute("mls", Boolean.FALSE, IntegrationWizard.BOOLEAN);
                        PushUtils.logEvent(EventType2.logout, 4, new Object[0]);
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                removeUserFromLocal();
                loginSubject.accept(false);
                Insider.Instance.getCurrentUser().setCustomAttribute("login", false);
            } else {
                Insider.Instance.getCurrentUser().setCustomAttribute("login", true);
                // Splits the full name on single spaces. For example, "John Paul Doe" gives
                // first_name "John" and last_name "Paul"; a one-word name sets only first_name,
                // and words after the second are not sent.
                if (!TextFormatter.isNullOrEmpty(user.fullName)) {
                    String[] fullName = user.fullName.split(" ");
                    Insider.Instance.getCurrentUser().setCustomAttribute("first_name", fullName[0]);
                    if (fullName.length > 1) {
                        Insider.Instance.getCurrentUser().setCustomAttribute("last_name", fullName[1]);
                    }
                }
                if (!TextFormatter.isNullOrEmpty(user.birthday)) {
                    // The stored birthday is reformatted to a yyyy-MM-dd string before it is sent
                    // as an attribute.
                    Insider.Instance.getCurrentUser().setCustomAttribute("birthday", DateHelper.reformatTimestamp(user.birthday, "yyyy-MM-dd"));
                }

                if (!TextUtils.isEmpty(user.hesCode)) {
                    user.hesCode = user.hesCode;
                }

                // The user is saved before the loyalty attribute and the login emission, so login
                // listeners that read storage find this user.
                storeUserToLocal(user);
                // miles_smiles_added is true only when loyaltyNumber is non-empty; a null or empty
                // number sends false.
                if (!TextUtils.isEmpty(user.loyaltyNumber)) {
                    Insider.Instance.getCurrentUser().setCustomAttribute("miles_smiles_added", true);
                } else {
                    Insider.Instance.getCurrentUser().setCustomAttribute("miles_smiles_added", false);
                }
                loginSubject.accept(true);
            }

        });

        // Restores the session from storage. If there is no stored token, null is emitted and the
        // chain logs out. With a token, the token is stored again and the stored user is emitted
        // next, which ends in loginSubject true, isLoginClick true and payment page false. With a
        // token but no stored user, updateUser(null) logs out but leaves the token stored.
        token = getTokenFromLocal();
        updateToken(token);
        if (!TextFormatter.isNullOrEmpty(token)) {
            updateUser(getUserFromLocal());
        }

    }

    /**
     * Single entry point for changing the token. Null or empty logs the user out through the relay
     * chain; anything else is persisted.
     */
    public void updateToken(String token) {
        tokenSubject.accept(new Holder<>(token));
    }

    /**
     * Returns null when no user has been stored under StorageKeys.USER.
     */
    private User getUserFromLocal() {
        return localStorage.getObject(StorageKeys.USER, User.class, null);
    }

    private void storeTokenToLocal(String token) {
        localStorage.putString(StorageKeys.AUTH_TOKEN, token);
    }

    private String getTokenFromLocal() {
        return localStorage.getString(StorageKeys.AUTH_TOKEN, null);
    }

    /**
     * Removes only the stored copy; the token field and the relay keep their values. apply changes
     * the in-memory preferences at once and writes to disk in the background.
     */
    public void removeTokenFromLocal() {
        localStorage.sharedPreferences.edit().remove(StorageKeys.AUTH_TOKEN).apply();
    }

    /**
     * Returned as an Observable so callers can subscribe but not emit. The listen methods below
     * follow the same pattern over their relays.
     */
    public Observable<Holder<String>> listenToken() {
        return tokenSubject;
    }

    /**
     * Removes only the stored copy. The user field and the login state are left unchanged.
     */
    public void removeUserFromLocal() {
        localStorage.sharedPreferences.edit().remove(StorageKeys.USER).apply();
    }

    public void setWebviewHandler(String code) {
        webViewHandler.accept(new Holder<>(code));
    }

    public void setBusPassengerNameHandler(String name) {
        busPassengerNameHandler.accept(new Holder<>(name));
    }

    public void setBusPassengerGovIdHandler(Passenger passenger) {
        busPassengerGovIdHandler.accept(new Holder<>(passenger));
    }

    public Observable<Holder<Passenger>> listenBusPassengerGovIdHandler() {
        return busPassengerGovIdHandler;
    }

    public Observable<Holder<String>> listenBusPassengerNameHandler() {
        return busPassengerNameHandler;
    }

    public Observable<Holder<String>> listenWebviewHandler() {
        return webViewHandler;
    }

    public Observable<Integer> listenMessagesCount() {
        return unreadMessagesCount;
    }

    /**
     * count must not be null, because the relay does not accept null values.
     */
    public void setUnreadMessagesCount(Integer count) {
        if (unreadMessagesCount != null)
            unreadMessagesCount.accept(count);
    }

    public Observable<Boolean> listenShowChatFab() {
        return showChatFab;
    }

    public void setShowChatFab(boolean isChatAvaible) {
        // Showing or hiding the chat button also overwrites isClickecSysaVia with the same
        // flag.
        this.isClickecSysaVia = isChatAvaible;
        showChatFab.accept(isChatAvaible);
    }

    public Observable<Boolean> listenShowFlightHesCode() {
        return showFlightHesCode;
    }

    public void setShowFlightHesCode(boolean isTurkey) {
        showFlightHesCode.accept(isTurkey);
    }

    //------------------------hotel ---------------------------------//
    public Observable<Boolean> listenChildDateForHotel() {
        return setChildDateForHotel;
    }

    public Observable<Boolean> listenIsLogin() {
        return loginSubject;
    }

    public Observable<Boolean> listenLocationUpdated() {
        return locationServiceSubject;
    }

    /**
     * Backed by the isDynamicCancellation relay, which this class exposes but never emits.
     */
    public Observable<Boolean> listenDistributionTickets() {
        return isDynamicCancellation;
    }

    public Observable<Boolean> listenIsTicketsUpdated() {
        return ticketsSubject;
    }

    public Observable<Boolean> listenIsAlertsUpdated() {
        return alertsSubject;
    }

    public Observable<Boolean> listenPaymentPageUpdated() {
        return paymentPageSubject;
    }

    /**
     * The user is emitted first, so the userSubject handler finishes its storage, Insider
     * attributes and login emission before the identity check below runs.
     */
    public void updateUser(User user) {
        userSubject.accept(new Holder<>(user));

        // A logged-in user gets email as primary id, phone as secondary id, deviceID as uuid and
        // sessionID as CustomId. Logged out, only uuid and CustomId are set.
        IdentifierBuilder identifiers = new IdentifierBuilder();
        if (user != null) {
            identifiers.setSecondaryId(user.phone);
            identifiers.setUuid(deviceID);
            identifiers.setPrimaryId(user.email);
            identifiers.addCustomIdentifier("CustomId", sessionID);
        } else {
            identifiers.setUuid(deviceID);
            identifiers.addCustomIdentifier("CustomId", sessionID);
        }
        // Sends an identity request to Insider when the identifiers differ from the saved ones
        UserProfile currentUser = Insider.Instance.getCurrentUser();
        try {
            // Insider's saved identifiers JSON, defaulting to "{}", is read into a map and
            // compared with the new set; a parse failure counts as different. Only a difference
            // stops the Insider session with the id-change reason and sends a new identity
            // request.
            if (currentUser.isUserValid && !identifiers.identifiers.isEmpty()) {
                boolean sameIdentifiers;
                try {
                    sameIdentifiers = SdkUtils.jsonToMap(new JSONObject(currentUser.sharedPreferences.getString("saved_identifiers", "{}")))
                            .equals(identifiers.identifiers);
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                    sameIdentifiers = false;
                }
                if (!sameIdentifiers) {
                    Insider insider = Insider.Instance;
                    insider.postStopData(SessionStopReason.SESSION_STOP_REQUEST_REASON_INSIDER_ID_CHANGE, null);
                    insider.sendIdentityRequest(identifiers.identifiers, new ServiceCallback(currentUser, identifiers));
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

    }

    /**
     * Writes storage only. No relay emits and the user field is unchanged, unlike updateUser.
     */
    public void storeUserToLocal(User user) {
        localStorage.putObject(StorageKeys.USER, user);
    }

    public void updateTickets(boolean isAvaible) {
        ticketsSubject.accept(isAvaible);
    }

    public void updateAlerts(boolean isAvaible) {
        alertsSubject.accept(isAvaible);
    }

    public void updateLocationSubject(boolean isAvaible) {
        locationServiceSubject.accept(isAvaible);
    }

    /**
     * The login handler also drives this relay, true on logout and false on login, so a value set
     * here holds only until the next login change.
     */
    public void updatePaymentPage(boolean isAvaible) {
        paymentPageSubject.accept(isAvaible);
    }

    /**
     * Writing an existing key overwrites its earlier value in the Bundle.
     */
    public void setString(String pKey, String pValue) {
        values.putString(pKey, pValue);
    }

    public String getString(String pKey) {
        return values.getString(pKey);
    }

    /**
     * Assigned once in the constructor, before any relay emits.
     */
    public LocalStorage localStorage;

    public List<SkeletonParametersResponse> skeletonParametersList;

    /**
     * Linear scan that returns the first entry whose name equals the argument. It returns null
     * when the list is empty or nothing matches, and a null argument never matches.
     */
    public Parameters getParameters(String name) {
        for (Parameters parameter : parametersList) {
            if (parameter.name.equals(name)) {
                return parameter;
            }
        }
        return null;
    }

}
