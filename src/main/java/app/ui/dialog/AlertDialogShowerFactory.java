/*
 * Dagger factory producing an AlertDialogShower. Each get call fetches a Context from
 * contextProvider, hands it to DialogModule.provideAlertDialogShower and returns the result,
 * throwing an exception if that result is null.
 */
package app.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertDialogShowerFactory implements Factory {
  public final DialogModule module;

  public final Provider<Context> contextProvider;

  public AlertDialogShowerFactory(DialogModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // A new shower is built on every call; nothing is cached here.
    AlertDialogShower alertDialogShower = module.provideAlertDialogShower(contextProvider.get());
    // The message passed to Preconditions.checkNotNull states that this provider must not yield null.
    Preconditions.checkNotNull(alertDialogShower, "Cannot return null from a non-@Nullable @Provides method");
    return alertDialogShower;
  }
}
