/*
 * Dagger subcomponent that injects FlightPaymentResultActivity from four modules: the activity
 * module, the empty binding module, FragmentBindingModule and the empty nested submodule.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;

import app.injection.fragments.FragmentBindingModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {FlightPaymentResultModule.class, FlightPaymentResultBindingModule.class,
		FragmentBindingModule.class, FlightPaymentResultModule.FlightPaymentResultSubmodule.class})
public interface FlightPaymentResultSubcomponent extends AndroidInjector<FlightPaymentResultActivity>
{
	// Dagger generates the builder from this empty class, which is typed to
	// FlightPaymentResultActivity.
	@Subcomponent.Builder
	abstract class FlightPaymentResultSubcomponentBuilder extends AndroidInjector.Builder<FlightPaymentResultActivity>
	{

	}
}
