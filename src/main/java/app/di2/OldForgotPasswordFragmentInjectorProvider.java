/*
 * Each get creates an old forgot-password fragment subcomponent factory bound to the fragment
 * component held here.
 */
package app.di2;

import javax.inject.Provider;

public class OldForgotPasswordFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public OldForgotPasswordFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new OldForgotPasswordFragmentSubcomponentFactory(null);
    }
}
