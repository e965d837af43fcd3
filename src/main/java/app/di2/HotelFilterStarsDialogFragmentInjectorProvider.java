/*
 * Returns a new hotel star filter dialog fragment subcomponent factory, created on the held hotel
 * subcomponent, on every get.
 */
package app.di2;

import javax.inject.Provider;

public class HotelFilterStarsDialogFragmentInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelFilterStarsDialogFragmentInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelFilterStarsDialogFragmentSubcomponentFactory(null);
    }
}
