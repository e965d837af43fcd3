/*
 * Returns a new pick-up location select dialog subcomponent factory on every get, built on the
 * search subcomponent given at construction.
 */
package app.di2;

import javax.inject.Provider;

public class CarRentPickUpLocationSelectDialogInjectorProvider implements Provider {

    public final Injector.SearchSubcomponentImpl injector;

    public CarRentPickUpLocationSelectDialogInjectorProvider(Injector.SearchSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new CarRentPickUpLocationSelectDialogSubcomponentFactory(null);
    }
}
