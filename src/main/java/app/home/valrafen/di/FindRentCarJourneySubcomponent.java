package app.home.valrafen.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * This class created as subcomponent for Rent Car journey selection
 */
@Subcomponent
public interface FindRentCarJourneySubcomponent extends AndroidInjector<FindRentCarFragment> {
    /**
     * No modules are listed, so only parent bindings apply. The builder seeds the
     * FindRentCarFragment instance.
     */
    @Subcomponent.Builder
    abstract class FindRentCarJourneySubcomponentBuilder extends AndroidInjector.Builder<FindRentCarFragment> {
    }
}
