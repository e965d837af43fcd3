/*
 * Base for the app's fragments. onAttach takes shared services from the host activity. onCreate
 * applies the selected locale and a density-dependent font scale, then calls onSetup. onCreateView
 * inflates the subclass layout and sets the optional toolbar as the action bar, and
 * onActivityCreated creates the location dialog and calls initContent. Alert and analytics calls
 * are forwarded to the host, which must implement both interfaces. observeViewModel ties a view
 * model's loading and error streams to the loading indicator and alerts; its subscriptions go into
 * disposables, which onDestroyView clears. onSetup and initContent are both skipped when the
 * fragment is restored with an empty session or device ID.
 */
package com.cytavex.androidside.presentation.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;
import com.useinsider.insider.Insider;

import app.storage.LocalStorage;
import app.analytics.AnalyticsTracker;
import app.common.AlertType;
import app.common.DialogAction;
import app.common.ErrorOrigin;
import app.ui.dialog.AlertController;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.error.AlertMessage;
import app.error.ErrorMessageFactory;
import app.fragment.LoadingRunnable;
import app.viewmodel.BaseViewModel;

import dagger.android.support.DaggerFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Base fragment. Takes shared services from the hosting CytavexActivity, binds views, and forwards
 * alert and analytics calls to the activity. Subclasses supply the layout and initContent.
 */
public abstract class CytavexFragment extends DaggerFragment implements AlertController, AnalyticsTracker {

    /**
     * The host activity seen as an alert controller; it is null until onAttach, so a showAlert,
     * hide or release call before attachment throws NullPointerException.
     */
    public AlertController presenterHandler;
    public ErrorMessageFactory errorMessageFactory;
    public LocalStorage localStorage;
    public CytavexSession session;
    public Gson gson;
    public AnalyticsTracker analyticsInterface;
    /**
     * Holds the subscriptions made in observeViewModel; onDestroyView clears it rather than
     * disposing it, so the container stays usable and a recreated view can subscribe again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.toolbar)
    public CytavexToolbar toolbar;
    /**
     * Only constructed in onActivityCreated; nothing here shows it.
     */
    public ValraFenLocationFragment valraFenLocationDialog;

    public abstract int getLayoutResId();

    public abstract void initContent();

    /**
     * The host context must be an CytavexActivity that also implements AlertController and
     * AnalyticsTracker. Any other host fails here with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        CytavexActivity activity = ((CytavexActivity) context);
        session = activity.session;
        presenterHandler = (AlertController) context;
        errorMessageFactory = activity.errorMessageFactory;
        gson = activity.gson;
        localStorage = activity.localStorage;
        analyticsInterface = (AnalyticsTracker) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Fills toolbar through the binder, whose toolbar lookup is optional, so a layout without
        // R.id.toolbar passes null to setSupportActionBar.
        ButterKnife.bind(this, view);
        ((CytavexActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation from saved state with an empty session or device ID, initContent is
        // skipped and valraFenLocationDialog stays null.
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID)))
            return;
        CytavexActivity activity = ((CytavexActivity) requireActivity());
        valraFenLocationDialog = new ValraFenLocationFragment();
        initContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stores the last tracked screen name as a user attribute only when one is set; a null or
        // empty name leaves the earlier attribute in place.
        if (!TextFormatter.isNullOrEmpty(session.trackScreenName)) {
            Insider.Instance.getCurrentUser().setCustomAttribute("last_visited_screen", session.trackScreenName);
        }
        // Disposes the loading, error and alert subscriptions so their callbacks no longer run
        // against the destroyed view.
        disposables.clear();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds a context in the selected language using only its first two characters, so that
        // value must be at least two characters long or substring throws.
        Context context = LocaleContextWrapper.getLocalizedContext(requireContext(), LocaleContextWrapper.getSelectedLanguage(requireContext()).substring(0,2));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration conf = context.getResources().getConfiguration();
        // Standard density buckets get a slightly larger font scale than other densities
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW: // 120
            case DisplayMetrics.DENSITY_MEDIUM: // 160
            case DisplayMetrics.DENSITY_HIGH: // 240
            case DisplayMetrics.DENSITY_XHIGH: // 320
            case DisplayMetrics.DENSITY_420: // 420
            case DisplayMetrics.DENSITY_XXHIGH: // 480
            case DisplayMetrics.DENSITY_560: // 560
            case DisplayMetrics.DENSITY_XXXHIGH: // 640
                conf.fontScale = 0.95f;
                break;
            // For example, a 440 dpi or 400 dpi screen matches none of the listed buckets and gets
            // 0.85.
            default:
                conf.fontScale = 0.85f;
        }
        conf.densityDpi = Configuration.DENSITY_DPI_UNDEFINED;
        requireContext().createConfigurationContext(conf);
        // Applies the chosen font scale and the cleared density to this fragment's resources,
        // before super.onCreate runs.
        getResources().updateConfiguration(conf, metrics);

        super.onCreate(savedInstanceState);
        // Same guard as in onActivityCreated: a restore with an empty session or device ID skips
        // onSetup.
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID)))
            return;
        onSetup();
    }

    public int getToolbarTitleId() {
        return ((CytavexActivity) getActivity()).getToolbarTitleId();
    }

    /**
     * Loading animation of this screen, read by LoadingIndicator; by default the activity's.
     */
    public int getActivityCode() {
        return getToolbarTitleId();
    }

