/*
 * Abstract base screen that applies a font scale, inflates the subclass layout, binds an optional
 * toolbar and builds the localization view model when it is created. Except on SplashScreen, it
 * compares a stored localization timestamp with the session's tenant parameter on a disk thread,
 * requests fresh texts when needed and writes the response into the local database. It watches the
 * shared session subject and shows a token dialog when the user is logged out. It sends screens
 * and events to Google Analytics, Firebase, Flurry, Insider and a data warehouse endpoint. Alerts,
 * the loading indicator and fragment swaps go through injected helpers or the support fragment
 * manager.
 */
package com.cytavex.androidside.presentation.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.config.AppConstants;
import session.AppExecutors;
import app.storage.LocalStorage;
import app.localization.db.LocalizationText;
import app.localization.db.LocalizationTextDao;
import api.response.mappers.SessionResponseMapper;
import app.analytics.AnalyticsTracker;
import app.analytics.InsiderEventTracker;
import app.common.AlertType;
import app.common.DialogAction;
import app.common.ErrorOrigin;
import app.error.AlertMessage;
import app.error.ErrorMessageFactory;
import app.ui.dialog.AlertController;
import app.ui.dialog.AlertDialogShower;
import app.ui.dialog.IndicatorController;
import app.viewmodel.BaseViewModel;
import app.viewmodel.localization.LocalizationViewModel;
import app.viewmodel.localization.LocalizationViewModelFactory;
import app.util.DateHelper;
import app.util.LocaleContextWrapper;
import app.util.NetworkHelper;
import app.util.TextFormatter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.local.db.AppDb;
import com.cytavex.androidside.domain.entity.LocalizationTextResponse;
import com.cytavex.androidside.domain.entity.LocatizationTextRequest;
import com.cytavex.androidside.domain.model.DWRBannerSelectRequest;
import com.cytavex.androidside.domain.model.DWREventRequest;
import com.cytavex.androidside.domain.model.CytavexRequestModel;
import com.cytavex.androidside.presentation.fragment.TokenAlertDialog;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.flurry.android.FlurryAgent;
import com.useinsider.insider.Insider;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.Date;

import javax.inject.Inject;

/**
 * Implements AlertController and AnalyticsTracker by passing calls to the injected alert and
 * indicator helpers and to the analytics clients below; subclasses supply the layout through
 * getLayoutId.
 */
public abstract class CytavexActivity extends DaggerAppCompatActivity implements AlertController, AnalyticsTracker {

    /**
     * ButterKnife binds this as an optional view in onCreate, so it stays null for layouts without
     * R.id.toolbar, and onCreate only installs it as the action bar when it is present.
     */
    @BindView(R.id.toolbar)
    public CytavexToolbar toolbar;

    @Inject
    public IndicatorController indicatorPresenter;

    @Inject
    public AlertDialogShower alertPresenter;

    @Inject
    public Gson gson;

    @Inject
    public LocalStorage localStorage;

    @Inject
    public Tracker tracker;

    @Inject
    public CytavexSession session;

    @Inject
    public ErrorMessageFactory errorMessageFactory;

    /**
     * Holds this activity's subscriptions, including the session observer, and onDestroy clears
     * it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public NetworkHelper networkUtils;

    public abstract int getLayoutId();

    public abstract int getToolbarTitleId();

    @Inject
    public FirebaseAnalytics firebaseAnalytics;

    @Inject
    public LocalizationViewModelFactory viewModelFactory;

    /**
     * Created in onCreate for every subclass, SplashScreen included, and used by the localization
     * observer, trackEvent and sendBannerSelect, so those need onCreate to have run first.
     */
    public LocalizationViewModel viewModel;

    /**
     * Assigned on the disk executor in onCreate and read by the localization observer; it stays
     * null on SplashScreen, which skips that setup.
     */
    public AppDb database;

    /**
     * Contexts that the onCreate observer compares against each entry of a localization response.
     */
    public String[] watchedKeys = {"example_string_key_first"};

