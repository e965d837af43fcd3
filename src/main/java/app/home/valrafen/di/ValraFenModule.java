/*
 * Registers the search tab fragment and five product page fragments with dagger-android. The
 * @Module annotation makes the six subcomponents children of the component that installs this
 * module. Each @Binds method adds that subcomponent's builder to a map keyed by fragment class. At
 * injection time, dagger-android looks up the map entry for the fragment's class and uses the
 * builder to inject it. A new page needs both a subcomponents entry and a matching binding.
 */
package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the search tab and its product pages to their subcomponents (the place picker is bound in HomeBindingModule).
 */
@Module(subcomponents = {ValraFenSubcomponent.class, FindGaldaVikSubcomponent.class,
        FindFlightJourneySubcomponent.class, FindHotelJourneySubcomponent.class, FindRentCarJourneySubcomponent.class,
        FindFerryJourneySubcomponent.class})
public abstract class ValraFenModule {

    // @IntoMap with @ClassKey adds an entry to Map<Class<?>, AndroidInjector.Factory<?>> instead
    // of a single binding. Two methods with the same key make Dagger fail the build.
    @Binds
    @IntoMap
    @ClassKey(ValraFenFragment.class)
    abstract AndroidInjector.Factory<?> bindValraFenFragment(ValraFenSubcomponent.ValraFenSubcomponentBuilder builder);

    // The builder parameter type picks which subcomponent builds the injector for
    // FindGaldaVikFragment.
    @Binds
    @IntoMap
    @ClassKey(FindGaldaVikFragment.class)
    abstract AndroidInjector.Factory<?> bindFindGaldaVikFragment(FindGaldaVikSubcomponent.FindGaldaVikSubcomponentBuilder builder);

    // Maps FindFlightJourneyFragment to its subcomponent builder, following the same pattern as
    // the other entries.
    @Binds
    @IntoMap
    @ClassKey(FindFlightJourneyFragment.class)
    abstract AndroidInjector.Factory<?> bindFindFlightJourneyFragment(FindFlightJourneySubcomponent.FindFlightJourneySubcomponentBuilder builder);

    // The key is FindHotelReservationFragment, while the subcomponent is named
    // FindHotelJourneySubcomponent.
    @Binds
    @IntoMap
    @ClassKey(FindHotelReservationFragment.class)
    abstract AndroidInjector.Factory<?> bindFindHotelReservationFragment(FindHotelJourneySubcomponent.FindHotelJourneySubcomponentBuilder builder);

    // The key is FindRentCarFragment, served by FindRentCarJourneySubcomponent.
    @Binds
    @IntoMap
    @ClassKey(FindRentCarFragment.class)
    abstract AndroidInjector.Factory<?> bindFindRentCarFragment(FindRentCarJourneySubcomponent.FindRentCarJourneySubcomponentBuilder builder);

    // Adds the ferry page's entry. Its subcomponent must also stay listed in @Module, or Dagger
    // cannot resolve the builder.
    @Binds
    @IntoMap
    @ClassKey(FindFerryJourneyFragment.class)
    abstract AndroidInjector.Factory<?> bindFindFerryJourneyFragment(FindFerryJourneySubcomponent.FindFerryJourneySubcomponentBuilder builder);
}
