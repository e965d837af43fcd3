/*
 * Dagger factory producing an IndicatorController. Each get call takes a Context from
 * contextProvider, passes it to DialogModule.provideIndicatorController and returns the result,
 * throwing if it is null.
 */
package app.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndicatorControllerFactory implements Factory {
  public final DialogModule module;

  public final Provider<Context> contextProvider;

  public IndicatorControllerFactory(DialogModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Builds a new LoadingIndicator on every call, so each injection gets its own dialog.
    IndicatorController indicatorController = module.provideIndicatorController(contextProvider.get());
    // The message passed to Preconditions.checkNotNull states that this provider must not yield null.
    Preconditions.checkNotNull(indicatorController, "Cannot return null from a non-@Nullable @Provides method");
    return indicatorController;
  }
}
