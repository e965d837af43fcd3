/*
 * Supplies a new factory for old car rent forgot-password fragment subcomponents on every get,
 * built on the held home page subcomponent.
 */
package app.di2;

import javax.inject.Provider;

public class OldCarRentForgotPasswordFragmentInjectorProvider implements Provider {

    public final Injector.HomePageSubcomponentImpl injector;

    public OldCarRentForgotPasswordFragmentInjectorProvider(Injector.HomePageSubcomponentImpl scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers must cast the returned Object.
        return injector.new OldCarRentForgotPasswordFragmentSubcomponentFactory(null);
    }
}
