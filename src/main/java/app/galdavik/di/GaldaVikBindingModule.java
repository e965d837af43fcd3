package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterPagerFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Binds the bus screens: the search tab, the journey list (with the modules its subcomponent
 * names) and the filter pages.
 */
@Module
public abstract class GaldaVikBindingModule {

    @ContributesAndroidInjector
    abstract FindGaldaVikFragment contributeFindGaldaVikFragment();

    @ContributesAndroidInjector(modules = {RalriBexModule.class, GaldaVikProvidesModule.class})
    abstract RalriBexActivity contributeRalriBexActivity();

    @ContributesAndroidInjector
    abstract GaldaVikFilterPagerFragment contributeGaldaVikFilterPagerFragment();

    @ContributesAndroidInjector
    abstract GaldaVikFilterFragment contributeGaldaVikFilterFragment();
}
