package app.journey.flight.di;

import dagger.Module;

/**
 * Declares no bindings; being abstract, it is never instantiated.
 */
@Module
public abstract class FlightJourneyBindingModule {
}
