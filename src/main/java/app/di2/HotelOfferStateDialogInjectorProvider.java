/*
 * Each get call creates a new hotel offer state dialog subcomponent factory bound to the hotel
 * subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class HotelOfferStateDialogInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelOfferStateDialogInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HotelOfferStateDialogSubcomponentFactory(null);
    }
}
