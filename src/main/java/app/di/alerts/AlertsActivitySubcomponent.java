/*
 * Dagger subcomponent that injects AlertsActivity from AlertsActivityModule plus its empty nested
 * AlertsSubModule, and AlertsModule maps its builder under the AlertsActivity class key.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {
        AlertsActivityModule.class,
        AlertsActivityModule.AlertsSubModule.class
})
public interface AlertsActivitySubcomponent extends AndroidInjector<AlertsActivity> {

    @Subcomponent.Builder
    abstract class AlertsActivitySubcomponentBuilder extends AndroidInjector.Builder<AlertsActivity> {
    }
}
