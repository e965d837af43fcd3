/*
 * Dagger module for FlightPaymentResultActivity that relies on ActivityModule for its bindings.
 * The subcomponent lists the empty nested module separately.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class FlightPaymentResultModule extends ActivityModule<FlightPaymentResultActivity>
{
	@Module
	public abstract class FlightPaymentResultSubmodule
	{
	}

}
