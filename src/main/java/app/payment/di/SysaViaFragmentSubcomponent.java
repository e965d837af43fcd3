package app.payment.di;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

/**
 * Also injects SysaViaFragment without modules, so only parent component bindings are
 * available.
 */
@Subcomponent
public interface SysaViaFragmentSubcomponent extends AndroidInjector<SysaViaFragment> {

    @Subcomponent.Builder
    abstract class SysaViaFragmentSubcomponentBuilder extends AndroidInjector.Builder<SysaViaFragment> {


    }
}
