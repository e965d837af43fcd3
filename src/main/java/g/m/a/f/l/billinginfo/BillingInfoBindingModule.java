package g.m.a.f.l.billinginfo;

import dagger.Module;

/**
 * An empty module, so any graph that includes it gains no bindings.
 */
@Module
public abstract class BillingInfoBindingModule {

}
