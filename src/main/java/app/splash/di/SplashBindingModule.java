package app.splash.di;

import dagger.Module;

/**
 * Declares no bindings; including it adds nothing to a component.
 */
@Module
public abstract class SplashBindingModule {

}
