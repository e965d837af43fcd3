package app.mobile.android.presentation.di.journey.service;

import dagger.Module;

/**
 * Bindings of the app's services.
 */
@Module
public abstract class ServiceBindingModule {
}
