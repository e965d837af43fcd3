/*
 * Dagger module for AlertsActivity built on ActivityModule, and its nested AlertsSubModule
 * declares no bindings.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class AlertsActivityModule extends ActivityModule<AlertsActivity> {

    @Module
    public static abstract class AlertsSubModule {

    }
}
