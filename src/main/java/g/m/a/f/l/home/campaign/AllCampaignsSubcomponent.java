/*
 * Module-less injector for AllCampaignsFragment, the one CampaignsBindingModule maps; members come
 * from parent bindings and the seeded fragment.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface AllCampaignsSubcomponent extends AndroidInjector<AllCampaignsFragment> {
  @Subcomponent.Builder
  abstract class AllCampaignsSubcomponentBuilder extends AndroidInjector.Builder<AllCampaignsFragment>{}
}
