/*
 * Base fragment that inflates a layout chosen by the subclass, binds its views and installs an
 * optional toolbar as the host's action bar. In onAttach it takes the session, Gson, local
 * storage, error message factory, alert controller and analytics tracker from the host
 * CytavexActivity. The Android lifecycle drives the rest: onAttach fills the shared fields,
 * onCreate calls initialize, and onActivityCreated calls loadData. Both calls are skipped when
 * state is being restored but the session lacks a session or device ID. Alert and tracking calls
 * are forwarded to the host, and the checkout helpers at the end push flags into signals held by
 * whichever payment or checkout activity hosts the fragment.
 */
package com.cytavex.androidside.presentation.fragment;

import io.reactivex.subjects.PublishSubject;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quameren.quarotia.R;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

import app.storage.LocalStorage;
import app.analytics.AnalyticsTracker;
import app.common.AlertType;
import app.ui.dialog.AlertController;
import app.error.ErrorMessageFactory;
import app.common.ErrorOrigin;
import app.util.TextFormatter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base for fragments hosted by an CytavexActivity that also implements AlertController, since
 * onAttach casts the host to both. The AlertController and AnalyticsTracker methods below only
 * forward to that host, so they must not be called before onAttach.
 */
public abstract class CytavexRegularFragment extends Fragment implements AlertController, AnalyticsTracker {

    /**
     * Bound as an optional view, so it stays null when the subclass layout has no toolbar view.
     */
    @BindView(R.id.toolbar)
    public CytavexToolbar toolbar;

    /**
     * Set to the host context in onAttach; every AlertController method below forwards here.
     */
    public AlertController presenterHandler;
    /**
     * The host activity itself, used by every tracking method and by trackVipSupportInsurance.
     */
    public AnalyticsTracker analyticsInterface;
    /**
     * Holds the same object as the host's session field, so changes made through either are seen
     * by both; onCreate and onActivityCreated read its sessionID and deviceID.
     */
    public CytavexSession session;
    public ErrorMessageFactory errorMessageFactory;
    public Gson gson;
    public LocalStorage localStorage;
    /**
     * Subclasses add their subscriptions here. onDestroyView clears the container rather than
     * disposing it, so it can take new subscriptions if the view is created again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setScreenName(String screen) {
        analyticsInterface.setScreenName(screen);
    }

    @Override
    public void release() {
        presenterHandler.release();
    }

    @Override
    public void trackEvent(String event) {
        analyticsInterface.trackEvent(event);
    }

    @Override
    public void trackEventWithCategory(String category, String action, String label) {
        analyticsInterface.trackEventWithCategory(category, action, label);
    }

    @Override
    public void trackEventWithBundle(String event, Bundle bundle) {
        analyticsInterface.trackEventWithBundle(event, bundle);
    }

    @Override
    public void trackEventWithValue(String category, String action) {
        analyticsInterface.trackEventWithValue(category, action);
    }

    @Override
    public void trackTimedEvent(String category, String variable, long timeValue) {
        analyticsInterface.trackTimedEvent(category, variable, timeValue);
    }

    @Override
    public void trackCategorizedTimedEvent(String category, String variable, String label, long timeValue) {
        analyticsInterface.trackCategorizedTimedEvent(category, variable, label, timeValue);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message) {
        return presenterHandler.showAlert(message);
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
    public PublishSubject<Integer> showAlert(CharSequence message, AlertType alertType, ErrorOrigin errorOrigin, CharSequence title, CharSequence positiveButtonLabel, CharSequence negativeButtonLabel) {
        return presenterHandler.showAlert(message, alertType, errorOrigin, title, positiveButtonLabel, negativeButtonLabel);
    }

    @Override
    public PublishSubject<Integer> showAlert(CharSequence message, int positiveButtonLabel) {
        return presenterHandler.showAlert(message, positiveButtonLabel);
    }

    @Override
    public void hide() {
        presenterHandler.hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before the next line, because toolbar is null until ButterKnife fills
        // it.
        ButterKnife.bind(this, view);
        ((CytavexActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes subscriptions tied to the destroyed view so they cannot touch views that are
        // gone, while the fragment itself may live on and create a new view.
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skip setup when restored without a valid session
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID))) {
            return;
        }
        // A fresh creation always reaches this call; a restore reaches it only when both IDs are
        // non-empty. The session read above is the host's object set in onAttach, which runs
        // before onCreate.
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an CytavexActivity. The same context is also
        // cast to AlertController, so the host must implement that too.
        CytavexActivity activity = (CytavexActivity) context;
        this.session = activity.session;
        // Same object as activity, seen through the AlertController interface.
        presenterHandler = (AlertController) context;
        errorMessageFactory = activity.errorMessageFactory;
        gson = activity.gson;
        localStorage = activity.localStorage;
        analyticsInterface = activity;
    }

    /**
     * Empty hook for subclasses, called from onCreate after the session check.
     */
    public void initialize() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Same guard as onCreate, so on a restore with a missing session or device ID neither
        // initialize nor loadData runs.
        if (savedInstanceState != null && (TextFormatter.isNullOrEmpty(session.sessionID) || TextFormatter.isNullOrEmpty(session.deviceID))) {
            return;
        }

