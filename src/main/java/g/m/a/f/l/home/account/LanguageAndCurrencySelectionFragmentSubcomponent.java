/*
 * Module-less injector for LanguageAndCurrencySelectionFragment; members are filled from the
 * parent graph and the fragment instance seeded by the builder's create call.
 */
package g.m.a.f.l.home.account;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LanguageAndCurrencySelectionFragment;

import dagger.Subcomponent;

import dagger.android.AndroidInjector;

@Subcomponent
public interface LanguageAndCurrencySelectionFragmentSubcomponent extends AndroidInjector<LanguageAndCurrencySelectionFragment> {
  @Subcomponent.Builder
  abstract class LanguageAndCurrencySelectionFragmentSubcomponentBuilder extends AndroidInjector.Builder<LanguageAndCurrencySelectionFragment>{}
}
