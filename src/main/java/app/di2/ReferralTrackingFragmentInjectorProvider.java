/*
 * Returns a new referral tracking fragment subcomponent factory, built on the held home page
 * subcomponent, on every get call.
 */
package app.di2;

import javax.inject.Provider;

public class ReferralTrackingFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public ReferralTrackingFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new ReferralTrackingFragmentSubcomponentFactory(null);
    }
}
