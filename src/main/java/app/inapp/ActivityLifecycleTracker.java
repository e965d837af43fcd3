/*
 * Forwards Android activity lifecycle callbacks to an InsiderCore instance and schedules a test
 * in-app message when a host-app screen resumes. Only the resumed, started and stopped callbacks
 * do anything; the created, paused, save-state and destroyed callbacks are empty.
 */
package app.inapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.useinsider.insider.InsiderCore;

@SuppressLint("NewApi")
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public InsiderCore core;

    public ActivityLifecycleTracker(InsiderCore core) {
        this.core = core;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The core is notified before any filtering, so every resumed activity reaches
        // core.onActivityResumed, including InsiderActivity and InsiderInappActivity.
        core.onActivityResumed(activity);
        String simpleName = activity.getClass().getSimpleName();
        // Matching uses the simple class name only, so a class with either name in any package is
        // excluded from scheduling.
        if (!simpleName.equals("InsiderActivity") && !simpleName.equals("InsiderInappActivity")) {
            if (!InsiderCore.isSplashActivity(activity))
                SdkUtils.scheduleTestInApp(core);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        core.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops of InsiderInappActivity are never passed to the core, while its starts and resumes
        // are.
        if (activity.getClass().getSimpleName().equals("InsiderInappActivity")) return;
        core.onActivityStopped(activity);
    }

    /*ActivityLifecycleCallbacks*/
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
