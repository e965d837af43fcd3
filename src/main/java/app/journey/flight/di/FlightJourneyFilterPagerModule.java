package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The filter lists a filter pager fragment hosts (departure and arrival tabs): they are injected
 * through the pager fragment.
 */
@Module
public abstract class FlightJourneyFilterPagerModule {

    @ContributesAndroidInjector
    abstract FlightJourneyFilterFragment contributeFlightJourneyFilterFragment();
}
