/*
 * Each get creates a new simple dialog fragment subcomponent factory bound to the dialog
 * subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class SimpleDialogFragmentInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public SimpleDialogFragmentInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new SimpleDialogFragmentSubcomponentFactory(null);
    }
}
