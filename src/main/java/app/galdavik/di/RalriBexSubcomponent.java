/*
 * Declares a hand-written injector for RalriBexActivity with the same two modules that
 * GaldaVikBindingModule gives the generated one. Its builder becomes a usable factory only once a
 * parent module lists this subcomponent and binds the builder.
 */
package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects RalriBexActivity using the list module and the provides module.
 */
@Subcomponent(modules = {RalriBexModule.class, GaldaVikProvidesModule.class})
public interface RalriBexSubcomponent extends AndroidInjector<RalriBexActivity> {

    @Subcomponent.Builder
    abstract class RalriBexSubcomponentBuilder extends AndroidInjector.Builder<RalriBexActivity> { }
}
