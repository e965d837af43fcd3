/*
 * Each get call creates a new RalriBex activity subcomponent factory tied to the root Injector.
 */
package app.di2;

import javax.inject.Provider;

public class RalriBexActivitySubcomponentBuilder implements Provider {

    public final Injector injector;

    public RalriBexActivitySubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new RalriBexActivitySubcomponentFactory(null);
    }
}
