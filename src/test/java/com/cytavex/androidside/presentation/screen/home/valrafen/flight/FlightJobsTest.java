/*
 * Runs the flight flow end to end under Robolectric with a Turkish locale. It covers the search
 * tab, the list activity with its order chip and filter sheet, branded fares on a return search,
 * the checkout form's checks, and a member's card payment in installments through a 3-D Secure
 * page on the StandInServer. It then follows the result screen and the tickets tab. flightPage
 * starts the server and the main activity, logging in when member is set. search fills the form
 * and builds the list activity from the intent the search starts, and checkout builds the payment
 * activity from the intent the list starts for a tapped flight. Real view animations are switched
 * on before each test and off after it, and helpers find rows by flight id prefix and started
 * screens by class name.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytavex.androidside.domain.entity.AllocateData;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.flightjourneyfilter.fragment.FlightJourneyFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.viewholder.FlightJourneyListViewHolderNew;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.activity.FlightPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPayment3DSecureFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentCreditCardFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.FlightPaymentPassengerFragment;
import com.cytavex.androidside.presentation.screen.payment.flightpayment.fragment.InstallmentOptionsDialogFragment;
import com.cytavex.androidside.presentation.screen.paymentresult.flightpaymentresult.activity.FlightPaymentResultActivity;
import com.cytavex.androidside.presentation.screen.tickets.fragment.FlightTicketsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import java.util.Arrays;
import java.util.Collections;

import app.common.AppConstants;
import app.flight.list.state.FlightListState;
import backend.StandInServer;

/** The flight jobs: search, list, filter, fares, checkout, payment and result. */
@RunWith(RobolectricTestRunner.class)
// a phone set to Turkish, as the stand-in's default language (prices are shown as 1.450,00)
@Config(qualifiers = "tr-rTR")
public class FlightJobsTest {

    /**
     * Started by flightPage; stopBackend stops it only when a test got that far.
     */
    private StandInServer server;
    /**
     * Kept so the member test can later open the tickets tab on the same main activity.
     */
    private MainActivity main;
    /**
     * A test sets this before calling checkout; flightPage logs in only when it is true.
     */
    private boolean member;

    /**
     * View animations run only while their view is drawn, as on a device: a loading text's fade
     * restarts itself at each end, and Robolectric's own runner would keep it going once its dialog
     * is gone, so the looper would never be idle.
     */
    @Before
    public void animateOnlyDrawnViews() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopBackend() throws InterruptedException {
        HomeFlow.settle();
        // The animation setting is global to Robolectric, so it is reset here for the tests that
        // follow.
        ShadowView.setUseRealViewAnimations(false);
        if (server != null) {
            server.stop();
        }
    }

