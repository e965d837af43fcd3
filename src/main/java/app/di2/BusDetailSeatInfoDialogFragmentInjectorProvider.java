/*
 * Returns a new bus seat-info dialog fragment subcomponent factory, built on the held home page
 * subcomponent, on every get call.
 */
package app.di2;

import javax.inject.Provider;

public class BusDetailSeatInfoDialogFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public BusDetailSeatInfoDialogFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object from this raw Provider and must cast it.
        return injector.new BusDetailSeatInfoDialogFragmentSubcomponentFactory(null);
    }
}
