/*
 * Dagger module installed in FlightJourneyListSubcomponent that declares four fragment
 * subcomponents as its children. It binds each one's Builder into the class-keyed AndroidInjector
 * factory map under its fragment class. Because these subcomponents sit under the activity's
 * subcomponent, the fragments are injected within the flight journey list activity's graph and can
 * use its bindings.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterPagerFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyPriceFilterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The fragments of the flight journey list screen: the filter tabs of its filter sheet and the
 * banner slider.
 */
@Module(subcomponents = {
        FlightJourneyFilterSubcomponent.class,
        FlightJourneyFilterPagerSubcomponent.class,
        FlightJourneyPriceFilterSubcomponent.class,
        BannerImageSliderSubcomponent.class
})
public abstract class FlightJourneyBindingModule {

    // Each entry is keyed by the concrete fragment class, which is what the injector map is looked
    // up by when that fragment asks to be injected.
    @Binds
    @IntoMap
    @ClassKey(FlightJourneyFilterFragment.class)
    abstract AndroidInjector.Factory<?> bindFlightJourneyFilterFragment(FlightJourneyFilterSubcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(FlightJourneyFilterPagerFragment.class)
    abstract AndroidInjector.Factory<?> bindFlightJourneyFilterPagerFragment(FlightJourneyFilterPagerSubcomponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(FlightJourneyPriceFilterFragment.class)
    abstract AndroidInjector.Factory<?> bindFlightJourneyPriceFilterFragment(FlightJourneyPriceFilterSubcomponent.Builder builder);

    // The banner slider subcomponent has no modules, so it resolves only bindings inherited from
    // the activity's graph.
    @Binds
    @IntoMap
    @ClassKey(BannerImageSliderFragment.class)
    abstract AndroidInjector.Factory<?> bindBannerImageSliderFragment(BannerImageSliderSubcomponent.Builder builder);
}
