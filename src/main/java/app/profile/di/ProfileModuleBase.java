package app.profile.di;

import dagger.Module;

/**
 * Abstract Dagger module with no bindings declared in it.
 */
@Module
public abstract class ProfileModuleBase {
}
