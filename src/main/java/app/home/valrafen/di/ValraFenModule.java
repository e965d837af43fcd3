package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the search tab and its place picker to their subcomponents.
 */
@Module(subcomponents = {ValraFenSubcomponent.class, ValraFenLocationSubcomponent.class})
public abstract class ValraFenModule {

    @Binds
    @IntoMap
    @ClassKey(ValraFenFragment.class)
    abstract AndroidInjector.Factory<?> bindValraFenFragment(ValraFenSubcomponent.ValraFenSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(ValraFenLocationFragment.class)
    abstract AndroidInjector.Factory<?> bindValraFenLocationFragment(ValraFenLocationSubcomponent.ValraFenLocationSubcomponentBuilder builder);
}
