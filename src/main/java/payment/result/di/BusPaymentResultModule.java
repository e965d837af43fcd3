/*
 * Dagger module for BusPaymentResultActivity that relies on ActivityModule for its bindings. The
 * subcomponent lists the empty nested module separately.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class BusPaymentResultModule extends ActivityModule<BusPaymentResultActivity>
{
	@Module
	public abstract class BusPaymentResultSubmodule
	{
	}
}
