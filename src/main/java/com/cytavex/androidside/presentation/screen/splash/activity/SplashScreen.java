/*
 * Splash activity that prepares the shared session, loads the startup data over the network and
 * then hands over to MainActivity. When observeSession runs, it first processes the launch intent,
 * logs signing-certificate hashes, resets session lists, reads the first-run flag, the saved
 * language and the saved currency, and registers LiveData observers. Exchange rates requested in
 * onResume arrive in currencyList, whose observer stores them and calls fetchInitialData. That
 * method zips six startup requests, then loads locations and initial values. The
 * initialValuesResponse observer sends analytics, starts MainActivity, finishes this task and
 * requests type-8 skeleton parameters.
 */
package com.cytavex.androidside.presentation.screen.splash.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.quameren.quarotia.R;
import com.cytavex.androidside.BuildConfig;
import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.domain.entity.Session;
import com.cytavex.androidside.domain.entity.SessionApplication;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.ActiveCurrencyRequest;
import com.cytavex.androidside.domain.model.ActiveCurrencyResponse;
import com.cytavex.androidside.domain.model.ActiveLanguageRequest;
import com.cytavex.androidside.domain.model.CurrenciesRequest;
import com.cytavex.androidside.domain.model.CurrencyRequestModel;
import com.cytavex.androidside.domain.model.LanguageRequest;
import com.cytavex.androidside.domain.model.LocationRequestData;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.domain.model.ParametersRequest;
import com.cytavex.androidside.domain.model.SessionRequest;
import com.cytavex.androidside.domain.model.SkeletonParametersResponse;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.useinsider.insider.Insider;
import com.useinsider.insider.IntegrationWizard;

import app.common.AppConstants;
import api.response.mappers.BusResponseMapper;
import api.response.mappers.CollectionResponseMapper;
import api.response.mappers.ListResponseMapper;
import api.response.mappers.SessionResponseMapper;
import app.search.viewmodel.SearchViewModel;
import app.search.viewmodel.SearchViewModelFactory;
import app.splash.component.SplashComponentEnabler;
import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.ui.valrafen.constants.LocationConstants;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.viewmodel.currency.CurrencyViewModel;
import app.viewmodel.currency.CurrencyViewModelFactory;
import session.AppExecutors;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import app.inapp.UserProfile;

import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import app.shared.response.error.ResponseErrors;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Splash screen shown from the moment the application is opened until {@link MainActivity} is opened.
 */
public class SplashScreen extends CytavexActivity {

