/*
 * Injector for BillingInfoDetailActivity, using BillingInfoDetailActivityModule plus the bindings
 * of the parent graph.
 */
package g.m.a.f.l.billinginfo;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoDetailActivity;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent (modules = {BillingInfoDetailActivityModule.class})
public interface BillingInfoDetailActivitySubcomponent extends AndroidInjector<BillingInfoDetailActivity> {
  // The create call puts the activity instance into the graph before building, so the activity can
  // be injected here.
  @Subcomponent.Builder
  abstract class BillingInfoDetailActivitySubcomponentBuilder extends AndroidInjector.Builder<BillingInfoDetailActivity>{}
}
