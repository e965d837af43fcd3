/*
 * Subcomponent with no modules that injects HomeAlertsFragment, so every dependency must come from
 * ancestor components, and AlertsModule binds its builder.
 */
package app.di.alerts;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import app.home.alerts.HomeAlertsFragment;

@Subcomponent()
public interface AlertsDetailSubcomponent extends AndroidInjector<HomeAlertsFragment> {

    @Subcomponent.Builder
    abstract class AlertsDetailSubcomponentBuilder extends AndroidInjector.Builder<HomeAlertsFragment> {
    }
}
