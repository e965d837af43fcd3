/*
 * Supplies a new simple selection dialog fragment subcomponent factory on each get, created on the
 * held multi-language multi-currency activity subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class SimpleSelectionDialogFragmentInjectorProvider implements Provider {

    public final Injector.MultiLanguageMultiCurrencyActivitySubcomponentImpl injector;

    public SimpleSelectionDialogFragmentInjectorProvider(Injector.MultiLanguageMultiCurrencyActivitySubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new SimpleSelectionDialogFragmentSubcomponentFactory(null);
    }
}
