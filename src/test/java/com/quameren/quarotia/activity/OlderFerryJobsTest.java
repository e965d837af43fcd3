/*
 * Robolectric tests drive the ferry booking flow in the same way as the bus tests and reuse their
 * static helpers for rows, menus, cards, the insurance dialog and the bank's bridge. ferrySearch
 * opens the ferry tab (pager item 2) and picks both ports; searchAndOpenTrip and passengerForm
 * build on it in turn. paymentAtTheBank switches on 3-D Secure in the fake server's rules before
 * the form is filled, so the card is sent to a WebView. The 3-D Secure tests then stand in for the
 * bank page by calling the WebViewClient's page callbacks and the JavaScript bridge registered as
 * "RESULT" by hand.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderFerryJobsTest extends OlderMainFlow {

    /** Picks a port in IdoPlacePickerActivity as IdoMainFragment opens it, and hands the result back. */
    private void pickPort(com.quameren.quarotia.fragment.IdoMainFragment ido, View button, int requestCode, String name) {
        button.performClick();
        // The picker is built from the intent the port button queued on the main activity.
        IdoPlacePickerActivity picker = Robolectric.buildActivity(IdoPlacePickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Unlike the bus picker, the whole port name is typed, and the wait is for the list to
        // narrow to that one row.
        picker.searchText.setText(name);
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() == 1);
        OlderBusJobsTest.clickRow(picker.placesList, name);
        // Request codes 101 and 102 are the departure and arrival ports, as on the bus page.
        ido.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The ferry search page with Çeşme - Sakız (Chios) picked. */
    private com.quameren.quarotia.fragment.IdoMainFragment ferrySearch() {
        // The ferry tab must be clicked before pager item 2 is read, and the fragment's view is
        // then waited for.
        main.findViewById(R.id.idoTabButton).performClick();
        com.quameren.quarotia.fragment.IdoMainFragment ido = (com.quameren.quarotia.fragment.IdoMainFragment) main.pagerAdapter.getItem(2);
        HomeFlow.waitUntil(() -> ido.getView() != null);
        pickPort(ido, ido.kalkisAdiButton, 101, "Çeşme");
        pickPort(ido, ido.varisAdiButton, 102, "Sakız (Chios)");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        return ido;
    }

    /** Searches Çeşme - Sakız (Chios) one way for one adult and opens the Business fare of the 09:00 trip. */
    private IdoVoyageDetailActivity searchAndOpenTrip() {
        com.quameren.quarotia.fragment.IdoMainFragment ido = ferrySearch();
        ido.biletaraButton.performClick();

        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(IdoVoyageActivity.class.getName(), search.getComponent().getClassName());
        // The search carries port codes, not the names picked.
        assertEquals("CES", search.getStringExtra("from"));
        assertEquals("CHI", search.getStringExtra("where"));
        IdoVoyageActivity voyages = Robolectric.buildActivity(IdoVoyageActivity.class, search).setup().get();
        // This route has two rows in the trip list, one for each fare class of the trip.
        HomeFlow.waitUntil(() -> voyages.recyclerView.getChildCount() == 2);
        // Row text joins time, route, class and price with two spaces; the full text chooses the
        // Business fare.
        OlderBusJobsTest.clickRow(voyages.recyclerView, "09:00  Çeşme - Sakız (Chios)  Business  1400.00 TL");

        Intent detail = shadowOf(voyages).getNextStartedActivity();
        assertEquals(IdoVoyageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the chosen segment and its fare class.
        assertEquals("D101", ((quarotia.com.shared.model.IdoSegment) detail.getSerializableExtra("fromSegment")).getID());
        assertEquals("B", ((quarotia.com.shared.model.IdoPrice) detail.getSerializableExtra("fromPrice")).getSinifKod());
        return Robolectric.buildActivity(IdoVoyageDetailActivity.class, detail).setup().get();
    }

    @Test
    public void ferrySearchListsTheTripsByClassAndAPickOpensTheTripDetail() {
        IdoVoyageDetailActivity trip = searchAndOpenTrip();
        // The price drawn as an image is read from its content description, written with a
        // thousands separator.
        assertEquals("1,400.00", trip.totalPriceImg.getContentDescription().toString());
        trip.completeButton.performClick();
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        assertEquals(IdoPassengerActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTwoWaySearchListsTheReturnTripsAfterTheOutboundPickAndTheDetailHoldsBothLegs() {
        com.quameren.quarotia.fragment.IdoMainFragment ido = ferrySearch();
        ido.gidisDonusRadio.performClick(); // asks the return date (tomorrow is kept)
        // The calendar intent is taken off the queue here so that the next read returns the
        // search.
        assertEquals(CalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ido.biletaraButton.performClick();
        IdoVoyageActivity outbound = Robolectric.buildActivity(IdoVoyageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> outbound.recyclerView.getChildCount() == 2);
        OlderBusJobsTest.clickRow(outbound.recyclerView, "09:00  Çeşme - Sakız (Chios)  Ekonomi  900.00 TL");

        // Picking the outbound trip starts the same list screen again, with step 2 for the return
        // trips.
        Intent back = shadowOf(outbound).getNextStartedActivity();
        assertEquals(2, back.getIntExtra("step", 0));
        IdoVoyageActivity returns = Robolectric.buildActivity(IdoVoyageActivity.class, back).setup().get();
        assertEquals("CES", returns.bottomKodFrom.getText().toString()); // the outbound pick stays in sight
        HomeFlow.waitUntil(() -> returns.recyclerView.getChildCount() == 1);
        OlderBusJobsTest.clickRow(returns.recyclerView, "18:00  Sakız (Chios) - Çeşme  Ekonomi  900.00 TL");

        Intent detail = shadowOf(returns).getNextStartedActivity();
        assertEquals(IdoVoyageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D101", ((quarotia.com.shared.model.IdoSegment) detail.getSerializableExtra("fromSegment")).getID());
        assertEquals("D102", ((quarotia.com.shared.model.IdoSegment) detail.getSerializableExtra("returnSegment")).getID());
        IdoVoyageDetailActivity trip = Robolectric.buildActivity(IdoVoyageDetailActivity.class, detail).setup().get();
        // Two Ekonomi legs at 900.00 each give 1,800.00.
        assertEquals("1,800.00", trip.totalPriceImg.getContentDescription().toString());
    }

    /** The trip's passenger form with its one adult named, but for the birth date, and the contact given. */
    private IdoPassengerActivity passengerForm() {
        IdoVoyageDetailActivity trip = searchAndOpenTrip();
        trip.completeButton.performClick();
        IdoPassengerActivity form = Robolectric.buildActivity(IdoPassengerActivity.class, shadowOf(trip).getNextStartedActivity()).setup().get();
        View adult = form.container.getChildAt(0);
        ((TextView) adult.findViewById(R.id.isim)).setText("Ali");
        ((TextView) adult.findViewById(R.id.soyisim)).setText("Demir");
        ((TextView) adult.findViewById(R.id.tcno)).setText("10000000146");
        // The gender field opens a popup menu, and the item is chosen by its localised title.
        adult.findViewById(R.id.cinsiyet).performClick();
        OlderBusJobsTest.pickMenuItem(ShadowPopupMenu.getLatestPopupMenu(), form.getString(R.string.ido_passenger_cinsiyet_bay));
        form.iletisimMail.setText("ali@example.com");
        form.iletisimTelefon.setText("5321112233");
        // The form is returned only once the insurance answer has come, because sending it earlier
        // would not bring up the offer.
        HomeFlow.waitUntil(() -> form.insurance != null);
        return form;
    }

    @Test
    public void thePassengerFormRefusesAChildAsAnAdultAndTheCardPaymentSellsTheFerryTicket() {
        IdoPassengerActivity form = passengerForm();
        View adult = form.container.getChildAt(0);

        // an adult travels from the age of five
        ((TextView) adult.findViewById(R.id.dogumTarih)).setText("01012024");
        form.bottomCard.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The error names the passenger's own title, taken from the form's first passenger.
        assertEquals(form.getString(R.string.error_birthdate_group, form.passengerInfos.get(0).getPassengerTitle()), message.getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((TextView) adult.findViewById(R.id.dogumTarih)).setText("01011990");
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        form.bottomCard.performClick();
        Intent pay = OlderBusJobsTest.declineInsurance(form);
        assertEquals(IdoPaymentActivity.class.getName(), pay.getComponent().getClassName());

        IdoPaymentActivity payment = Robolectric.buildActivity(IdoPaymentActivity.class, pay).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(6, success.getStringExtra("pnrNo").length());
        assertEquals(3, success.getIntExtra("paymentType", 0));
    }

    /** Fills the passenger form for the ferry, whose rules ask for 3-D Secure, and sends a good card to the bank's page. */
    private IdoPaymentActivity paymentAtTheBank() {
        // The flag must be set before passengerForm, because the payment screen reads the rules
        // when the flow reaches it.
        server.store.data.getAsJsonObject("ferryPaymentRules").addProperty("Odeme3DSecureAktifMi", true);
        IdoPassengerActivity form = passengerForm();
        ((TextView) form.container.getChildAt(0).findViewById(R.id.dogumTarih)).setText("01011990");
        form.bottomCard.performClick();
        IdoPaymentActivity payment = Robolectric.buildActivity(IdoPaymentActivity.class, OlderBusJobsTest.declineInsurance(form)).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        // With 3-D Secure on, the card press shows the bank page instead of starting the success
        // screen.
        HomeFlow.waitUntil(() -> payment.paymentWebView.getVisibility() == View.VISIBLE);
        return payment;
    }

    @Test
    public void withThreeDSecureTheBanksResultPageDecidesTheFerryPayment() {
        IdoPaymentActivity payment = paymentAtTheBank();
        android.webkit.WebView bank = payment.paymentWebView;

        // the page scripts hand the result page's body to the bridge; an error shows, and a repeated call is dropped
        String result = "https://ws.tickets.example/3DSecure/Secure3DSonuc.aspx";
        // The client and the bridge are taken from the WebView's shadow so the test can play the
        // bank's pages.
        android.webkit.WebViewClient client = shadowOf(bank).getWebViewClient();
        IdoPaymentActivity.PaymentJsBridge page = (IdoPaymentActivity.PaymentJsBridge) shadowOf(bank).getJavascriptInterface("RESULT");
        // Starting and finishing the result page comes before the bridge call, as a page load
        // would in the WebView.
        client.onPageStarted(bank, result, null);
        client.onPageFinished(bank, result);
        page.processHTML("{\"Hata\":\"Kart onaylanmadı\"}");
        assertEquals("Kart onaylanmadı", ((com.quameren.quarotia.dialog.FailureDialog) ShadowDialog.getLatestDialog()).content.getText().toString());
        // A second body with no new page load in between is dropped, so no screen starts.
        page.processHTML("{\"PNR\":\"PNR3DS\"}");
        assertNull(shadowOf(payment).getNextStartedActivity());

        // Loading the result page again lets the next body through, and its PNR reaches the
        // success screen.
        client.onPageStarted(bank, result, null);
        client.onPageFinished(bank, result);
        page.processHTML("{\"PNR\":\"PNR3DS\"}");
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("PNR3DS", success.getStringExtra("pnrNo"));
    }

    @Test
    public void theBanksRefusalsHandedOverOnTheBridgeThreadShowTheirMessages() throws InterruptedException {
        android.webkit.WebView bank = paymentAtTheBank().paymentWebView;
        IdoPaymentActivity.PaymentJsBridge page = (IdoPaymentActivity.PaymentJsBridge) shadowOf(bank).getJavascriptInterface("RESULT");
        // The first bank page, with SonucYonlendir=false, is handled by processFirstHTML; its
        // refusal also hides the WebView.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false");
        OlderBusJobsTest.refusedOnBridgeThread(page::processFirstHTML, "Kart limiti yetersiz");
        assertEquals(View.GONE, bank.getVisibility());

        // The result page's refusal goes through processHTML and must show its own message.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.tickets.example/3DSecure/Secure3DSonuc.aspx");
        OlderBusJobsTest.refusedOnBridgeThread(page::processHTML, "Kart onaylanmadı");
    }

    @Test
    public void aCarOnTheFerryTakesNoMoreTravellersThanItSeats() {
        main.findViewById(R.id.idoTabButton).performClick();
        com.quameren.quarotia.fragment.IdoMainFragment ido = (com.quameren.quarotia.fragment.IdoMainFragment) main.pagerAdapter.getItem(2);
        HomeFlow.waitUntil(() -> ido.getView() != null);
        // The passenger count opens the dialog, which fills its vehicle choice from the server.
        ido.passengerCountText.performClick();
        com.quameren.quarotia.dialog.IdoPassengersDialog passengers = (com.quameren.quarotia.dialog.IdoPassengersDialog) ShadowDialog.getLatestDialog();
        // the server's first vehicle is offered
        HomeFlow.waitUntil(() -> "Otomobil".contentEquals(passengers.aracTipSelector.getText()));
        passengers.withCarButton.performClick();
        // Selection 6 of the adults spinner gives more travellers than the five that the error
        // names as the car's limit.
        passengers.aracSayiSpinner.setSelection(1);
        passengers.yetiskinAracSpinner.setSelection(6);
        passengers.findViewById(R.id.applyButton).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.error_vehicle_max_passenger, "5"), message.getText().toString());

        // Selection 4 stays within the limit, so apply goes through and the page keeps the chosen
        // vehicle.
        passengers.yetiskinAracSpinner.setSelection(4);
        passengers.findViewById(R.id.applyButton).performClick();
        assertEquals("OTO", ido.vehicle.getKod());
    }
}
