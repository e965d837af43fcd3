package app.masterpass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.PurchasedBusTicket;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.buspayment.fragment.BusPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.buspaymentresult.activity.BusPaymentResultActivity;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.shared.dialog.MasterpassOtpDialog;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.net.HttpURLConnection;
import java.net.URL;

import app.util.TextFormatter;
import backend.StandInServer;
import bus.payment.cardmodel.PaymentListItem;
import payment.result.bus.item.BusPurchasedTicketItem;

/**
 * Masterpass cards from the program's start, through the wallet SDK's own tasks, against the
 * wallet service's stand-in under the backend stand-in: a member saves a card from the flight
 * checkout (the bus checkout has no way to save one) with the one-time code the wallet asks for
 * and sees it listed; pays a bus ticket with it; a wrong code is refused on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterpassWalletTest {

    private StandInServer server;
    private MainActivity main;
    private ActivityController<FlightPaymentActivity> flightScreen;

    /** View animations run only while their view is drawn, as on a device: a loading text's fade restarts itself at each end. */
    @Before
    public void animateOnlyDrawnViews() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopBackend() throws InterruptedException {
        HomeFlow.settle();
        ShadowView.setUseRealViewAnimations(false);
        if (server != null) {
            server.stop();
        }
    }

    /**
     * From the program's start, a member searches Istanbul (all airports) - Ankara on the flight
     * page and opens the checkout of the Pegasus flight, which its data offers Masterpass for.
     */
    private FlightPaymentActivity flightCheckout() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        HomeFlow.logIn(main);
        FindFlightJourneyFragment flight = HomeFlow.searchPage(main, FindFlightJourneyFragment.class);
        // "tüm" finds İstanbul's all-airports entry (ISTA) only
        HomeFlow.pickAirport(flight, R.id.find_flight_journey_from_where_layout, "tüm", "İstanbul");
        HomeFlow.pickAirport(flight, R.id.find_flight_journey_to_where_layout, "esb", "Ankara");
        HomeFlow.pickDay(flight, R.id.find_flight_journey_departure_date_layout, 3);
        HomeFlow.tap(flight.findButton);
        FlightJourneyListActivity results = Robolectric.buildActivity(FlightJourneyListActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        HomeFlow.waitUntil(() -> results.journeyListManager.flightJourneys != null);
        for (int i = 0; i < results.journeyListAdapter.items.size(); i++) {
            FlightJourney journey = results.journeyListAdapter.items.get(i).flightJourney;
            if (journey != null && journey.id.startsWith("F2-")) {
                HomeFlow.tapRow(results.journeyListRecyclerView, i);
            }
        }
        Intent held = HomeFlow.waitFor(() -> {
            Intent next = shadowOf(results).getNextStartedActivity();
            return next != null && FlightPaymentActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        flightScreen = Robolectric.buildActivity(FlightPaymentActivity.class, held).setup();
        FlightPaymentActivity payment = flightScreen.get();
        HomeFlow.waitUntil(() -> payment.paymentOptionsFragment.creditCardFragment.isMasterPass
                && payment.flightJourneyVoucherAddButton != null);
        // the member's phone stands in the contact; applying a coupon marks it valid, and the
        // checkout then offers to save the card to the wallet of that phone
        HomeFlow.tap(payment.findViewById(R.id.flight_journey_voucher_code));
        payment.flightJourneyVoucherCodeText.setText("YAZ50");
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(payment.flightJourneyVoucherAddButton);
        HomeFlow.waitUntil(() -> payment.masterpassContainer.isShown());
        return payment;
    }

    /** Types the card into the checkout's Masterpass fields and ticks "save to Masterpass"; returns the code dialog that opens. */
    private static MasterpassOtpDialog saveCard(FlightPaymentActivity payment) {
        FlightPaymentCreditCardFragment card = payment.paymentOptionsFragment.creditCardFragment;
        // typed as a user does: the first six digits name the card's brand, which names the saved card
        card.creditCardMasterpassInputLayout.getInputEditText().setText("555555");
        card.creditCardMasterpassInputLayout.getInputEditText().append("5555554444");
        card.expDateInputLayout.editText.setText("12/2030");
        card.cvcMasterpassInputLayout.getInputEditText().setText("123");
        HomeFlow.tap(payment.masterpassAddCardCheckBox);
        return HomeFlow.waitFor(() -> payment.masterpassOtpDialog != null && payment.masterpassOtpDialog.isShowing() ? payment.masterpassOtpDialog : null);
    }

    /** Saves the card from the flight checkout with the one-time code; returns the checkout once it lists the card. */
    private FlightPaymentActivity savedCard() throws Exception {
        FlightPaymentActivity payment = flightCheckout();
        MasterpassOtpDialog otp = saveCard(payment);
        otp.otpEditText.setText("482913");
        HomeFlow.tap(otp.okButton);

        FlightPaymentCreditCardFragment card = payment.paymentOptionsFragment.creditCardFragment;
        // the saved card comes first, above the row for typing another card
        HomeFlow.waitUntil(() -> card.creditCardPaymentOptionListAdapter.items.size() == 2
                && card.creditCardPaymentOptionRecyclerView.getChildCount() > 0
                && card.creditCardPaymentOptionRecyclerView.getChildAt(0).findViewById(R.id.item_card_name_textView) != null);
        return payment;
    }

    @Test
    public void aCardSavedFromTheCheckoutWithTheOneTimeCodeIsListedThere() throws Exception {
        FlightPaymentActivity payment = savedCard();
        FlightPaymentCreditCardFragment card = payment.paymentOptionsFragment.creditCardFragment;
        assertEquals("MasterCard-5555", ((PaymentListItem) card.creditCardPaymentOptionListAdapter.items.get(0)).masterPassCard.getName());
        assertEquals("MasterCard-5555", ((TextView) card.creditCardPaymentOptionRecyclerView.getChildAt(0)
                .findViewById(R.id.item_card_name_textView)).getText().toString());
        assertEquals("MasterCard-5555", payment.session.selectedMasterpassCard.getName());
    }

    @Test
    public void theSavedCardPaysTheBusTicketThroughTheWalletAndTheResultShowsIt() throws Exception {
        savedCard();
        // the member leaves the flight checkout, which forgets the card it showed
        flightScreen.pause().stop().destroy();
        // the 23:45 Istanbul - Ankara trip, whose data offers Masterpass: seat 3 for a woman
        BusPaymentActivity checkout = HomeFlow.busCheckout(main, "23:45");
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null && checkout.passengerInfoFragment.passengerFragments != null
                && !checkout.passengerInfoFragment.passengerFragments.isEmpty()
                && checkout.passengerInfoFragment.passengerFragments.get(0).tcInputLayout != null
                && checkout.journeyVoucherContainer.getVisibility() == View.VISIBLE);

        // the member's phone is marked valid with the coupon, and the checkout finds the wallet's card
        HomeFlow.tap(checkout.findViewById(R.id.bus_journey_voucher_code));
        checkout.journeyVoucherTextInput.setText("YAZ50");
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(checkout.journeyVoucherAddButton);
        BusPaymentCreditCardFragment card = checkout.paymentOptionsFragment.creditCardFragment;
        HomeFlow.waitUntil(() -> checkout.session.selectedMasterpassCard != null && card.creditCardPaymentOptionRecyclerView.getChildCount() > 0
                && card.creditCardPaymentOptionRecyclerView.getChildAt(0).findViewById(R.id.item_card_name_textView) != null);
        assertEquals("MasterCard-5555", ((TextView) card.creditCardPaymentOptionRecyclerView.getChildAt(0)
                .findViewById(R.id.item_card_name_textView)).getText().toString());

        BusPaymentPassengerFragment passenger = checkout.passengerInfoFragment.passengerFragments.get(0);
        passenger.fullNameInputLayout.editText.setText("Ayşe Yılmaz");
        passenger.tcInputLayout.editText.setText("10000000146");
        HomeFlow.tap(checkout.termsAndConditionsCheckBox);
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(checkout.purchaseButtonLayout);

        // the wallet charged the card for the order; the bank's page for it is then approved
        BusPayment3DSecureFragment bank = HomeFlow.waitFor(() -> (BusPayment3DSecureFragment) checkout.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof BusPayment3DSecureFragment).findFirst().orElse(null));
        HomeFlow.waitUntil(() -> bank.webView != null && shadowOf(bank.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(bank.webView).getLastLoadedUrl().contains("token="));
        HttpURLConnection approve = (HttpURLConnection) new URL(shadowOf(bank.webView).getLastLoadedUrl().replaceFirst("\\?.*", "")
                + "/confirm?approve=true").openConnection();
        approve.setInstanceFollowRedirects(false);
        approve.setRequestMethod("POST");
        assertEquals(302, approve.getResponseCode());
        shadowOf(bank.webView).getWebViewClient().onPageStarted(bank.webView, approve.getHeaderField("Location"), null);
        BusPaymentResultActivity result = Robolectric.buildActivity(BusPaymentResultActivity.class, started(BusPaymentResultActivity.class)).setup().get();
        HomeFlow.waitUntil(() -> result.ticketAdapter != null && result.ticketAdapter.items != null && !result.ticketAdapter.items.isEmpty());
        PurchasedBusTicket ticket = ((BusPurchasedTicketItem) result.ticketAdapter.items.get(0)).busTicket;
        assertEquals(3, (int) ticket.passenger.seat);
        assertEquals(checkout.purchaseOrderCode, result.orderCode);
    }

    /** The intent the app started last for the given screen (waiting for it). */
    private static Intent started(Class<?> screen) {
        return HomeFlow.waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            return null;
        });
    }

    @Test
    public void aWrongOneTimeCodeIsRefusedOnThePhoneAndNoCardIsSaved() throws Exception {
        FlightPaymentActivity payment = flightCheckout();
        MasterpassOtpDialog otp = saveCard(payment);
        otp.otpEditText.setText("48291");
        HomeFlow.tap(otp.okButton);

        // the SDK refuses the five digits before anything is sent, and the checkout says so
        String refused = TextFormatter.translate("bus_payment_masterpass_otp_error");
        HomeFlow.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && dialog.findViewById(R.id.alert_dialog_alert_message_textView) != null
                && refused.equals(((TextView) dialog.findViewById(R.id.alert_dialog_alert_message_textView)).getText().toString())));
        FlightPaymentCreditCardFragment card = payment.paymentOptionsFragment.creditCardFragment;
        assertEquals(1, card.creditCardPaymentOptionListAdapter.items.size());
        assertTrue(payment.session.selectedMasterpassCard == null);
    }
}
