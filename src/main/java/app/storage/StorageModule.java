/*
 * Dagger module that builds the storage objects; neither method is scoped, so each creates a new
 * instance whenever its binding is requested, with LocalStorage using the application Context.
 */
package app.storage;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class StorageModule {

	@Provides
	public LocalStorage provideLocalStorage(@Named("application") Context context, Gson gson) {
		return new LocalStorage(context, gson);
	}

	@Provides
	public LocationStorage provideLocationStorage(LocalStorage localStorage) {
		return new LocationStorageImpl(localStorage);
	}

}
