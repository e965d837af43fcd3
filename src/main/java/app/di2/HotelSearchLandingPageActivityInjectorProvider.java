/*
 * Returns a new hotel search landing page activity subcomponent factory, built on the held hotel
 * subcomponent, on every get call.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchLandingPageActivityInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelSearchLandingPageActivityInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelSearchLandingPageActivitySubcomponentFactory(null);
    }
}
