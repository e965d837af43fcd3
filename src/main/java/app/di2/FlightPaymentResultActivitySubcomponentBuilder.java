/*
 * Returns a new flight payment result activity subcomponent factory, built on the root Injector,
 * on each get call.
 */
package app.di2;

import javax.inject.Provider;

public class FlightPaymentResultActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public FlightPaymentResultActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new FlightPaymentResultActivitySubcomponentFactory(null);
    }
}
