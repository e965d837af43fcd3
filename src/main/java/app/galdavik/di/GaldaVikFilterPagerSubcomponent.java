package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterPagerFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects GaldaVikFilterPagerFragment. It has no modules of its own, so every binding it uses
 * must come from the parent graph.
 */
@Subcomponent
public interface GaldaVikFilterPagerSubcomponent extends AndroidInjector<GaldaVikFilterPagerFragment> {

    @Subcomponent.Builder
    abstract class GaldaVikFilterPagerSubcomponentBuilder extends AndroidInjector.Builder<GaldaVikFilterPagerFragment> { }
}
