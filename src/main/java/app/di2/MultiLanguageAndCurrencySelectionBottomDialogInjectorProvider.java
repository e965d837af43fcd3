/*
 * Each get call creates a new language and currency selection bottom dialog subcomponent factory
 * on the rich content subcomponent held here.
 */
package app.di2;

import javax.inject.Provider;

public class MultiLanguageAndCurrencySelectionBottomDialogInjectorProvider implements Provider {

    public final Injector.RichContentSubcomponentImpl injector;

    public MultiLanguageAndCurrencySelectionBottomDialogInjectorProvider(Injector.RichContentSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new MultiLanguageAndCurrencySelectionBottomDialogSubcomponentFactory(null);
    }
}
