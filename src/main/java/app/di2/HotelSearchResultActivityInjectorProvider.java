/*
 * Supplies a new hotel search result activity subcomponent factory on every get, created on the
 * hotel subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchResultActivityInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelSearchResultActivityInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelSearchResultActivitySubcomponentFactory(null);
    }
}
