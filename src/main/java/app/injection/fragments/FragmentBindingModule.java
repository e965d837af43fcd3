/*
 * Dagger module that declares no bindings, so including it adds nothing to a graph.
 */
package app.injection.fragments;

import dagger.Module;

@Module
public abstract class FragmentBindingModule {

}
