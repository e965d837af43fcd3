package com.cytavex.androidside;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.useinsider.insider.Insider;

import d.s.a;

import g.i.a.c_2;
import g.i.a.g_2;
import g.i.b.a$b;
import g.i.b.a$d;
import g.i.b.a$e;
import g.i.b.a$f;
import g.i.b.a$g;
import app.push.util.d3;
import app.push.util.d8;
import app.push.util.g0;
import app.push.util.n5;
import app.push.util.s0;
import app.push.util.w1;
import app.push.util.w7;
import app.core.b;
import app.storage.LocalStorage;
import app.storage.StorageKeys;
import app.analytics.InsiderEventTracker;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;

import h.a.e.e_2;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class CytavexApplication extends e_2 {

    /**
     * Set in onCreate, so it is null during attachBaseContext and before onCreate runs.
     */
    public static CytavexApplication sInstance;

    @Inject
    public CytavexSession session;
    @Inject
    public LocalStorage localStorage;
    @Inject
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void attachBaseContext(Context base) {
        String language = LocaleContextWrapper.getSelectedLanguage(base);
        // A null or empty selection leaves the base context unlocalized.
        if (TextUtils.isEmpty(language)) {
            super.attachBaseContext(base);
        }else {
            // Only the first two characters are used as the language code, so "tr-TR" becomes
            // "tr". A stored value must therefore be at least two characters long.
            super.attachBaseContext(LocaleContextWrapper.getLocalizedContext(base, language.substring(0, 2)));
        }
        // Runs after the base context is attached, whichever branch was taken.
        a.b(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // one-time registration of the zone rules initializer
        if (!g.k.c.a.initialized.getAndSet(true)) {
            b initializer = new b(this);
            // Fails app start if initialization already happened or another initializer was
            // installed first.
            if (n.d.a.a.a.INITIALIZED.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!n.d.a.a.a.INITIALIZER.compareAndSet(null, initializer)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }


        // Flurry SDK setup with logging turned off
        g.i.a.b.a flurryBuilder = new g.i.a.b.a();
        // With b false, logEnabled below is false, so the else branch sets w1.a to true.
        flurryBuilder.b = false;
        String flurryID = TextFormatter.translate("flurry_api_key");
        // An empty flurry_api_key stops app start with an exception, but only when this check
        // passes.
        if (g.i.a.b.a()) {
            if (TextUtils.isEmpty(flurryID)) {
                throw new IllegalArgumentException("API key not specified");
            }
            g0.a = getApplicationContext();
            s0.c().b = flurryID;
            g.i.b.a flurryAgent = g.i.b.a.b();
            c_2 listener = flurryBuilder.a;
            boolean logEnabled = flurryBuilder.b;
            int logLevel = flurryBuilder.c;
            long continueSessionMillis = flurryBuilder.d;
            boolean captureExceptions = flurryBuilder.e;
            boolean includeBackgroundSessions = flurryBuilder.f;
            boolean reportLocation = flurryBuilder.g_4;
            int performanceMetrics = flurryBuilder.h;
            List<g_2> modules = flurryBuilder.i;
            g.i.a.a consent = flurryBuilder.j;
            boolean sslPinningEnabled = flurryBuilder.k;
            boolean forceStartSession = flurryBuilder.l;
            if (g.i.b.a.b_5.get()) {
                w1.b(2, "FlurryAgentImpl", "Invalid call to Init. Flurry is already initialized");
            } else {
                w1.b(2, "FlurryAgentImpl", "Initializing Flurry SDK");
                if (g.i.b.a.b_5.get()) {
                    w1.b(2, "FlurryAgentImpl", "Overridden call to register. Flurry is already initialized");
                }
                // Modules are stored before the registration task that receives them is queued.
                flurryAgent.a_6 = modules;
                d3.a();
                flurryAgent.c(new a$d(flurryAgent, this, modules));
                n5 settings = n5.a();
                w7 registry = w7.a();
                if (registry != null) {
                    registry.a.a(settings.h);
                    registry.b.a(settings.i);
                    registry.c.a(settings.f);
                    registry.d.a(settings.g);
                    registry.e.a(settings.l);
                    registry.f.a(settings.d);
                    registry.g.a(settings.e);
                    registry.h.a(settings.k);
                    registry.i.a(settings.b);
                    registry.j.a(settings.j);
                    registry.k.a(settings.c);
                    registry.l.a(settings.m);
                    registry.n.a(settings.n);
                    registry.o.a(settings.o);
                    registry.p.a(settings.p);
                }
                s0.c().b();
                w7.a().i.b();
                w7.a().f.b = captureExceptions;
                if (consent != null) {
                    d8 consentHandler = w7.a().l;
                    consentHandler.a = consent;
                    consentHandler.a(consent);
                }
                // The mapping is inverted: logging enabled stores false in w1.a.
                if (logEnabled) {
                    w1.a = false;
                } else {
                    w1.a = true;
                }
                w1.b = logLevel;
                flurryAgent.c(new a$b(flurryAgent, continueSessionMillis, listener));
                flurryAgent.c(new a$g(flurryAgent, includeBackgroundSessions, reportLocation));
                flurryAgent.c(new a$e(flurryAgent, performanceMetrics, this));
                flurryAgent.c(new a$f(flurryAgent, sslPinningEnabled));
                // Set only after all setup tasks are queued. A repeated setup call then takes the
                // already-initialized branch and changes nothing.
                g.i.b.a.b_5.set(true);
                if (forceStartSession) {
                    w1.b(2, "FlurryAgentImpl", "Force start session");
                    if (getApplicationContext() instanceof Activity) {
                        w1.b(3, "FlurryAgentImpl", "Activity's session is controlled by Flurry SDK");
                    } else if (!g.i.b.a.b_5.get()) {
                        w1.b(2, "FlurryAgentImpl", "Invalid call to onStartSession. Flurry is not initialized");
                    } else {
                        flurryAgent.c(new g.i.b.b(flurryAgent));
                    }
                }
            }
        }



        Insider.Instance.init(this, InsiderEventTracker.partnerName);
        Insider.Instance.setSplashActivity(SplashScreen.class);

        String appToken = TextFormatter.translate("adjust_token");

        // This runs asynchronously. If the token task fails, Adjust gets no push token during this
        // process.
        FirebaseMessaging.i().c().a(task -> {
            if (!task.d()) {
                return;
            }

            String token = task.b();

            Adjust.setPushToken(token, getApplicationContext());

            Log.d("Push Token :  " , task.b());

        });

        // Adjust reports to the production environment. ASSERT keeps its logging to the minimum.
        AdjustConfig config = new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.ASSERT);
        try {
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override public void onAttributionChanged(AdjustAttribution attribution) {
                    JSONObject result = new JSONObject();

                    // Null fields are left out of the JSON. Empty strings are still added.
                    putIfPresent(result, "[Adjust]Network",     attribution.network);
                    putIfPresent(result, "[Adjust]Campaign",    attribution.campaign);
                    putIfPresent(result, "[Adjust]Adgroup",     attribution.adgroup);
                    putIfPresent(result, "[Adjust]Creative",    attribution.creative);
                    // The click label is stored only when it is non-null and non-empty. It is
                    // stored even if the four fields above are all null and no event is logged.
                    if(attribution.clickLabel != null && !attribution.clickLabel.equals("")) {
                        localStorage.save(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, attribution.clickLabel);
                    }

                    // The event is logged only when at least one of the four fields was non-null.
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
                        // These properties take the raw values, nulls included, unlike the
                        // filtered bundle above.
                        firebaseAnalytics.zzb.a(null, "[adjust]network", attribution.network, false);
                        firebaseAnalytics.zzb.a(null, "[adjust]campaign", attribution.campaign, false);
                        firebaseAnalytics.zzb.a(null, "[adjust]adgroup", attribution.adgroup, false);
                        firebaseAnalytics.zzb.a(null, "[adjust]creative", attribution.creative, false);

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


        // The config must be complete before this call, so the listener and log level are set
        // above it.
        Adjust.onCreate(config);

        // Adjust tracks sessions through onResume and onPause, which are called for every
        // activity. Without these calls it would record no foreground time.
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
