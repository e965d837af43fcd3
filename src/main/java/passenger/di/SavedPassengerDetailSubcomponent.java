/*
 * Dagger subcomponent that injects SavedPassengerDetailActivity from SavedPassengerDetailModule
 * plus the bindings its parent component exposes.
 */
package passenger.di;

import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {SavedPassengerDetailModule.class})
public interface SavedPassengerDetailSubcomponent extends AndroidInjector<SavedPassengerDetailActivity>
{
	// Dagger generates this builder from the empty class, and it is the value the binding module
	// maps to the activity class.
	@Subcomponent.Builder
	abstract class SavedPassengerDetailSubcomponentBuilder extends AndroidInjector.Builder<SavedPassengerDetailActivity>
	{

	}
}
