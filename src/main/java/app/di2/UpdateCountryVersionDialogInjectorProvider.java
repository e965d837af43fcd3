/*
 * Returns a new update country version dialog subcomponent factory, built on the held dialog
 * subcomponent, on every get call.
 */
package app.di2;

import javax.inject.Provider;

public class UpdateCountryVersionDialogInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public UpdateCountryVersionDialogInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new UpdateCountryVersionDialogSubcomponentFactory(null);
    }
}
