/*
 * When run, this Runnable sets the stored component's state to enabled through the stored package
 * manager; the constructor keeps only those two arguments.
 */
package app.splash.component;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

public class SplashComponentEnabler implements Runnable {

    public final PackageManager packageManager;
    public final ComponentName  componentName;

    public SplashComponentEnabler(SplashScreen splashScreen, PackageManager packageManager, ComponentName componentName) {
        this.packageManager = packageManager;
        this.componentName = componentName;
    }

    @Override
    public void run() {
        // Flags of 0 do not include DONT_KILL_APP, so the platform may stop the app's process to
        // apply the new state.
        packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
    }
}
