/*
 * Dagger subcomponent that injects FerryJourneyListActivity from FerryJourneyListModule;
 * FerryJourneyBindingModule maps its Builder as that activity's injector factory.
 */
package app.journey.ferry.di;

import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent (
        modules = FerryJourneyListModule.class
)
public interface FerryJourneyListSubcomponent extends AndroidInjector<FerryJourneyListActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FerryJourneyListActivity> {}
}
