/*
 * Returns a new hotel search result list fragment subcomponent factory on each get, built on the
 * held hotel subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchResultListFragmentInjectorProvider implements Provider {

    public final Injector.HotelSubcomponentImpl injector;

    public HotelSearchResultListFragmentInjectorProvider(Injector.HotelSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelSearchResultListFragmentSubcomponentFactory(null);
    }
}
