package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyPriceFilterFragment;

import dagger.Subcomponent;

/**
 * Lists no modules, so the price fragment sees only bindings inherited from its parent component.
 */
@Subcomponent
public interface FlightJourneyPriceFilterSubcomponent extends h.a.b<FlightJourneyPriceFilterFragment> {

    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<FlightJourneyPriceFilterFragment> {

    }
}
