/*
 * Runs the membership screen. It puts a login or sign-up form into a child container, offers a
 * Facebook button, and reacts to the user view model's LiveData results. A successful email
 * registration logs in at once with the stored email and password. Any login result stores the
 * token in the session and fetches the user. When an install-referrer ticket string came in the
 * arguments, the fetched user's email and phone are sent to associate that order. formType (0
 * login, 1 sign-up) and currentLoginOrSignUpType are shared state read by the texts, alerts and
 * analytics. onSetup must run before initContent and before any activity result, because it
 * creates the view model and callbackManager.
 */
package com.cytavex.androidside.presentation.screen.home.account.membership.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.domain.model.AssociateOrderWithUserRequest;
import com.cytavex.androidside.domain.model.LoginRequest;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexToolbar;

import app.analytics.ToggleListener;
import app.analytics.InsiderEventTracker;
import app.common.ErrorOrigin;
import app.common.AppConstants;
import app.common.AlertType;
import app.presentation.viewmodel.UserViewModel;
import app.presentation.viewmodel.UserViewModelFactory;
import app.util.LocaleHelper;
import app.util.TextFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * session, analyticsInterface and showAlert are not declared here and are inherited from
 * CytavexFragment.
 */
public class MembershipFragment extends CytavexFragment {

    @Inject public UserViewModelFactory viewModelFactory;
    public UserViewModel membershipViewModel;

    @BindView(R.id.toolbar) public CytavexToolbar toolbar;
    @BindView(R.id.login_with_facebook_layout) public ConstraintLayout loginWithFacebook;
    @BindView(R.id.login_with_google_layout) public ConstraintLayout loginWithGoogle;
    @BindView(R.id.login_with_facebook_textView) public CytavexTextView loginWithFacebookTextView;
    @BindView(R.id.login_with_google_textView) public CytavexTextView loginWithGoogleTextView;
    @BindView(R.id.from_install_referrer_layout) public LinearLayout installReferrerLayout;

    //tracking
    public int emailLoginType = 1;
    /**
     * trackLogin compares currentLoginOrSignUpType against these codes: 1 email, 2 Google, 3
     * Facebook.
     */
    public int googleLoginType = 2;
    public int facebookLoginType = 3;

    /**
     * Sign-up codes 4 to 6 are kept apart from the login codes so that trackRegister can tell the
     * provider from the same field.
     */
    public int emailSignUpType = 4;
    public int googleSignUpType = 5;
    public int facebookSignUpType = 6;


    /**
     * Assigned just before each login call and read when its result arrives, so the analytics
     * label names the provider that was used.
     */
    public int currentLoginOrSignUpType;

    public String toolbarTitle;
    public CallbackManager callbackManager;
    /**
     * formType is tested against 0 and against the static loginType, which is also 0; both mean
     * the login form.
     */
    public int formType; // 0 login, 1 signUp;
    public static int loginType = 0;

    public String ticketInfoFromInstallReferrer;

    public HomeTicketsFragment ticketsFragment;

    /**
     * Set from the register result. When true, trackPaymentSuccessLogin returns early, so a
     * sign-up that then logs in sends only the sign-up payment event.
     */
    public boolean loggedIn;
    /**
     * email and password must hold the registered credentials when the register result arrives,
     * because that observer logs in with them.
     */
    public String email;
    public String password;
    /**
     * Stays -1 without arguments. With arguments that lack the key, Bundle.getInt gives 0 instead.
     */
    public int comingFrom = -1;

    /**
     * Gets the association outcome; an association error passes false.
     */
    public ToggleListener associateOrderWithUserListener;

    @Override
    public void onSetup() {
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so it survives
        // configuration changes of the fragment.
        membershipViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        observeViewModel(membershipViewModel);

        Bundle arguments = getArguments();
        if (arguments != null) {
            toolbarTitle = arguments.getString(AppConstants.TOOLBAR_TITLE);
            comingFrom = arguments.getInt(AppConstants.COMING_FROM);
            ticketInfoFromInstallReferrer = arguments.getString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER);
        }

