/*
 * Each get call creates a hotel detail activity subcomponent factory tied to the hotel
 * subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class HotelDetailActivityInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelDetailActivityInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelDetailActivitySubcomponentFactory(null);
    }
}
