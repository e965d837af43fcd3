/*
 * Dagger subcomponent that injects PaymentInfoActivity from PaymentInfoModule and its parent's
 * bindings.
 */
package payment.info.di;

import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {PaymentInfoModule.class})
public interface PaymentInfoSubcomponent extends AndroidInjector<PaymentInfoActivity>
{
	// Dagger generates this builder, and PaymentInfoBindingModule maps it to the activity class.
	@Subcomponent.Builder
	abstract class PaymentInfoSubcomponentBuilder extends AndroidInjector.Builder<PaymentInfoActivity>
	{

	}
}
