/*
 * Root singleton-scoped Dagger component that injects the application object. Its Builder extends
 * AndroidInjector.Builder, which binds the application instance that AppBindingModule needs in
 * order to supply the Context.
 */
package app.di2;

import com.cytavex.androidside.CytavexApplication;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppBindingModule.class})
public interface AppComponent extends AndroidInjector<CytavexApplication> {
    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<CytavexApplication> {
    }
}
