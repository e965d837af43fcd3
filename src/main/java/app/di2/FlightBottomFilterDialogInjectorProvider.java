/*
 * Each get creates a new flight bottom filter dialog subcomponent factory tied to the search
 * subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class FlightBottomFilterDialogInjectorProvider implements Provider {

    public final Injector.SearchSubcomponentImpl injector;

    public FlightBottomFilterDialogInjectorProvider(Injector.SearchSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new FlightBottomFilterDialogSubcomponentFactory(null);
    }
}
