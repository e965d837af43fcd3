/*
 * Module-less injector for UserCampaignsFragment; members resolve from the installing component's
 * bindings plus the fragment instance its builder seeds.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface UserCampaignsFragmentSubcomponent extends AndroidInjector<UserCampaignsFragment> {
  @Subcomponent.Builder
  abstract class UserCampaignsFragmentSubcomponentBuilder extends AndroidInjector.Builder<UserCampaignsFragment>{}
}
