/*
 * Each get call creates a new FlightFilterSingleDialogFragmentHS subcomponent factory on the
 * flight journey list activity subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class FlightFilterSingleDialogFragmentHSInjectorProvider implements Provider {

    public final Injector.FlightJourneyListActivitySubcomponentImpl injector;

    public FlightFilterSingleDialogFragmentHSInjectorProvider(Injector.FlightJourneyListActivitySubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new FlightFilterSingleDialogFragmentHSSubcomponentFactory(null);
    }
}
