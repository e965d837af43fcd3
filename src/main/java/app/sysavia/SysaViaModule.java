package app.sysavia;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the live support tab to its SysaViaWebSubcomponent.
 */
@Module(subcomponents = SysaViaWebSubcomponent.class)
public abstract class SysaViaModule {

    @Binds
    @IntoMap
    @ClassKey(SysaViaWebFragment.class)
    abstract AndroidInjector.Factory<?> bindSysaViaWebFragment(SysaViaWebSubcomponent.SysaViaWebSubcomponentBuilder builder);
}
