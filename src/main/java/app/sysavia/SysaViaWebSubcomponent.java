package app.sysavia;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent whose builder creates the injector for SysaViaWebFragment.
 */
@Subcomponent
public interface SysaViaWebSubcomponent extends AndroidInjector<SysaViaWebFragment> {

    @Subcomponent.Builder
    abstract class SysaViaWebSubcomponentBuilder extends AndroidInjector.Builder<SysaViaWebFragment>{}
}