        // Runs after onCreateView, so subclasses may use their bound views here.
        loadData();
    }

    /**
     * Subclass hook that fills the views with data; onActivityCreated decides when it runs.
     */
    public abstract void loadData();

    /**
     * Layout inflated by onCreateView; it must contain every view the subclass binds as required.
     */
    public abstract int getLayoutId();

    /**
     * Sends one event in category "Bus Checkout" or "Flight Checkout", with the same action and a
     * label saying whether VIP support was hidden or shown. For example, (true, false) sends the
     * flight category with the hidden label.
     */
    public void trackVipSupportInsurance(boolean isVipSupportHidden, boolean isBusCheckoutScreen) {
        if (isBusCheckoutScreen) {
            if (isVipSupportHidden) {
                analyticsInterface.trackEventWithCategory("Bus Checkout",
                        "VIP Support Insurance", "VIP Support Insurance Hidden for Masterpass");
            } else {
                analyticsInterface.trackEventWithCategory("Bus Checkout",
                        "VIP Support Insurance", "VIP Support Insurance Shown for Masterpass");
            }
        } else {
            if (isVipSupportHidden) {
                analyticsInterface.trackEventWithCategory("Flight Checkout",
                        "VIP Support Insurance", "VIP Support Insurance Hidden for Masterpass");
            } else {
                analyticsInterface.trackEventWithCategory("Flight Checkout",
                        "VIP Support Insurance", "VIP Support Insurance Shown for Masterpass");
            }
        }
    }

    /**
     * Pushes the same flag into both the upsell and the VIP support signals of the host, and a
     * HotelCheckOutActivity host gets nothing. Any other host is cast to BusPaymentActivity, which
     * throws ClassCastException if it is not one. requireActivity throws IllegalStateException
     * when the fragment is not attached.
     */
    public void setUpsellAndVipVisibility(boolean isVisible) {
        if (requireActivity() instanceof FlightPaymentActivity) {
            ((FlightPaymentActivity) requireActivity()).upsellVisibilitySignal.onNext(isVisible);
            ((FlightPaymentActivity) requireActivity()).vipSupportVisibilitySignal.onNext(isVisible);
        } else if (requireActivity() instanceof HotelCheckOutActivity) {
            return;
        } else {
            ((BusPaymentActivity) requireActivity()).upsellVisibilitySignal.onNext(isVisible);
            ((BusPaymentActivity) requireActivity()).vipSupportVisibilitySignal.onNext(isVisible);
        }
    }

    /**
     * Dispatches on host type as above, but here hotel checkout also receives the flag in its
     * check box signal; any other host falls through to the BusPaymentActivity cast.
     */
    public void setMasterPassCheckBoxChecked(boolean isVisible) {
        if (requireActivity() instanceof HotelCheckOutActivity) {
            ((HotelCheckOutActivity) requireActivity()).masterPassCheckBoxSignal.onNext(isVisible);
        } else if (requireActivity() instanceof FlightPaymentActivity) {
            ((FlightPaymentActivity) requireActivity()).masterPassCheckBoxSignal.onNext(isVisible);
        } else {
            ((BusPaymentActivity) requireActivity()).masterPassCheckBoxSignal.onNext(isVisible);
        }
    }
}
