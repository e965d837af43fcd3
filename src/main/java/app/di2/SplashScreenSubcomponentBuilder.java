/*
 * Each get call creates a new splash screen activity subcomponent factory from the root Injector.
 */
package app.di2;

import javax.inject.Provider;

public class SplashScreenSubcomponentBuilder implements Provider {

    public final Injector injector;

    public SplashScreenSubcomponentBuilder(Injector scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Returns Object, because the Provider type is raw.
        return injector.new SplashScreenActivitySubcomponentFactory(null);
    }
}
