/*
 * Each get creates a new favourites tab fragment subcomponent factory for hotel search results, on
 * the held fragment component.
 */
package app.di2;

import javax.inject.Provider;

public class HotelSearchResultFavTabFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public HotelSearchResultFavTabFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new HotelSearchResultFavTabFragmentSubcomponentFactory(null);
    }
}
