/*
 * Dagger subcomponent with no modules that injects FlightJourneyPriceFilterFragment;
 * FlightJourneyBindingModule maps its Builder as that fragment's injector factory.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyPriceFilterFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FlightJourneyPriceFilterSubcomponent extends AndroidInjector<FlightJourneyPriceFilterFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightJourneyPriceFilterFragment> {

    }
}
