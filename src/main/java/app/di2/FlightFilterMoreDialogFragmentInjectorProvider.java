/*
 * Each get creates a flight "more" filter dialog fragment subcomponent factory bound to the held
 * dialog subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class FlightFilterMoreDialogFragmentInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public FlightFilterMoreDialogFragmentInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new FlightFilterMoreDialogFragmentSubcomponentFactory(null);
    }
}
