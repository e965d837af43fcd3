/*
 * Dagger subcomponent whose injector fills the members of a BusTicketsFragment. The nested builder
 * takes the fragment instance and creates that injector.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BusTicketsSubcomponent extends AndroidInjector<BusTicketsFragment> {

    @Subcomponent.Builder
    abstract class BusTicketsSubcomponentBuilder extends AndroidInjector.Builder<BusTicketsFragment>{}
}
