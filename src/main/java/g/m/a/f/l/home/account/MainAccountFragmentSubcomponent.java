/*
 * Module-less injector for MainAccountFragment, resolving members from parent bindings and the
 * fragment instance its builder seeds.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface MainAccountFragmentSubcomponent extends AndroidInjector<MainAccountFragment> {
  @Subcomponent.Builder
  abstract class MainAccountFragmentSubcomponentBuilder extends AndroidInjector.Builder<MainAccountFragment>{}
}
