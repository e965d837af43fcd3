/*
 * Declares the dagger.android subcomponent that injects MainAccountFragment; with no modules its
 * bindings come from enclosing components, and MultiLanguageMultiCurrencyBindingModule maps its
 * builder to the fragment's class.
 */
package account.membership.di;

import dagger.android.AndroidInjector;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;

import dagger.Subcomponent;

@Subcomponent
public interface MainAccountSubcomponent extends AndroidInjector<MainAccountFragment> {

    @Subcomponent.Builder
    abstract class MainAccountSubcomponentBuilder extends AndroidInjector.Builder<MainAccountFragment> {
    }

}
