/*
 * Each get call creates a hotel search price range tab fragment subcomponent factory tied to the
 * held fragment component.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchPriceRangeTabFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public HotelSearchPriceRangeTabFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelSearchPriceRangeTabFragmentSubcomponentFactory(null);
    }
}
