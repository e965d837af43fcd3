/*
 * Dagger subcomponent with no modules that injects FlightJourneyFilterPagerFragment;
 * FlightJourneyBindingModule maps its Builder as that fragment's injector factory.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterPagerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FlightJourneyFilterPagerSubcomponent extends AndroidInjector<FlightJourneyFilterPagerFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightJourneyFilterPagerFragment> {

    }
}
