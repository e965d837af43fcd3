/*
 * Dialog base that, in onAttach, copies the session, Gson, error factory and alert and analytics
 * handlers from the host activity, then drives its subclass through hooks. onCreate applies the
 * full-screen style and calls onInit; onCreateView inflates getLayoutResId, binds views and calls
 * setupViews; onActivityCreated calls onInitialized. When the dialog is recreated from saved state
 * while the session or device ID is empty, both onInit and onInitialized are skipped. onStart
 * sizes the window from isFullScreen, and onDismiss notifies the listeners and clears
 * subscriptions.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import com.google.gson.internal.Primitives;

import dagger.android.support.DaggerAppCompatDialogFragment;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import app.analytics.AnalyticsTracker;
import app.analytics.MapCallback;
import app.common.AlertType;
import app.common.ErrorOrigin;
import app.error.ErrorMessageFactory;
import app.ui.dialog.AlertController;
import app.util.TextFormatter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for dialogs that pass alerts, loading and analytics calls on to the host activity. The host
 * must be an CytavexActivity that also implements AlertController. Delegating calls work only after
 * onAttach has set the fields.
 */
public abstract class BaseDialogFragment2 extends DaggerAppCompatDialogFragment implements AlertController, AnalyticsTracker {
    /**
     * Host activity cast to AlertController; every showAlert overload, hide and release forward to
     * it.
     */
    public AlertController presenterHandler;

    public ErrorMessageFactory errorMessageFactory;
    public Gson gson;
    public AnalyticsTracker analyticsInterface;
    public CytavexSession session;

    /**
     * Holds subscriptions made by subclasses; onDismiss clears it rather than disposing it, so it
     * stays usable if the dialog is shown again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Optional; onDismiss calls it first, before resultDataListener.
     */
    public DismissListener dismissListener;
    public MapCallback resultDataListener;
    /**
     * Created lazily by putResultData, so it is null when nothing was put, and onDismiss then
     * passes null to resultDataListener.
     */
    public Map<String, Object> resultData;

    /**
     * Read in onCreate for the style and in onStart for the window size, so a subclass must set it
     * before onCreate runs for the full-screen style to take effect.
     */
    public boolean isFullScreen = false;

    public abstract int getLayoutResId();

    /**
     * Adds one entry that onDismiss hands to resultDataListener; a repeated key replaces the
     * earlier value.
     */
    public void putResultData(String key, Object data) {
        if (resultData == null) {
            resultData = new HashMap<>();
        }
        resultData.put(key, data);
    }

    /**
     * Primitives.wrap turns a primitive class into its box so the cast accepts Gson's boxed
     * result: for fromJson("5", int.class) Gson yields Integer 5, and Integer.class.cast succeeds
     * where int.class.cast would throw ClassCastException. Needs gson, which only onAttach sets.
     */
    public <T> T fromJson(String json, Class<T> classOfT) {
        return Primitives.wrap(classOfT).cast(gson.fromJson(json, (Type) classOfT));
    }

    @Override
    public void release() {
        this.presenterHandler.release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A restore with no session or device ID stops here, so onInitialized is not called.
        if (savedInstanceState != null) {
            if (TextFormatter.isNullOrEmpty(this.session.sessionID) || TextFormatter.isNullOrEmpty(this.session.deviceID)) {
                return;
            }
        }

        onInitialized();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not an CytavexActivity. The cast to
        // AlertController fails the same way if the activity does not implement it.
        CytavexActivity activity = (CytavexActivity) context;
        this.session = activity.session;
        this.presenterHandler = (AlertController) activity;
        this.errorMessageFactory = activity.errorMessageFactory;
        this.gson = activity.gson;
        this.analyticsInterface = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID)) {
                return;
            }
        }

        int style;
        // Without full screen, setStyle is not called and the dialog keeps its default style.
        if (isFullScreen) {
            style = R.style.FullScreenDialogFragment;
            setStyle(0, style);
        }

        // Reached only when the saved-state check above passes; onActivityCreated repeats the
        // check before onInitialized.
        onInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The framework attaches the view itself, hence attachToRoot false; binding before
        // setupViews lets that hook use the bound fields.
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }

        if (this.resultDataListener != null) {
            this.resultDataListener.onDataReceived(this.resultData);
        }

        // Runs after both listeners, so subscriptions are still live while they react to the
        // dismissal.
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            if (isFullScreen) {
                // Full screen fills both dimensions; otherwise the width fills and the height
                // wraps the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Called from onActivityCreated once the activity exists and the saved-state check passes.
     */
    public abstract void onInitialized();

    /**
     * Optional hook run at the end of onCreate, before any view exists.
     */
    public void onInit() {

    }

    /**
     * Optional hook given the inflated view after ButterKnife binding, before it is returned to
     * the framework.
     */
    public void setupViews(View view) {

    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message) {
        return this.presenterHandler.showAlert(message);
    }

    @Override
    public void setScreenName(String title) {
        this.analyticsInterface.setScreenName(title);
    }

    @Override
    public void trackCategorizedTimedEvent(String name, String action, String label, long duration) {
        this.analyticsInterface.trackCategorizedTimedEvent(name, action, label, duration);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, int buttonTextId) {
        return this.presenterHandler.showAlert(message, buttonTextId);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType messageType, ErrorOrigin alertType) {
        return this.presenterHandler.showAlert(message, messageType, alertType);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType messageType, ErrorOrigin alertType, CharSequence title) {
        return this.presenterHandler.showAlert(message, messageType, alertType, title);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType messageType, ErrorOrigin alertType, CharSequence title, CharSequence actionButton, CharSequence basicButton) {
        return this.presenterHandler.showAlert(message, messageType, alertType, title, actionButton, basicButton);
    }

    @Override
    public void hide() {
        this.presenterHandler.hide();
    }

    @Override
    public void trackEventWithCategory(String category, String action, String label) {
        this.analyticsInterface.trackEventWithCategory(category, action, label);
    }

    @Override
    public void trackTimedEvent(String name, String label, long duration) {
        this.analyticsInterface.trackTimedEvent(name, label, duration);
    }

    @Override
    public void trackEventWithValue(String action, String value) {
        this.analyticsInterface.trackEventWithValue(action, value);
    }

    @Override
    public void trackEventWithBundle(String action, Bundle params) {
        this.analyticsInterface.trackEventWithBundle(action, params);
    }

    @Override
    public void trackEvent(String name) {
        this.analyticsInterface.trackEvent(name);
    }

    /**
     * Set by callers to learn of dismissal; it carries no result, unlike resultDataListener.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
