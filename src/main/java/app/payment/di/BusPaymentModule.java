/*
 * Dagger module for BusPaymentActivity that takes its bindings from ActivityModule and holds an
 * empty nested binding module.
 */
package app.payment.di;

import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class BusPaymentModule extends ActivityModule<BusPaymentActivity> {

    @Module
    public abstract class BusPaymentBindingModule {

    }
}
