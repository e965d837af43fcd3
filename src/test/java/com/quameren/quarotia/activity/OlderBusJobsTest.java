/*
 * Robolectric tests drive the bus booking flow through the real screens. Each click that starts a
 * screen is read from the shadow's queue of started intents, and that intent is used to build the
 * next activity, so every helper must take the intents in the order they were started. Picker
 * results are handed back by calling the fragment's onActivityResult directly. The helpers chain
 * as busPage, searchTrips (two pickPoint calls, then the search), buySeat, passengerForm and
 * completeDecliningInsurance. A test that edits the fake server's data (server.store, inherited
 * with main from OlderMainFlow) must do so before the search that reads it.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.BusFilterDialog;
import com.quameren.quarotia.dialog.InsuranceDialog;
import com.quameren.quarotia.fragment.BusMainFragment;
import com.orhanobut.hawk.Hawk;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import quarotia.com.shared.model.BusPassengerInfoWrapper;
import quarotia.com.shared.model.BusSeat;

/**
 * Several helpers are static and package-visible because the ferry tests call them with their own
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderBusJobsTest extends OlderMainFlow {

    /** Clicks the row of the list whose text starts with the given words. */
    static void clickRow(RecyclerView list, String start) {
        // Only the rows the RecyclerView has laid out are searched, so the wanted row must be on
        // screen; matching by prefix means the caller needs only the start of the row's text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().startsWith(start)) {
                row.performClick();
                return;
            }
        }
        // The count of laid-out rows in the message shows whether the list had filled at all when
        // the match failed.
        throw new AssertionError("no row " + start + " among " + list.getChildCount());
    }

    /** Picks a bus point in PlacePickerActivity as BusMainFragment opens it, and hands the result back. */
    private void pickPoint(BusMainFragment bus, View button, int requestCode, String name) {
        button.performClick();
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // read only once.
        Intent pickerIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlacePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pickerIntent).setup().get();
        // The full list must load before the search text is typed; otherwise the later wait for a
        // single row could pass on a list that had not filled yet.
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() > 0);
        // The first three letters, e.g. "İst" of "İstanbul", narrow the list; the name must have
        // at least three characters or substring throws.
        picker.searchText.setText(name.substring(0, 3));
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() == 1);
        clickRow(picker.placesList, name);
        assertTrue(picker.isFinishing());
        // The request code must be the one the fragment uses for that button: 101 for the
        // departure point, 102 for the arrival.
        bus.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Searches İstanbul - Ankara (one way unless the round trip was chosen) and opens the trip list. */
    private BusVoyageActivity searchTrips(BusMainFragment bus) {
        pickPoint(bus, bus.kalkisAdiButton, 101, "İstanbul");
        pickPoint(bus, bus.varisAdiButton, 102, "Ankara");

        bus.biletalButton.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(BusVoyageActivity.class.getName(), search.getComponent().getClassName());
        // The search intent carries the ids the fake server gives the two picked points; 0 is the
        // default when an extra is missing.
        assertEquals(1, search.getIntExtra("fromID", 0));
        assertEquals(2, search.getIntExtra("whereID", 0));
        // Three trips is what the fake server holds for this route on the outbound leg.
        return tripList(search, 3);
    }

    private static BusVoyageActivity tripList(Intent search, int trips) {
        // The wait needs both conditions, because the adapter can hold all the trips before any
        // row has been drawn.
        BusVoyageActivity voyages = Robolectric.buildActivity(BusVoyageActivity.class, search).setup().get();
        HomeFlow.waitUntil(() -> voyages.adapter.getItemCount() == trips && voyages.recyclerView.getChildCount() > 0);
        return voyages;
    }

    /** Opens the first trip's seat plan, picks free seat 4 (for a man, if the gender is asked) and presses "buy". */
    private static Intent buySeat(BusVoyageActivity voyages, boolean genderAsked) {
        // Each trip row is a ViewGroup: child 0 is the clickable summary and child 1 is the seat
        // plan, which stays empty until the summary is clicked.
        ViewGroup trip = (ViewGroup) voyages.recyclerView.getChildAt(0);
        trip.getChildAt(0).performClick();
        // waitFor polls until the lambda returns non-null, and the row is looked up afresh on
        // every poll because the list may rebind it while the plan loads.
        ViewGroup plan = HomeFlow.waitFor(() -> {
            ViewGroup p = (ViewGroup) ((ViewGroup) voyages.recyclerView.getChildAt(0)).getChildAt(1);
            return p.getChildCount() > 0 ? p : null;
        });
        // Child 1 of the plan holds the first seat row, and its first button must be the free seat
        // labelled "4".
        Button seat = (Button) ((ViewGroup) plan.getChildAt(1)).getChildAt(0);
        assertEquals("4", seat.getText().toString());
        seat.performClick();
        if (genderAsked) {
            androidx.appcompat.app.AlertDialog genderQuestion = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Position 1 of the dialog's list is the man's answer that the helper's note refers
            // to.
            genderQuestion.getListView().performItemClick(null, 1, 1);
        }
        // waitUntil with a condition that is always true just lets queued main-thread work run
        // once. The plan is then read again because the seat pick may have redrawn it, and its
        // last child holds the buy button.
        HomeFlow.waitUntil(() -> true);
        plan = (ViewGroup) ((ViewGroup) voyages.recyclerView.getChildAt(0)).getChildAt(1);
        ((ViewGroup) plan.getChildAt(plan.getChildCount() - 1)).getChildAt(0).performClick();

        // After the buy button this is the passenger form, or, for the first leg of a round trip,
        // a second trip list.
        return shadowOf(voyages).getNextStartedActivity();
    }

    private BusMainFragment busPage() {
        // Pager item 0 is the bus page; its view may not exist yet when the adapter hands the
        // fragment back, hence the wait.
        BusMainFragment bus = (BusMainFragment) main.pagerAdapter.getItem(0);
        HomeFlow.waitUntil(() -> bus.getView() != null);
        return bus;
    }

    /** Searches İstanbul - Ankara one way, picks free seat 4 of the first trip for a man and presses "buy". */
    private Intent searchAndBuySeat() {
        return buySeat(searchTrips(busPage()), true);
    }

    /** Taps a day in CalendarActivity as the page opened it (its month scrolled into view), and hands the result back. */
    private void pickDay(BusMainFragment bus, int requestCode, Calendar day) {
        // The caller must already have clicked whatever opened the calendar; this helper only
        // reads the intent that click queued.
        Intent calendarIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), calendarIntent.getComponent().getClassName());
        CalendarActivity picker = Robolectric.buildActivity(CalendarActivity.class, calendarIntent).setup().get();
        // The picker is redrawn when the holidays arrive, which would undo the scroll below, so
        // the scroll waits for them.
        HomeFlow.waitUntil(() -> Hawk.contains("holidaysLastFetchedTime")); // the picker is drawn again when the holidays come
        // The list shows one month per item from minTime onward. For example, if minTime falls in
        // November and the day falls in January of the next year, the index is 1 × 12 + 0 − 10 =
        // 2, the third month shown.
        picker.calendarPickerView.setSelection((day.get(Calendar.YEAR) - picker.minTime.get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - picker.minTime.get(Calendar.MONTH));
        HomeFlow.waitUntil(() -> true);
        // Once the scroll has settled, child 0 of the list is the month just selected.
        findDay((ViewGroup) picker.calendarPickerView.getChildAt(0), day.get(Calendar.DAY_OF_MONTH)).performClick();
        assertTrue(picker.isFinishing());
        bus.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * findDay is a depth-first search that returns the first current-month cell with the day's
     * number, or null if none matches. The current-month check matters because the grid also shows
     * days of the neighbouring months with the same numbers.
     */
    private static View findDay(ViewGroup month, int dayOfMonth) {
        for (int i = 0; i < month.getChildCount(); i++) {
            View child = month.getChildAt(i);
            if (child instanceof CalendarCellView && ((CalendarCellView) child).isCurrentMonth()
                    && String.valueOf(dayOfMonth).equals(((CalendarCellView) child).getDayOfMonthTextView().getText().toString())) {
                return child;
            }
            View found = child instanceof ViewGroup ? findDay((ViewGroup) child, dayOfMonth) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the passenger form for the picked seat and types the passenger's name and the mail. */
    private BusPassengerActivity passengerForm() {
        Intent passenger = searchAndBuySeat();
        assertEquals(BusPassengerActivity.class.getName(), passenger.getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        BusPassengerActivity form = Robolectric.buildActivity(BusPassengerActivity.class, passenger).setup().get();
        // The first passenger's row is child 1 of the container; the seat-number test reads it
        // from the same place.
        View row = form.container.getChildAt(1);
        ((TextView) row.findViewById(R.id.isim)).setText("Ali");
        ((TextView) row.findViewById(R.id.soyisim)).setText("Demir");
        form.iletisimMail.setText("ali@example.com");
        return form;
    }

    /** Types a whole phone number, completes the form and turns down the insurance offer. */
    private static Intent completeDecliningInsurance(BusPassengerActivity form) {
        // Ten digits is the length the form accepts; the test below shows nine being refused.
        form.iletisimTelefon.setText("5321112233");
        // the form offers insurance only once the answer it asked for on opening has come (the wait
        // also lets the debounced buttons take clicks again)
        HomeFlow.waitUntil(() -> insuranceOffer(form) != null);
        // With every field valid, pressing the bottom card brings up the insurance dialog instead
        // of an error.
        form.bottomCard.performClick();
        return declineInsurance(form);
    }

    /** The insurance the form asked for on opening (null until the answer comes). */
    private static Object insuranceOffer(BusPassengerActivity form) {
        try {
            // fromInsurance is read by reflection because the test cannot reach it directly. A
            // missing field or a failed access becomes an AssertionError, so the test fails
            // instead of waiting forever.
            Field offer = BusPassengerActivity.class.getDeclaredField("fromInsurance");
            offer.setAccessible(true);
            return offer.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Accepts the conditions and types a card: the given number, valid till 12/30, CVV 123, Ali Demir. */
    static void typeCard(android.widget.CompoundButton conditions, com.braintreepayments.cardform.view.CardForm cardForm, String number) {
        // performClick toggles the box, so this helper expects the conditions to be unchecked.
        conditions.performClick();
        cardForm.getCardEditText().setText(number);
        // "1230" is typed as month and year, for the 12/30 in the helper's note.
        cardForm.getExpirationDateEditText().setText("1230");
        cardForm.getCvvEditText().setText("123");
        cardForm.getCardholderNameEditText().setText("Ali Demir");
    }

    /**
     * Hands a bank page's refusal with the message to the payment page's bridge method on a thread of
     * its own, as the WebView does, and waits for the failure dialog that says it.
     */
    static void refusedOnBridgeThread(java.util.function.Consumer<String> bridge, String message) throws InterruptedException {
        // The message is put into the JSON unescaped, so it must not hold a quote or a backslash.
        // Starting and then joining a separate thread makes the bridge run off the main looper, as
        // the helper's note describes.
        Thread page = new Thread(() -> bridge.accept("{\"Hata\":\"" + message + "\"}"));
        page.start();
        page.join();
        // The wait is needed because the bridge has to pass the failure to the main thread before
        // the dialog appears; both the dialog's type and its text are checked.
        HomeFlow.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof com.quameren.quarotia.dialog.FailureDialog
                && message.contentEquals(((com.quameren.quarotia.dialog.FailureDialog) ShadowDialog.getLatestDialog()).content.getText()));
    }

    /** Turns down the travel insurance a passenger form offers, and hands on what the form sends to payment. */
    static Intent declineInsurance(Activity form) {
        InsuranceDialog offer = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsuranceDialog
                ? (InsuranceDialog) ShadowDialog.getLatestDialog() : null);
        offer.declineButton.performClick();
        // The form, not the dialog, starts the payment screen, so the form's shadow is asked for
        // it.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void busSearchListsTheTripsAndThePassengerFormOfThePickedSeatLeadsToPayment() {
        BusPassengerActivity form = passengerForm();
        // fromSeats holds BusSeat objects, and the first one must be the seat picked in buySeat.
        ArrayList<?> seats = (ArrayList<?>) form.getIntent().getSerializableExtra("fromSeats");
        assertEquals(4, ((BusSeat) seats.get(0)).getKoltukNo());
        assertEquals(2, form.getIntent().getIntExtra("gender", 0));
        assertEquals(1, form.getIntent().getIntExtra("type", 0));
        TextView seatNumber = form.container.getChildAt(1).findViewById(R.id.seatNumber);
        assertEquals("Koltuk No: 4", seatNumber.getText().toString());

        // a phone number short of ten digits is refused
        form.iletisimTelefon.setText("532111223");
        form.bottomCard.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(form.getString(R.string.bus_passenger_error_tel), message.getText().toString());
        // A null intent shows the refusal stopped the form from moving on.
        assertNull(shadowOf(form).getNextStartedActivity());

        Intent pay = completeDecliningInsurance(form);
        assertEquals(BusPaymentActivity.class.getName(), pay.getComponent().getClassName());
        BusPassengerInfoWrapper wrapper = (BusPassengerInfoWrapper) pay.getSerializableExtra("passengerInfoWrapper");
        assertEquals("5321112233", wrapper.getPhone());
        // Because the name fields write capitals, the surname typed as "Demir" comes out as
        // "DEMİR", with the dotted capital İ.
        assertEquals("DEMİR", wrapper.getPassengerInfos().get(0).getSurname()); // the name fields write capitals
        assertNull(pay.getSerializableExtra("fromInsurance"));
    }

    @Test
    public void busPaymentRefusesABadCardNumberAndSellsTheSeatOnAGoodOne() {
        Intent pay = completeDecliningInsurance(passengerForm());
        BusPaymentActivity payment = Robolectric.buildActivity(BusPaymentActivity.class, pay).setup().get();
        // This number differs from the accepted one below only in its last digit.
        typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111112");

        payment.findViewById(R.id.completeCard).performClick();
        HomeFlow.waitUntil(() -> true);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(payment.getString(R.string.card_info_wrong), message.getText().toString());
        assertNull(shadowOf(payment).getNextStartedActivity());

        payment.cardForm.getCardEditText().setText("4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        // waitFor keeps polling because the sale completes asynchronously before the success
        // screen starts.
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Only the length of the booking code is checked, since its value comes from the fake
        // server.
        assertEquals(6, success.getStringExtra("pnrNo").length());
        assertEquals("ALİ", success.getStringExtra("passenger_name"));
    }

    /** The price ending each trip row of the list, top to bottom. */
    private static ArrayList<String> prices(BusVoyageActivity voyages) {
        ArrayList<String> prices = new ArrayList<>();
        for (int i = 0; i < voyages.recyclerView.getChildCount(); i++) {
            String row = ((TextView) ((ViewGroup) voyages.recyclerView.getChildAt(i)).getChildAt(0)).getText().toString();
            // Each row's text ends in two spaces and the price, so lastIndexOf("  ") + 2 gives
            // e.g. "450 TL". A row without two spaces gives −1 + 2 = 1 and keeps all but the first
            // character.
            prices.add(row.substring(row.lastIndexOf("  ") + 2));
        }
        return prices;
    }

    @Test
    public void busFilterKeepsAtLeastOneFirmAndSortsTheTripsByPrice() {
        BusVoyageActivity voyages = searchTrips(busPage());
        // Before any filter the list is in departure-time order, not price order.
        assertEquals(Arrays.asList("450 TL", "390 TL", "480 TL"), prices(voyages)); // by departure time
        voyages.filterButton.performClick();
        BusFilterDialog filter = voyages.filterDialog;
        assertTrue(filter.isShowing());

        // Clearing every firm and applying must be refused with an error, and the filter dialog
        // must stay open.
        filter.firmaHicbiriButton.performClick();
        filter.applyButton.performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(voyages.getString(R.string.bus_filter_error_min), message.getText().toString());
        assertTrue(filter.isShowing());

        // Selecting all firms again and sorting by price lets apply close the dialog.
        filter.firmaHepsiButton.performClick();
        filter.siralamaFiyat.performClick();
        filter.applyButton.performClick();
        HomeFlow.waitUntil(() -> !filter.isShowing());
        assertEquals(Arrays.asList("390 TL", "450 TL", "480 TL"), prices(voyages));
    }

    @Test
    public void aTripPricedWithKurusSortsByPriceWithTheOthers() {
        // The second trip, which shows 390 TL in the list, is given the price 389.5 in the fake
        // server's data before the search reads it.
        server.store.data.getAsJsonArray("busTrips").get(1).getAsJsonObject().addProperty("price", 389.5);
        BusVoyageActivity voyages = searchTrips(busPage());
        voyages.filterButton.performClick();
        voyages.filterDialog.siralamaFiyat.performClick();
        voyages.filterDialog.applyButton.performClick();
        HomeFlow.waitUntil(() -> !voyages.filterDialog.isShowing());
        assertEquals(Arrays.asList("389.5 TL", "450 TL", "480 TL"), prices(voyages));
    }

    @Test
    public void theProgramReopenedAfterABusSearchListsItAndItsRowSearchesItAgain() {
        searchTrips(busPage());
        // A new MainActivity, built from the intent the splash screen hands on, stands for
        // reopening the program; the search history must have been saved by the earlier search.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, OlderStartTest.splashToNext(new Intent(Intent.ACTION_MAIN))).setup().get();
        assertEquals(1, again.searchHistoryContainer.getChildCount());
        View row = again.searchHistoryContainer.getChildAt(0);
        assertEquals("Ankara", ((TextView) row.findViewById(R.id.whereText)).getText().toString());

        // Clicking the history row fills the new activity's bus page, so the search carries both
        // point ids without any pick.
        row.performClick();
        BusMainFragment bus = (BusMainFragment) again.pagerAdapter.getItem(0);
        bus.biletalButton.performClick();
        Intent search = shadowOf(again).getNextStartedActivity();
        assertEquals(1, search.getIntExtra("fromID", 0));
        assertEquals(2, search.getIntExtra("whereID", 0));
    }

    @Test
    public void roundTripTakesTheOutboundSeatThenTheReturnSeatIntoOnePassengerForm() {
        BusMainFragment bus = busPage();
        bus.gidisDonusText.performClick(); // the round trip opens the return date's calendar
        assertEquals(View.VISIBLE, bus.toDateButton.getVisibility());
        // A clone is used so that the page's own startCalendar is not moved; the return is set two
        // days after the departure.
        Calendar returnDay = (Calendar) bus.startCalendar.clone();
        returnDay.add(Calendar.DATE, 2);
        // 104 is the request code the page uses for the return date's calendar.
        pickDay(bus, 104, returnDay);
        assertEquals(String.valueOf(returnDay.get(Calendar.DAY_OF_MONTH)), bus.toDayOfMonthText.getText().toString());

        Intent returnSearch = buySeat(searchTrips(bus), true);
        // step 2 marks the second trip list as the return leg's search.
        assertEquals(2, returnSearch.getIntExtra("step", 0));
        Intent passenger = buySeat(tripList(returnSearch, 1), false); // Ankara - İstanbul, the man's seat again
        assertEquals(BusPassengerActivity.class.getName(), passenger.getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        BusPassengerActivity form = Robolectric.buildActivity(BusPassengerActivity.class, passenger).setup().get();

        // a header a leg (with a divider between), the return one the other way round, and both seats charged
        assertEquals(3, form.headerContainer.getChildCount());
        TextView returnFrom = form.headerContainer.getChildAt(2).findViewById(R.id.placeFromText);
        // The return header starts where the outbound leg ended, which is the page's toStation.
        assertEquals(bus.toStation, returnFrom.getText().toString());
        // The total shown is the price of both picked seats, one on each leg.
        assertEquals("900.0 TL", form.totalPriceImg.getContentDescription().toString());
        Calendar returnDate = Calendar.getInstance();
        // A missing extra would give 0, the epoch. Only the day of the year is compared, so the
        // time of day does not matter.
        returnDate.setTimeInMillis(passenger.getLongExtra("returnTimeInMillis", 0));
        assertEquals(returnDay.get(Calendar.DAY_OF_YEAR), returnDate.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void aDeparturePickedAfterTheReturnMovesTheReturnToTheDayAfterIt() {
        BusMainFragment bus = busPage();
        bus.gidisDonusText.performClick();
        shadowOf(main).getNextStartedActivity(); // the return date's calendar, left unanswered
        // The new departure is set one day after the current return date, which is what forces the
        // return date to move.
        Calendar departure = (Calendar) bus.endCalendar.clone();
        departure.add(Calendar.DATE, 1);
        bus.fromDateButton.performClick();
        pickDay(bus, 103, departure);

        // The return date is expected to move to the day after the new departure.
        departure.add(Calendar.DATE, 1);
        assertEquals(departure.get(Calendar.DAY_OF_YEAR), bus.endCalendar.get(Calendar.DAY_OF_YEAR));
        assertEquals(String.valueOf(departure.get(Calendar.DAY_OF_MONTH)), bus.toDayOfMonthText.getText().toString());
    }

    /**
     * The menu is not shown as views, so the item is found by its title and its click listener is
     * called through the shadow; no matching title fails the test.
     */
    static void pickMenuItem(android.widget.PopupMenu menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }
}
