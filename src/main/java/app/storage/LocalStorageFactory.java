/*
 * Builds a LocalStorage on each get() call by taking a Context and a Gson from their providers and
 * passing them to the module's provideLocalStorage, which returns a new instance every time, so
 * this factory caches nothing.
 */
package app.storage;

import android.content.Context;

import com.google.gson.Gson;

import h.b.c_2;
import h.b.f_2;

import javax.inject.Provider;

public final class LocalStorageFactory implements c_2 {
  public final StorageModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public LocalStorageFactory(StorageModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    LocalStorage localStorage = module.provideLocalStorage(contextProvider.get(), gsonProvider.get());
    f_2.a(localStorage, "Cannot return null from a non-@Nullable @Provides method");
    return localStorage;
  }
}
