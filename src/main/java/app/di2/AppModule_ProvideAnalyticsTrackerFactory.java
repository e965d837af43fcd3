/*
 * On each get, takes the current Context from contextProvider and passes it to
 * AppModule.provideAnalyticsTracker. The result goes to h.b.f_2.a together with a message and is
 * then returned.
 */
package app.di2;

import android.content.Context;

import javax.inject.Provider;

public final class AppModule_ProvideAnalyticsTrackerFactory implements h.b.c_2 {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideAnalyticsTrackerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    g.j.a.c.b.d_2 analyticsTracker = module.provideAnalyticsTracker(contextProvider.get());
    h.b.f_2.a(analyticsTracker, "Cannot return null from a non-@Nullable @Provides method");
    return analyticsTracker;
  }
}
