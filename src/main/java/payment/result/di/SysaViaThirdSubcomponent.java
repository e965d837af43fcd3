package payment.result.di;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * A third module-less injector for SysaViaFragment; injection draws only on parent bindings.
 */
@Subcomponent
public interface SysaViaThirdSubcomponent extends AndroidInjector<SysaViaFragment>
{
	@Subcomponent.Builder
	abstract class SysaViaThirdSubcomponentBuilder extends AndroidInjector.Builder<SysaViaFragment>
	{

	}
}
