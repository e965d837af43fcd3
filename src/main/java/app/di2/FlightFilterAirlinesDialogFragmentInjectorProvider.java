/*
 * Returns a new flight airlines filter dialog fragment subcomponent factory on every get, built on
 * the held dialog subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class FlightFilterAirlinesDialogFragmentInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public FlightFilterAirlinesDialogFragmentInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new FlightFilterAirlinesDialogFragmentSubcomponentFactory(null);
    }
}
