/*
 * Declares the Dagger subcomponent that injects FindFlightJourneyFragment. It lists no modules, so
 * all its bindings come from the parent.
 */
package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for Flight journey selection
 */
@Subcomponent
public interface FindFlightJourneySubcomponent extends AndroidInjector<FindFlightJourneyFragment> {
    /**
     * ValraFenModule binds this builder into the class-keyed injector map.
     */
    @Subcomponent.Builder
    abstract class FindFlightJourneySubcomponentBuilder extends AndroidInjector.Builder<FindFlightJourneyFragment> {
    }
}
