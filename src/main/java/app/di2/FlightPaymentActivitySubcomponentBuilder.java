/*
 * Each get call creates a new flight payment activity subcomponent factory tied to the root
 * Injector.
 */
package app.di2;

import javax.inject.Provider;

public class FlightPaymentActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public FlightPaymentActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new FlightPaymentActivitySubcomponentFactory(null);
    }
}
