package app.sysavia;

import dagger.Module;

/**
 * Dagger module that declares no bindings, so it adds nothing to the graph itself.
 */
@Module
public abstract class SysaViaModule {

}
