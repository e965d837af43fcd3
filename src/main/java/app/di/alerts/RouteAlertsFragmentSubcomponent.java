/*
 * Subcomponent with no modules that injects RouteAlertsFragment, relying only on bindings from its
 * ancestor components.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.fragment.RouteAlertsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface RouteAlertsFragmentSubcomponent extends AndroidInjector<RouteAlertsFragment> {

    @Subcomponent.Builder
    abstract class RouteAlertsFragmentSubcomponentBuilder extends AndroidInjector.Builder<RouteAlertsFragment> {
    }
}
