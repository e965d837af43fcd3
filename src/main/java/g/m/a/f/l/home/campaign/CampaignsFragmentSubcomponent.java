/*
 * Module-less injector for CampaignsFragment; members resolve from the installing component's
 * bindings plus the fragment instance its builder seeds.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface CampaignsFragmentSubcomponent extends AndroidInjector<CampaignsFragment> {
  @Subcomponent.Builder
  abstract class CampaignsFragmentSubcomponentBuilder extends AndroidInjector.Builder<CampaignsFragment>{}
}
