/*
 * Registers the subcomponent builders for the two billing activities in dagger-android's map of
 * injector factories, keyed by activity class. At injection time, dagger-android looks that map up
 * by the activity's runtime class. Listing both subcomponents in the module annotation makes their
 * builders injectable into these methods. It also makes them children of whichever component
 * installs this module.
 */
package g.m.a.f.l.billinginfo;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;
import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the billing address list and its add/edit form to their subcomponents.
 */
@Module(subcomponents = {BillingInfoActivitySubcomponent.class, BillingInfoDetailActivitySubcomponent.class})
public abstract class BillingInfoBindingModule {

    @Binds
    @IntoMap
    @ClassKey(BillingInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindBillingInfoActivity(BillingInfoActivitySubcomponent.BillingInfoActivitySubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(BillingInfoDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindBillingInfoDetailActivity(BillingInfoDetailActivitySubcomponent.BillingInfoDetailActivitySubcomponentBuilder builder);
}
