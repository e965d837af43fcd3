/*
 * Registers Android injectors for the bus journey list, its filter fragments and the checkout flow
 * in dagger.android's class-keyed map of injector factories. Methods marked
 * @ContributesAndroidInjector get generated subcomponents. The two checkout activities instead map
 * to hand-written subcomponent builders, which only works because those subcomponents are named in
 * the module annotation; that naming is what lets Dagger supply the builder. When the dispatching
 * injector is asked to inject one of these classes, it finds the factory by class key and builds a
 * fresh subcomponent for that instance.
 */
package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterPagerFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;

import app.payment.di.BusPaymentSubcomponent;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import payment.result.di.BusPaymentResultSubcomponent;

/**
 * Binds the bus screens (the search tab is bound in ValraFenModule): the journey list (with the modules its subcomponent
 * names), the filter pages, and the checkout and its result, each to its subcomponent, with the
 * checkout's 3-D Secure page.
 */
@Module(subcomponents = {BusPaymentSubcomponent.class, BusPaymentResultSubcomponent.class})
public abstract class GaldaVikBindingModule {

    // The generated subcomponent installs these two modules, so the activity-level bindings and
    // the banner-slider map entry exist only inside this activity's graph, not at this module's
    // level.
    @ContributesAndroidInjector(modules = {RalriBexModule.class, GaldaVikProvidesModule.class})
    abstract RalriBexActivity contributeRalriBexActivity();

    @ContributesAndroidInjector
    abstract GaldaVikFilterPagerFragment contributeGaldaVikFilterPagerFragment();

    @ContributesAndroidInjector
    abstract GaldaVikFilterFragment contributeGaldaVikFilterFragment();

    // The builder itself acts as the factory for the BusPaymentActivity key. A second binding
    // under the same ClassKey in this map would be a duplicate-binding error when the graph is
    // compiled.
    @Binds
    @IntoMap
    @ClassKey(BusPaymentActivity.class)
    abstract AndroidInjector.Factory<?> bindBusPaymentActivity(BusPaymentSubcomponent.BusPaymentSubcomponentBuilder builder);

    // Same pattern as the payment activity: the result subcomponent's builder is bound as the
    // factory for BusPaymentResultActivity.
    @Binds
    @IntoMap
    @ClassKey(BusPaymentResultActivity.class)
    abstract AndroidInjector.Factory<?> bindBusPaymentResultActivity(BusPaymentResultSubcomponent.BusPaymentResultSubcomponentBuilder builder);

    // Because this method is declared here, the generated subcomponent is a child of whatever
    // graph installs this module, not of BusPaymentSubcomponent.
    @ContributesAndroidInjector
    abstract BusPayment3DSecureFragment contributeBusPayment3DSecureFragment();
}
