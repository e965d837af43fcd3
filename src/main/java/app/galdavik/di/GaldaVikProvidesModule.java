package app.galdavik.di;

import dagger.Module;

/**
 * Declares no providers, yet RalriBexSubcomponent lists it among its modules.
 */
@Module
public abstract class GaldaVikProvidesModule {

}
