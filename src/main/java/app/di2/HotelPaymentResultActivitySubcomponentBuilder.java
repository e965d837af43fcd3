/*
 * Creates a new hotel payment result activity subcomponent factory from the root Injector on each
 * get call.
 */
package app.di2;

import javax.inject.Provider;

public class HotelPaymentResultActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public HotelPaymentResultActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new HotelPaymentResultActivitySubcomponentFactory(null);
    }
}
