/*
 * Declares the Dagger subcomponent that injects FindHotelReservationFragment. It lists no modules,
 * so all bindings come from the parent.
 */
package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for hotel reservation search
 */
@Subcomponent
public interface FindHotelJourneySubcomponent extends AndroidInjector<FindHotelReservationFragment> {
    /**
     * ValraFenModule binds this builder under FindHotelReservationFragment's class key.
     */
    @Subcomponent.Builder
    abstract class FindHotelJourneySubcomponentBuilder extends AndroidInjector.Builder<FindHotelReservationFragment> {
    }
}
