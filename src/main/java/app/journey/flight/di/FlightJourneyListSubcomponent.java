/*
 * Dagger subcomponent for FlightJourneyListActivity that combines the activity module with
 * FlightJourneyBindingModule. As a result, the list screen's filter and banner fragment
 * subcomponents become its children.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
        modules = {
                FlightJourneyListModule.class,
                FlightJourneyBindingModule.class
        }
)
public interface FlightJourneyListSubcomponent extends AndroidInjector<FlightJourneyListActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FlightJourneyListActivity> {}
}
