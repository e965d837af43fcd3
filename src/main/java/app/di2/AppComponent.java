package app.di2;

import com.cytavex.androidside.CytavexApplication;

import dagger.Component;

/**
 * Root component; AppBindingModule pulls in the presentation, data and app modules.
 */
@Component(modules = {h.a.e.b.class, AppBindingModule.class})
public interface AppComponent extends h.a.b<CytavexApplication> {
    @Component.Builder
    abstract class Builder extends h.a.b.a<CytavexApplication> {
    }
}
