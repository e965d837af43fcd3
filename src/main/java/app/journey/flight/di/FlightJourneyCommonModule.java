/*
 * Dagger module that maps three activities to their subcomponent builders in the AndroidInjector
 * factory map: the journey list, the payment and the payment result screens. It also has Dagger
 * generate injectors for three payment fragments. The subcomponents listed in @Module become
 * children of whichever component installs this module.
 */
package app.journey.flight.di;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentBillingInfoFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;

import app.payment.di.FlightPaymentSubcomponent;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import payment.result.di.FlightPaymentResultSubcomponent;

/**
 * Binds the flight screens (the search tab is bound in ValraFenModule): the journey list, the
 * checkout and the result, each to its subcomponent, and the checkout's dialogs.
 */
@Module(subcomponents = {FlightJourneyListSubcomponent.class, FlightPaymentSubcomponent.class, FlightPaymentResultSubcomponent.class})
public abstract class FlightJourneyCommonModule {

    @Binds
    @IntoMap
    @ClassKey(FlightJourneyListActivity.class)
    abstract AndroidInjector.Factory<?> bindFlightJourneyListActivity(FlightJourneyListSubcomponent.Builder builder);

    // The payment and payment result subcomponents name their builders differently, but each must
    // still be listed in @Module subcomponents for this binding to resolve.
    @Binds
    @IntoMap
    @ClassKey(FlightPaymentActivity.class)
    abstract AndroidInjector.Factory<?> bindFlightPaymentActivity(FlightPaymentSubcomponent.FlightPaymentSubcomponentBuilder builder);

    @Binds
    @IntoMap
    @ClassKey(FlightPaymentResultActivity.class)
    abstract AndroidInjector.Factory<?> bindFlightPaymentResultActivity(FlightPaymentResultSubcomponent.FlightPaymentResultSubcomponentBuilder builder);

    // Dagger generates a module-less subcomponent for each of these fragments and adds it to the
    // map. Their subcomponents are therefore children of the component installing this module, not
    // of the payment activity's subcomponent.
    @ContributesAndroidInjector
    abstract FlightPaymentBillingInfoFragment flightPaymentBillingInfoFragment();

    @ContributesAndroidInjector
    abstract InstallmentOptionsDialogFragment installmentOptionsDialogFragment();

    @ContributesAndroidInjector
    abstract FlightPayment3DSecureFragment flightPayment3DSecureFragment();
}
