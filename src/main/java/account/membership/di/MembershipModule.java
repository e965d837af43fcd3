/*
 * Registers injector factories for several membership screens in the dagger.android map keyed by
 * class. Each @Binds method exposes a subcomponent builder as an AndroidInjector.Factory under its
 * screen's class. Each builder's subcomponent must be listed in the module's subcomponents, or
 * Dagger cannot supply that builder. The two @ContributesAndroidInjector methods let Dagger
 * generate both the subcomponent and the map entry.
 */
package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;
import com.cytavex.androidside.presentation.screen.shared.AssociateOrderWithUserFragment;
import com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;

import app.injection.fragments.AssociateOrderWithUserSubcomponent;
import app.injection.fragments.LoginSubcomponent;
import app.injection.fragments.MembershipSubcomponent;
import app.injection.fragments.SignUpSubcomponent;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the language/currency activity, and the login screens that the account tab, the
 * checkouts and the payment results all open (MembershipFragment in LoginDialogFragment), so they
 * are bound once for every screen.
 */
@dagger.Module(subcomponents = {MultiLanguageMultiCurrencySubcomponent.class, MembershipSubcomponent.class,
        LoginSubcomponent.class, SignUpSubcomponent.class, AssociateOrderWithUserSubcomponent.class})
public abstract class MembershipModule {

    // An injector is looked up by the class of the object being injected, so each ClassKey may
    // appear only once in a component; a second binding for the same key fails when Dagger
    // generates code.
    @Binds
    @IntoMap
    @ClassKey(MultiLanguageMultiCurrencyActivity.class)
    abstract AndroidInjector.Factory<?> bindMultiLanguageMultiCurrencyActivity(MultiLanguageMultiCurrencySubcomponent.MultiLanguageMultiCurrencySubcomponentBuilder builder);

    // The key must be MembershipFragment itself, since the lookup uses the injected object's class
    // and the key has to match it.
    @Binds
    @IntoMap
    @ClassKey(MembershipFragment.class)
    abstract AndroidInjector.Factory<?> bindMembershipFragment(MembershipSubcomponent.MembershipSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(LoginFragment.class)
    abstract AndroidInjector.Factory<?> bindLoginFragment(LoginSubcomponent.LoginSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(SignUpFragment.class)
    abstract AndroidInjector.Factory<?> bindSignUpFragment(SignUpSubcomponent.SignUpSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(AssociateOrderWithUserFragment.class)
    abstract AndroidInjector.Factory<?> bindAssociateOrderWithUserFragment(AssociateOrderWithUserSubcomponent.AssociateOrderWithUserSubcomponentBuilder builder);

    // Dagger generates a subcomponent and map entry for LoginDialogFragment here, so it needs no
    // hand-written subcomponent like the five bound above.
    @ContributesAndroidInjector
    abstract LoginDialogFragment loginDialogFragment();

    // Generated the same way for ForgotPasswordDialog; its subcomponent gets only the bindings of
    // the component that installs this module.
    @ContributesAndroidInjector
    abstract ForgotPasswordDialog forgotPasswordDialog();
}