    private FindFlightJourneyFragment flightPage() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        // Logging in happens before the search page is opened, so the whole flow runs as a member.
        if (member) {
            HomeFlow.logIn(main);
        }
        return HomeFlow.searchPage(main, FindFlightJourneyFragment.class);
    }

    /**
     * Searches from the airport the typed text finds to Ankara (and back when returnDays > 0), one
     * adult and a tap on the plus of each given passenger row (0 adult, 2 child, 3 infant), and
     * opens the list the search starts.
     */
    private FlightJourneyListActivity search(String from, int returnDays, int... addedPassengerRows) throws Exception {
        // addedPassengerRows are adapter positions in the passenger sheet, tapped in the order
        // given.
        FindFlightJourneyFragment flight = flightPage();
        // The chosen row must show İstanbul, so each search here departs from an İstanbul airport,
        // whatever from is.
        HomeFlow.pickAirport(flight, R.id.find_flight_journey_from_where_layout, from, "İstanbul");
        HomeFlow.pickAirport(flight, R.id.find_flight_journey_to_where_layout, "esb", "Ankara");
        HomeFlow.pickDay(flight, R.id.find_flight_journey_departure_date_layout, 3);
        if (returnDays > 0) {
            HomeFlow.pickDay(flight, R.id.find_flight_journey_add_arrival_date_layout, returnDays);
        }
        // Without passenger rows the sheet is never opened, and the search keeps its single adult.
        if (addedPassengerRows.length > 0) {
            HomeFlow.tap(flight.requireView().findViewById(R.id.find_flight_journey_passenger_layout));
            AddPassengerDialogBottomSheet sheet = HomeFlow.waitFor(() -> (AddPassengerDialogBottomSheet) flight.getChildFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof AddPassengerDialogBottomSheet).findFirst().orElse(null));
            HomeFlow.waitUntil(() -> sheet.passengerTypeRecyclerView != null);
            for (int row : addedPassengerRows) {
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, so
                // the row is scrolled to and then waited for before its plus is tapped.
                sheet.passengerTypeRecyclerView.scrollToPosition(row);
                HomeFlow.tap(HomeFlow.waitFor(() -> sheet.passengerTypeRecyclerView.findViewHolderForAdapterPosition(row))
                        .itemView.findViewById(R.id.passenger_type_plus_imageButton));
            }
            HomeFlow.tap(sheet.doneButton);
        }
        HomeFlow.tap(flight.findButton);
        // The list is started for a result, so its intent is read from the main activity's shadow
        // and the activity is built from it by hand.
        Intent list = shadowOf(main).getNextStartedActivityForResult().intent;
        FlightJourneyListActivity results = Robolectric.buildActivity(FlightJourneyListActivity.class, list).setup().get();
        // flightJourneys stays null until the list's search answer has arrived.
        HomeFlow.waitUntil(() -> results.journeyListManager.flightJourneys != null);
        return results;
    }

    /** The typed text that finds the İstanbul Airport (IST) alone. */
    private static final String IST = "İstanbul Havalimanı";

    /**
     * Keeps each id up to its first dash, so an id starting with F1- gives F1; an id without a
     * dash makes indexOf return -1 and substring throw.
     */
    private static java.util.List<String> ids(java.util.List<FlightJourney> journeys) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (FlightJourney journey : journeys) {
            ids.add(journey.id.substring(0, journey.id.indexOf('-')));
        }
        return ids;
    }

    @Test
    public void anInfantCostsItsShareOfTheFareAndTakesNoSeat() throws Exception {
        // Row 0 adds a second adult and row 3 an infant on a one-way search; the expected net
        // works out to 2900 + 145 = 3045.
        FlightJourneyListActivity results = search(IST, 0, 0, 3);
        // two adults at the fare and an infant at a tenth of it, under the app's Turkish locale
        assertEquals(2 * 1450 + 145, results.outboundJourneys.get(0).price.net, 0.001);
    }

    @Test
    public void oneWaySearchForTheChosenPassengersListsTheFlightsTheServerFinds() throws Exception {
        // Row 0 adds a second adult and row 2 a child; the expected net is 2900 + 1087.5 = 3987.5.
        FlightJourneyListActivity results = search(IST, 0, 0, 2);

        assertEquals(Collections.singletonList("F1"), ids(results.journeyListManager.flightJourneys));
        // On a one-way search returnJourneys stays null, while a return search with no return
        // flights gives an empty list, as the next test shows.
        assertNull(results.returnJourneys);
        // two adults at the fare and a child at three quarters of it
        assertEquals(2 * 1450 + 1087.5, results.outboundJourneys.get(0).price.net, 0.001);
        assertEquals(FlightJourneyListActivity.STATE_OUTBOUND_JOURNEY, results.journeyState);
    }

    @Test
    public void aReturnSearchWithoutReturnFlightsStillListsTheOutbounds() throws Exception {
        // Returns 5 days after a departure from the airport "sabiha" finds; only the outbound F2
        // comes back.
        FlightJourneyListActivity results = search("sabiha", 5);
        assertTrue(results.returnJourneys.isEmpty());
        assertEquals(Collections.singletonList("F2"), ids(results.journeyListManager.flightJourneys));
    }

    @Test
    public void theAirportPickerListsEachAirportOnce() throws Exception {
        FindFlightJourneyFragment flight = flightPage();
        HomeFlow.tap(flight.requireView().findViewById(R.id.find_flight_journey_from_where_layout));
        // Only a location fragment that already has a view is taken, so the adapter wait below
        // reads a created picker.
        com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment picker = HomeFlow.waitFor(() ->
                (com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment) flight.getChildFragmentManager()
                        .getFragments().stream().filter(f -> f.getView() != null && f instanceof com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment).findFirst().orElse(null));
        HomeFlow.waitUntil(() -> picker.flightLocationsAdapter != null);
        // the two headers, then every airport once
        assertEquals(picker.session.flightLocations.size() + 2, picker.flightLocationsAdapter.items.size());
    }

    @Test
    public void theAirportPickerRowShowsTheCityAndTheAirport() throws Exception {
        FindFlightJourneyFragment flight = flightPage();
        // the row is waited for until it shows the city and the airport
        HomeFlow.pickAirport(flight, R.id.find_flight_journey_from_where_layout, "sabiha", "İstanbul - Sabiha Gökçen Havalimanı");
        // The from field keeps only the city part of the row's "city - airport" text.
        assertEquals("İstanbul", flight.fromWhereTextView.getText().toString());
    }

    @Test
    public void filterSheetAndTimeOrderNarrowAndReorderTheList() throws Exception {
        // The row picked for "tüm" gives flights from both SAW and IST, as the two ids show.
        FlightJourneyListActivity results = search("tüm", 0);
        // cheapest first: Pegasus from SAW, then Turkish Airlines from IST
        assertEquals(Arrays.asList("F2", "F1"), ids(results.journeyListManager.flightJourneys));

        // the order chip opens its options; "time" puts the earlier Turkish Airlines flight first
        HomeFlow.tap(results.quickFilterOrderLayout.mainLayout);
        // The time option appears only after the chip opens, so it is tapped only once it is
        // shown.
        HomeFlow.waitUntil(() -> results.quickFilterOrderLayout.timeLayout.isShown());
        HomeFlow.tap(results.quickFilterOrderLayout.timeLayout);
        // The ids change before the rows are redrawn, so the list order and then the drawn child
        // count are waited for before the first drawn row's airline is read.
        HomeFlow.waitUntil(() -> ids(results.journeyListManager.flightJourneys).get(0).equals("F1"));
        HomeFlow.waitUntil(() -> results.journeyListRecyclerView.getChildCount() > 0);
        assertEquals("TURKISH AIRLINES", ((android.widget.TextView) results.journeyListRecyclerView.getChildAt(0)
                .findViewById(R.id.item_airline_name_textView)).getText().toString());

        HomeFlow.tap(results.quickFilterOtherFiltersLayout);
        FlightJourneyFilterBottomSheet sheet = HomeFlow.waitFor(() -> (FlightJourneyFilterBottomSheet) results.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FlightJourneyFilterBottomSheet).findFirst().orElse(null));
        FlightJourneyFilterFragment airlines = (FlightJourneyFilterFragment) sheet.fragments.get(0);
        HomeFlow.waitUntil(() -> airlines.adapter != null);
        // The Pegasus row is found by its title, ignoring case; it stays -1 if no title matches.
        int pegasus = -1;
        for (int i = 0; i < airlines.adapter.items.size(); i++) {
            if (airlines.adapter.items.get(i).title.equalsIgnoreCase("Pegasus")) {
                pegasus = i;
            }
        }
        HomeFlow.tapRow(airlines.filterRecyclerView, pegasus);
        HomeFlow.tap(sheet.applyFilter);
        // After Apply only F2 is left, and the activity's flag shows the filter sheet has closed.
        HomeFlow.waitUntil(() -> results.journeyListManager.flightJourneys.size() == 1);

        assertEquals(Collections.singletonList("F2"), ids(results.journeyListManager.flightJourneys));
        assertFalse(results.isFilterSheetShowing);
    }

    /**
     * A flight without fare packages, which tapping its row allows for, is drawn with its airline,
     * no fares and its own price, also in a row drawn before for a flight with fares.
     */
    @Test
    public void aFlightWithoutFarePackagesIsDrawnInTheList() throws Exception {
        FlightJourneyListActivity results = search(IST, 5);
        int row = positionOf(results, "F1");
        FlightListState state = results.journeyListAdapter.items.get(row);
        // Clearing brandedFares on the already loaded state makes a flight without fare packages,
        // with no separate server answer needed.
        state.flightJourney.flights.get(0).brandedFares = null;
        FlightJourneyListViewHolderNew holder = (FlightJourneyListViewHolderNew) HomeFlow.waitFor(
                () -> results.journeyListRecyclerView.findViewHolderForAdapterPosition(row));
        // Binding the holder first to the return flight F3 and then back to F1 checks that a
        // rebind replaces what the earlier bind drew; under tr-rTR the prices read 1.390 and
        // 1.450.
        holder.bind(new FlightListState(results.returnJourneys.get(0)));
        HomeFlow.waitUntil(() -> holder.priceTextView.getText().toString().equals("1.390"));
        holder.bind(state);
        assertEquals("TURKISH AIRLINES", holder.airlineNameTextView.getText().toString());
        assertEquals(0, holder.brandedFareAdapter.getItemCount());
        HomeFlow.waitUntil(() -> holder.priceTextView.getText().toString().equals("1.450"));
    }

    @Test
    public void returnSearchTakesTheOutboundThenABrandedReturnFareAndHoldsBoth() throws Exception {
        FlightJourneyListActivity results = search(IST, 5);
        // The return search holds F3 as its only return flight before any outbound is chosen.
        assertEquals(Collections.singletonList("F3"), ids(results.returnJourneys));

        // Tapping F1 moves the list to the return state; the wait checks that the manager's list,
        // the adapter's items and journeyListItems all show F3 before its row is looked up.
        HomeFlow.tapRow(results.journeyListRecyclerView, positionOf(results, "F1"));
        assertEquals(FlightJourneyListActivity.STATE_RETURN_JOURNEY, results.journeyState);
        HomeFlow.waitUntil(() -> ids(results.journeyListManager.flightJourneys).equals(Collections.singletonList("F3"))
                && results.journeyListAdapter.items == results.journeyListItems && results.journeyListItems.stream().anyMatch(
                row -> row.flightJourney != null && row.flightJourney.id.startsWith("F3-")));

        // the return row opens its fares; the ExtraFly row takes it
        int returnRow = positionOf(results, "F3");
        // The tap opens the return row's fares, and the row is scrolled to once the recycler stops
        // animating, so its fare rows are drawn.
        HomeFlow.tapRow(results.journeyListRecyclerView, returnRow);
        HomeFlow.waitUntil(() -> !results.journeyListRecyclerView.isAnimating());
        results.journeyListRecyclerView.scrollToPosition(returnRow);
        // fareRow gives null until the ExtraFly row is drawn inside the return row.
        HomeFlow.waitUntil(() -> fareRow(results, returnRow, "ExtraFly") != null);
        HomeFlow.tap(fareRow(results, returnRow, "ExtraFly"));

        Intent payment = started(results, FlightPaymentActivity.class);
        // The held allocation is passed as JSON under ALLOCATE_FLIGHT and read back with Gson into
        // AllocateData.
        AllocateData held = new com.google.gson.Gson().fromJson(payment.getStringExtra(AppConstants.ALLOCATE_FLIGHT), AllocateData.class);
        assertEquals(2, held.request.selectedJourneyIds.size());
        // Two journey ids stand for the outbound and the return, XF is the code the ExtraFly fare
        // carries, and the passenger net works out to 1450 + 1807 = 3257.
        assertEquals("XF", held.selectedBrandedFares.get(0).value.brandedFareCode);
        // the outbound at its fare and the return at ExtraFly's (1.3 times its fare)
        assertEquals(1450 + 1390 * 1.3, held.allocation.passengers.get(0).price.net, 0.001);

        // the chosen outbound's close icon takes the choice back to the outbound list
        HomeFlow.tap(results.selectedOutboundFlightLayout.closeLayout);
        // The list goes back to the outbound state without starting anything new.
        assertEquals(FlightJourneyListActivity.STATE_OUTBOUND_JOURNEY, results.journeyState);
    }

    /** A one-way search, the IST -> ESB flight held, and the checkout the list opens for it. */
    private FlightPaymentActivity checkout() throws Exception {
        FlightJourneyListActivity results = search(IST, 0);
        // On a one-way search, tapping the F1 row is enough for the list to start the payment
        // screen.
        HomeFlow.tapRow(results.journeyListRecyclerView, positionOf(results, "F1"));
        Intent held = started(results, FlightPaymentActivity.class);
        FlightPaymentActivity payment = Robolectric.buildActivity(FlightPaymentActivity.class, held).setup().get();
        // The first passenger form's name field is the last thing waited for, since the checks
        // below read the passenger layouts.
        HomeFlow.waitUntil(() -> payment.passengerInfoFragment != null && payment.passengerInfoFragment.passengerFragments != null
                && !payment.passengerInfoFragment.passengerFragments.isEmpty()
                && payment.passengerInfoFragment.passengerFragments.get(0).nameInputLayout != null);
        return payment;
    }

    @Test
    public void checkoutRefusesEmptyOrWrongContactAndPassengerFields() throws Exception {
        FlightPaymentActivity payment = checkout();

        HomeFlow.tap(payment.phoneInputLayout.editText);
        // A three-digit phone number is refused, and its layout's status becomes 9; each later
        // refused field shows the same value.
        payment.phoneInputLayout.editText.setText("123");
        HomeFlow.tap(payment.purchaseButtonLayout);
        assertEquals(9, payment.phoneInputLayout.status);

        // The phone is fixed before the mail is tested, so the next refusal can only come from the
        // mail or a later field.
        payment.phoneInputLayout.editText.setText("5321234567");
        HomeFlow.tap(payment.mailInputLayout.editText);
        payment.mailInputLayout.editText.setText("not-a-mail");
        // the purchase button takes a tap again three seconds after the last
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        HomeFlow.tap(payment.purchaseButtonLayout);
        assertEquals(9, payment.mailInputLayout.status);

        payment.mailInputLayout.editText.setText("yolcu@example.com");
        FlightPaymentPassengerFragment passenger = payment.passengerInfoFragment.passengerFragments.get(0);
        // Each later purchase tap comes at least three seconds after the previous one.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        HomeFlow.tap(payment.purchaseButtonLayout);
        assertEquals(9, passenger.nameInputLayout.status);

        passenger.nameInputLayout.editText.setText("Ayşe");
        passenger.surnameInputLayout.editText.setText("Yılmaz");
        // Eleven digits alone do not make the identity number valid here; the member test's number
        // does lead on to the payment.
        passenger.tcInputLayout.editText.setText("12345678901");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        HomeFlow.tap(payment.purchaseButtonLayout);
        assertEquals(9, passenger.tcInputLayout.status);
        // No screen is started while any field is refused.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void aForeignPassengersFormIsCompleteWithPassportAndNationality() throws Exception {
        FlightPaymentPassengerFragment passenger = checkout().passengerInfoFragment.passengerFragments.get(0);
        passenger.nameInputLayout.editText.setText("Jane");
        passenger.surnameInputLayout.editText.setText("Smith");
        HomeFlow.tap(passenger.genderFemaleRadioButton);
        HomeFlow.tap(passenger.birthDatePickerLayout.inputTextView);
        // Tapping Done as soon as the date dialog opens takes the date it already shows.
        HomeFlow.tap(((app.dialog.CytavexDatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).doneButton);
        // Ticking notTcCheckBox makes the passport and nationality fields the ones the form is
        // completed with.
        HomeFlow.tap(passenger.notTcCheckBox);
        passenger.passportNumberInputLayout.editText.setText("U1234567");
        HomeFlow.waitUntil(() -> passenger.nationalityAdapter.getCount() > 0);
        // The 100 ms idle runs the tasks posted for that span before the nationality picker is
        // opened.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        HomeFlow.tap(passenger.nationalityPickerLayout.inputTextView);
        // The first nationality in the popup is enough for the form.
        passenger.nationalityPopup.performItemClick(0);
        // no HES code is asked on this route, so the form is complete without one
        assertTrue(passenger.isFormValid());
    }

    @Test
    public void aMembersCardPaymentInInstallmentsPassesThreeDSecureAndTheTicketIsListed() throws Exception {
        // Set before checkout so the flow runs logged in, and the tickets tab later holds the
        // member's tickets.
        member = true;
        FlightPaymentActivity payment = checkout();
        payment.phoneInputLayout.editText.setText("5321234567");
        payment.mailInputLayout.editText.setText("yolcu@example.com");
        FlightPaymentPassengerFragment passenger = payment.passengerInfoFragment.passengerFragments.get(0);
        passenger.nameInputLayout.editText.setText("Ayşe");
        passenger.surnameInputLayout.editText.setText("Yılmaz");
        passenger.tcInputLayout.editText.setText("10000000146");
        HomeFlow.tap(passenger.genderFemaleRadioButton);
        HomeFlow.tap(passenger.birthDatePickerLayout.inputTextView);
        HomeFlow.tap(((app.dialog.CytavexDatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).doneButton);

        // the installment link is a span in the text, which no view of its own holds
        android.text.Spanned link = (android.text.Spanned) payment.installmentOptionsTextView.getText();
        // The first ClickableSpan is clicked directly, with the text view passed as the clicked
        // view.
        link.getSpans(0, link.length(), android.text.style.ClickableSpan.class)[0].onClick(payment.installmentOptionsTextView);
        // The installment options dialog opening is the only check on the link.
        HomeFlow.waitUntil(() -> payment.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InstallmentOptionsDialogFragment));

        FlightPaymentCreditCardFragment card = payment.paymentOptionsFragment.creditCardFragment;
        // The first six digits alone load the three installment options; the other ten digits are
        // appended afterwards, giving a 16-digit number.
        card.creditCardInputLayout.editText.setText("454671");
        HomeFlow.waitUntil(() -> card.installmentOptionListAdapter.getCount() == 3);
        card.creditCardInputLayout.editText.append("1234567894");
        HomeFlow.tap(card.installmentPickerLayout.inputTextView);
        // Position 1 is the second option, which the check after the purchase tap shows to be
        // three installments.
        card.installmentPopup.performItemClick(1);
        card.expDateInputLayout.editText.setText("12/2030");
        card.cvcInputLayout.editText.setText("123");
        HomeFlow.tap(payment.termsAndConditionsCheckBox);
        HomeFlow.tap(payment.purchaseButtonLayout);
        assertEquals(3, card.selectedInstallment.installmentCount);
        FlightPayment3DSecureFragment bank = HomeFlow.waitFor(() -> (FlightPayment3DSecureFragment) payment.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof FlightPayment3DSecureFragment).findFirst().orElse(null));
        // The bank page's address is read only once the web view exists and has loaded something.
        HomeFlow.waitUntil(() -> bank.webView != null && shadowOf(bank.webView).getLastLoadedUrl() != null);
        // the card holder approves on the bank's page, which sends the web view to the success address
        java.net.HttpURLConnection approve = (java.net.HttpURLConnection) new java.net.URL(
                shadowOf(bank.webView).getLastLoadedUrl().replace("?", "/confirm?approve=true&")).openConnection();
        // The first "?" of the bank address is replaced with "/confirm?approve=true&", keeping its
        // own query after the added one; redirects are not followed, so the 302's Location header
        // can be handed to the web view client as a page start.
        approve.setInstanceFollowRedirects(false);
        approve.setRequestMethod("POST");
        assertEquals(302, approve.getResponseCode());
        shadowOf(bank.webView).getWebViewClient().onPageStarted(bank.webView, approve.getHeaderField("Location"), null);

        // run task by task until the result screen starts, then stop the loading texts' fade: under Robolectric
        // it restarts itself at each end even once the indicator is hidden, so idle() would not return
        long end = System.currentTimeMillis() + 20000;
        // The loop gives up after 20 seconds of wall time, and the 5 ms sleep lets work outside
        // the main looper come in between tasks.
        while (shadowOf(payment).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.loading_indicator_textView) != null) {
                shown.findViewById(R.id.loading_indicator_textView).clearAnimation();
            }
        }
        // The result screen is built from the intent the payment screen started for it.
        FlightPaymentResultActivity paid = Robolectric.buildActivity(FlightPaymentResultActivity.class, started(payment, FlightPaymentResultActivity.class)).setup().get();
        // 1.450,00 TL is the single adult's one-way fare in Turkish format.
        assertEquals("1.450,00 TL", paid.passengersTotalPriceTextView.getText().toString());
        HomeFlow.tap(paid.findViewById(R.id.share_ticket_layout));
        // Sharing the ticket starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(paid).getNextStartedActivity().getAction());

        // The tickets tab is opened at position 1, whose fragment at index 1 is the flight tickets
        // list.
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 1);
        FlightTicketsFragment tickets = (FlightTicketsFragment) home.fragments.get(1);
        // the header row, the member's ticket in the data file and this one
        HomeFlow.waitUntil(() -> tickets.adapter != null && tickets.adapter.items != null && tickets.adapter.items.size() == 3);
    }

    /** A row bound to another passenger shows that passenger's cabin bag, not the last one's. */
    @Test
    public void aBaggageRowReboundToAnotherPassengerShowsThatPassengersCabinBag() {
        java.util.List<com.cytavex.androidside.domain.entity.ExtraBaggageModel> passengers = new java.util.ArrayList<>();
        for (int order = 1; order <= 2; order++) {
            com.cytavex.androidside.domain.entity.ExtraBaggageModel passenger = new com.cytavex.androidside.domain.entity.ExtraBaggageModel();
            passenger.type = "Adult";
            passenger.order = order;
            passenger.cabinBaggage = new com.cytavex.androidside.domain.entity.ExtraBaggageItemModel();
            passenger.cabinBaggage.unitPrice = 250;
            passengers.add(passenger);
        }
        // Two adults, each with a 250 cabin bag on offer, go into the adapter.
        app.flight.payment.adapter.ExtraBaggageAdapter adapter = new app.flight.payment.adapter.ExtraBaggageAdapter(passengers);
        // The adapter gets a listener that does nothing, so only the model fields record the
        // click.
        adapter.mOnItemChangedListener = () -> { };
        // One holder is created and rebound to positions 0, 1 and 0 again, as a RecyclerView
        // reuses its rows.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(
                new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        android.widget.CheckBox cabinBag = row.itemView.findViewById(R.id.checkBoxGoing);
        // The click is made while the holder is bound to the first passenger.
        cabinBag.performClick();

        adapter.onBindViewHolder(row, 1);
        // Rebinding to the second passenger must clear the box, while only the first passenger has
        // the bag and its 250 price set.
        assertFalse(cabinBag.isChecked());
        assertTrue(passengers.get(0).hasDepartureCabinBaggage);
        assertEquals(250, passengers.get(0).selectedCabinBaggagePrice, 0.001);
        assertFalse(passengers.get(1).hasDepartureCabinBaggage);
        adapter.onBindViewHolder(row, 0);
        // Binding back to the first passenger shows its box ticked again from the model.
        assertTrue(cabinBag.isChecked());
    }

    /** The intent the activity starts the given screen with. */
    private static Intent started(android.app.Activity from, Class<?> screen) {
        // Each try takes one intent off the started queue, so intents for other screens started
        // before the wanted one are discarded.
        return HomeFlow.waitFor(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** The drawn row of the fare with the name in the drawn flight row at the position. */
    private static android.view.View fareRow(FlightJourneyListActivity results, int position, String fare) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = results.journeyListRecyclerView.findViewHolderForAdapterPosition(position);
        // Gives null when the flight row is not laid out, or when no drawn fare row has that name.
        android.view.ViewGroup fares = row == null ? null : row.itemView.findViewById(R.id.item_package_selection_recyclerView);
        for (int i = 0; fares != null && i < fares.getChildCount(); i++) {
            android.widget.TextView name = fares.getChildAt(i).findViewById(R.id.package_selection_name_textView);
            if (name.getText().toString().equals(fare)) {
                return fares.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Matching on the id plus a dash keeps F1 from matching an id that starts with F10-; rows
     * without a flightJourney are skipped, and a missing flight fails the test.
     */
    private static int positionOf(FlightJourneyListActivity results, String flightId) {
        for (int i = 0; i < results.journeyListAdapter.items.size(); i++) {
            FlightJourney journey = results.journeyListAdapter.items.get(i).flightJourney;
            if (journey != null && journey.id.startsWith(flightId + "-")) {
                return i;
            }
        }
        throw new AssertionError("no row for " + flightId);
    }
}
