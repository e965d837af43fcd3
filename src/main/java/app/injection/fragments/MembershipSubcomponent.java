/*
 * Dagger subcomponent for MembershipFragment. The nested AndroidInjector.Builder takes the
 * fragment instance and builds the injector that fills its members.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MembershipSubcomponent extends AndroidInjector<MembershipFragment> {

    @Subcomponent.Builder
    abstract class MembershipSubcomponentBuilder extends AndroidInjector.Builder<MembershipFragment>{}
}
