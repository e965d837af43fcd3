/*
 * Dagger module for PaymentInfoActivity; it adds nothing beyond ActivityModule typed to that
 * activity.
 */
package payment.info.di;

import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class PaymentInfoModule extends ActivityModule<PaymentInfoActivity>
{
}
