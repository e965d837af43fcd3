/*
 * Returns a new home page fragment subcomponent factory, built on the held home page subcomponent,
 * on every get call.
 */
package app.di2;

import javax.inject.Provider;

public class HomePageFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public HomePageFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HomePageFragmentSubcomponentFactory(null);
    }
}
