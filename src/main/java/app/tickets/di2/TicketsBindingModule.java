/*
 * Fills the dagger-android injector map. The tickets activity and the bus, flight and hotel ticket
 * fragments are keyed to builders of subcomponents declared on this module. The five ZalteBex
 * fragments get generated subcomponents through ContributesAndroidInjector. Dagger rejects a class
 * key bound twice in one map, so none of these classes may be bound again elsewhere in the same
 * graph.
 */
package app.tickets.di2;

import com.cytavex.androidside.presentation.screen.home.zaltebex.BusZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.CarRentalZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.FerryZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.FlightZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;
import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.FlightTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment;

import app.injection.fragments.BusTicketsSubcomponent;
import app.injection.fragments.FlightTicketsSubcomponent;
import app.injection.fragments.HotelTicketsSubcomponent;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the ticket lists and the PNR search pages they open.
 */
@Module(subcomponents = {TicketsComponent.class, BusTicketsSubcomponent.class, FlightTicketsSubcomponent.class, HotelTicketsSubcomponent.class})
public abstract class TicketsBindingModule {

    // Each @Binds method maps its ClassKey to the given builder; that builder's subcomponent must
    // be listed in this module's subcomponents for Dagger to create it.
    @Binds
    @IntoMap
    @ClassKey(TicketsActivity.class)
    abstract AndroidInjector.Factory<?> bindTicketsActivity(TicketsComponent.TicketsComponentBuilder builder);

    // The three fragment subcomponents sit here, beside the activity, rather than inside
    // TicketsComponent.
    @Binds
    @IntoMap
    @ClassKey(BusTicketsFragment.class)
    abstract AndroidInjector.Factory<?> bindBusTicketsFragment(BusTicketsSubcomponent.BusTicketsSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(FlightTicketsFragment.class)
    abstract AndroidInjector.Factory<?> bindFlightTicketsFragment(FlightTicketsSubcomponent.FlightTicketsSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(HotelTicketsFragment.class)
    abstract AndroidInjector.Factory<?> bindHotelTicketsFragment(HotelTicketsSubcomponent.HotelTicketsSubcomponentBuilder builder);

    // Each ContributesAndroidInjector method makes Dagger generate a subcomponent with no extra
    // modules for that fragment and add it to the same map.
    @ContributesAndroidInjector
    abstract ZalteBexFragment zalteBexFragment();

    @ContributesAndroidInjector
    abstract BusZalteBexFragment busZalteBexFragment();

    @ContributesAndroidInjector
    abstract FlightZalteBexFragment flightZalteBexFragment();

    @ContributesAndroidInjector
    abstract CarRentalZalteBexFragment carRentalZalteBexFragment();

    @ContributesAndroidInjector
    abstract FerryZalteBexFragment ferryZalteBexFragment();
}
