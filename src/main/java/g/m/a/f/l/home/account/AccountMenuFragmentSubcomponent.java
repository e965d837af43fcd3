/*
 * Module-less injector for AccountMenuFragment; its graph holds only the parent's bindings plus
 * the fragment instance seeded by the builder.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface AccountMenuFragmentSubcomponent extends AndroidInjector<AccountMenuFragment> {
  @Subcomponent.Builder
  abstract class AccountMenuFragmentSubcomponentBuilder extends AndroidInjector.Builder<AccountMenuFragment>{}
}
