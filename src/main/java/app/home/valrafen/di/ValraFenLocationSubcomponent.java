package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for all selectable locations and cities
 */
@Subcomponent
public interface ValraFenLocationSubcomponent extends AndroidInjector<ValraFenLocationFragment> {
    /**
     * No modules are listed, so only parent bindings apply. The builder seeds the
     * ValraFenLocationFragment instance.
     */
    @Subcomponent.Builder
    abstract class ValraFenLocationSubcomponentBuilder extends AndroidInjector.Builder<ValraFenLocationFragment> {
    }
}
