/*
 * Activity module for CampaignsActivity; the nested empty module is listed separately in
 * CampaignsActivitySubcomponent.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.activity.CampaignsActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

@Module
public class CampaignsModule extends ActivityModule<CampaignsActivity> {

  @Module
  public static abstract class CampaignsProvidesModule {
  }
}
