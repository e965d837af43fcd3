/*
 * Dagger module that declares FerryJourneyListSubcomponent as a child and registers its builder in
 * the class-keyed AndroidInjector factory map.
 */
package app.journey.ferry.di;

import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds FerryJourneyListActivity to its FerryJourneyListSubcomponent.
 */
@Module(subcomponents = FerryJourneyListSubcomponent.class)
public abstract class FerryJourneyBindingModule {

    /**
     * Works because AndroidInjector.Builder is itself an AndroidInjector.Factory, so the builder
     * can be bound directly under the activity's class key.
     */
    @Binds
    @IntoMap
    @ClassKey(FerryJourneyListActivity.class)
    abstract AndroidInjector.Factory<?> bindFerryJourneyListActivity(FerryJourneyListSubcomponent.Builder builder);
}
