/*
 * Supplies a fresh car rent filter dialog subcomponent factory, created on the held home page
 * subcomponent, for every get call.
 */
package app.di2;

import javax.inject.Provider;

public class CarRentFilterDialogInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public CarRentFilterDialogInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new CarRentFilterDialogSubcomponentFactory(null);
    }
}
