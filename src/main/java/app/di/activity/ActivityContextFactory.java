/*
 * Dagger factory that supplies a Context by having the activity module derive one from the
 * activity its provider returns.
 */
package app.di.activity;

import android.content.Context;

import com.cytavex.androidside.presentation.activity.CytavexActivity;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityContextFactory<T extends CytavexActivity> implements Factory {

    public final ActivityModule<T> module;

    public final Provider<T> activityProvider;

    public ActivityContextFactory(ActivityModule<T> module, Provider<T> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        // Fetches the activity anew on each get(). With ActivityModule's provideContext, the
        // returned Context is that activity itself.
        Context context = module.provideContext(activityProvider.get());
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
