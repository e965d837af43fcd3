/*
 * Builds the FirebaseAnalytics binding on demand: each get reads the Context from contextProvider
 * and calls AppModule.provideFirebaseAnalytics. The instance goes to h.b.f_2.a with a message
 * before it is returned.
 */
package app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAnalyticsFactory implements h.b.c_2 {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    FirebaseAnalytics firebaseAnalytics = module.provideFirebaseAnalytics(contextProvider.get());
    h.b.f_2.a(firebaseAnalytics, "Cannot return null from a non-@Nullable @Provides method");
    return firebaseAnalytics;
  }
}
