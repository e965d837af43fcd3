package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for Bus journey selection
 */
@Subcomponent
public interface FindGaldaVikSubcomponent extends AndroidInjector<FindGaldaVikFragment> {
    /**
     * No modules are listed, so only parent bindings apply. The builder seeds the
     * FindGaldaVikFragment instance.
     */
    @Subcomponent.Builder
    abstract class FindGaldaVikSubcomponentBuilder extends AndroidInjector.Builder<FindGaldaVikFragment> {
    }
}
