package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects GaldaVikFilterFragment. It has no modules of its own, so bindings come only from the
 * parent graph.
 */
@Subcomponent
public interface GaldaVikFilterSubcomponent extends AndroidInjector<GaldaVikFilterFragment> {

    @Subcomponent.Builder
    abstract class GaldaVikFilterSubcomponentBuilder extends AndroidInjector.Builder<GaldaVikFilterFragment> { }
}
