/*
 * Returns a new old login fragment subcomponent factory, created on the held fragment component,
 * on every get.
 */
package app.di2;

import javax.inject.Provider;

public class OldLoginFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public OldLoginFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new OldLoginFragmentSubcomponentFactory(null);
    }
}
