/*
 * Subcomponent with no modules that injects AlertsFragment using only bindings inherited from its
 * ancestor components.
 */
package app.di.alerts;

import com.cytavex.androidside.presentation.screen.alerts.fragment.AlertsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent()
public interface AlertsFragmentSubcomponent extends AndroidInjector<AlertsFragment> {

    @Subcomponent.Builder
    abstract class AlertsFragmentSubcomponentBuilder extends AndroidInjector.Builder<AlertsFragment> {
    }
}
