/*
 * Each get creates a new hotel special rooms fragment subcomponent factory tied to the held home
 * page subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSpecialRoomsFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public HotelSpecialRoomsFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelSpecialRoomsFragmentSubcomponentFactory(null);
    }
}
