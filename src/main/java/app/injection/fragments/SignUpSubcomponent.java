/*
 * Dagger subcomponent for SignUpFragment. Its nested builder takes the fragment instance and
 * builds the injector that supplies its dependencies.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.SignUpFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SignUpSubcomponent extends AndroidInjector<SignUpFragment> {
    @Subcomponent.Builder
    abstract class SignUpSubcomponentBuilder extends AndroidInjector.Builder<SignUpFragment>{}
}
