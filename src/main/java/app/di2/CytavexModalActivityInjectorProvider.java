/*
 * Each get call creates a new modal activity subcomponent factory from the dialog subcomponent
 * held here.
 */
package app.di2;

import javax.inject.Provider;

public class CytavexModalActivityInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public CytavexModalActivityInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new CytavexModalActivitySubcomponentFactory(null);
    }
}
