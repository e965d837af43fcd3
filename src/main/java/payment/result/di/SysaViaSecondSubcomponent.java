package payment.result.di;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Another module-less injector for SysaViaFragment; it gets only parent component bindings.
 */
@Subcomponent
public interface SysaViaSecondSubcomponent extends AndroidInjector<SysaViaFragment>
{
	@Subcomponent.Builder
	abstract class SysaViaSecondSubcomponentBuilder extends AndroidInjector.Builder<SysaViaFragment>
	{

	}
}
