/*
 * Each get call yields a new bus payment result activity subcomponent factory tied to the root
 * Injector.
 */
package app.di2;

import javax.inject.Provider;

public class BusPaymentResultActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public BusPaymentResultActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new BusPaymentResultActivitySubcomponentFactory(null);
    }
}
