/*
 * Creates a new bus payment activity subcomponent factory from the root Injector each time get is
 * called.
 */
package app.di2;

import javax.inject.Provider;

public class BusPaymentActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public BusPaymentActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new BusPaymentActivitySubcomponentFactory(null);
    }
}