    public void onSetup() {
    }

    /**
     * Each alert overload forwards unchanged to the host. The returned subject is what
     * observeViewModel subscribes to for follow-up navigation.
     */
    @Override
    public PublishSubject<Integer> showAlert(CharSequence message) {
        return presenterHandler.showAlert(message);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, int messageType) {
        return presenterHandler.showAlert(message, messageType);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin) {
        return presenterHandler.showAlert(message, alertType, errorOrigin);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title) {
        return presenterHandler.showAlert(message, alertType, errorOrigin, title);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence basicButtonMessage, CharSequence actionButtonMessage) {
        return presenterHandler.showAlert(message, alertType, errorOrigin, title, basicButtonMessage, actionButtonMessage);
    }

    @Override
    public void hide() {
        presenterHandler.hide();
    }

    public void observeViewModel(BaseViewModel viewModel) {
        // Loading state is handed to LoadingRunnable on the UI thread, whatever thread the subject
        // emits on.
        disposables.add(viewModel.isReadySubject.subscribe(isReady -> requireActivity().runOnUiThread(new LoadingRunnable(this, isReady))));
        disposables.add(viewModel.hasError.subscribe(e -> {
            // The factory maps the error to a message; a null result shows no alert.
            AlertMessage alertMessage = errorMessageFactory.createAlertMessage(getContext(), e);
            if (alertMessage != null) {
                disposables.add(showAlert(alertMessage.message, alertMessage.messageType,
                        alertMessage.alertType, alertMessage.title, alertMessage.basicButton, alertMessage.actionButton)
                        .subscribe(integer -> {
                            // Returns to MainActivity with CLEAR_TOP, clears the login and
                            // settings click flags first, then finishes the current activity.
                            // Actions other than these two do nothing after the alert.
                            if (alertMessage.action == DialogAction.GO_TO_MAIN_PAGE) {
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                session.isLoginClick = false;
                                session.isClickedSettings = false;
                                startActivity(intent);
                                getActivity().finish();
                            } else if (alertMessage.action == DialogAction.NAVIGATE_BACK) {
                                getActivity().onBackPressed();
                            }
                        }));
            }
        }));
    }

    /**
     * Serializes with the Gson instance taken from the host activity in onAttach.
     */
    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * Every analytics method forwards to the host captured in onAttach as AnalyticsTracker.
     */
    @Override
    public void trackCategorizedTimedEvent(String category, String action, String caption, long duration) {
        analyticsInterface.trackCategorizedTimedEvent(category, action, caption, duration);
    }

    @Override
    public void trackEventWithCategory(String category, String action, String caption) {
        analyticsInterface.trackEventWithCategory(category, action, caption);
    }

    @Override
    public void trackTimedEvent(String name, String caption, long duration) {
        analyticsInterface.trackTimedEvent(name, caption, duration);
    }

    @Override
    public void trackEventWithValue(String name, String value) {
        analyticsInterface.trackEventWithValue(name, value);
    }

    @Override
    public void trackEventWithBundle(String name, Bundle bundle) {
        analyticsInterface.trackEventWithBundle(name, bundle);
    }

    @Override
    public void trackEvent(String name) {
        analyticsInterface.trackEvent(name);
    }

    @Override
    public void setScreenName(String screenName) {
        analyticsInterface.setScreenName(screenName);
    }

    @Override
    public void release() {
        // release goes to the alert controller, not to analytics.
        presenterHandler.release();
    }
}
