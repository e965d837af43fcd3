package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;
import com.cytavex.androidside.presentation.screen.shared.AssociateOrderWithUserFragment;
import com.cytavex.androidside.presentation.screen.shared.ForgotPasswordDialog;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the language/currency activity, and the login screens that the account tab, the
 * checkouts and the payment results all open (MembershipFragment in LoginDialogFragment).
 */
@dagger.Module(subcomponents = MultiLanguageMultiCurrencySubcomponent.class)
public abstract class MembershipModule {

    @Binds
    @IntoMap
    @ClassKey(MultiLanguageMultiCurrencyActivity.class)
    abstract AndroidInjector.Factory<?> bindMultiLanguageMultiCurrencyActivity(MultiLanguageMultiCurrencySubcomponent.MultiLanguageMultiCurrencySubcomponentBuilder builder);

    @ContributesAndroidInjector
    abstract MembershipFragment membershipFragment();

    @ContributesAndroidInjector
    abstract LoginFragment loginFragment();

    @ContributesAndroidInjector
    abstract SignUpFragment signUpFragment();

    @ContributesAndroidInjector
    abstract LoginDialogFragment loginDialogFragment();

    @ContributesAndroidInjector
    abstract ForgotPasswordDialog forgotPasswordDialog();

    @ContributesAndroidInjector
    abstract AssociateOrderWithUserFragment associateOrderWithUserFragment();
}
