/*
 * Signs a user up either from a form or through Facebook or Twitter login, and reports the outcome
 * to the hosting SignActivity. onCreateView binds the views, sends the four click targets to
 * onClick and attaches callbacks to the two SDK login buttons, while onActivityResult passes login
 * results back to those SDKs. Every path ends in a RegistrationService call whose callback goes
 * through forwardResponse to handleRegisterResponse. On success that method stores the user in
 * Hawk, logs analytics events and finishes the activity with RESULT_OK. The host must be a
 * SignActivity, because progress dialogs and the switch to login are cast calls on it.
 */
package com.quameren.quarotia.fragment;

import com.facebook.appevents.AppEventsLogger;

import com.orhanobut.hawk.Hawk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import quarotia.com.shared.model.BaseResponse;
import quarotia.com.shared.model.UserInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.activity.BaseActivity;
import com.quameren.quarotia.activity.SignActivity;
import com.kochava.base.Tracker;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import app.ui.common.widget.message.MessageDialogs;
import app.ui.common.util.AppUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.shared.data.service.RegistrationService;

import org.json.JSONObject;

public class RegisterFragment extends Fragment implements View.OnClickListener {

    /**
     * The bound fields are public and non-final because RegisterFragment_ViewBinding assigns them
     * directly, and they stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.girisYap)
    public View girisYap;

    @BindView(R.id.isim)
    public EditText isim;

    @BindView(R.id.soyisim)
    public EditText soyisim;

    @BindView(R.id.eposta)
    public EditText eposta;

    @BindView(R.id.sifre)
    public EditText sifre;

    @BindView(R.id.sifreTekrar)
    public EditText sifreTekrar;

    @BindView(R.id.regButton)
    public View regButton;

    /**
     * This SDK button owns the Facebook flow, while fbLogin is the view the user taps, and onClick
     * forwards that tap here with performClick.
     */
    @BindView(R.id.fb_login_button_native)
    public LoginButton fbLoginButtonNative;
    @BindView(R.id.facebookLogin)
    public View fbLogin;

    /**
     * Twitter uses the same pairing: the user taps twitterLogin, and onClick passes that click to
     * this SDK button.
     */
    @BindView(R.id.twitter_login_button_native)
    public TwitterLoginButton twitterLoginButtonNative;
    @BindView(R.id.twitterLogin)
    public View twitterLogin;

