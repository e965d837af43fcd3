/*
 * Dagger subcomponent for FlightTicketsFragment. The nested AndroidInjector.Builder takes the
 * fragment instance and builds an injector that fills its members.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.tickets.fragment.FlightTicketsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface FlightTicketsSubcomponent extends AndroidInjector<FlightTicketsFragment> {

    @Subcomponent.Builder
    abstract class FlightTicketsSubcomponentBuilder extends AndroidInjector.Builder<FlightTicketsFragment>{}
}
