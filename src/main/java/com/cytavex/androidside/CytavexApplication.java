/*
 * Starts the app process: it applies the saved language to the base context, then in onCreate
 * starts the date-time, Flurry, Insider and Adjust SDKs. The Firebase push token and Adjust
 * attribution arrive later through callbacks. Attribution fields are copied into a Firebase event
 * and user properties, and a non-empty click label is saved to local storage. Activity lifecycle
 * callbacks keep Adjust informed of resume and pause.
 */
package com.cytavex.androidside;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.useinsider.insider.Insider;

import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.analytics.InsiderEventTracker;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import app.di2.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CytavexApplication extends DaggerApplication {

    /**
     * Static handle to the running application, set at the start of onCreate.
     */
    public static CytavexApplication sInstance;

    @Inject
    public CytavexSession session;
    @Inject
    public LocalStorage localStorage;
    @Inject
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only the first two characters of the saved language are used as the locale code, so a
        // saved "en-US" yields a context localized to "en"; an empty or null value keeps the
        // system context unchanged.
        String language = LocaleContextWrapper.getSelectedLanguage(base);
        if (TextUtils.isEmpty(language)) {
            super.attachBaseContext(base);
        }else {
            super.attachBaseContext(LocaleContextWrapper.getLocalizedContext(base, language.substring(0, 2)));
        }
        // MultiDex is installed only after the base context has been attached.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // DaggerApplication injects the @Inject fields here, so this call must come before any
        // code that reads localStorage or firebaseAnalytics.
        super.onCreate();
        sInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // one-time registration of the zone rules initializer
        AndroidThreeTen.init(this);

        // Flurry SDK setup with logging turned off
        String flurryID = TextFormatter.translate("flurry_api_key");
        new FlurryAgent.Builder().withLogEnabled(false).build(this, flurryID);

        // The SplashScreen class is registered with Insider right after init.
        Insider.Instance.init(this, InsiderEventTracker.partnerName);
        Insider.Instance.setSplashActivity(SplashScreen.class);

        String appToken = TextFormatter.translate("adjust_token");

        // The token is fetched asynchronously; a failed task is ignored, and a successful one
        // hands the token to Adjust for push attribution.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }

            String token = task.getResult();

            Adjust.setPushToken(token, getApplicationContext());

            Log.d("Push Token :  " , task.getResult());

        });

        // The config is built with the production environment and the most restrictive log level,
        // so Adjust logs almost nothing.
        AdjustConfig config = new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ASSERT);
        try {
            // Runs whenever Adjust reports attribution. Network, campaign, adgroup and creative
            // are gathered into a JSON object, skipping null values; empty strings are still
            // added.
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override public void onAttributionChanged(AdjustAttribution attribution) {
                    JSONObject result = new JSONObject();

                    putIfPresent(result, "[Adjust]Network",     attribution.network);
                    putIfPresent(result, "[Adjust]Campaign",    attribution.campaign);
                    putIfPresent(result, "[Adjust]Adgroup",     attribution.adgroup);
                    putIfPresent(result, "[Adjust]Creative",    attribution.creative);
                    // The click label is stored only when it is non-null and non-empty, so a blank
                    // label never overwrites a stored value.
                    if(attribution.clickLabel != null && !attribution.clickLabel.equals("")) {
                        localStorage.putString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, attribution.clickLabel);
                    }

                    // No Firebase event is logged when all four fields were null. For example,
                    // network "Organic" with the rest null gives a bundle holding only
                    // "[Adjust]Network" = "Organic".
                    if (result.length() > 0) {

                        Bundle adjustParams = new Bundle();
                        Iterator<String> it = result.keys();

                        while(it.hasNext()) {
                            final String key = it.next();
                            try {
                                adjustParams.putString(key, result.get(key).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        firebaseAnalytics.logEvent("adjust", adjustParams);
                        // User properties are set from the raw attribution fields, not from the
                        // filtered JSON, so they may receive null values.
                        firebaseAnalytics.setUserProperty("[adjust]network", attribution.network);
                        firebaseAnalytics.setUserProperty("[adjust]campaign", attribution.campaign);
                        firebaseAnalytics.setUserProperty("[adjust]adgroup", attribution.adgroup);
                        firebaseAnalytics.setUserProperty("[adjust]creative", attribution.creative);

                    }
                }

                private void putIfPresent(JSONObject obj, String key, String value) {
                    if (value == null) return;

                    try {
                        obj.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }


        // Adjust starts only after the listener is attached, so the config it receives already
        // carries the attribution callback.
        Adjust.onCreate(config);

        // Every activity's resume and pause is forwarded to Adjust, which lets Adjust track
        // foreground sessions across all screens.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override public void onActivityCreated(Activity activity, Bundle bundle) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });

    }
}
