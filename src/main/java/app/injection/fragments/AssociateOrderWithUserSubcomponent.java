/*
 * Dagger subcomponent that injects an AssociateOrderWithUserFragment. Its nested builder, an
 * AndroidInjector.Builder, takes the fragment instance and builds the injector that fills its
 * members.
 */
package app.injection.fragments;

import com.cytavex.androidside.presentation.screen.shared.AssociateOrderWithUserFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface AssociateOrderWithUserSubcomponent extends AndroidInjector<AssociateOrderWithUserFragment> {

    @Subcomponent.Builder
    abstract class AssociateOrderWithUserSubcomponentBuilder extends AndroidInjector.Builder<AssociateOrderWithUserFragment> {
    }

}
