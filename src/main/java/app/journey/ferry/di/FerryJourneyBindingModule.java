package app.journey.ferry.di;

import dagger.Module;

/**
 * Declares no bindings; being abstract, it is never instantiated.
 */
@Module
public abstract class FerryJourneyBindingModule {

}
