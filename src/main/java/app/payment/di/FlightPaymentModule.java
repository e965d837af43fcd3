/*
 * Dagger module for FlightPaymentActivity that takes its bindings from ActivityModule and holds an
 * empty nested binding module.
 */
package app.payment.di;

import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class FlightPaymentModule extends ActivityModule<FlightPaymentActivity> {

    @Module
    public abstract class FlightPaymentBindingModule {

    }
}
