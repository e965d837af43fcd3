/*
 * Each binding method adds one subcomponent builder to the dagger.android injector map, keyed by
 * the screen class it injects: one activity and four fragments. Listing all five subcomponents in
 * @Module installs them under whatever component includes this module, so the builders exist to be
 * bound. When a screen asks to be injected, dagger.android looks up its exact class here, so each
 * key must match the runtime class of the screen.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.activity.AlertsActivity;
import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.JourneyAlertsFragment;
import com.cytavex.androidside.presentation.screen.alerts.fragment.RouteAlertsFragment;

import app.home.alerts.HomeAlertsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the alerts screens to their subcomponents.
 */
@Module(subcomponents = {
        AlertsActivitySubcomponent.class,
        AlertsFragmentSubcomponent.class,
        JourneyAlertsFragmentSubcomponent.class,
        RouteAlertsFragmentSubcomponent.class,
        AlertsDetailSubcomponent.class
})
public abstract class AlertsModule {

    @Binds
    @IntoMap
    @ClassKey(AlertsActivity.class)
    abstract AndroidInjector.Factory<?> bindAlertsActivity(AlertsActivitySubcomponent.AlertsActivitySubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(AlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindAlertsFragment(AlertsFragmentSubcomponent.AlertsFragmentSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(JourneyAlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindJourneyAlertsFragment(JourneyAlertsFragmentSubcomponent.JourneyAlertsFragmentSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(RouteAlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindRouteAlertsFragment(RouteAlertsFragmentSubcomponent.RouteAlertsFragmentSubcomponentBuilder builder);

    // The key is HomeAlertsFragment and the builder comes from AlertsDetailSubcomponent, whose
    // injector type is HomeAlertsFragment, so key and subcomponent agree even though the names
    // differ.
    @Binds
    @IntoMap
    @ClassKey(HomeAlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindHomeAlertsFragment(AlertsDetailSubcomponent.AlertsDetailSubcomponentBuilder builder);
}