        // Only a successful registration starts the follow-up login and the payment analytics; a
        // failed one just clears loggedIn.
        membershipViewModel.registerResponse.observe(this, isSuccess -> {
            if (isSuccess){
                currentLoginOrSignUpType = emailSignUpType;

                // Log in with the new credentials to obtain a token
                membershipViewModel.login(new LoginRequest(email, password, true));

                // The source screen picks the label. For example, comingFrom equal to the bus
                // result gives "Payment Success - Bus" and "payment_success_bus_membership"; any
                // other value sends no event.
                String bustoString = null;
                if (comingFrom == app.account.constants.AppConstants.COME_FROM_PAYMENT_BUS_RESULT) {
                    bustoString = "Bus";
                } else if (comingFrom == app.account.constants.AppConstants.COME_FROM_PAYMENT_FLIGHT_RESULT) {
                    bustoString = "Flight";
                }

                if(bustoString != null) {
                    String firebaseEventName = "Payment Success - " + bustoString;
                    Bundle bundle = analyticsInterface.createEventAndBeginBundle(firebaseEventName, "Membership", "Signed up to Store Passenge");
                    bundle.putString("label", "signed_up_to_store_passenger");

                    String gtmEventName = "payment_success_" + bustoString.toLowerCase(LocaleHelper.getLocale()) + "_membership";
                    analyticsInterface.trackEventWithBundle(gtmEventName, bundle);
                }

            }
            // Set after the login is requested, so the login result sees loggedIn true if it is
            // delivered after this observer returns.
            loggedIn = isSuccess;
        });

        membershipViewModel.registerResponseError.observe(this, error -> {
            loggedIn = false;
        });

        // The token goes into the session before the user is fetched. The event then counts as a
        // login or a registration depending on which form is shown.
        membershipViewModel.loginResponse.observe(this, loginResponse -> {
            session.updateToken(loginResponse.data);
            membershipViewModel.getUser();
            trackPaymentSuccessLogin();

            if (formType == 0){
                trackLogin(currentLoginOrSignUpType);
            } else {
                trackRegister(currentLoginOrSignUpType);
            }

        });

        membershipViewModel.loginResponseError.observe(this, error -> {

        });

        // Third-party logins follow the same path as email login: store the token, fetch the user,
        // then track.
        membershipViewModel.loginThirdPartyResponse.observe(this, loginResponse -> {
            session.updateToken(loginResponse.data);
            membershipViewModel.getUser();
            trackPaymentSuccessLogin();

            if (formType == 0){
                trackLogin(currentLoginOrSignUpType);
            } else {
                trackRegister(currentLoginOrSignUpType);
            }
        });

        membershipViewModel.loginThirdPartyResponseError.observe(this, error -> {

        });

        // The session user is updated first, because the association request below reads its email
        // and phone.
        membershipViewModel.getUserResponse.observe(this, userResponse -> {
            session.updateUser(userResponse);
            if (!TextFormatter.isNullOrEmpty(ticketInfoFromInstallReferrer)) {
                membershipViewModel.associateResponse.observe(this, associateResponse ->
                {
                    if (associateOrderWithUserListener != null)
                        associateOrderWithUserListener.onToggled(associateResponse);

                });

                membershipViewModel.associateResponseError.observe(this, associateResponseError ->
                {
                    if (associateOrderWithUserListener != null)
                        associateOrderWithUserListener.onToggled(false);

                });
                // The subscription goes into the view model's disposables, so its lifetime follows
                // the view model. Results pass through onAssociateResponse and onAssociateError,
                // and the observers above report them to the listener.
                UserViewModel viewModel = membershipViewModel;
                User user = session.user;
                AssociateOrderWithUserRequest request = new AssociateOrderWithUserRequest(
                        user.email, user.phone, ticketInfoFromInstallReferrer
                );
                // Run the request in the background and deliver the result on the main thread
                viewModel.disposables.add(viewModel.associateOrderWithUserUseCase.associateOrder(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscription -> viewModel.onAssociateSubscribe(subscription))
                        .subscribe(result -> viewModel.onAssociateResponse(result),
                                throwable -> viewModel.onAssociateError(throwable)));
            }
        });

