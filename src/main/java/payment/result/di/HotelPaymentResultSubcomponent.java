/*
 * Dagger subcomponent that injects HotelPaymentResultActivity from four modules: the activity
 * module, the empty binding module, FragmentBindingModule and the empty nested submodule.
 */
package payment.result.di;

import com.cytavex.androidside.presentation.screen.paymentresult.hotelpaymentresult.HotelPaymentResultActivity;

import app.injection.fragments.FragmentBindingModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {HotelPaymentResultModule.class, HotelPaymentResultBindingModule.class,
		FragmentBindingModule.class, HotelPaymentResultModule.HotelPaymentResultSubmodule.class})
public interface HotelPaymentResultSubcomponent extends AndroidInjector<HotelPaymentResultActivity>
{
	// Dagger generates the builder from this empty class, which is typed to
	// HotelPaymentResultActivity.
	@Subcomponent.Builder
	abstract class HotelPaymentResultSubcomponentBuilder extends AndroidInjector.Builder<HotelPaymentResultActivity>
	{

	}
}
