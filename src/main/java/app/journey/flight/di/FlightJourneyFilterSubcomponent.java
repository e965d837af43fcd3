/*
 * Dagger subcomponent with no modules that injects FlightJourneyFilterFragment;
 * FlightJourneyBindingModule maps its Builder as that fragment's injector factory.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FlightJourneyFilterSubcomponent extends AndroidInjector<FlightJourneyFilterFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightJourneyFilterFragment> {

    }
}
