/*
 * Sign-in screen offering email and password, Facebook and Twitter login. Every path ends by
 * passing a BaseResponse to handleLoginResponse. On success that method sends login analytics,
 * stores the user's fields and the isUserLoggedIn flag in Hawk, registers the device for
 * notifications, and finishes the host with RESULT_OK. The visible Facebook and Twitter views only
 * click hidden SDK buttons. onActivityResult must pass results to both SDKs for their flows to
 * reach the callbacks set up in onCreateView. The host activity is cast to SignActivity
 * throughout.
 */
package com.quameren.quarotia.fragment;

import com.facebook.appevents.AppEventsLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.MobilCihaz;
import quarotia.com.shared.model.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.BaseActivity;
import com.quameren.quarotia.activity.SignActivity;
import com.quameren.quarotia.dialog.ForgotPasswordDialog;
import com.kochava.base.Tracker;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.User;

import app.shared.data.service.RegistrationService;
import core.shared.base.api.NotificationApi;

import app.ui.common.util.AppUtils;
import app.ui.common.widget.message.MessageDialogs;
import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class LoginFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.kayitOl) public View kayitOl;
    @BindView(R.id.fb_login_button_native) public LoginButton fbLoginButtonNative;
    @BindView(R.id.facebookLogin) public View fbLogin;
    @BindView(R.id.twitter_login_button_native) public TwitterLoginButton twitterLoginButtonNative;
    @BindView(R.id.twitterLogin) public View twitterLogin;
    @BindView(R.id.sifreUnuttum) public View sifreUnuttum;
    @BindView(R.id.loginButton) public View loginButton;
    @BindView(R.id.kullaniciAdi) public EditText kullaniciAdi;
    @BindView(R.id.sifre) public EditText sifre;

    /**
     * Created in onCreateView; onActivityResult relies on it already existing.
     */
    public CallbackManager callbackManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setScreenName("Giris");

        View view = inflater.inflate(R.layout.quarotia_fragment_login, container, false);
        ButterKnife.bind(this, view);

        // All five clickable views share the onClick switch below, which branches on view id.
        loginButton.setOnClickListener(this);
        kayitOl.setOnClickListener(this);
        fbLogin.setOnClickListener(this);
        twitterLogin.setOnClickListener(this);
        sifreUnuttum.setOnClickListener(this);

        // Asks for the email permission so the Graph request below can return an email.
        // setFragment sends the login result back through this fragment's onActivityResult.
        fbLoginButtonNative.setReadPermissions("email");
        fbLoginButtonNative.setFragment(this);

        twitterLoginButtonNative.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));

                new TwitterAuthClient();
                Log.e("twitter", result.data.toString());

                TwitterApiClient apiClient = TwitterCore.getInstance().getApiClient(result.data);

                // The third argument asks for the account email to be included in the returned
                // User.
                apiClient.getAccountService().verifyCredentials(true, false, true).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        if (response.isSuccessful()) {
                            // An empty display name stops the flow here with the Twitter error
                            // message.
                            if (response.body().name.isEmpty()) {
                                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                            } else {
                                // Splits the name on single spaces and keeps only the first and
                                // last parts. "Ada Mae Byron" gives first name "Ada" and last name
                                // "Byron"; a one-word name gives the same value for both.
                                String[] names = response.body().name.split(" ");
                                String firstName = names[0];
                                String lastName = names[names.length - 1];
                                String email = response.body().email;

                                // The Twitter path passes 2 and the Twitter idStr, where the
                                // Facebook path passes 1 and the Graph id. Both pass the device
                                // ids stored in Hawk, which come back null if they were never
                                // stored.
                                RegistrationService.register(new RegistrationService.RegistrationCallback() {
                                    @Override
                                    public void onResponse(BaseResponse response) {
                                        handleLoginResponse(response);
                                    }
                                }, firstName, lastName, email, 2, response.body().idStr,
                                        Hawk.get("deviceIdfaID"), Hawk.get("deviceOnesignalID"));
                            }
                        } else {
                            // A non-successful HTTP response is treated the same as a network
                            // failure.
                            MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
            }
        });

        // Must exist before registerCallback below and before any activity result arrives.
        callbackManager = CallbackManager.Factory.create();

        fbLoginButtonNative.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));

                Bundle parameters = new Bundle();
                // Names the profile fields the Graph request should return; the callback reads
                // first_name, last_name, email and id from them.
                parameters.putString("fields", "id,gender,name,first_name,last_name,email");
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonArray, GraphResponse response) {
                        // optString gives an empty string for a missing key, so a profile without
                        // an email registers with "".
                        String firstName = jsonArray.optString("first_name");
                        String lastName = jsonArray.optString("last_name");
                        String email = jsonArray.optString("email");
                        String id = jsonArray.optString("id");

                        RegistrationService.register(new RegistrationService.RegistrationCallback() {
                            @Override
                            public void onResponse(BaseResponse response) {
                                handleLoginResponse(response);
                            }
                        }, firstName, lastName, email, 1, id, Hawk.get("deviceIdfaID"), Hawk.get("deviceOnesignalID"));
                    }
                });

                graphRequest.setParameters(parameters);
                // Runs in the background; registration starts only when onCompleted fires.
                graphRequest.executeAsync();
            }

            @Override
            public void onCancel() {
                // A cancelled login uses the warning icon, not the error icon.
                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_fb_cancel), R.drawable.warning_icon);
            }

            @Override
            public void onError(FacebookException exception) {
                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_fb_error), R.drawable.error_icon);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to both SDKs, since either login flow may have started the activity
        // that returned.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLoginButtonNative.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.kayitOl:
                ((SignActivity) getActivity()).showRegisterFragment();
                break;
            case R.id.loginButton:
                // Both values are trimmed, so input made only of spaces counts as empty.
                String email = this.kullaniciAdi.getText().toString().trim();
                String password = this.sifre.getText().toString().trim();
                // Checks for empty fields before checking the email format, so an empty field
                // never gets the format message.
                if (email.isEmpty() || password.isEmpty()) {
                    MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_empty), R.drawable.error_icon);
                } else if (!AppUtils.isValidEmail(email)) {
                    MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.login_message_email), R.drawable.error_icon);
                } else {
                    // This method sends the login request only when isNetworkAvailable returns
                    // true; otherwise it does nothing further itself.
                    if (AppUtils.isNetworkAvailable(getContext())) {
                        ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));

                        RegistrationService.login(new RegistrationService.RegistrationCallback() {
                            @Override
                            public void onResponse(BaseResponse response) {
                                handleLoginResponse(response);
                            }
                        }, email, password);
                    }
                }
                break;
            case R.id.facebookLogin:
                if (AppUtils.isNetworkAvailable(getContext())) {
                    // Clicks the hidden SDK button, which starts the Facebook flow handled by the
                    // callback set up in onCreateView.
                    fbLoginButtonNative.performClick();
                }
                break;
            case R.id.twitterLogin:
                if (AppUtils.isNetworkAvailable(getContext())) {
                    twitterLoginButtonNative.performClick();
                }
                break;
            case R.id.sifreUnuttum:
                if (AppUtils.isNetworkAvailable(getContext())) {
                    new ForgotPasswordDialog(getContext()).show();
                }
                break;
        }
    }

    /**
     * Shared by all three login paths. On success it treats the response data as a UserInfo; on
     * failure it dismisses the progress dialog and shows a message.
     */
    public final void handleLoginResponse(BaseResponse response) {
        if (response.isSuccessful()) {
            // The same login event is sent to four analytics sinks before any user data is stored.
            Tracker.sendEvent(new Tracker.Event("Giris"));

            com.google.android.gms.analytics.Tracker analytics = ((QuaroTiaApplication) getActivity().getApplication()).getContainer();
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
            eventBuilder.setCategory("Uye Islemleri");
            eventBuilder.setAction("Giris");
            analytics.send(eventBuilder.build());

            FirebaseAnalytics.getInstance(getContext()).logEvent("login", null);

            com.facebook.appevents.AppEventsLogger.newLogger(getContext()).logEvent("login");

            UserInfo userInfo = (UserInfo) response.getData();

            // These keys hold the signed-in user. isUserLoggedIn is also what IdoTicketFragment
            // reads to choose its single-ticket screen.
            Hawk.put("deviceServiceUserID", userInfo.getID());
            Hawk.put("deviceServiceUserNo", userInfo.getUyeNo());
            Hawk.put("deviceServiceUserName", userInfo.getAd());
            Hawk.put("deviceServiceUserSurname", userInfo.getSoyad());
            Hawk.put("deviceServiceUserEmail", userInfo.getEposta());
            Hawk.put("isUserLoggedIn", true);

            // Runs in the background and may finish after this activity is gone; its callback
            // touches only Hawk. On success it replaces deviceServiceUserID with the returned
            // getUyeID; on failure it deletes that key, even though login itself succeeded.
            NotificationApi.register(new NotificationApi.NotificationCallback() {
                @Override
                public void onResponse(BaseResponse response) {
                    if (response.isSuccessful()) {
                        Hawk.put("deviceServiceUserID", ((MobilCihaz) response.getData()).getUyeID());
                    } else {
                        Hawk.delete("deviceServiceUserID");
                    }
                }
            }, userInfo.getID(), Hawk.get("deviceIdfaID"), Hawk.get("deviceOnesignalID"));

            ((SignActivity) getActivity()).dismissProgressDialog();

            // Tells the calling activity that the user signed in before closing the sign-in
            // screen.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ((SignActivity) getActivity()).dismissProgressDialog();

            // Same rule as the ticket list: error code 2 shows the server message, and any other
            // code shows the generic failure text.
            if (response.getErrorCode() == 2) {
                MessageDialogs.getInstance().showMessage(getContext(), response.getMessage(), R.drawable.error_icon);
            } else {
                MessageDialogs.getInstance().showMessage(getContext(), getString(R.string.request_failure), R.drawable.error_icon);
            }
        }
    }
}
