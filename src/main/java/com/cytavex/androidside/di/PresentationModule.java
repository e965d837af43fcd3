package com.cytavex.androidside.di;

import dagger.Module;

/**
 * Presentation layer: the screens' bindings (app.di.modules.AppModule gathers the binding modules).
 */
@Module(includes = app.di.modules.AppModule.class)
public abstract class PresentationModule {
}
