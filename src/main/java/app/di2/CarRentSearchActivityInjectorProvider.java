/*
 * Each get call creates a car rent search activity subcomponent factory bound to the held search
 * subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class CarRentSearchActivityInjectorProvider implements Provider {

    public final Injector.SearchSubcomponentImpl injector;

    public CarRentSearchActivityInjectorProvider(Injector.SearchSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new CarRentSearchActivitySubcomponentFactory(null);
    }
}