    /**
     * Obtained in observeSession. fetchInitialData reaches its use cases for every startup
     * request, and its initialError and initialValuesResponse LiveData drive retry and hand-over.
     */
    public SearchViewModel viewModel;
    /**
     * Set in onNewIntent only for ACTION_VIEW links not diverted to another app. A non-null value
     * makes fetchInitialData pass fromIntent true and makes the MainActivity intent carry the
     * link's data string.
     */
    public Intent intentExtra = null;
    /**
     * Injected storage holding the firstTime flag, the equipment id and the last-searched location
     * lists cleared after a language change.
     */
    @Inject
    public LocalStorage localStorage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Injected factory, which must be set before observeSession builds viewModel from it.
     */
    @Inject
    public SearchViewModelFactory searchViewModelFactory;

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }

    @Override
    public void release() {
    }

    @Override
    public void observeSession(Bundle savedInstanceState) {
        // The launch intent is handled before any session value is read, so a language link has
        // already set isLanguageChanged and saved its language when those values are read below.
        super.observeSession(savedInstanceState);

        onNewIntent(getIntent());

        String packageName = this.getPackageName();
        try {
            // Logs a Base64 SHA-1 digest of every signing certificate under the tag "KeyHash:",
            // one line per signature.
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        viewModel = ViewModelProviders.of(this, searchViewModelFactory).get(SearchViewModel.class);
        observeViewState(viewModel);

        // ViewModelProviders returns the same instance per activity, so this and the null-guarded
        // creation in onResume share one CurrencyViewModel.
        dataViewModel = ViewModelProviders.of(this, skeletonViewModelFactory).get(CurrencyViewModel.class);
        observeViewState(dataViewModel);

        // The location and hotel-term lists start empty on each launch.
        session.busLocations = new ArrayList<>();
        session.flightLocations = new ArrayList<>();
        session.rentCarLocations = new ArrayList<>();
        session.searchHotelTerms = new ArrayList<>();
        session.ferryLocations = new ArrayList<>();

        boolean firstRun = false;
        // The flag defaults to true when absent, so only the first launch reads true; it is then
        // written as false for later launches.
        if (localStorage.sharedPreferences.getBoolean("firstTime", true)) {
            localStorage.sharedPreferences.edit().putBoolean("firstTime", false).apply();
            firstRun = true;
        }


        if (firstRun) {
            session.isFirstRun = true;
        } else {
            session.isFirstRun = false;
        }

        // Falls back to "tr" when no language has been saved, for example by saveAppLanguage in
        // onNewIntent.
        session.selectedAppLanguage = LocaleContextWrapper.getAppLanguage(SplashScreen.this, "tr");

        // The currency code and symbol come from default shared preferences, with "TRY" and "TL"
        // as defaults.
        session.currencyReferenceCode = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("Locale.Helper.Selected.CURRENCY", "TRY");
        session.currencySymbol = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this).getString("Locale.Helper.Selected.CURRENCY.Symbol", "TL");

        // After a language change the four stored last-searched location lists are cleared once.
        // Hotel terms are kept, and the flag is reset so the next launch skips this.
        if (session.isLanguageChanged) {
            localStorage.putObject(StorageKeys.LAST_SEARCHED_BUS_LOCATIONS, null);
            localStorage.putObject(StorageKeys.LAST_SEARCHED_FLIGHT_LOCATIONS, null);
            localStorage.putObject(StorageKeys.LAST_SEARCHED_FERRY_LOCATIONS, null);
            localStorage.putObject(StorageKeys.LAST_SEARCHED_RENT_CAR_LOCATIONS, null);
            session.isLanguageChanged = false;
        }

        // Only a true value acts: app user data is cleared through ActivityManager, any exception
        // is just printed, and the startup load is retried.
        viewModel.initialError.observe(this, clearData -> {
            if (clearData) {
                try {
                    ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fetchInitialData();
            }
        });

        // Every emission builds a fresh MainActivity intent. A recorded link's URI is forwarded as
        // a string extra under FROM_INTENT.
        viewModel.initialValuesResponse.observe(this, responseData -> {
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            if (intentExtra != null && intentExtra.getData() != null) {
                intent.putExtra(AppConstants.FROM_INTENT, intentExtra.getData().toString());
            }


            // The "la" attribute is set on the Insider user only when a non-empty language is
            // present.
            UserProfile currentUser = Insider.Instance.getCurrentUser();
            String selectedAppLanguage = session.selectedAppLanguage;
            if (selectedAppLanguage != null && selectedAppLanguage.length() != 0) {
                currentUser.putUserAttribute("la", selectedAppLanguage, IntegrationWizard.STRING);
            }

            String appLanguage = null;
            // The first two characters pick a display name; for example, "ro-RO" gives "ro" and
            // "Romanian". Any unlisted prefix reports "English".
            switch (session.selectedAppLanguage.substring(0, 2)) {
                case "en":
                    appLanguage = "English";
                    break;
                case "tr":
                    appLanguage = "Turkish";
                    break;
                case "ro":
                    appLanguage = "Romanian";
                    break;
                case "es":
                    appLanguage = "Spanish";
                    break;
                default:
                    appLanguage = "English";
                    break;
            }

            // Each value is reported twice under "Membership": once as category, action and label,
            // and once as a bundle carrying the action and label.
            trackEventWithCategory("Membership", "App Open Language", appLanguage);
            Bundle bundle = new Bundle();
            bundle.putString("action", "App Open Language");
            bundle.putString("label", appLanguage);
            trackEventWithBundle("Membership", bundle);

            String appCurrency = null;
            // Maps the reference code to a display name: "EUR" gives "Euro". Codes without a case,
            // including the "TRY" default read earlier, take the default "Turkish Lira".
            switch (session.currencyReferenceCode) {
                case "EUR":
                    appCurrency = "Euro";
                    break;
                case "TL":
                    appCurrency = "Turkish Lira";
                    break;
                case "USD":
                    appCurrency = "U.S. Dollar";
                    break;
                case "RON":
                    appCurrency = "Romanian Lei";
                    break;
                default:
                    appCurrency = "Turkish Lira";
                    break;
            }

            trackEventWithCategory("Membership", "App Open Currency", appCurrency);
            bundle = new Bundle();
            bundle.putString("action", "App Open Currency");
            bundle.putString("label", appCurrency);
            trackEventWithBundle("Membership", bundle);

            // For a logged-in user, login is set true and the name is split on spaces: "Ada Mary
            // Smith" gives first_name "Ada" and last_name "Mary", and later pieces are not sent.
            if (session.isLogin) {
                Insider.Instance.getCurrentUser().setCustomAttribute("login", true);

                trackEventWithCategory("MemberShip", "App Open", "Logged In");
                User user = session.user;
                if (!TextFormatter.isNullOrEmpty(user.fullName)) {
                    String[] fullName = user.fullName.split(" ");
                    Insider.Instance.getCurrentUser().setCustomAttribute("first_name", fullName[0]);
                    if (fullName.length > 1) {
                        Insider.Instance.getCurrentUser().setCustomAttribute("last_name", fullName[1]);
                    }
                }
                // The birthday is sent reformatted as dd.MM.yyyy. A reformatting failure is only
                // logged, so hand-over still proceeds.
                if (!TextFormatter.isNullOrEmpty(user.birthday)) {
                    try {
                        Insider.Instance.getCurrentUser().setCustomAttribute("birthdate", DateHelper.reformatTimestamp(user.birthday, "dd.MM.yyyy"));
                    } catch (Exception e) {
                        Log.e("sendLoginEvent: ", e.getMessage());
                    }
                }
            } else {
                // Not logged in: only the login attribute and the App Open event are sent.
                Insider.Instance.getCurrentUser().setCustomAttribute("login", false);
                trackEventWithCategory("MemberShip", "App Open", "Not Logged In");
            }

            // finishAffinity closes this activity and any below it in the task, so back from
            // MainActivity does not return here.
            startActivity(intent);
            finishAffinity();
            applyFontScaling();

            // Skeleton parameters of type 8 are requested only after MainActivity has been
            // started. Their result is stored in the session when it arrives.
            CurrencyViewModel currencyViewModel = dataViewModel;
            Integer skeletonType = 8;
            CompositeDisposable disposables = currencyViewModel.disposables;
            // The API object is reached through the view model's use case, repository and
            // data-store factory chain, the same pattern used in fetchInitialData and onResume.
            BusResponseMapper journeyApiService = currencyViewModel.skeletonParametersUseCase.journeyDataRepository.journeyDataStoreFactory.apiJourneyDataStore.journeyApiService;
            // When offline, ResponseErrors.offlineResponse() is used instead of the network call,
            // so the result goes to the error handler.
            Flowable skeletonObservable = journeyApiService.networkUtils.isOnline()
                    ? journeyApiService.apiService.getHotelSkeletonParameters(new CytavexRequestModel<>(skeletonType)).flatMap(BusResponseMapper::mapList)
                    : ResponseErrors.offlineResponse();
            skeletonObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<List>) list -> {
                                session.skeletonParametersList = list;
                                // LiveData.setValue must run on the main thread, which
                                // observeOn(mainThread) guarantees. The value also fires the
                                // skeletonParametersList observer below.
                                currencyViewModel.skeletonParametersList.setValue(list);
                            },
                            throwable -> currencyViewModel.onSkeletonParametersError((Throwable) throwable));
        });

        // Each exchange-rate list is stored, and the current rate is the first entry from the
        // reference code to either translated lira abbreviation. If no entry matches, findFirst
        // yields an empty Optional. Every emission starts fetchInitialData again.
        dataViewModel.currencyList.observe(this, currencyResponseList -> {
            session.currencyResponseList = currencyResponseList;
            session.currentExchangeRate = Stream.of(currencyResponseList)
                    .filter(item -> item.from.equals(session.currencyReferenceCode) &&
                            (item.to.equals(TextFormatter.translate("abbreviation_turkish_lira")) ||
                                    item.to.equals(TextFormatter.translate("currency_abbreviation_title")))).findFirst();
            fetchInitialData();
        });

        // Both "SlowSpeed" and "NormalSpeed" entries must be present with integer values. get() on
        // an empty Optional or parseInt on non-numeric text throws inside this observer.
        dataViewModel.skeletonParametersList.observe(this, skeletonParametersList -> {
            session.skeletonParametersList = skeletonParametersList;

            Optional slowSpeed =
                    Stream.of(session.skeletonParametersList).filter(item -> item.name.equals("SlowSpeed")).findFirst();

            Optional normalSpeed =
                    Stream.of(session.skeletonParametersList).filter(item -> item.name.equals("NormalSpeed")).findFirst();


            int slow = Integer.parseInt(((SkeletonParametersResponse) slowSpeed.get()).value);
            int normal = Integer.parseInt(((SkeletonParametersResponse) normalSpeed.get()).value);
        });

        dataViewModel.activeCurrencyList.observe(this, activeCurrencyListResponses -> {
            for (ActiveCurrencyResponse response : activeCurrencyListResponses
            ) {

            }
        });
    }

    /**
     * Builds six startup requests, runs them together, and reports progress, success or failure
     * back to viewModel. Each request checks connectivity at the moment this method runs.
     */
    public void fetchInitialData() {
        SearchViewModel viewModel = this.viewModel;
        ParametersRequest parametersRequest = new ParametersRequest("Android");

        // Equipment id: the device's Android id, else the stored one, else a newly generated one
        String equipmentId = Settings.Secure.getString(getApplication().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Fallback order is the Android ID, then the stored id, then a random UUID. If UUID
        // generation throws, two random ints from 0 to 9999 are concatenated; for example, 42 and
        // 7 give "427".
        if (TextFormatter.isNullOrEmpty(equipmentId)) {
            equipmentId = localStorage.getString(StorageKeys.EQUIPMENT_ID, null);
            if (TextFormatter.isNullOrEmpty(equipmentId)) {
                try {
                    equipmentId = UUID.randomUUID().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    Random random = new Random();
                    equipmentId = "" + random.nextInt(10000) + random.nextInt(10000);
                }
            }
        }
        // Whichever id was chosen is written back, so a generated one is reused on later launches
        // when the Android ID is empty.
        localStorage.putString(StorageKeys.EQUIPMENT_ID, equipmentId);

        SessionRequest sessionRequest = new SessionRequest();
        SessionApplication application = new SessionApplication();
        // The session request carries a fixed version string, the equipment id, the build's
        // session type and an empty connection object.
        application.version = "16.0.17";
        application.equipmentID = equipmentId;
        sessionRequest.application = application;
        sessionRequest.type = BuildConfig.SESSION_TYPE;
        sessionRequest.connection = new Object();
        ActiveLanguageRequest activeLanguageRequest = new ActiveLanguageRequest("ActiveAndroidCytavex");
        ActiveCurrencyRequest activeCurrencyRequest = new ActiveCurrencyRequest("ActiveAndroidCytavex");
        LanguageRequest languageRequest = new LanguageRequest();
        CurrenciesRequest currenciesRequest = new CurrenciesRequest();
        // The location request asks only for country-type locations, with false as its first
        // argument.
        LocationRequestData data = new LocationRequestData<>(false, Collections.singletonList(LocationConstants.LOCATION_TYPE_COUNTRY));
        // True when a link launch was recorded in onNewIntent.
        boolean fromIntent = intentExtra != null;

        CompositeDisposable disposables = viewModel.disposables;
        SessionResponseMapper parametersApiService = viewModel.parametersUseCase.parametersRepository.clientDataStoreFactory.apiClientDataStore.apiService;
        Flowable parametersObservable = parametersApiService.networkUtils.isOnline()
                ? parametersApiService.apiService.getParameters(parametersRequest).flatMap(SessionResponseMapper::mapList)
                : ResponseErrors.offlineResponse();
        SessionResponseMapper sessionApiService = viewModel.sessionUseCase.clientDataRepository.clientDataStoreFactory.apiClientDataStore.apiService;
        Flowable sessionObservable = sessionApiService.networkUtils.isOnline()
                ? sessionApiService.apiService.getSession(sessionRequest).flatMap(SessionResponseMapper::mapSession)
                : ResponseErrors.offlineResponse();
        CollectionResponseMapper activeLanguageApiService = viewModel.activeLanguageUseCase.languageDataRepository.languageDataStoreFactory.apiLanguageDataStore.languageApiService;
        Flowable activeLanguagesObservable = activeLanguageApiService.networkUtils.isOnline()
                ? activeLanguageApiService.apiService.getActiveLanguages(new CytavexRequestModel<>(activeLanguageRequest)).flatMap(CollectionResponseMapper::mapList)
                : ResponseErrors.offlineResponse();
        // Active currencies come from the use case's buildUseCaseSingle rather than through the
        // direct API chain used by the others.
        Flowable activeCurrenciesObservable = viewModel.activeCurrenciesUseCase.buildUseCaseSingle(activeCurrencyRequest);
        CollectionResponseMapper languageApiService = viewModel.languageUseCase.languageDataRepository.languageDataStoreFactory.apiLanguageDataStore.languageApiService;
        Flowable languagesObservable = languageApiService.networkUtils.isOnline()
                ? languageApiService.apiService.getLanguages(new CytavexRequestModel<>(languageRequest)).flatMap(CollectionResponseMapper::mapListItems)
                : ResponseErrors.offlineResponse();
        ListResponseMapper currencyApiService = viewModel.currenciesUseCase.currencyDataRepository.currencyDataStoreFactory.apiCurrencyDataStore.currencyApiService;
        Flowable currenciesObservable = currencyApiService.networkUtils.isOnline()
                ? currencyApiService.apiService.getCurrencies(new CytavexRequestModel<>(currenciesRequest)).flatMap(ListResponseMapper::mapListSecondary)
                : ResponseErrors.offlineResponse();

        // Combines all initial requests, then loads the country locations
        Flowable initialValuesObservable = Flowable.zip(parametersObservable, sessionObservable, activeLanguagesObservable,
                activeCurrenciesObservable, languagesObservable, currenciesObservable,
                (parameters, sessionResult, activeLanguages, activeCurrencies, languages, currencies) ->
                        viewModel.applySession(fromIntent, (List) parameters, (Session) sessionResult,
                                (List) activeLanguages, (List) activeCurrencies, (List) currencies, (List) languages))
                .flatMap(initialValues -> viewModel.loadLocations(data, (Boolean) initialValues))
                .flatMap(locations -> viewModel.loadInitialValues((Integer) locations));
        // onInitialSubscribe runs when the chain is subscribed. Errors from any stage of the
        // chain end in onInitialError.
        disposables.add(initialValuesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
            // The subscription is handed to the view model when the chain is subscribed, before
            // any request result arrives.
            viewModel.onInitialSubscribe((Subscription) subscription);
        }).subscribe((Consumer<Integer>) result -> viewModel.onInitialSuccess(result),
                throwable -> viewModel.onInitialError((Throwable) throwable)));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        String data = null;

        // Only intents carrying a data URI are processed.
        if (intent.getData() != null) {
            data = intent.getData().toString();

            // For these links this activity's component is disabled without killing the app while
            // an ACTION_VIEW intent for the same URI is started. SplashComponentEnabler, given the
            // package manager and component, is posted to run after 500 ms. intentExtra is not set
            // in this branch.
            if (data != null && data.contains("odeme") || data.contains("print")) {
                // Disable this activity for a moment so the link opens in another app
                PackageManager p = getPackageManager();
                ComponentName componentName = new ComponentName(this, SplashScreen.class);
                p.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
                Intent webpageIntent = new Intent(Intent.ACTION_VIEW);
                webpageIntent.setData(intent.getData());
                startActivity(webpageIntent);
                new Handler().postDelayed(new SplashComponentEnabler(this, p, componentName), 500);
            } else if (Intent.ACTION_VIEW.equals(action)) {
                String[] split = data.split("/");
                if (split.length > 3) {
                    if (split[3].length() == 2) {
                        if (split[3].equals("en") || split[3].equals("ro") || split[3].equals("es")) {
                            String language = split[3];

                            // Resets the session's click and localization flags and marks the
                            // language as changed, so observeSession clears stored locations.
                            session.isGettinLocalizationText = false;
                            session.isClickedSettings = false;
                            session.isLoginClick = false;
                            session.isLanguageChanged = true;

                            // Local data is cleared on the disk executor, off the main thread.
                            AppExecutors.getInstance().diskIO.execute(() -> clearLocalData());

                            // The locale is applied to the application instance, and the
                            // two-letter code is widened to a full tag that is saved for
                            // getAppLanguage in observeSession.
                            LocaleContextWrapper.setLocale(CytavexApplication.sInstance, language);
                            switch (language) {
                                case "en":
                                    session.selectedAppLanguage = "en-US";
                                    break;
                                default:
                                    session.selectedAppLanguage = "tr-TR";
                                    break;
                                case "ro":
                                    session.selectedAppLanguage = "ro-RO";
                                    break;
                                case "es":
                                    session.selectedAppLanguage = "es-ES";
                                    break;
                            }
                            LocaleContextWrapper.saveAppLanguage(SplashScreen.this, session.selectedAppLanguage);
                            applyFontScaling();
                        }
                    }
                }

                // Recorded for every ACTION_VIEW link reaching this branch, whether or not it
                // carried a language segment.
                intentExtra = intent;
            }

        }
    }

    /**
     * Rebuilt on every resume with the seven codes whose exchange rates are requested.
     */
    public List<String> currencyCodes;
    /**
     * Shared by observeSession and onResume. The currencyList, skeletonParametersList and
     * activeCurrencyList observers read from it.
     */
    public CurrencyViewModel dataViewModel;
    @Inject
    public CurrencyViewModelFactory skeletonViewModelFactory;

    @Override
    public void onResume() {
        super.onResume();

        // Creates the view model if onResume runs before observeSession has set it.
        if (dataViewModel == null) {
            dataViewModel = ViewModelProviders.of(this, skeletonViewModelFactory).get(CurrencyViewModel.class);
            observeViewState(dataViewModel);
        }


        // Locale.ENGLISH keeps the yyyy-MM-dd date in ASCII digits whatever the device locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date newDate = Calendar.getInstance().getTime();
        String today = df.format(newDate);

        currencyCodes = new ArrayList<>();
        List<Boolean> status = new ArrayList<>();
        currencyCodes.add("TRY");
        currencyCodes.add("USD");
        currencyCodes.add("EUR");
        currencyCodes.add("RON");
        currencyCodes.add("BGN");
        currencyCodes.add("RUB");
        currencyCodes.add("MXN");


        CurrencyRequestModel model = new CurrencyRequestModel();
        model.date = today;
        model.currencyCodes = currencyCodes;

        CurrencyViewModel currencyViewModel = dataViewModel;
        CompositeDisposable disposables = currencyViewModel.disposables;
        ListResponseMapper currencyApiService = currencyViewModel.currencyUseCase.currencyDataRepository.currencyDataStoreFactory.apiCurrencyDataStore.currencyApiService;
        Flowable currencyRatesObservable = currencyApiService.networkUtils.isOnline()
                ? currencyApiService.apiService.getCurrencyExchangeRates(new CytavexRequestModel<>(model)).flatMap(ListResponseMapper::mapListPrimary)
                : ResponseErrors.offlineResponse();
        // Rates go to currencyList on the main thread, and errors go to onCurrencyError.
        disposables.add(currencyRatesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List>) currencyViewModel.currencyList::setValue,
                        throwable -> currencyViewModel.onCurrencyError((Throwable) throwable)));

        // Session flags are reset, and the analytics screen name is set on each resume.
        session.isLoginClick = false;

        setScreenName("Splash Screen");
        session.isConnectHelp = false;
        session.isLoginClick = false;
    }
}
