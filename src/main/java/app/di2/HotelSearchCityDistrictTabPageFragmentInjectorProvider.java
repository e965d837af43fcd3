/*
 * Each get creates a new city-district tab page fragment subcomponent factory on the fragment
 * component given at construction.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchCityDistrictTabPageFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public HotelSearchCityDistrictTabPageFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelSearchCityDistrictTabPageFragmentSubcomponentFactory(null);
    }
}
