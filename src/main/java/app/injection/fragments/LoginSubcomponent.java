/*
 * Dagger subcomponent for LoginFragment. Its nested builder takes the fragment instance and builds
 * the injector that supplies its dependencies.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LoginSubcomponent extends AndroidInjector<LoginFragment> {

    @Subcomponent.Builder
    abstract class LoginSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment>{}
}
