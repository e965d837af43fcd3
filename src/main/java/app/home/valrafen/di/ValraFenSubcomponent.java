package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for All journey selection
 */
@Subcomponent
public interface ValraFenSubcomponent extends AndroidInjector<ValraFenFragment> {
    /**
     * No modules are listed, so only parent bindings apply. The builder seeds the
     * ValraFenFragment instance.
     */
    @Subcomponent.Builder
    abstract class ValraFenSubcomponentBuilder extends AndroidInjector.Builder<ValraFenFragment> {
    }
}
