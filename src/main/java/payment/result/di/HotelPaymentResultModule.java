/*
 * Dagger module for HotelPaymentResultActivity that relies on ActivityModule for its bindings. The
 * subcomponent lists the empty nested module separately.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class HotelPaymentResultModule extends ActivityModule<HotelPaymentResultActivity>
{
	@Module
	public abstract class HotelPaymentResultSubmodule
	{
	}
}
