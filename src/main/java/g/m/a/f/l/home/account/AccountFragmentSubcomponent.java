/*
 * Module-less injector for AccountFragment; its bindings come from the parent graph plus the
 * seeded fragment instance.
 */
package g.m.a.f.l.home.account;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
  @Subcomponent.Builder
  abstract class AccountFragmentSubcomponentBuilder extends AndroidInjector.Builder<AccountFragment>{}
}
