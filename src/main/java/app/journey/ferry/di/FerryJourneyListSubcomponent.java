package app.journey.ferry.di;

import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;

import dagger.Subcomponent;

/**
 * Builds the graph for FerryJourneyListActivity from FerryJourneyListModule alone.
 */
@Subcomponent (
        modules = FerryJourneyListModule.class
)
public interface FerryJourneyListSubcomponent extends h.a.b<FerryJourneyListActivity> {

    // Dagger generates this builder's implementation.
    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<FerryJourneyListActivity> {}
}
