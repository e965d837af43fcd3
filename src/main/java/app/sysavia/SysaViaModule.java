/*
 * Puts the builders of two Dagger subcomponents into the map of AndroidInjector factories keyed by
 * fragment class, so each of the two fragment classes gets its own injector when injected; listing
 * both subcomponents on the module makes Dagger generate them.
 */
package app.sysavia;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;
import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;

import app.payment.di.SysaViaSubcomponent;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the live support tab to its SysaViaWebSubcomponent, and its dialog variant to
 * SysaViaSubcomponent.
 */
@Module(subcomponents = {SysaViaWebSubcomponent.class, SysaViaSubcomponent.class})
public abstract class SysaViaModule {

    // The map key is the fragment class and the value is the subcomponent builder, which Dagger
    // accepts as a factory because the builder extends AndroidInjector.Builder.
    @Binds
    @IntoMap
    @ClassKey(SysaViaWebFragment.class)
    abstract AndroidInjector.Factory<?> bindSysaViaWebFragment(SysaViaWebSubcomponent.SysaViaWebSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(SysaViaFragment.class)
    abstract AndroidInjector.Factory<?> bindSysaViaFragment(SysaViaSubcomponent.SysaViaSubcomponentBuilder builder);
}
