package app.ui.dialog;

import android.content.Context;

import h.b.c_2;
import h.b.f_2;

import javax.inject.Provider;

/**
 * Each get builds a new indicator, which inflates its dialog in the constructor.
 */
public final class IndicatorControllerFactory implements c_2 {
  public final DialogModule module;

  public final Provider<Context> contextProvider;

  public IndicatorControllerFactory(DialogModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    IndicatorController indicatorController = module.provideIndicatorController(contextProvider.get());
    // The message passed to f_2.a states that this provider must not yield null.
    f_2.a(indicatorController, "Cannot return null from a non-@Nullable @Provides method");
    return indicatorController;
  }
}
