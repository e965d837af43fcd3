/*
 * Combines the presentation, data and app modules, and exposes the application object's Context
 * under the name "application" for AppModule's analytics providers to request.
 */
package app.di2;

import android.content.Context;

import com.cytavex.androidside.CytavexApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module(includes = {com.cytavex.androidside.di.PresentationModule.class, app.di.DataModule.class,
        AppModule.class})
public class AppBindingModule {

    @Provides
    @Named("application")
    public Context provideContext(CytavexApplication application) {
        return application.getApplicationContext();
    }

}
