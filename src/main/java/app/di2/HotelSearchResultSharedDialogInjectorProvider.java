/*
 * Each get call creates a new hotel search result shared dialog subcomponent factory bound to the
 * held hotel subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchResultSharedDialogInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelSearchResultSharedDialogInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelSearchResultSharedDialogSubcomponentFactory(null);
    }
}
