/*
 * Supplies a new hotel filter order dialog fragment subcomponent factory on every get, built on
 * the held hotel filter subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelFilterOrderDialogFragmentInjectorProvider implements Provider {

    public final Injector.HotelFilterSubcomponentImpl injector;

    public HotelFilterOrderDialogFragmentInjectorProvider(Injector.HotelFilterSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelFilterOrderDialogFragmentSubcomponentFactory(null);
    }
}
