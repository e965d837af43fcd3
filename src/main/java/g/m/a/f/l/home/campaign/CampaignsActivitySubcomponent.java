/*
 * Injector for CampaignsActivity that combines CampaignsModule, its nested CampaignsProvidesModule
 * and FragmentBindingModule in one graph, where a key bound by two of them fails the build as a
 * duplicate.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.activity.CampaignsActivity;

import dagger.Subcomponent;

import app.injection.fragments.FragmentBindingModule;
import dagger.android.AndroidInjector;

@Subcomponent (modules = {
    CampaignsModule.class,
    CampaignsModule.CampaignsProvidesModule.class,
    FragmentBindingModule.class,
})
public interface CampaignsActivitySubcomponent extends AndroidInjector<CampaignsActivity> {
  @Subcomponent.Builder
  abstract class CampaignsActivitySubcomponentBuilder extends AndroidInjector.Builder<CampaignsActivity>{}
}
