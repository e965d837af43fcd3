/*
 * Supplies a new three-D payment activity subcomponent factory on every get, built on the hotel
 * subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class PaymentThreeDActivityInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public PaymentThreeDActivityInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new PaymentThreeDActivitySubcomponentFactory(null);
    }
}
