/*
 * Dagger subcomponent that injects a SplashScreen with SplashModule's bindings;
 * SplashBindingModule places its builder in the injector map.
 */
package app.splash.di;

import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = SplashModule.class)
public interface SplashComponent extends AndroidInjector<SplashScreen> {

    @Subcomponent.Builder
    abstract class SplashComponentBuilder extends AndroidInjector.Builder<SplashScreen> {

    }
}
