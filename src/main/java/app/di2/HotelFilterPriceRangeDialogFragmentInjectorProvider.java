/*
 * Each get creates a new hotel price range filter dialog fragment subcomponent factory on the held
 * hotel subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelFilterPriceRangeDialogFragmentInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelFilterPriceRangeDialogFragmentInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelFilterPriceRangeDialogFragmentSubcomponentFactory(null);
    }
}
