/*
 * Adds two entries to the dagger.android injector-factory map, keyed by activity class, so
 * injecting either activity finds the builder of its own subcomponent.
 */
package passenger.di;

import com.cytavex.androidside.presentation.screen.tordelin.activity.SavedPassengerDetailActivity;
import com.cytavex.androidside.presentation.screen.tordelin.activity.TordeLinActivity;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds the saved passengers list and its detail screen to their subcomponents.
 */
@Module(subcomponents = {TordeLinSubcomponent.class, SavedPassengerDetailSubcomponent.class})
public abstract class TordeLinBindingModule
{
	// The @Binds works because AndroidInjector.Builder is itself an AndroidInjector.Factory. The
	// builder can be injected here only because the subcomponents list above declares its
	// subcomponent.
	@Binds
	@IntoMap
	@ClassKey(TordeLinActivity.class)
	abstract AndroidInjector.Factory<?> bindTordeLinActivity(TordeLinSubcomponent.TordeLinSubcomponentBuilder builder);

	@Binds
	@IntoMap
	@ClassKey(SavedPassengerDetailActivity.class)
	abstract AndroidInjector.Factory<?> bindSavedPassengerDetailActivity(SavedPassengerDetailSubcomponent.SavedPassengerDetailSubcomponentBuilder builder);
}
