/*
 * Module-less injector for AllCampaignsFragment; with no modules, its graph holds only parent
 * bindings and the fragment instance its builder seeds.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface AllCampaignsFragmentSubcomponent extends AndroidInjector<AllCampaignsFragment> {
  @Subcomponent.Builder
  abstract class AllCampaignsFragmentSubcomponentBuilder extends AndroidInjector.Builder<AllCampaignsFragment>{}
}
