package account.membership.di;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;

import dagger.Subcomponent;

/**
 * No modules are listed, so this subcomponent only gets what its parent graph supplies.
 */
@Subcomponent()
public interface LanguageAndCurrencySelectionSubcomponent extends h.a.b<LanguageAndCurrencySelectionFragment> {

    @Subcomponent.Builder
    abstract class LanguageAndCurrencySelectionSubcomponentBuilder extends h.a.b.a<LanguageAndCurrencySelectionFragment> {
    }
}
