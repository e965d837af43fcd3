/*
 * Dagger subcomponent that injects BusPaymentActivity from its module, the module's empty binding
 * module and FragmentBindingModule. The nested abstract builder lets dagger.android create one for
 * each activity instance.
 */
package app.payment.di;

import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

import dagger.Subcomponent;

import app.injection.fragments.FragmentBindingModule;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {BusPaymentModule.class, BusPaymentModule.BusPaymentBindingModule.class, FragmentBindingModule.class})
public interface BusPaymentSubcomponent extends AndroidInjector<BusPaymentActivity> {

    @Subcomponent.Builder
    abstract class BusPaymentSubcomponentBuilder extends AndroidInjector.Builder<BusPaymentActivity> {

    }
}
