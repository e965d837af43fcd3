/*
 * Fragment base that takes the session and analytics tracker from its host activity in onAttach
 * and forwards every tracking call to that tracker. onCreate calls onInit unless it is restoring
 * saved state with an empty session or device ID. onCreateView inflates getLayoutResId, binds
 * views and calls setupViews, and onActivityCreated calls onViewReady. Subscriptions are cleared
 * when the view is destroyed, and the tracker is dropped on detach.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.analytics.AnalyticsTracker;
import app.util.TextFormatter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base fragment
 */

public abstract class BaseFragment extends Fragment implements AnalyticsTracker {
    public AnalyticsTracker analyticsInterface;
    /**
     * Cleared in onDestroyView, so subscriptions tied to the view end with it while the fragment
     * can subscribe again for a new view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public CytavexSession session;

    @Override
    public void trackCategorizedTimedEvent(String category, String action, String label, long value) {
        this.analyticsInterface.trackCategorizedTimedEvent(category, action, label, value);
    }

    @Override
    public void setScreenName(String screenName) {
        this.analyticsInterface.setScreenName(screenName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike onInit, this runs without the saved-state session check, so it can run even after
        // onInit was skipped.
        onViewReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an CytavexActivity, or this cast throws.
        CytavexActivity activity = (CytavexActivity) context;
        this.analyticsInterface = activity;
        this.session = activity.session;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The session was set in onAttach, which runs before onCreate; a restore with no
            // session or device ID skips onInit.
            if (TextFormatter.isNullOrEmpty(this.session.sessionID) || TextFormatter.isNullOrEmpty(this.session.deviceID)) {
                return;
            }
        }

        onInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposables.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach, every tracking method throws NullPointerException until the next onAttach;
        // session is left as it was.
        this.analyticsInterface = null;
    }

    @Override
    public void trackEventWithCategory(String actionType, String actionKey, String value) {
        this.analyticsInterface.trackEventWithCategory(actionType, actionKey, value);
    }

    @Override
    public void trackTimedEvent(String category, String label, long timeInMillis) {
        this.analyticsInterface.trackTimedEvent(category, label, timeInMillis);
    }

    @Override
    public void trackEventWithValue(String name, String value) {
        this.analyticsInterface.trackEventWithValue(name, value);
    }

    @Override
    public void trackEventWithBundle(String name, Bundle props) {
        this.analyticsInterface.trackEventWithBundle(name, props);
    }

    @Override
    public void trackEvent(String name) {
        this.analyticsInterface.trackEvent(name);
    }

    public abstract int getLayoutResId();

    /**
     * Called from onActivityCreated each time, regardless of saved state.
     */
    public abstract void onViewReady();

    public void onInit() {

    }

    public void setupViews(View view) {

    }
}
