/*
 * Provides the dependency graph for MultiLanguageMultiCurrencyActivity. The outer class inherits
 * from ActivityModule parameterised with that activity, and the nested module maps the activity's
 * two fragments to their injector builders.
 */
package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.activity.MultiLanguageMultiCurrencyActivity;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import app.di.activity.ActivityModule;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module
public class MultiLanguageMultiCurrencyModule extends ActivityModule<MultiLanguageMultiCurrencyActivity> {

    /**
     * Binds the activity's two screens, MainAccountFragment and the language/currency list it
     * opens. It is listed beside the outer module in MultiLanguageMultiCurrencySubcomponent.
     */
    @dagger.Module(subcomponents = {MainAccountSubcomponent.class, LanguageAndCurrencySelectionSubcomponent.class})
    public abstract static class MultiLanguageMultiCurrencyBindingModule {

        // The @Binds methods are abstract, so they sit in this abstract nested module; the outer
        // module is a concrete class and cannot declare abstract methods.
        @Binds
        @IntoMap
        @ClassKey(MainAccountFragment.class)
        abstract AndroidInjector.Factory<?> bindMainAccountFragment(MainAccountSubcomponent.MainAccountSubcomponentBuilder builder);

        // Both fragment subcomponents become children of MultiLanguageMultiCurrencySubcomponent,
        // so they can use the bindings installed there.
        @Binds
        @IntoMap
        @ClassKey(LanguageAndCurrencySelectionFragment.class)
        abstract AndroidInjector.Factory<?> bindLanguageAndCurrencySelectionFragment(LanguageAndCurrencySelectionSubcomponent.LanguageAndCurrencySelectionSubcomponentBuilder builder);
    }
}
