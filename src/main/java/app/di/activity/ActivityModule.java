/*
 * Dagger module for activity-scoped components that binds Context to the injected activity itself.
 * It also pulls in two further modules' bindings through includes.
 */
package app.di.activity;

import android.content.Context;

import com.cytavex.androidside.presentation.activity.CytavexActivity;

import dagger.Module;
import dagger.Provides;

import app.di3.AppModule;

import masterpass.di.MasterPassModule;

/**
 * Base module for activity scoped components
 */


@Module(includes = {AppModule.class, MasterPassModule.class})
public abstract class ActivityModule<T extends CytavexActivity> {

    @Provides
    public Context provideContext(T activity) {
        return activity;
    }
}
