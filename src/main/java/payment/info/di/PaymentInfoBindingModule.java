/*
 * Maps PaymentInfoActivity to the builder of its declared subcomponent and has Dagger generate
 * injectors for four dialog fragments. The activity entry is keyed by class in the dagger.android
 * factory map, so injecting that activity resolves to PaymentInfoSubcomponent and its module.
 */
package payment.info.di;

import com.cytavex.androidside.presentation.screen.payment.shared.fragment.PaymentWebViewDialogFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.TravelInsurancePolicyDetailDialogFragment;
import com.cytavex.androidside.presentation.screen.payment.shared.fragment.VipSupportDetailDialogFragment;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Binds PaymentInfoActivity to its subcomponent, and the payment dialogs that the checkouts and
 * the payment info screen share (Masterpass, insurance policy, VIP support, payment web page).
 */
@Module(subcomponents = PaymentInfoSubcomponent.class)
public abstract class PaymentInfoBindingModule
{
	/**
	 * Removing PaymentInfoSubcomponent from the subcomponents list above would leave this builder
	 * parameter without a binding.
	 */
	@Binds
	@IntoMap
	@ClassKey(PaymentInfoActivity.class)
	abstract AndroidInjector.Factory<?> bindPaymentInfoActivity(PaymentInfoSubcomponent.PaymentInfoSubcomponentBuilder builder);

	@ContributesAndroidInjector
	abstract MasterpassDialogFragment masterpassDialogFragment();

	@ContributesAndroidInjector
	abstract TravelInsurancePolicyDetailDialogFragment travelInsurancePolicyDetailDialogFragment();

	@ContributesAndroidInjector
	abstract VipSupportDetailDialogFragment vipSupportDetailDialogFragment();

	@ContributesAndroidInjector
	abstract PaymentWebViewDialogFragment paymentWebViewDialogFragment();
}
