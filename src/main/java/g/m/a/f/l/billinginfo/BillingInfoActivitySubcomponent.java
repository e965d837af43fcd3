/*
 * Injector for BillingInfoActivity, drawing its bindings from BillingInfoActivityModule and from
 * the parent graph.
 */
package g.m.a.f.l.billinginfo;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent (modules = {BillingInfoActivityModule.class})
public interface BillingInfoActivitySubcomponent extends AndroidInjector<BillingInfoActivity> {
  // The builder's create call puts the activity instance into the graph before building, so the
  // activity itself can be injected here.
  @Subcomponent.Builder
  abstract class BillingInfoActivitySubcomponentBuilder extends AndroidInjector.Builder<BillingInfoActivity>{}
}
