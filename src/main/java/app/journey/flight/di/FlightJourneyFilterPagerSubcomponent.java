package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterPagerFragment;

import dagger.Subcomponent;

/**
 * Lists no modules, so the pager fragment sees only bindings inherited from its parent component.
 */
@Subcomponent
public interface FlightJourneyFilterPagerSubcomponent extends h.a.b<FlightJourneyFilterPagerFragment> {

    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<FlightJourneyFilterPagerFragment> {

    }
}
