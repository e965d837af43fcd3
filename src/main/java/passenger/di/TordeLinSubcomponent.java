package passenger.di;

import com.cytavex.androidside.presentation.screen.tordelin.activity.TordeLinActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects TordeLinActivity with TordeLinModule bindings plus whatever the parent
 * component exposes.
 */
@Subcomponent(modules = {TordeLinModule.class})
public interface TordeLinSubcomponent extends AndroidInjector<TordeLinActivity>
{
	@Subcomponent.Builder
	abstract class TordeLinSubcomponentBuilder extends AndroidInjector.Builder<TordeLinActivity>
	{

	}
}