        // Success and failure both use the success title key; only the message and the alert type
        // differ.
        membershipViewModel.forgotPasswordResponse.observe(this, passwordResponse -> {
            if (passwordResponse){
                showAlert(TextFormatter.translate("membership_forgot_password_success_message"), AlertType.SUCCESS, ErrorOrigin.CLIENT, TextFormatter.translate("membership_forgot_password_success_message_title"));
            } else {
                showAlert(TextFormatter.translate("membership_forgot_password_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("membership_forgot_password_success_message_title"));
            }
        });

        // Must exist before onActivityResult forwards a non-Google result to it.
        callbackManager = CallbackManager.Factory.create();

        LoginManager loginManager = LoginManager.getInstance();
        FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
            // The e-mail is read from the user's Graph API profile once Facebook has logged in; a
            // failed profile request reads as a profile without one.
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // A null profile is replaced by an empty JSONObject, so getString throws and email
                // stays null, which leads to the error alert below.
                GraphRequest request = GraphRequest.newMeRequest(accessToken, (jsonObject, response) -> onProfileRead(accessToken, jsonObject != null ? jsonObject : new JSONObject(), response));
                Bundle parameters = new Bundle();
                // Only the email field is requested from the profile.
                parameters.putString("fields", "email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("faceBookLoginError", String.valueOf(error.getMessage()));
            }

            public void onProfileRead(AccessToken accessToken, JSONObject jsonObject, GraphResponse response) {

                String email = null;
                try {
                    email = jsonObject.getString("email");
                } catch (JSONException e) {
                    Log.d("faceBookMailError", e.getMessage());
                }

                // Without an email no third-party login is attempted; the alert matches the form
                // on screen.
                if (email == null){
                    if (formType == loginType){
                        showAlert(TextFormatter.translate("login_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("login_error_title"));
                    } else {
                        showAlert(TextFormatter.translate("sign_up_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("sign_up_error_title"));
                    }
                    return;
                }

                // For example, the sign-up form (formType 1) gives facebookSignUpType, 6, which
                // trackRegister reports as "registered_with_facebook".
                currentLoginOrSignUpType = formType == loginType ? facebookLoginType : facebookSignUpType;
                membershipViewModel.loginThirdParty(new LoginRequest(true, app.account.constants.AppConstants.LOGIN_SERVICE_TYPE_FACEBOOK, accessToken.getToken(), email));
            }
        };
        loginManager.registerCallback(callbackManager, facebookCallback);

        // The options are built but not passed to a sign-in client
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new GoogleSignInOptions.Builder(options).requestIdToken(TextFormatter.translate("default_web_client_id")).requestEmail().build();
    }

    @Override
    public void initContent() {

        // The Google entry is hidden, so its click handler is not reachable from this layout.
        loginWithGoogle.setVisibility(View.GONE);

        loginWithFacebook.setOnClickListener(view -> {
            // The Facebook login result comes back through onActivityResult, then callbackManager,
            // then facebookCallback registered in onSetup.
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
        });
        loginWithGoogle.setOnClickListener(view -> onLoginWithGoogleClicked(view));

        // The screen always opens on the login form, with formType reset to 0 to match.
        CytavexFragment fragment = new LoginFragment();
        formType = 0;
        updateTexts();
        getChildFragmentManager().beginTransaction().replace(R.id.membership_container, fragment, null).commit();

        updateTexts();

        // The referrer block is shown only when a ticket string was passed in the arguments.
        if (TextFormatter.isNullOrEmpty(ticketInfoFromInstallReferrer))
            installReferrerLayout.setVisibility(View.GONE);
        else
            installReferrerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Records a payment-success login only when the screen was reached from a bus or flight
     * payment result and no registration has already marked loggedIn.
     */
    public void trackPaymentSuccessLogin() {

        if (loggedIn) {
            return;
        }

        String bustoString = null;
        if (comingFrom == app.account.constants.AppConstants.COME_FROM_PAYMENT_BUS_RESULT) {
            bustoString = "Bus";
        } else if (comingFrom == app.account.constants.AppConstants.COME_FROM_PAYMENT_FLIGHT_RESULT) {
            bustoString = "Flight";
        }

        if(bustoString != null) {
            String firebaseEventName = "Payment Success - " + bustoString;
            Bundle bundle = analyticsInterface.createEventAndBeginBundle(firebaseEventName, "Membership", "Logged in to Store Passenger");
            bundle.putString("label", "logged_in_to_store_passenger");

            String gtmEventName = "payment_success_" + bustoString.toLowerCase(LocaleHelper.getLocale()) + "_membership";
            analyticsInterface.trackEventWithBundle(gtmEventName, bundle);
        }
    }

    /**
     * A toolbar title from the arguments overrides the default for both forms. With a referrer
     * ticket, both forms show the same install-referrer button texts.
     */
    public void updateTexts() {
        if (formType == 0) {

            if (toolbarTitle != null){
                toolbar.setToolbarTitle(toolbarTitle);
            } else {
                toolbar.setToolbarTitle(TextFormatter.translate("login_title"));
            }
            if (TextFormatter.isNullOrEmpty(ticketInfoFromInstallReferrer)) {
                loginWithFacebookTextView.setText(TextFormatter.translate("login_with_facebook_button_label"));
                loginWithGoogleTextView.setText(TextFormatter.translate("login_with_google_button_label"));
            } else {
                loginWithFacebookTextView.setText(TextFormatter.translate("install_referrer_login_with_facebook_text"));
                loginWithGoogleTextView.setText(TextFormatter.translate("install_referrer_login_with_google_text"));
            }
        } else {

            if (toolbarTitle != null){
                toolbar.setToolbarTitle(toolbarTitle);
            } else {
                toolbar.setToolbarTitle(TextFormatter.translate("sign_up_title"));
            }

            if (TextFormatter.isNullOrEmpty(ticketInfoFromInstallReferrer)) {
                loginWithFacebookTextView.setText(TextFormatter.translate("sign_up_with_facebook_button_label"));
                loginWithGoogleTextView.setText(TextFormatter.translate("sign_up_with_google_button_label"));
            } else {
                loginWithFacebookTextView.setText(TextFormatter.translate("install_referrer_login_with_facebook_text"));
                loginWithGoogleTextView.setText(TextFormatter.translate("install_referrer_login_with_google_text"));
            }
        }

        // With a tickets fragment set, the navigation image sends the user back to its content;
        // without one, the image is hidden.
        if (ticketsFragment != null){
            toolbar.getNavigationImage().setOnClickListener(v -> {
                ticketsFragment.initContent();
                analyticsInterface.trackEventWithCategory("Membership", "Login", "Clicked on Return to Ticket Operations Button");
            });
        } else {
            toolbar.getNavigationImage().setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 9 is parsed as a Google sign-in result. Every other code goes to
        // callbackManager, which delivers Facebook results to facebookCallback.
        if (requestCode == 9) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {

                GoogleSignInAccount account = task.getResult(ApiException.class);

                if (account == null){
                    if (formType == 0){
                        showAlert(TextFormatter.translate("login_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("login_error_title"));
                    } else {
                        showAlert(TextFormatter.translate("sign_up_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("sign_up_error_title"));
                    }
                } else {
                    // idToken here holds the account email. The token sent to the server is
                    // account.getIdToken(), with this email passed alongside it.
                    String idToken = account.getEmail();
                    if (idToken == null) {
                        if (formType == 0){
                            showAlert(TextFormatter.translate("login_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("login_error_title"));
                        } else {
                            showAlert(TextFormatter.translate("sign_up_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("sign_up_error_title"));
                        }
                    } else {
                        // For example, the login form gives googleLoginType, 2, which trackLogin
                        // reports as "logged_in_with_google".
                        currentLoginOrSignUpType = formType == 0 ? googleLoginType : googleSignUpType;
                        membershipViewModel.loginThirdParty(new LoginRequest(true, app.account.constants.AppConstants.LOGIN_SERVICE_TYPE_GOOGLE, account.getIdToken(), idToken));
                    }
                }

            } catch (ApiException e) {
                // A failed sign-in task shows the same form-specific alert as a missing account or
                // a missing email.
                Log.d("googleExp", e.getMessage());
                if (formType == 0){
                    showAlert(TextFormatter.translate("login_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("login_error_title"));
                } else {
                    showAlert(TextFormatter.translate("sign_up_error_message"), AlertType.ERROR, ErrorOrigin.CLIENT, TextFormatter.translate("sign_up_error_title"));
                }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass receives every result, after the Google or Facebook handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onLoginWithGoogleClicked(View view) {
        // No Google sign-in client is set up, so this always fails
        throw new NullPointerException();
    }

    /**
     * Any code other than the email or Facebook login codes falls through to the Google labels.
     * For example, 3 gives "logged_in_with_facebook" and source "Facebook", and 1 gives source
     * "Default".
     */
    public void trackLogin(int currentLoginOrSignUpType){
        String firebaseEventName = "My Account";
        String action = "Login";
        String label = currentLoginOrSignUpType == emailLoginType ? "logged_in_with_email" : currentLoginOrSignUpType == facebookLoginType ? "logged_in_with_facebook" : "logged_in_with_google";
        String labelText = currentLoginOrSignUpType == emailLoginType ? "Logged in with email" : currentLoginOrSignUpType == facebookLoginType ? "Logged in with Facebook" : "Logged in with Google";
        Bundle bundle = analyticsInterface.createEventAndBeginBundle(firebaseEventName, action, labelText);
        bundle.putString("label", label);
        analyticsInterface.trackEventWithBundle("my_account_login", bundle);
        InsiderEventTracker.trackEventWithProperty("source", "login", currentLoginOrSignUpType == emailLoginType ? "Default" : currentLoginOrSignUpType == facebookLoginType ? "Facebook" : "Google");
    }

    /**
     * Same mapping as trackLogin, but for the sign-up codes: 4 gives "registered_with_email" and
     * "Default", 6 gives Facebook, and anything else gives Google.
     */
    public void trackRegister(int currentLoginOrSignUpType){
        String firebaseEventName = "My Account";
        String action = "Register";
        String label = currentLoginOrSignUpType == emailSignUpType ? "registered_with_email" : currentLoginOrSignUpType == facebookSignUpType ? "registered_with_facebook" : "registered_with_google";
        String labelText = currentLoginOrSignUpType == emailSignUpType ? "Registered with email" : currentLoginOrSignUpType == facebookSignUpType ? "Registered with Facebook" : "Registered with Google";
        Bundle bundle = analyticsInterface.createEventAndBeginBundle(firebaseEventName, action, labelText);
        bundle.putString("label", label);
        analyticsInterface.trackEventWithBundle("my_account_register", bundle);
        InsiderEventTracker.trackEventWithProperty("source", "register", currentLoginOrSignUpType == emailSignUpType ? "Default" : currentLoginOrSignUpType == facebookSignUpType ? "Facebook" : "Google");
    }

    /**
     * The screen name follows formType: 0 is "Sign In", anything else is "Sign Up".
     */
    public void trackScreen() {
        if (formType == 0){
            analyticsInterface.setScreenName("Sign In");
        } else {
            analyticsInterface.setScreenName("Sign Up");
        }
    }

    /**
     * Any fragment that is not a LoginFragment counts as the sign-up form. formType is set before
     * updateTexts so that the toolbar and button texts match the incoming form.
     */
    public void switchFragment(CytavexFragment fragment) {
        if (fragment instanceof LoginFragment){
            formType = 0;
            analyticsInterface.setScreenName("Sign In");
        } else {
            formType = 1;
            analyticsInterface.setScreenName("Sign Up");
        }

        updateTexts();
        // The four animators are the enter and exit animations and their pop counterparts, giving
        // a card flip between the forms.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .replace(R.id.membership_container, fragment, null).commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_membership;
    }
}
