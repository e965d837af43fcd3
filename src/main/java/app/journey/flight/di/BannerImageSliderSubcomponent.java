/*
 * Dagger subcomponent with no modules that injects BannerImageSliderFragment;
 * FlightJourneyBindingModule maps its Builder as that fragment's injector factory.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BannerImageSliderSubcomponent extends AndroidInjector<BannerImageSliderFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BannerImageSliderFragment> {

    }
}
