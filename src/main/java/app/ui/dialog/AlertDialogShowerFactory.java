package app.ui.dialog;

import android.content.Context;

import h.b.c_2;
import h.b.f_2;

import javax.inject.Provider;

/**
 * Each get asks the module for a new shower with a freshly provided context.
 */
public final class AlertDialogShowerFactory implements c_2 {
  public final DialogModule module;

  public final Provider<Context> contextProvider;

  public AlertDialogShowerFactory(DialogModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AlertDialogShower alertDialogShower = module.provideAlertDialogShower(contextProvider.get());
    // The message passed to f_2.a states that this provider must not yield null.
    f_2.a(alertDialogShower, "Cannot return null from a non-@Nullable @Provides method");
    return alertDialogShower;
  }
}
