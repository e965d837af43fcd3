/*
 * Dagger subcomponent for HotelTicketsFragment. The nested AndroidInjector.Builder is given the
 * fragment and builds the injector that fills its members.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HotelTicketsSubcomponent extends AndroidInjector<HotelTicketsFragment> {

    @Subcomponent.Builder
    abstract class HotelTicketsSubcomponentBuilder extends AndroidInjector.Builder<HotelTicketsFragment>{}
}
