/*
 * Each get call creates a new old rich content dialog subcomponent factory on the held rich
 * content subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class OldRichContentDialogInjectorProvider implements Provider {

    public final Injector.RichContentSubcomponentImpl injector;

    public OldRichContentDialogInjectorProvider(Injector.RichContentSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new OldRichContentDialogSubcomponentFactory(null);
    }
}
