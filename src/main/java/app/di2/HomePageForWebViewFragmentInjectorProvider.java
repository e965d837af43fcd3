/*
 * Each get creates a new home page web view fragment subcomponent factory bound to the held home
 * page subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class HomePageForWebViewFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public HomePageForWebViewFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new HomePageForWebViewFragmentSubcomponentFactory(null);
    }
}
