/*
 * Supplies a new factory for add-promo-code dialog fragment subcomponents, created from the held
 * dialog subcomponent each time get is called.
 */
package app.di2;

import javax.inject.Provider;

public class AddPromoCodeDialogFragmentInjectorProvider implements Provider {

    public final Injector.DialogSubcomponentImpl injector;

    public AddPromoCodeDialogFragmentInjectorProvider(Injector.DialogSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // The raw Provider type returns Object, so callers must cast the result.
        return injector.new AddPromoCodeDialogFragmentSubcomponentFactory(null);
    }
}
