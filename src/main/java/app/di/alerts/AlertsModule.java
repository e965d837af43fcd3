package app.di.alerts;

import dagger.Module;

/**
 * Declares no bindings, so including it in AppModule adds nothing.
 */
@Module
public abstract class AlertsModule {
}
