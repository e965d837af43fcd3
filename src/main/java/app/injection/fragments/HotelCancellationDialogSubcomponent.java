/*
 * Dagger subcomponent for HotelCancellationDialogFragment. Its nested builder takes the dialog
 * fragment instance and builds the injector that supplies its dependencies.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelCancellationDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HotelCancellationDialogSubcomponent extends AndroidInjector<HotelCancellationDialogFragment> {

    @Subcomponent.Builder
    abstract class HotelCancellationDialogSubcomponentBuilder extends AndroidInjector.Builder<HotelCancellationDialogFragment>{}

}
