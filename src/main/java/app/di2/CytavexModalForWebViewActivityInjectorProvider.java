/*
 * Supplies a new factory for web view modal activity subcomponents on every get, created on the
 * held multi-language multi-currency activity subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class CytavexModalForWebViewActivityInjectorProvider implements Provider {

    public final Injector.MultiLanguageMultiCurrencyActivitySubcomponentImpl injector;

    public CytavexModalForWebViewActivityInjectorProvider(Injector.MultiLanguageMultiCurrencyActivitySubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new CytavexModalForWebViewActivitySubcomponentFactory(null);
    }
}
