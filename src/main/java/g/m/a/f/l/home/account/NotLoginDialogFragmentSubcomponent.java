/*
 * Module-less injector for NotLoginDialogFragment; members resolve from parent bindings plus the
 * fragment instance its builder seeds.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.NotLoginDialogFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface NotLoginDialogFragmentSubcomponent extends AndroidInjector<NotLoginDialogFragment> {
  @Subcomponent.Builder
  abstract class NotLoginDialogFragmentSubcomponentBuilder extends AndroidInjector.Builder<NotLoginDialogFragment>{}
}
