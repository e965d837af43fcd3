/*
 * Declares the Dagger subcomponent that injects FindFerryJourneyFragment. It lists no modules, so
 * all bindings come from its parent.
 */
package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for Ferry journey selection
 */
@Subcomponent
public interface FindFerryJourneySubcomponent extends AndroidInjector<FindFerryJourneyFragment> {
    /**
     * ValraFenModule binds this builder into the class-keyed injector map.
     */
    @Subcomponent.Builder
    abstract class FindFerryJourneySubcomponentBuilder extends AndroidInjector.Builder<FindFerryJourneyFragment> {
    }
}
