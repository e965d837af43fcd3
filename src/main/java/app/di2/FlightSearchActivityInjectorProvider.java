/*
 * Each get call creates a flight search activity subcomponent factory bound to the held search
 * subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class FlightSearchActivityInjectorProvider implements Provider {

    public final Injector.SearchSubcomponentImpl injector;

    public FlightSearchActivityInjectorProvider(Injector.SearchSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new FlightSearchActivitySubcomponentFactory(null);
    }
}
