/*
 * Robolectric flow tests for the flight side of the older program, each starting from the
 * MainActivity that OlderMainFlow opens against its StandInServer. planeFromIstanbul, pickAirport,
 * search and listed drive the main screen's flight page through the airport picker and into
 * FlightActivity. Each test then builds every following screen from the intent the previous one
 * started, so intent extras carry all state from screen to screen. Lists, offers and payment
 * results arrive asynchronously, so every wait goes through HomeFlow.waitUntil or waitFor. Row
 * clicks, card typing, declining insurance and bridge-thread refusals reuse OlderBusJobsTest's
 * static helpers, and the AirportDataManager singleton is read to check the ticket kept on the
 * device.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.PlanePassengersDialog;
import com.quameren.quarotia.fragment.PlaneMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs under Robolectric with QuaroTiaApplication as the application, so the program's own
 * application class is created for each test instead of a default one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderFlightJobsTest extends OlderMainFlow {

    /** The flight page of the main screen with İstanbul (IST) picked as the departure; Ankara (ESB) is the page's arrival. */
    private PlaneMainFragment planeFromIstanbul() {
        // Pager item 1 is cast to PlaneMainFragment, so a different page at that index fails here
        // with ClassCastException.
        PlaneMainFragment plane = (PlaneMainFragment) main.pagerAdapter.getItem(1);
        // The page's buttons and fields exist only once its view is created, so this waits until
        // getView stops returning null.
        HomeFlow.waitUntil(() -> plane.getView() != null);
        // 101 is the request code handed back with the departure pick; pickAirport passes it
        // unchanged into onActivityResult.
        pickAirport(plane, plane.kalkisAdiText, "IST", 101);
        return plane;
    }

    /** Picks the airport of the code in the picker the page's button opens, and hands it back as the page's request. */
    private void pickAirport(PlaneMainFragment plane, View button, String code, int request) {
        // The click makes the page start the picker through main, and the started intent is then
        // read back from main's shadow.
        button.performClick();
        // Robolectric records a started activity without running it, so the picker is built by
        // hand from that intent and taken through setup.
        AirportPickerActivity picker = Robolectric.buildActivity(AirportPickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        picker.searchText.setText(code);
        // Typing filters the list asynchronously, and waiting for exactly one entry makes position
        // 0 the searched airport rather than the first entry of the unfiltered list.
        HomeFlow.waitUntil(() -> picker.airportList.getCount() == 1);
        picker.airportList.performItemClick(null, 0, 0);
        // Robolectric does not route the picker's result back to the fragment, so the result
        // intent is passed in directly with the caller's request code.
        plane.onActivityResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Presses search and opens the flight list the page starts, once it lists flights. */
    private FlightActivity search(PlaneMainFragment plane) {
        // The search intent is expected as the next one on main's shadow, which holds because
        // pickAirport has already taken the picker's intent off it.
        plane.biletaraButton.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(FlightActivity.class.getName(), search.getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        return listed(Robolectric.buildActivity(FlightActivity.class, search).setup().get());
    }

    private static FlightActivity listed(FlightActivity flights) {
        // A list counts as loaded only when the adapter has items and the RecyclerView has laid
        // out rows for clickRow to find. Only domesticAdapter is checked, so the abroad test
        // writes its own wait on abroadAdapter.
        HomeFlow.waitUntil(() -> flights.domesticAdapter.getItemCount() > 0 && flights.recyclerView.getChildCount() > 0);
        return flights;
    }

    private static String message() {
        // Reads the standard message view of the most recent dialog; with no dialog shown,
        // getLatestDialog returns null and this throws NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Names the passenger row Ali Demir, a man born in 1990. */
    private static void nameAli(FlightPassengerActivity form, View row) {
        ((TextView) row.findViewById(R.id.isim)).setText("Ali");
        ((TextView) row.findViewById(R.id.soyisim)).setText("Demir");
        ((TextView) row.findViewById(R.id.tcno)).setText("10000000146");
        ((TextView) row.findViewById(R.id.dogumTarih)).setText("01011990");
        // The gender field takes no typed text: the click opens a popup menu, and the item whose
        // title is the male label from resources is then chosen.
        row.findViewById(R.id.cinsiyet).performClick();
        OlderBusJobsTest.pickMenuItem(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu(), form.getString(R.string.plane_passenger_cinsiyet_bay));
    }

    @Test
    public void flightSearchListsTheFlightsAndThePassengerFormOfAPickedFarePaysForATicket() {
        // planeFromIstanbul sets only the departure, so the arrival asserted below comes from the
        // page's own setting.
        FlightActivity flights = search(planeFromIstanbul());
        assertEquals("IST", flights.getIntent().getStringExtra("from"));
        assertEquals("ESB", flights.getIntent().getStringExtra("where"));
        assertFalse(flights.getIntent().getBooleanExtra("isTwoWay", true)); // the page starts one way
        // The row is matched by its full visible text, carrier and times exactly as the list
        // renders them.
        OlderBusJobsTest.clickRow(flights.recyclerView, "Turkish Airlines  07:00 - 08:15");

        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, shadowOf(flights).getNextStartedActivity()).setup().get();
        // The total is read only after bottomCard turns visible, which is the signal this test
        // takes that the fare has loaded.
        HomeFlow.waitUntil(() -> detail.bottomCard.getVisibility() == View.VISIBLE);
        // The total is kept in the content description in Turkish number format, with a dot for
        // thousands and a comma for decimals: 1.450,00 is one thousand four hundred fifty.
        assertEquals("1.450,00", detail.totalPriceImg.getContentDescription().toString());
        detail.completeButton.performClick();
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        Intent passengers = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightPassengerActivity.class.getName(), passengers.getComponent().getClassName());
        // The same formatted total reaches the passenger form as the flightPrice string extra.
        assertEquals("1.450,00", passengers.getStringExtra("flightPrice"));

        // the form of the fare's one passenger refuses to go on while the passenger is left blank
        FlightPassengerActivity form = Robolectric.buildActivity(FlightPassengerActivity.class, passengers).setup().get();
        // Contact details are filled first, so the refusal that follows can only come from the
        // blank passenger row.
        form.iletisimMail.setText("ali@example.com");
        form.iletisimTelefon.setText("5321112233");
        form.findViewById(R.id.paymentButton).performClick();
        assertEquals(form.getString(R.string.plane_passenger_error_empty), message());
        // The refused form starts nothing, which also keeps its next started intent free for the
        // later payment intent.
        assertNull(shadowOf(form).getNextStartedActivity());

        // The first passenger's row is taken at index 1 of container.
        View row = form.container.getChildAt(1);
        nameAli(form, row);
        // fromInsurance is set once the form's insurance request returns. Waiting for it gives
        // declineInsurance an offer to turn down after the payment press.
        HomeFlow.waitUntil(() -> form.fromInsurance != null); // the offer the form asked for has come
        form.findViewById(R.id.paymentButton).performClick();
        // declineInsurance answers the offer shown after the press and returns the intent the form
        // then starts.
        Intent pay = OlderBusJobsTest.declineInsurance(form);
        assertEquals(FlightPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // All passenger and contact data reach payment as one serialized
        // FlightPassengerInfoWrapper extra.
        quarotia.com.shared.model.FlightPassengerInfoWrapper wrapper = (quarotia.com.shared.model.FlightPassengerInfoWrapper) pay.getSerializableExtra("passengerInfoWrapper");
        assertEquals("5321112233", wrapper.getTelefon());
        assertEquals("10000000146", wrapper.getPassengerInfos().get(0).getIdNo());
        // The male pick made in nameAli arrives in the wrapper as gender value 2.
        assertEquals(2, wrapper.getPassengerInfos().get(0).getGender());

        // a good card sells the ticket without 3-D Secure (the fare asks none) and the success page shows its PNR
        FlightPaymentActivity payment = Robolectric.buildActivity(FlightPaymentActivity.class, pay).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        // The sale goes through the server, so the success intent is polled with waitFor instead
        // of being read at once.
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Only the PNR's length of six characters is checked, because its value comes from the
        // server.
        assertEquals(6, success.getStringExtra("pnrNo").length());
        assertEquals("ALİ", success.getStringExtra("passenger_name")); // the name fields write capitals
        // a guest's ticket is kept on the device under the sold PNR
        assertEquals(success.getStringExtra("pnrNo"), core.client.common.data.AirportDataManager.getInstance().getFlightTickets().get(0).getPnr());
    }

    @Test
    public void aFlightAbroadAsksEachPassengerForAPassportAndPaysForTheTicket() {
        // The departure is picked as in the first test, then the arrival is replaced through the
        // other button with request code 102.
        PlaneMainFragment plane = planeFromIstanbul();
        pickAirport(plane, plane.varisAdiText, "FRA", 102);
        plane.biletaraButton.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertFalse(search.getBooleanExtra("isDomestic", true)); // Frankfurt is abroad
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        FlightActivity flights = Robolectric.buildActivity(FlightActivity.class, search).setup().get();
        // An abroad search fills abroadAdapter rather than domesticAdapter, so listed does not fit
        // and the wait is written out here.
        HomeFlow.waitUntil(() -> flights.abroadAdapter.getItemCount() > 0 && flights.recyclerView.getChildCount() > 0);
        OlderBusJobsTest.clickRow(flights.recyclerView, "Turkish Airlines  08:30 - 11:40");

        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, shadowOf(flights).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> detail.bottomCard.getVisibility() == View.VISIBLE);
        assertEquals("4.200,00", detail.totalPriceImg.getContentDescription().toString());
        assertEquals(1, detail.gidisItemsContainer.getChildCount()); // the flight's one leg
        detail.completeButton.performClick();
        HomeFlow.waitUntil(() -> true);

        // the fare asks a passport: the form goes on only once its number and expiry are given
        FlightPassengerActivity form = Robolectric.buildActivity(FlightPassengerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        form.iletisimMail.setText("ali@example.com");
        form.iletisimTelefon.setText("5321112233");
        View row = form.container.getChildAt(1);
        // Visible passport fields show that the row switched to the abroad layout before anything
        // is typed.
        assertEquals(View.VISIBLE, row.findViewById(R.id.passportContainer).getVisibility());
        nameAli(form, row);
        HomeFlow.waitUntil(() -> form.fromInsurance != null);
        form.findViewById(R.id.paymentButton).performClick();
        // Name and identity are not enough abroad: the same empty-field refusal appears while the
        // passport fields are blank.
        assertEquals(form.getString(R.string.plane_passenger_error_empty), message());

        ((TextView) row.findViewById(R.id.passportNo)).setText("U12345678");
        // The expiry is not typed; tapping the field opens a DatePickerDialog whose positive
        // button writes the chosen date back.
        row.findViewById(R.id.passportValidity).performClick();
        android.app.DatePickerDialog expiry = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2030, 0, 15) is 15 January 2030, which later
        // reads 2030-01-15.
        expiry.updateDate(2030, 0, 15);
        expiry.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HomeFlow.waitUntil(() -> true);
        form.findViewById(R.id.paymentButton).performClick();
        Intent pay = OlderBusJobsTest.declineInsurance(form);
        quarotia.com.shared.model.FlightPassengerInfoWrapper wrapper = (quarotia.com.shared.model.FlightPassengerInfoWrapper) pay.getSerializableExtra("passengerInfoWrapper");
        // The expiry reaches the wrapper as year-month-day, the form the date picked above takes.
        assertEquals("2030-01-15", wrapper.getPassengerInfos().get(0).getPassportValidity());

        FlightPaymentActivity payment = Robolectric.buildActivity(FlightPaymentActivity.class, pay).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The ticket kept on the device, at list index 0, carries the PNR of this sale.
        assertEquals(success.getStringExtra("pnrNo"), core.client.common.data.AirportDataManager.getInstance().getFlightTickets().get(0).getPnr());
    }

    /** Finds Ece's flight reservation by its PNR and takes it from its detail to payment. */
    private Intent reservationPayment() {
        // Older started intents are dropped, so the waitFor below can only return the intent the
        // PNR search starts.
        shadowOf(main).clearNextStartedActivities();
        main.navPnrButton.performClick();
        com.quameren.quarotia.dialog.ZalteBexDialog search = (com.quameren.quarotia.dialog.ZalteBexDialog) ShadowDialog.getLatestDialog();
        // The search sends the PNR and surname pair, and the test expects the server to find a
        // reservation for that pair.
        search.pnrNo.setText("PNR6RZ");
        search.surname.setText("Şahin");
        search.findViewById(R.id.applyButton).performClick();
        Intent found = HomeFlow.waitFor(() -> shadowOf(main).getNextStartedActivity());
        // The Picasso provider is set up before the detail screen, as it is before the flight
        // list.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, found).setup().get();
        assertTrue(detail.rezSatinAlButton.isShown()); // held till its option date, not yet paid

        detail.rezSatinAlButton.performClick();
        // The buy button's intent must be payment; the helper hands back that unbuilt intent so
        // each test can change it first.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightPaymentActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    @Test
    public void aFlightReservationFoundByItsPnrIsPaidFromItsDetail() {
        FlightPaymentActivity payment = Robolectric.buildActivity(FlightPaymentActivity.class, reservationPayment()).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Paying a held reservation keeps the reservation's own PNR instead of issuing a new one.
        assertEquals("PNR6RZ", success.getStringExtra("pnrNo"));
    }

    @Test
    public void theBanksRefusalsHandedOverOnTheBridgeThreadShowTheirMessages() throws InterruptedException {
        Intent pay = reservationPayment();
        // pnrWrapper is a JSON string, and switching the 3-D Secure flag to true sends this
        // payment to the bank page. replace needs the exact text, without spaces, to match.
        pay.putExtra("pnrWrapper", pay.getStringExtra("pnrWrapper").replace("\"Odeme3DSecureAktifMi\":false", "\"Odeme3DSecureAktifMi\":true"));
        FlightPaymentActivity payment = Robolectric.buildActivity(FlightPaymentActivity.class, pay).setup().get();
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        android.webkit.WebView bank = payment.paymentWebView;
        // paymentWebView turning visible marks that the bank step has started.
        HomeFlow.waitUntil(() -> bank.getVisibility() == View.VISIBLE);

        // Page results come through the Java object registered on the WebView under the name
        // RESULT, taken here from the shadow so its methods can be called directly.
        FlightPaymentActivity.PaymentResultJsInterface page = (FlightPaymentActivity.PaymentResultJsInterface) shadowOf(bank).getJavascriptInterface("RESULT");
        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand
        // with the first bank address.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.ticketapp.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false");
        // JavaScript interface methods are called off the main thread, so OlderBusJobsTest's
        // helper feeds the refusal text to processFirstHTML that way.
        OlderBusJobsTest.refusedOnBridgeThread(page::processFirstHTML, "Kart limiti yetersiz");
        // After the refusal the bank WebView is hidden again.
        assertEquals(View.GONE, bank.getVisibility());

        // Finishing the result page switches the expected handler from processFirstHTML to
        // processHTML.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.ticketapp.example/3DSecure/Secure3DSonuc.aspx");
        OlderBusJobsTest.refusedOnBridgeThread(page::processHTML, "Kart onaylanmadı");
    }

    @Test
    public void aRoundTripListsTheReturnFlightsAfterTheOutboundPickAndPricesBoth() {
        PlaneMainFragment plane = planeFromIstanbul();
        // Choosing a round trip opens CalendarActivity for the return date, and that intent is
        // taken off main so search's own intent comes next.
        plane.gidisDonusRadio.performClick();
        // the return date picker opens (its preset, the day after, is kept) and the page shows the return date
        assertEquals(CalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, plane.toDateButton.getVisibility());
        FlightActivity outbound = search(plane);
        OlderBusJobsTest.clickRow(outbound.recyclerView, "Turkish Airlines  07:00 - 08:15");

        Intent back = shadowOf(outbound).getNextStartedActivity();
        assertEquals(FlightActivity.class.getName(), back.getComponent().getClassName());
        // The outbound pick starts FlightActivity again with step 2, the return leg.
        assertEquals(2, back.getIntExtra("step", 0));
        FlightActivity returns = listed(Robolectric.buildActivity(FlightActivity.class, back).setup().get());
        // Exactly one return flight is listed for this route.
        assertEquals(1, returns.domesticAdapter.getItemCount());
        OlderBusJobsTest.clickRow(returns.recyclerView, "Turkish Airlines  19:30 - 20:45");

        Intent fare = shadowOf(returns).getNextStartedActivity();
        assertEquals(FlightDetailActivity.class.getName(), fare.getComponent().getClassName());
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, fare).setup().get();
        HomeFlow.waitUntil(() -> detail.bottomCard.getVisibility() == View.VISIBLE);
        assertEquals("2.840,00", detail.totalPriceImg.getContentDescription().toString()); // 1.450 there and 1.390 back
    }

    @Test
    public void aSameDayReturnLeavingBeforeTheOutboundFlightIsRefused() {
        PlaneMainFragment plane = planeFromIstanbul();
        plane.changeButton.performClick(); // Ankara - İstanbul
        plane.gidisDonusRadio.performClick();
        shadowOf(main).getNextStartedActivity(); // the return date picker, whose preset (the day after) is kept
        FlightActivity outbound = search(plane);
        outbound.nextDayButton.performClick(); // the departure moves onto the return day
        // Changing the day reloads the list, so it is waited for again before a row is clicked.
        listed(outbound);
        OlderBusJobsTest.clickRow(outbound.recyclerView, "Turkish Airlines  19:30 - 20:45");

        FlightActivity returns = listed(Robolectric.buildActivity(FlightActivity.class, shadowOf(outbound).getNextStartedActivity()).setup().get());
        // This return leaves in the morning, before the evening outbound on the same day. The list
        // shows flight_error_time and starts nothing.
        OlderBusJobsTest.clickRow(returns.recyclerView, "Turkish Airlines  07:00 - 08:15");
        assertEquals(returns.getString(R.string.flight_error_time), message());
        assertNull(shadowOf(returns).getNextStartedActivity());
    }

    @Test
    public void thePassengerCountRefusesMoreBabiesThanAdultsAndMoreThanSevenTravellers() {
        // This test uses the flight page as it opens, without picking any airport.
        PlaneMainFragment plane = (PlaneMainFragment) main.pagerAdapter.getItem(1);
        HomeFlow.waitUntil(() -> plane.getView() != null);
        plane.passengerCountText.performClick();
        PlanePassengersDialog dialog = (PlanePassengersDialog) ShadowDialog.getLatestDialog();
        // Spinner positions equal counts, as the last check shows: position 1 yields BebekSayi 1,
        // so position 2 asks for two babies against the one adult.
        dialog.bebekSpinner.setSelection(2); // one adult
        dialog.findViewById(R.id.applyButton).performClick();
        assertEquals(plane.getString(R.string.error_passenger_baby_count), message());

        dialog.bebekSpinner.setSelection(1);
        // Seven adults and one baby make eight travellers, one over the limit of seven.
        dialog.yetiskinSpinner.setSelection(7);
        dialog.findViewById(R.id.applyButton).performClick();
        assertEquals(plane.getString(R.string.error_max_7_plane_passenger), message());

        dialog.yetiskinSpinner.setSelection(2);
        dialog.sinifBusiness.performClick();
        dialog.findViewById(R.id.applyButton).performClick();
        // Two adults and one baby are shown as 3 travellers, followed by the business class label.
        assertEquals("3 / " + plane.getString(R.string.plane_sinif_business), plane.passengerCountText.getText().toString());
        // The page's counts map stores the baby count under the key BebekSayi.
        assertEquals(Integer.valueOf(1), plane.passengerCounts.get("BebekSayi"));
    }
}
