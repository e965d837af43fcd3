/*
 * Declares the dagger-android subcomponent whose generated injector fills the dependencies of
 * HotelFacilitiesAndHotelInfoDialogFragment; the nested Builder is the AndroidInjector builder
 * Dagger uses to create it.
 */
package app.hotel.di;

import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelFacilitiesAndHotelInfoDialogFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface HotelFacilitiesSubcomponent extends AndroidInjector<HotelFacilitiesAndHotelInfoDialogFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HotelFacilitiesAndHotelInfoDialogFragment> {
    }

}
