/*
 * Declares no bindings of its own beyond those inherited from ActivityModule typed to
 * FlightJourneyListActivity.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class FlightJourneyListModule extends ActivityModule<FlightJourneyListActivity>{

}
