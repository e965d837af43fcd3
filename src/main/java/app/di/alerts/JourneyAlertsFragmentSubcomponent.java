/*
 * Subcomponent with no modules that injects JourneyAlertsFragment, relying only on bindings from
 * its ancestor components.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.fragment.JourneyAlertsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface JourneyAlertsFragmentSubcomponent extends AndroidInjector<JourneyAlertsFragment> {

    @Subcomponent.Builder
    abstract class JourneyAlertsFragmentSubcomponentBuilder extends AndroidInjector.Builder<JourneyAlertsFragment> {
    }
}
