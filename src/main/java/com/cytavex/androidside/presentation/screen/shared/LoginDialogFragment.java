/*
 * Hosts a dialog that shows a membership screen as a child fragment and reacts to the session's
 * login state. onInit reads ticketInfo from the arguments. onInitialized then wires the close
 * button, adds MembershipFragment to login_container_layout with a COMING_FROM value picked from
 * the host activity, and subscribes to session login events. Whether ticketInfo is empty decides
 * three things: the close-button analytics, the order-association flow run through
 * MembershipFragment and AssociateOrderWithUserFragment, and the timer started after login.
 */
package com.cytavex.androidside.presentation.screen.shared;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;
import com.cytavex.androidside.presentation.widget.CytavexImageView;

import app.dialog.BaseDialogFragment2;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import app.injection.fragments.LoginCountDownTimer;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.login_dialog_close_imageView)
    public CytavexImageView closeImageView;

    /**
     * Called on each true login emission; if it stays null, nothing is called.
     */
    public LoginListener loginListener;
    /**
     * Null or empty selects the plain membership path; a non-empty value turns on the association
     * flow and turns off both the close analytics and the post-login timer.
     */
    public String ticketInfo;

    /**
     * Read only in the login-stream error handler, to add a voucher login-failure event; this
     * class never sets it.
     */
    public boolean isVoucher;

    @Override
    public void onInit() {
        // Without arguments ticketInfo stays null, which every later check treats the same as an
        // empty value.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            ticketInfo = bundle.getString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_login_dialog;
    }

    @Override
    public void onInitialized() {
        closeImageView.setOnClickListener(v -> {
            // Dismissal analytics are sent only when ticketInfo is absent; the dialog closes in
            // both cases.
            if(TextFormatter.isNullOrEmpty(ticketInfo)) {
                String source;
                // Any host other than BusPaymentResultActivity, hotel checkout included, is
                // reported as Flight.
                if(getActivity() instanceof BusPaymentResultActivity) {
                    source = "Bus";
                } else {
                    source = "Flight";
                }
                String screenName = "Payment Success - " + source;
                analyticsInterface.trackEventWithCategory(screenName, "Membership", "Store Passenger Dismissed");
                Bundle bundle = new Bundle();
                bundle.putString("label", "store_passenger_dismissed");

                // Example: on a bus host the category is "Payment Success - Bus" and the bundle
                // event is named payment_success_bus_membership.
                analyticsInterface.trackEventWithBundle("payment_success_" + source.toLowerCase(LocaleHelper.getLocale()) + "_membership", bundle);
            }
            this.dismiss();
        });
        MembershipFragment membershipFragment = new MembershipFragment();
        Bundle bundle = new Bundle();
        // If the host is none of these three activities, COMING_FROM is left out of the arguments.
        if (getActivity() instanceof BusPaymentResultActivity) {
            bundle.putInt(AppConstants.COMING_FROM, app.account.constants.AppConstants.COME_FROM_PAYMENT_BUS_RESULT);
        } else if (getActivity() instanceof FlightPaymentResultActivity) {
            bundle.putInt(AppConstants.COMING_FROM, app.account.constants.AppConstants.COME_FROM_PAYMENT_FLIGHT_RESULT);
        } else if (getActivity() instanceof HotelCheckOutActivity) {
            bundle.putInt(AppConstants.COMING_FROM, app.account.constants.AppConstants.COME_FROM_HOTEL_CHECKOUT);
        }

        if (!TextFormatter.isNullOrEmpty(ticketInfo)) {
            bundle.putString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER, ticketInfo);
            // The association callback is set only when ticketInfo exists. Success shows the
            // success alert and closes the dialog. Failure keeps the dialog open and stacks
            // AssociateOrderWithUserFragment, given the same ticketInfo, on top of the membership
            // screen.
            membershipFragment.associateOrderWithUserListener = isAssociateSuccess -> {
                if (isAssociateSuccess) {
                    showAlert(TextFormatter.translate("associate_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("associate_success_title"));
                    this.dismiss();
                } else {
                    AssociateOrderWithUserFragment fragment = new AssociateOrderWithUserFragment();
                    Bundle bundleForAssociate = new Bundle();
                    bundleForAssociate.putString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER, ticketInfo);
                    fragment.setArguments(bundleForAssociate);
                    // Whatever that fragment reports, the dialog shows a matching success or
                    // failure alert and then dismisses itself.
                    fragment.listener = isIncludeSuccess -> {
                        if (isIncludeSuccess) {
                            showAlert(TextFormatter.translate("associate_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("associate_success_title"));
                        } else {
                            showAlert(TextFormatter.translate("associate_fail_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("associate_fail_title"));
                        }
                        this.dismiss();
                    };
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right);
                    // Unlike the membership screen below it, this add is not put on the back
                    // stack.
                    transaction.add(R.id.login_container_layout, fragment, null);
                    transaction.commit();
                }
            };
        }
        membershipFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.login_container_layout, membershipFragment);
        // No tag was passed to add, so the name given to this back-stack entry is null.
        transaction.addToBackStack(membershipFragment.getTag());
        transaction.commit();

        // Subscribes on an io thread and delivers on the main thread, because the callbacks call
        // the listener and start a timer tied to this fragment; false emissions are ignored.
        Disposable disposable = session.listenIsLogin().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(isLogin -> {
                    if (isLogin) {
                        if (loginListener != null) {
                            loginListener.onLoginSuccess();
                        }

                        // Started with 1000 ms as both total time and interval, and only on the
                        // path without ticketInfo.
                        if (TextFormatter.isNullOrEmpty(ticketInfo)) {
                            new LoginCountDownTimer(this, 1000L, 1000L).start();
                        }
                    }
                }, throwable -> {
                    // An error ends the subscription, so later login changes are no longer
                    // observed by this dialog.
                    if(isVoucher) {
                        analyticsInterface.trackEventWithCategory("Voucher", "Login", "LoginFail");
                    }
                    throwable.printStackTrace();
                });
        // Kept in the inherited disposables container rather than dropped, so the subscription
        // stays reachable for disposal.
        disposables.add(disposable);
    }

    /**
     * Callback for hosts that must act once the session reports a login.
     */
    public interface LoginListener {
        void onLoginSuccess();
    }

}
