/*
 * Returns a new membership agreement web view fragment subcomponent factory, built on the held
 * fragment component, on every get.
 */
package app.di2;

import javax.inject.Provider;

public class MembershipAgreementWebViewFragmentInjectorProvider implements Provider {

    public final Injector.FragmentComponent injector;

    public MembershipAgreementWebViewFragmentInjectorProvider(Injector.FragmentComponent scope) {
        this.injector = scope;
    }

    @Override
    public Object get() {
        // Callers receive Object and must cast it.
        return injector.new MembershipAgreementWebViewFragmentSubcomponentFactory(null);
    }
}
