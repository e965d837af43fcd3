package app.payment.di;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

/**
 * Injects SysaViaFragment with no modules of its own, so only parent bindings are available.
 */
@Subcomponent
public interface SysaViaSubcomponent extends AndroidInjector<SysaViaFragment> {

    @Subcomponent.Builder
    abstract class SysaViaSubcomponentBuilder extends AndroidInjector.Builder<SysaViaFragment> {


    }
}
