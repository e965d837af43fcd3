package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterFragment;

import dagger.Subcomponent;

/**
 * Lists no modules, so the filter fragment sees only bindings inherited from the parent.
 */
@Subcomponent
public interface FlightJourneyFilterSubcomponent extends h.a.b<FlightJourneyFilterFragment> {

    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<FlightJourneyFilterFragment> {

    }
}
