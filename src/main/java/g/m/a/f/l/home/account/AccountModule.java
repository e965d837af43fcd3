/*
 * Installed in HomeSubcomponent, so the four listed subcomponents become children of the
 * MainActivity graph and can reach the bindings of that graph's other modules. Each @Binds method
 * files one builder in the AndroidInjector factory map under its fragment's class. dagger-android
 * uses that key to find a fragment's injector at runtime.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the account tab of HomeSubcomponent to its AccountFragmentSubcomponent, and the screens
 * it shows: the account menu, and the language/currency settings when logged out.
 */
@Module(subcomponents = {AccountFragmentSubcomponent.class, AccountMenuFragmentSubcomponent.class,
        MainAccountFragmentSubcomponent.class, LanguageAndCurrencySelectionFragmentSubcomponent.class})
public abstract class AccountModule {

    // None of the four subcomponents declares modules, so these fragments are injected only from
    // the inherited graph and their seeded instance.
    @Binds
    @IntoMap
    @ClassKey(AccountFragment.class)
    abstract AndroidInjector.Factory<?> bindAccountFragment(AccountFragmentSubcomponent.AccountFragmentSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(AccountMenuFragment.class)
    abstract AndroidInjector.Factory<?> bindAccountMenuFragment(AccountMenuFragmentSubcomponent.AccountMenuFragmentSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(MainAccountFragment.class)
    abstract AndroidInjector.Factory<?> bindMainAccountFragment(MainAccountFragmentSubcomponent.MainAccountFragmentSubcomponentBuilder builder);

    // A @ClassKey may appear only once per graph; binding one of these classes again elsewhere in
    // HomeSubcomponent fails the build.
    @Binds
    @IntoMap
    @ClassKey(LanguageAndCurrencySelectionFragment.class)
    abstract AndroidInjector.Factory<?> bindLanguageAndCurrencySelectionFragment(LanguageAndCurrencySelectionFragmentSubcomponent.LanguageAndCurrencySelectionFragmentSubcomponentBuilder builder);
}
