/*
 * Dagger subcomponent that injects BusPaymentResultActivity from four modules: the activity
 * module, the empty binding module, FragmentBindingModule and the empty nested submodule.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;

import app.injection.fragments.FragmentBindingModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {BusPaymentResultModule.class, BusPaymentResultBindingModule.class,
		FragmentBindingModule.class, BusPaymentResultModule.BusPaymentResultSubmodule.class})
public interface BusPaymentResultSubcomponent extends AndroidInjector<BusPaymentResultActivity>
{
	// Dagger generates the builder from this empty class, which is typed to the activity.
	@Subcomponent.Builder
	abstract class BusPaymentResultSubcomponentBuilder extends AndroidInjector.Builder<BusPaymentResultActivity>
	{

	}
}
