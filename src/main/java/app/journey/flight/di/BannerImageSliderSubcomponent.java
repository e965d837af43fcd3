package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.banners.BannerImageSliderFragment;

import dagger.Subcomponent;

/**
 * Lists no modules, so the fragment sees only bindings visible from the parent.
 */
@Subcomponent
public interface BannerImageSliderSubcomponent extends h.a.b<BannerImageSliderFragment> {

    @Subcomponent.Builder
    abstract class Builder extends h.a.b.a<BannerImageSliderFragment> {

    }
}
