/*
 * Supplies LocationStorage for injection: each get() resolves a LocalStorage from its provider and
 * hands it to the module's provideLocationStorage, which wraps it in a new LocationStorageImpl
 * every time.
 */
package app.storage;

import h.b.c_2;
import h.b.f_2;

import javax.inject.Provider;

public final class LocationStorageFactory implements c_2 {
  public final StorageModule module;

  public final Provider<LocalStorage> localStorageProvider;

  public LocationStorageFactory(StorageModule module, Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public Object get() {
    LocationStorage locationStorage = module.provideLocationStorage(localStorageProvider.get());
    f_2.a(locationStorage, "Cannot return null from a non-@Nullable @Provides method");
    return locationStorage;
  }
}
