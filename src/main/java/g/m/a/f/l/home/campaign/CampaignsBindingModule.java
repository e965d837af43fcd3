/*
 * Registers injector factories for the campaign activity and its three fragments. Declaring the
 * four subcomponents here makes them children of the component that installs this module and makes
 * their builders injectable. Each @Binds method then files one builder in the AndroidInjector
 * factory map under the screen's class.
 */
package g.m.a.f.l.home.campaign;

import com.cytavex.androidside.presentation.screen.home.account.campaign.activity.CampaignsActivity;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.AllCampaignsFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.CampaignsFragment;
import com.cytavex.androidside.presentation.screen.home.account.campaign.fragment.UserCampaignsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the campaign screens to their subcomponents.
 */
@Module(subcomponents = {
        CampaignsActivitySubcomponent.class,
        CampaignsFragmentSubcomponent.class,
        AllCampaignsSubcomponent.class,
        UserCampaignsFragmentSubcomponent.class
})
public abstract class CampaignsBindingModule {

    @Binds
    @IntoMap
    @ClassKey(CampaignsActivity.class)
    abstract AndroidInjector.Factory<?> bindCampaignsActivity(CampaignsActivitySubcomponent.CampaignsActivitySubcomponentBuilder builder);

    // These are declared here, not inside CampaignsActivitySubcomponent, so the fragment
    // subcomponents see the installing component's bindings rather than CampaignsModule's.
    @Binds
    @IntoMap
    @ClassKey(CampaignsFragment.class)
    abstract AndroidInjector.Factory<?> bindCampaignsFragment(CampaignsFragmentSubcomponent.CampaignsFragmentSubcomponentBuilder builder);

    // Each @ClassKey may be bound only once per graph, so mapping AllCampaignsFragment a second
    // time fails the build.
    @Binds
    @IntoMap
    @ClassKey(AllCampaignsFragment.class)
    abstract AndroidInjector.Factory<?> bindAllCampaignsFragment(AllCampaignsSubcomponent.AllCampaignsSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(UserCampaignsFragment.class)
    abstract AndroidInjector.Factory<?> bindUserCampaignsFragment(UserCampaignsFragmentSubcomponent.UserCampaignsFragmentSubcomponentBuilder builder);
}
