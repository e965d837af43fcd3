/*
 * Registers the SplashComponent builder as the injector factory in the dagger-android map, under
 * the SplashScreen class key, so SplashScreen instances are injected through that subcomponent.
 */
package app.splash.di;

import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds SplashScreen to its SplashComponent.
 */
@Module(subcomponents = SplashComponent.class)
public abstract class SplashBindingModule {

    @Binds
    @IntoMap
    @ClassKey(SplashScreen.class)
    abstract AndroidInjector.Factory<?> bindSplashScreen(SplashComponent.SplashComponentBuilder builder);
}
