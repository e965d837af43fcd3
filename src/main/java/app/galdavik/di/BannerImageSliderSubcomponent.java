/*
 * Declares the Dagger subcomponent that injects a BannerImageSliderFragment;
 * GaldaVikProvidesModule lists it and binds its builder as that fragment's injector factory.
 */
package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface BannerImageSliderSubcomponent extends AndroidInjector<BannerImageSliderFragment> {

    @Subcomponent.Builder
    abstract class BannerImageSliderSubcomponentBuilder extends AndroidInjector.Builder<BannerImageSliderFragment> { }
}
