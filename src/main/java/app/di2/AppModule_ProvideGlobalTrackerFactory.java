/*
 * Builds the global tracker binding on each get. The analytics object comes from analyticsProvider
 * and is turned into a tracker by AppModule.provideGlobalTracker. The result goes to h.b.f_2.a
 * with a message before it is returned.
 */
package app.di2;

import javax.inject.Provider;

public final class AppModule_ProvideGlobalTrackerFactory implements h.b.c_2 {
    public final AppModule module;

    public final Provider<g.j.a.c.b.d_2> analyticsProvider;

    public AppModule_ProvideGlobalTrackerFactory(AppModule module,
            Provider<g.j.a.c.b.d_2> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        g.j.a.c.b.k_2 globalTracker = module.provideGlobalTracker(analyticsProvider.get());
        h.b.f_2.a(globalTracker, "Cannot return null from a non-@Nullable @Provides method");
        return globalTracker;
    }
}
