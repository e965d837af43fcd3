// Stand-in for com.useinsider.insider.InsiderCore (Insider mobile SDK, not served): the SDK's
// per-application state that app.inapp.ActivityLifecycleTracker reports to. It keeps the resumed
// activity, the app.inapp.InappManager, the count of started activities (a session runs while
// one is started) and the GDPR consent. At session start the SDK gets the in-app campaigns from
// Insider's server; here they are read from the data file res/raw/insider_inapps.json. Nothing
// is sent.
package com.useinsider.insider;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;

import java.io.InputStream;
import java.util.Scanner;

import app.inapp.InappManager;
import app.inapp.SdkConfig;

public class InsiderCore {

    public final Context context;
    public final InappManager inappManager = new InappManager();
    public Activity currentActivity;
    public int startedActivities;
    public boolean sessionActive;
    /** Whether consent is still to be taken from the server's answer. */
    public boolean awaitingGdprConsent;
    public boolean gdprConsent = true;

    public InsiderCore(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            sessionActive = true;
            int file = context.getResources().getIdentifier("insider_inapps", "raw", context.getPackageName());
            try (InputStream in = context.getResources().openRawResource(file)) {
                inappManager.processResponse(new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()),
                        context.getSharedPreferences("insider", Context.MODE_PRIVATE));
            } catch (Exception e) {
                putException(e);
            }
        }
    }

    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            sessionActive = false;
            inappManager.collectInapps(true);
        }
        if (activity == currentActivity) {
            inappManager.showInappWithAction(activity.getClass().getSimpleName(), null);
            currentActivity = null;
        }
    }

    public void setGdprConsent(boolean consent) {
        gdprConsent = consent;
        awaitingGdprConsent = false;
    }

    /** The splash activity (Insider.setSplashActivity) shows no in-app. */
    public static boolean isSplashActivity(Activity activity) {
        return SdkConfig.activityClass != null && SdkConfig.activityClass.isInstance(activity);
    }

    public void putException(Exception e) {
        Insider.Instance.putException(e);
    }
}