    /**
     * Reacts only to a logged-out signal, and never on SplashScreen. The subject is set back to
     * true at once, and the check below ignores that true emission. The result is one token dialog
     * per logged-out signal, shown by a screen whose state is not saved (onResume repeats it).
     */
    public void observeSession(Bundle savedInstanceState) {
        Disposable sesDis = session.sessionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loggedIn -> {
                    // The isStateSaved check keeps the dialog transaction below from being
                    // committed after onSaveInstanceState, where commit would throw.
                    if (!loggedIn && !(this instanceof SplashScreen) && !getSupportFragmentManager().isStateSaved() && !session.sessionSubject.getValue()) {
                        session.sessionSubject.accept(true);
                        indicatorPresenter.hide();

                        // The handler is created inside the main-thread subscriber, so it posts to
                        // the main looper, and the tracking event fires about one second after the
                        // dialog is added.
                        final Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CytavexActivity.this.trackEventWithValue("MemberShip", "Login killed");
                            }
                        }, 1000L);

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The current layout needs an R.id.token_error_container view for the
                        // dialog fragment to attach to.
                        transaction.add(R.id.token_error_container, new TokenAlertDialog());
                        transaction.commit();
                    }
                });
        disposables.add(sesDis);
    }

    /**
     * Shows the loading indicator; observeViewState calls this whenever the view model reports
     * that it is not ready.
     */
    @Override
    public void release() {
        indicatorPresenter.show();
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Deletes the localization rows on the calling thread. Once the timestamp marker row is gone,
     * the next non-splash onCreate finds no marker and requests the texts again, unless the
     * session already flags a request.
     */
    public void clearLocalData(){
        AppDb db = AppDb.getDatabase(this);
        db.localizationTextDao().delete();
    }

    /**
     * Takes the first two characters of the selected language, for example "en" from "en-US", and
     * builds a localized context. It then adjusts that context's configuration and writes it into
     * this activity's resources.
     */
    public void applyFontScaling() {
        String selectedLanguage = LocaleContextWrapper.getSelectedLanguage(this).substring(0, 2);

        Context context = LocaleContextWrapper.getLocalizedContext(CytavexActivity.this, selectedLanguage);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();

        // The listed densities get a font scale of 0.95, and any other density, such as 400 dpi,
        // falls to the default branch and gets 0.85.
        switch (displayMetrics.densityDpi) {
            case 120:
            case 160:
            case 240:
            case 320:
            case 420:
            case 480:
            case 560:
            case 640: {
                configuration.fontScale = 0.95f;
            }
            break;
            default:
                configuration.fontScale = 0.85f;
        }

        // 0 is Configuration's undefined density value, so the applied configuration carries no
        // density of its own and displayMetrics is passed alongside it.
        configuration.densityDpi = 0;
        createConfigurationContext(configuration);
        Resources resources = getResources();
        // Updating this activity's own resources is what makes the font scale apply to layouts
        // inflated afterwards.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Order matters here. Font scaling runs before super.onCreate and setContentView so the
     * inflated layout uses the scaled resources. The view model must exist before the localization
     * observer and the tracking calls use it.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        applyFontScaling();

        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        ButterKnife.bind(this);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LocalizationViewModel.class);

        // This check only runs when the screen is recreated from saved state. If the session has
        // lost its ids, the task is cleared and restarted at SplashScreen, and the early return
        // skips the localization setup and observeSession.
        if (savedInstanceState != null) {
            if (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID)) {
                startActivity(new Intent(this, SplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
        }


        if (!(this instanceof SplashScreen)) {

            // Runs on the disk executor because it reads the database. The session flag
            // isGettinLocalizationText keeps a second load from starting while one is flagged.
            AppExecutors.getInstance().diskIO.execute(() -> {
                database = AppDb.getDatabase(this);
                Log.d("localizationTextSetup: ","start");
                String lastUpdateTime;

                // Any failure while reading the tenant parameters ends the task without requesting
                // texts. A missing key gives null instead, which only matters when a marker row
                // exists.
                try {
                    lastUpdateTime = session.getParameters(AppConstants.TENANT).parameters.get(AppConstants.LAST_LOCALIZATION_TIME);
                } catch (Exception ex){
                    return;
                }
                LocalizationText lastLocalizationTime = database.localizationTextDao().findByKey(AppConstants.LAST_LOCALIZATION_TIME);

                // No marker row means no texts are stored yet, so a load is requested whatever the
                // session timestamp is.
                if (lastLocalizationTime == null) {

                    if (!session.isGettinLocalizationText) {
                        viewModel.loadLocalizationText(new LocatizationTextRequest());

                        session.isGettinLocalizationText = true;
                    }
                } else if (lastUpdateTime != null){
                    // Both timestamps are parsed with the same pattern. A load happens only when
                    // the session time is strictly later than the stored one; equal times or a
                    // null parse result leave the stored texts as they are.
                    if (!session.isGettinLocalizationText){
                        Date dbDate = DateHelper.parseDate(lastLocalizationTime.value, "yyyy-MM-dd'T'HH:mm:ss");
                        Date sessionDate = DateHelper.parseDate(lastUpdateTime, "yyyy-MM-dd'T'HH:mm:ss");
                        if (dbDate != null && sessionDate != null) {
                            if (sessionDate.after(dbDate)){
                                viewModel.loadLocalizationText(new LocatizationTextRequest());
                                session.isGettinLocalizationText = true;
                            }
                        }
                    }
                }
            });

            // Each emission of the view model's texts is written on the disk executor. The marker
            // row with the tenant timestamp goes first, since the next onCreate compares against
            // it, and then one row follows for each response entry.
            viewModel.localizationText.observe(this, localizationTextResponses -> {
                AppExecutors.getInstance().diskIO.execute(() -> {
                    LocalizationTextDao db = database.localizationTextDao();
                    LocalizationText localizationText = new LocalizationText();
                    localizationText.key = AppConstants.LAST_LOCALIZATION_TIME;
                    // Reads the timestamp from the session again at write time, so the marker
                    // holds the session value current when the texts are stored.
                    localizationText.value = session.getParameters(AppConstants.TENANT).parameters.get(AppConstants.LAST_LOCALIZATION_TIME);
                    db.insert(localizationText);

                    //Loop through the localization texts which are got from API response.
                    for (int i = 0; i < localizationTextResponses.size(); i++){
                        //Convert LocalizationTextResponse to LocalizationText for inserting to the DB
                        LocalizationTextResponse localizationItem = localizationTextResponses.get(i);
                        localizationText = new LocalizationText();
                        // The id is the position in the response counted from 1, so a response of
                        // n entries gets ids 1 to n in list order and the marker row above keeps
                        // id 0. The key is the entry's context.
                        localizationText.id = i + 1;
                        localizationText.key = localizationItem.context;
                        localizationText.value = localizationItem.value;
                        //Insert to the DB.
                        db.insert(localizationText);

                        //Match the entry against the watched keys.
                        for (int keyIndex = 0; keyIndex < watchedKeys.length; keyIndex++) {
                            if (watchedKeys[keyIndex].equals(localizationItem.context)) {
                                Integer value = localizationTextResponses.get(i).id;
                            }
                        }
                    }

                    Log.d("localizationTextSetup: ","Finished");
                });
            });

            // Loads every stored row into session.localizationTextResponse on the disk executor,
            // which gives other code an in-memory list.
            AppExecutors.getInstance().diskIO.execute(() -> session.localizationTextResponse = AppDb.getDatabase(this).localizationTextDao().getAll());
        }

        // Reached for every screen, SplashScreen included, but the check inside observeSession
        // ignores the signal there.
        observeSession(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription held so far and leaves the container usable.
        disposables.clear();
    }

    /**
     * Non-splash screens re-check the session ids on each resume. Unlike onCreate there is no
     * return, so the re-emission below still runs after SplashScreen is started.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof SplashScreen) return;
        if (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID)) {
            startActivity(new Intent(this, SplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        // A logged-out signal that came while every screen was stopped is shown on return.
        if (Boolean.FALSE.equals(session.sessionSubject.getValue())) {
            session.sessionSubject.accept(false);
        }
    }

    /**
     * Records Insider user attributes each time the screen stops. The screen's simple class name
     * is set only when the package manager knows this component, while the current date and a
     * 24-hour HH:mm:ss time are set in every case.
     */
    @Override
    public void onStop() {
        super.onStop();
        PackageManager pm = getPackageManager();
        try {
            pm.getActivityInfo(getComponentName(), 0);
            Insider.Instance.getCurrentUser().setCustomAttribute("last_visited_screen", getClass().getSimpleName());

        } catch (PackageManager.NameNotFoundException e) {

        }
        Insider.Instance.getCurrentUser().setCustomAttribute("last_visit_date", new Date());
        Insider.Instance.getCurrentUser().setCustomAttribute("last_visit_time", DateHelper.formatDate(new Date(),"HH:mm:ss"));
    }

    /**
     * Ties a caller's subscription to this activity, so onDestroy disposes it.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * The showAlert overloads pass straight through to alertPresenter, and callers subscribe to
     * the returned subject to react when the dialog emits.
     */
    @Override
    public PublishSubject<Integer> showAlert(CharSequence message) {
        return alertPresenter.showAlert(message);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, int messageResId) {
        return alertPresenter.showAlert(message, messageResId);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin) {
        return alertPresenter.showAlert(message,alertType,errorOrigin);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title) {
        return alertPresenter.showAlert(message,alertType,errorOrigin,title);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence positiveButton, CharSequence negativeButton) {
        return alertPresenter.showAlert(message,alertType,errorOrigin,title,positiveButton,negativeButton);
    }

    @Override
    public void hide() {
        indicatorPresenter.hide();
    }

    /**
     * Both subscriptions go into this activity's disposables and end in onDestroy. A not-ready
     * emission shows the indicator through release and a ready one hides it. Each error becomes an
     * alert message, and a null message shows nothing.
     */
    public void observeViewState(BaseViewModel baseViewModel) {
        disposables.add(baseViewModel.isReadySubject.subscribe(isReady -> {
            if (isReady) {
                indicatorPresenter.hide();
            } else {
                release();
            }
        }));

        disposables.add(baseViewModel.hasError
                .subscribe(e -> {
                    AlertMessage alertMessage = errorMessageFactory.createAlertMessage(this, e);
                    if (alertMessage != null) {
                        // Every emission from the dialog, whatever its value, runs
                        // handleAlertMessage, which acts only on the message's action.
                        disposables.add(showAlert(alertMessage.message, alertMessage.messageType, alertMessage.alertType, alertMessage.title, alertMessage.basicButton, alertMessage.actionButton)
                                .subscribe((actionId) -> handleAlertMessage(alertMessage)));
                    }
                }));
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * Primitives.wrap lets primitive classes work. For example, fromJson("5", int.class) casts
     * through Integer.class, whereas int.class.cast would throw on the boxed result.
     */
    public <T> T fromJson(String json, Class<T> classOfTarget) {
        Object object = gson.fromJson(json, (Type) classOfTarget);
        return Primitives.wrap(classOfTarget).cast(object);
    }

    /**
     * Only two actions do anything. GO_TO_MAIN_PAGE resets two session flags, brings MainActivity
     * up with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen. NAVIGATE_BACK goes back with the
     * slide animation from onBackPressed.
     */
    public void handleAlertMessage(AlertMessage alertMessage) {
        DialogAction action = alertMessage.action;
        if (action == DialogAction.GO_TO_MAIN_PAGE) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            session.isLoginClick = false;
            session.isClickedSettings = false;
            startActivity(intent);
            finish();
        } else if (action == DialogAction.NAVIGATE_BACK) {
            onBackPressed();
        }
    }

    /**
     * Skipped once the activity is finishing. The fragment now in the container gets onPause
     * called directly before the swap. commitAllowingStateLoss lets the swap run even after state
     * is saved, but the swap can then be lost if the activity is restored.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
        if (isFinishing()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment f = fragmentManager.findFragmentById(containerViewId);
        if (f != null) {
            f.onPause();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(containerViewId, fragment, null);
        transaction.replace(containerViewId, fragment, null);
        if(addToBackStack) transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same guards as replaceFragment, but the new fragment is stacked over the current
     * one, which stays in the container.
     */
    public void addFragment(@IdRes int containerViewId, Fragment fragment, boolean addToBackStack) {
        if (isFinishing()) return;
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment f = fragmentManager.findFragmentById(containerViewId);
        if (f != null) {
            f.onPause();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment, null);
        if(addToBackStack) transaction.addToBackStack(null);

        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets the &cd screen-name parameter on the shared tracker, so later hits keep carrying it. It
     * then sends one screen view and logs a Flurry event named after the screen.
     */
    @Override
    public void setScreenName(String screenName) {
        Log.i("GA_TRACKER", "Screen name: " + screenName);

        tracker.set("&cd", screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        FlurryAgent.logEvent("Screen Name " + screenName);
    }

    /**
     * Parameters map by position, not by name: eventName is sent as the GA category (&ec),
     * categoryName as the action (&ea) and actionName as the label (&el). The same three go to the
     * warehouse with no value, along with a Flurry event and an Insider funnel entry.
     */
    @Override
    public void trackEventWithCategory(String eventName, String categoryName, String actionName) {
        String trackInfo = "Category: " + eventName + " Action: " + categoryName + " Label: " + actionName;
        Log.i("GA_TRACKER", trackInfo);

        Tracker myTracker = tracker;
        myTracker.send(new HitBuilders.EventBuilder()
                .set("&ec", eventName)
                .set("&ea", categoryName)
                .set("&el", actionName)
                .build());

        trackEvent(eventName, categoryName, actionName, null);

        FlurryAgent.logEvent(eventName + " " + categoryName);

        InsiderEventTracker.trackFunnel(eventName, categoryName);
    }

    /**
     * Same fan-out as trackEventWithCategory, with value added as &ev in GA and as the warehouse
     * value.
     */
    @Override
    public void trackCategorizedTimedEvent(String eventName, String categoryName, String actionName, long value) {
        String trackInfo = "Category: " + eventName + " Action: " + categoryName +  " Label: " + actionName + " Value: " + String.valueOf(value);
        Log.i("GA_TRACKER", trackInfo);

        Tracker myTracker = tracker;
        myTracker.send(new HitBuilders.EventBuilder()
                .set("&ec", eventName)
                .set("&ea", categoryName)
                .set("&el", actionName)
                .set("&ev", Long.toString(value))
                .build());

        trackEvent(eventName, categoryName, actionName, value);

        FlurryAgent.logEvent(eventName + " " + categoryName);

        InsiderEventTracker.trackFunnel(eventName, categoryName);
    }

    /**
     * Sends only the category and action to GA, Insider and the warehouse, and Flurry is not
     * called.
     */
    @Override
    public void trackEventWithValue(String eventName, String categoryName) {
        String trackInfo = "Category: " + eventName + " Action: " + categoryName;
        Log.i("GA_TRACKER", trackInfo);

        Tracker myTracker = tracker;
        myTracker.send(new HitBuilders.EventBuilder()
                .set("&ec", eventName)
                .set("&ea", categoryName)
                .build());

        InsiderEventTracker.trackFunnel(eventName, categoryName);

        trackEvent(eventName, categoryName, null, null);
    }

    /**
     * Sends the category, action and value, with no label, to GA and the warehouse, and also logs
     * to Flurry and Insider.
     */
    @Override
    public void trackTimedEvent(String eventName, String categoryName, long value) {
        String trackInfo = "Category: " + eventName + " Action: " + categoryName +  " Value: " + String.valueOf(value);
        Log.i("GA_TRACKER", trackInfo);

        Tracker myTracker = tracker;
        myTracker.send(new HitBuilders.EventBuilder()
                .set("&ec", eventName)
                .set("&ea", categoryName)
                .set("&ev", Long.toString(value))
                .build());

        trackEvent(eventName, categoryName, null, value);

        FlurryAgent.logEvent(eventName + " " + categoryName);

        InsiderEventTracker.trackFunnel(eventName, categoryName);
    }

    /**
     * A null bundle is passed on to Firebase as is, and the log line reads a "label" string only
     * when a bundle exists.
     */
    @Override
    public void trackEventWithBundle(String eventName, Bundle bundle) {
        if (bundle == null) {
            Log.i("FIREBASE_EVENT", "Event: " + eventName);
        } else {
            Log.i("FIREBASE_EVENT", "Event: " + eventName + " Label: " + bundle.getString("label"));
        }

        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Logs to Firebase with an empty bundle rather than null.
     */
    @Override
    public void trackEvent(String eventName) {
        Log.i("FIREBASE_EVENT", "Event: " + eventName);

        firebaseAnalytics.logEvent(eventName, new Bundle());
    }

    /**
     * Builds the warehouse request and sets its value only when one is given, converting it to a
     * double, so a null value leaves the request's value unset.
     */
    public void trackEvent(String category, String action, String label, Long value) {

        DWREventRequest eventRequest = new DWREventRequest();
        eventRequest.category = category;
        eventRequest.action = action;
        eventRequest.label = label;

        if (value != null) {
            eventRequest.value = value.doubleValue();
        }

        // LiveData.observe must be called on the main thread, so the whole block is posted there.
        runOnUiThread(() -> {
            LocalizationViewModel localizationViewModel = this.viewModel;
            CompositeDisposable viewModelDisposables = localizationViewModel.disposables;
            SessionResponseMapper apiService = localizationViewModel.sendEventUseCase.repository.clientDataStoreFactory.apiClientDataStore.apiService;
            // Without a connection the request is replaced by the fallback stream.
            Flowable<Boolean> request = apiService.networkUtils.isOnline()
                    ? apiService.apiService.sendDataWarehouseEvent(new CytavexRequestModel<>(eventRequest)).flatMap(SessionResponseMapper::mapBooleanFlag)
                    : Flowable.empty();
            // subscribeOn moves the network call to the io scheduler. When offline, the empty
            // stream completes with no item, so neither updateEventSent nor handleError runs.
            Flowable<Boolean> scheduledRequest = request.subscribeOn(Schedulers.io());
            // Results are delivered on the main thread to updateEventSent, and failures go to handleError.
            // The subscription belongs to the view model's disposables, not this activity's.
            viewModelDisposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
                localizationViewModel.onSendEventSubscribe(subscription);
            }).subscribe(isSent -> localizationViewModel.updateEventSent(isSent),
                    throwable -> localizationViewModel.handleError(throwable)));

            viewModel.isEventSent.observe(this, isSent -> {
                Log.i("Datawarehouse", "sendEvent: " + isSent);
            });
        });
    }

    /**
     * Static and log-only; it sends nothing to any tracker.
     */
    public static void logSeatSelected(Boolean isSelected){
        Log.i("Datawarehouse","seatSelected: " + isSelected);
    }


    /**
     * Uses the same request pattern as trackEvent but without posting to the main thread. The call
     * itself still runs on io, results arrive on the main thread, and the subscription lives in
     * the view model's disposables.
     */
    public void sendBannerSelect(DWRBannerSelectRequest bannerSelectRequest) {
        LocalizationViewModel localizationViewModel = this.viewModel;
        CompositeDisposable viewModelDisposables = localizationViewModel.disposables;
        SessionResponseMapper apiService = localizationViewModel.bannerSelectUseCase.repository.clientDataStoreFactory.apiClientDataStore.apiService;
        // Without a connection the request is replaced by the fallback stream.
        Flowable<Boolean> request = apiService.networkUtils.isOnline()
                ? apiService.apiService.selectBanner(new CytavexRequestModel<>(bannerSelectRequest)).flatMap(SessionResponseMapper::mapBooleanFlag)
                : Flowable.empty();
        Flowable<Boolean> scheduledRequest = request.subscribeOn(Schedulers.io());
        viewModelDisposables.add(scheduledRequest.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> {
            localizationViewModel.onBannerSelectSubscribe(subscription);
        }).subscribe(isSelected -> localizationViewModel.updateBannerSelected(isSelected),
                throwable -> localizationViewModel.handleError(throwable)));
    }
}
