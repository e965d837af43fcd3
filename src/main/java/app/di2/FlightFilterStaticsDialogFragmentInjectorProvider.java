/*
 * Supplies a new statics filter dialog fragment subcomponent factory on every get, built on the
 * held flight journey list activity subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class FlightFilterStaticsDialogFragmentInjectorProvider implements Provider {

    public final Injector.FlightJourneyListActivitySubcomponentImpl injector;

    public FlightFilterStaticsDialogFragmentInjectorProvider(Injector.FlightJourneyListActivitySubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new FlightFilterStaticsDialogFragmentSubcomponentFactory(null);
    }
}
