/*
 * Supplies a new flight sort dialog fragment subcomponent factory on every get, created on the
 * held flight journey list activity subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class FlightSortDialogFragmentInjectorProvider implements Provider {

    public final Injector.FlightJourneyListActivitySubcomponentImpl injector;

    public FlightSortDialogFragmentInjectorProvider(Injector.FlightJourneyListActivitySubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new FlightSortDialogFragmentSubcomponentFactory(null);
    }
}
