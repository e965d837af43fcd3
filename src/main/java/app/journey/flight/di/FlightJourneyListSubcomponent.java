package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;

import dagger.Subcomponent;

/**
 * Both modules feed FlightJourneyListActivity's graph; FlightJourneyCommonModule is not listed
 * here.
 */
@Subcomponent(
        modules = {
                FlightJourneyListModule.class,
                FlightJourneyBindingModule.class
        }
)
public interface FlightJourneyListSubcomponent extends h.a.b<FlightJourneyListActivity> {

    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<FlightJourneyListActivity> {}
}
