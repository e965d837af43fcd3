/*
 * Dagger subcomponent that injects FlightPaymentActivity from its module, that module's empty
 * binding module and FragmentBindingModule. The nested abstract builder lets dagger.android create
 * one for each activity instance.
 */
package app.payment.di;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

import dagger.Subcomponent;

import app.injection.fragments.FragmentBindingModule;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {FlightPaymentModule.class, FlightPaymentModule.FlightPaymentBindingModule.class, FragmentBindingModule.class})
public interface FlightPaymentSubcomponent extends AndroidInjector<FlightPaymentActivity> {

    @Subcomponent.Builder
    abstract class FlightPaymentSubcomponentBuilder extends AndroidInjector.Builder<FlightPaymentActivity> {

    }
}