    /**
     * Created in onCreateView and given every activity result in onActivityResult, so it is null
     * until onCreateView has run.
     */
    public CallbackManager callbackManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).setScreenName("Giris");

        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Binding must come before the listener calls below, which read the bound fields.
        ButterKnife.bind(this, view);

        girisYap.setOnClickListener(this);
        regButton.setOnClickListener(this);
        fbLogin.setOnClickListener(this);
        twitterLogin.setOnClickListener(this);

        // Asking for the email permission lets the later Graph request return the user's email
        // field.
        fbLoginButtonNative.setReadPermissions("email");
        // Tying the button to this fragment makes the SDK start its login from it, so the result
        // arrives in this fragment's onActivityResult.
        fbLoginButtonNative.setFragment(this);

        // Once a Twitter session exists, the account is fetched with verifyCredentials and
        // registered with the name, email and id string it returns.
        twitterLoginButtonNative.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> userResult) {
                ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));
                // The third verifyCredentials argument asks for the email to be included in the
                // returned User.
                TwitterCore.getInstance().getApiClient(userResult.data)
                        .getAccountService()
                        .verifyCredentials(true, false, true)
                        .enqueue(new Callback<User>() {
                            @Override
                            public void onResponse(Call<User> call, Response<User> response) {
                                if (response.isSuccessful()) {
                                    String ad;
                                    String soyad;
                                    // An empty display name stops here with an error message,
                                    // since no first name or surname can be taken from it.
                                    if (response.body().name.isEmpty()) {
                                        MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                                        return;
                                    } else {
                                        // First word is the first name, last word the surname
                                        String[] nameData = response.body().name.split(" ");
                                        ad = nameData[0];
                                        // With the name "A B C", ad is "A" and soyad is "C"; a
                                        // one-word name "A" gives "A" for both, because index 0 is
                                        // also the last index.
                                        soyad = nameData[nameData.length - 1];
                                    }
                                    String eposta = response.body().email;
                                    // The device ids are read from Hawk, with "" when absent; this
                                    // path passes 2 where the Facebook path passes 1.
                                    RegistrationService.registerSocial(
                                            new RegistrationService.ResponseCallback() {
                                                @Override
                                                public void onResponse(BaseResponse baseResponse) {
                                                    forwardResponse(RegisterFragment.this, baseResponse);
                                                }
                                            },
                                            ad,
                                            soyad,
                                            eposta,
                                            2,
                                            response.body().idStr, Hawk.get("deviceIdfaID", ""), Hawk.get("deviceOnesignalID", ""));

                                } else {
                                    // A failed HTTP status, a network failure in onFailure and a
                                    // failed Twitter login in failure all show the same Twitter
                                    // error message.
                                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                                }
                            }

                            @Override
                            public void onFailure(Call<User> call, Throwable t) {
                                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
                            }

                        });

            }

            @Override
            public void failure(TwitterException exception) {
                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_twitter_error), R.drawable.error_icon);
            }
        });

        // The CallbackManager must exist before registerCallback, and onActivityResult feeds login
        // results into it.
        callbackManager = CallbackManager.Factory.create();
        fbLoginButtonNative.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                // A cancelled login shows a warning icon rather than an error.
                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_fb_cancel), R.drawable.warning_icon);
            }

            @Override
            public void onError(FacebookException error) {
                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.login_message_fb_error), R.drawable.error_icon);
            }

            @Override
            public void onSuccess(LoginResult loginFb) {
                ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));
                Bundle params = new Bundle();
                // This limits the /me response to these fields, and the callback reads first_name,
                // last_name, email and id from them.
                params.putString("fields", "id,gender,name,first_name,last_name,email");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginFb.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject user, GraphResponse response) {
                                // optString returns "" for a missing key, so a user who withheld
                                // the email is registered with an empty email string.
                                String eposta = user.optString("email");

                                RegistrationService.registerSocial(
                                        new RegistrationService.ResponseCallback() {
                                            @Override
                                            public void onResponse(BaseResponse baseResponse) {
                                                forwardResponse(RegisterFragment.this, baseResponse);
                                            }
                                        },
                                        user.optString("first_name"),
                                        user.optString("last_name"),
                                        eposta,
                                        1,
                                        user.optString("id"), Hawk.get("deviceIdfaID"), Hawk.get("deviceOnesignalID", ""));
                            }
                        }
                );
                request.setParameters(params);
                // The request runs asynchronously, so onSuccess returns at once and the progress
                // dialog stays up until handleRegisterResponse dismisses it.
                request.executeAsync();
            }
        });

        return view;
    }

    /**
     * A static bridge that all three registration callbacks use to reach the fragment instance
     * that made the request.
     */
    public static void forwardResponse(RegisterFragment instance, BaseResponse response) {
        instance.handleRegisterResponse(response);
    }

    public final void handleRegisterResponse(BaseResponse response) {
        // On success, one sign-up event goes to the Kochava Tracker, Firebase, Facebook app events
        // and the Google Analytics tracker held by QuaroTiaApplication.
        if (response.isSuccessful()) {
            Tracker.sendEvent(new Tracker.Event("Kayit"));
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("sign_up", null);
            AppEventsLogger.newLogger(requireActivity()).logEvent("register");

            com.google.android.gms.analytics.Tracker appContainer = ((QuaroTiaApplication) getActivity().getApplication()).getContainer();
            com.google.android.gms.analytics.HitBuilders.EventBuilder eventBuilder = new com.google.android.gms.analytics.HitBuilders.EventBuilder();
            eventBuilder.setCategory("Uye Islemleri");
            eventBuilder.setAction("Kayit");
            appContainer.send(eventBuilder.build());

            // The cast expects a successful response to carry a UserInfo.
            UserInfo userInfo = (UserInfo) response.getData();

            // The user is saved in Hawk so it outlives this activity, and isUserLoggedIn is
            // written only after all five user fields.
            Hawk.put("deviceServiceUserID", userInfo.getID());
            Hawk.put("deviceServiceUserNo", userInfo.getUyeNo());
            Hawk.put("deviceServiceUserName", userInfo.getAd());
            Hawk.put("deviceServiceUserSurname", userInfo.getSoyad());
            Hawk.put("deviceServiceUserEmail", userInfo.getEposta());

            Hawk.put("isUserLoggedIn", true);

            ((SignActivity) getActivity()).dismissProgressDialog();

            // The result has to be set before finish() so it reaches the activity that started
            // this one.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            ((SignActivity) getActivity()).dismissProgressDialog();
            // Error code 2 shows the server's own message; any other failure shows the generic
            // request_failure text.
            if (response.getErrorCode() == 2) {
                MessageDialogs.getInstance().showMessage(requireActivity(), response.getMessage(), R.drawable.error_icon);
            } else {
                MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.request_failure), R.drawable.error_icon);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both social cases do nothing when no network is available.
            case R.id.facebookLogin:
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    fbLoginButtonNative.performClick();
                }
                break;
            case R.id.twitterLogin:
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    twitterLoginButtonNative.performClick();
                }
                break;
            case R.id.girisYap:
                ((SignActivity) getActivity()).showLoginFragment();
                break;
            case R.id.regButton:

                // All five fields are trimmed, so a password typed with surrounding spaces is
                // compared and sent without them.
                String ad = isim.getText().toString().trim();
                String soyad = soyisim.getText().toString().trim();
                String mail = eposta.getText().toString().trim();
                String password = sifre.getText().toString().trim();
                String passwordRepeat = sifreTekrar.getText().toString().trim();

                // The checks run in the order empty fields, email format, then password match, and
                // each break leaves the switch after one message, so only the first failed rule is
                // reported.
                if (ad.isEmpty() || soyad.isEmpty() || mail.isEmpty() || password.isEmpty() || passwordRepeat.isEmpty()) {
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.register_message_empty), R.drawable.error_icon);
                    break;
                }
                if (!AppUtils.isValidEmail(mail)) {
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.register_message_email), R.drawable.error_icon);
                    break;
                }
                if (!password.equals(passwordRepeat)) {
                    MessageDialogs.getInstance().showMessage(requireActivity(), getString(R.string.register_message_passwords), R.drawable.error_icon);
                    break;
                }

                // When offline, nothing is shown or sent, and the progress dialog appears only
                // when the request is actually made.
                if (AppUtils.isNetworkAvailable(requireActivity())) {
                    ((SignActivity) getActivity()).showProgressDialog(getString(R.string.generic_loading));
                    RegistrationService.register(
                            new RegistrationService.ResponseCallback() {
                                @Override
                                public void onResponse(BaseResponse baseResponse) {
                                    forwardResponse(RegisterFragment.this, baseResponse);
                                }
                            },
                            ad,
                            soyad,
                            mail,
                            password,
                            Hawk.get("deviceIdfaID", ""),
                            Hawk.get("deviceOnesignalID", ""));
                }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to both SDKs, and each one checks the request code and ignores results
        // that are not its own.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        twitterLoginButtonNative.onActivityResult(requestCode, resultCode, data);
    }
}
