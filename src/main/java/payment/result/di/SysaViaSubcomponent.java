package payment.result.di;

import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Lists no modules, so SysaViaFragment injection relies only on parent component bindings.
 */
@Subcomponent
public interface SysaViaSubcomponent extends AndroidInjector<SysaViaFragment>
{
	@Subcomponent.Builder
	abstract class SysaViaSubcomponentBuilder extends AndroidInjector.Builder<SysaViaFragment>
	{

	}
}
