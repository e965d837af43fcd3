package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import dagger.Subcomponent;

/**
 * No modules are listed, so this subcomponent only gets what its parent graph supplies.
 */
@Subcomponent
public interface MainAccountSubcomponent extends h.a.b<MainAccountFragment> {

    @Subcomponent.Builder
    abstract class MainAccountSubcomponentBuilder extends h.a.b.a<MainAccountFragment> {
    }

}
