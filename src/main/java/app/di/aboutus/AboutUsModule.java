package app.di.aboutus;

import dagger.Module;

/**
 * Declares no bindings, so including it in AppModule adds nothing.
 */
@Module
public abstract class AboutUsModule {
}
