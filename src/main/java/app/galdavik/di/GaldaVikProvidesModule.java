/*
 * Adds the injector factory for the banner slider's fragment; GaldaVikBindingModule installs this
 * module only in RalriBexActivity's generated subcomponent.
 */
package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds, for RalriBexActivity, the pages of its banner slider.
 */
@Module(subcomponents = BannerImageSliderSubcomponent.class)
public abstract class GaldaVikProvidesModule {

    /**
     * Listing BannerImageSliderSubcomponent in the module annotation is what makes this builder
     * available to bind.
     */
    @Binds
    @IntoMap
    @ClassKey(BannerImageSliderFragment.class)
    abstract AndroidInjector.Factory<?> bindBannerImageSliderFragment(BannerImageSliderSubcomponent.BannerImageSliderSubcomponentBuilder builder);
}
