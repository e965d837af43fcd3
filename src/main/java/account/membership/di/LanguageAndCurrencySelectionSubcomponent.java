/*
 * Declares the dagger.android subcomponent that injects LanguageAndCurrencySelectionFragment. It
 * installs no modules, so every binding it uses apart from the fragment itself comes from its
 * ancestors, and MultiLanguageMultiCurrencyBindingModule binds its builder.
 */
package account.membership.di;

import dagger.android.AndroidInjector;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;

import dagger.Subcomponent;

@Subcomponent()
public interface LanguageAndCurrencySelectionSubcomponent extends AndroidInjector<LanguageAndCurrencySelectionFragment> {

    @Subcomponent.Builder
    abstract class LanguageAndCurrencySelectionSubcomponentBuilder extends AndroidInjector.Builder<LanguageAndCurrencySelectionFragment> {
    }
}
