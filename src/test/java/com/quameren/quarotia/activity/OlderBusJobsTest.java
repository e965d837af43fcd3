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
import com.quameren.quarotia.fragment.BusMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import quarotia.com.shared.model.BusPassengerInfo;
import quarotia.com.shared.model.BusPassengerInfoWrapper;
import quarotia.com.shared.model.BusSeat;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderBusJobsTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void startAtMain() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        Intent next = OlderStartTest.splashToNext(new Intent(Intent.ACTION_MAIN));
        HomeFlow.waitUntil(() -> core.client.common.data.AirportDataManager.getInstance().busPointCount() > 0);
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /** Clicks the row of the list whose text starts with the given words. */
    static void clickRow(RecyclerView list, String start) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().startsWith(start)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + start + " among " + list.getChildCount());
    }

    /** Picks a bus point in PlacePickerActivity as BusMainFragment opens it, and hands the result back. */
    private void pickPoint(BusMainFragment bus, View button, int requestCode, String name) {
        button.performClick();
        Intent pickerIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlacePickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pickerIntent).setup().get();
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() > 0);
        picker.searchText.setText(name.substring(0, 3));
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() == 1);
        clickRow(picker.placesList, name);
        assertTrue(picker.isFinishing());
        bus.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Searches İstanbul - Ankara one way, picks free seat 4 of the first trip for a man and presses "buy". */
    private Intent searchAndBuySeat() {
        BusMainFragment bus = (BusMainFragment) main.pagerAdapter.getItem(0);
        HomeFlow.waitUntil(() -> bus.getView() != null);
        pickPoint(bus, bus.kalkisAdiButton, 101, "İstanbul");
        pickPoint(bus, bus.varisAdiButton, 102, "Ankara");
        bus.tekYonRadio.setChecked(true);

        bus.biletalButton.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(BusVoyageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("fromID", 0));
        assertEquals(2, search.getIntExtra("whereID", 0));

        BusVoyageActivity voyages = Robolectric.buildActivity(BusVoyageActivity.class, search).setup().get();
        HomeFlow.waitUntil(() -> voyages.adapter.getItemCount() == 3 && voyages.recyclerView.getChildCount() > 0);

        // the first trip's seat plan, a free seat picked for a man, then "buy"
        ViewGroup trip = (ViewGroup) voyages.recyclerView.getChildAt(0);
        trip.getChildAt(0).performClick();
        ViewGroup plan = HomeFlow.waitFor(() -> {
            ViewGroup p = (ViewGroup) ((ViewGroup) voyages.recyclerView.getChildAt(0)).getChildAt(1);
            return p.getChildCount() > 0 ? p : null;
        });
        Button seat = (Button) ((ViewGroup) plan.getChildAt(1)).getChildAt(0);
        assertEquals("4", seat.getText().toString());
        seat.performClick();
        androidx.appcompat.app.AlertDialog genderQuestion = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        genderQuestion.getListView().performItemClick(null, 1, 1);
        HomeFlow.waitUntil(() -> true);
        plan = (ViewGroup) ((ViewGroup) voyages.recyclerView.getChildAt(0)).getChildAt(1);
        ((ViewGroup) plan.getChildAt(plan.getChildCount() - 1)).getChildAt(0).performClick();

        return shadowOf(voyages).getNextStartedActivity();
    }

    @Test
    public void busSearchListsTheTripsAndASeatPickOpensThePassengerForm() {
        Intent passenger = searchAndBuySeat();
        assertEquals(BusPassengerActivity.class.getName(), passenger.getComponent().getClassName());
        ArrayList<?> seats = (ArrayList<?>) passenger.getSerializableExtra("fromSeats");
        assertEquals(4, ((BusSeat) seats.get(0)).getKoltukNo());
        assertEquals(2, passenger.getIntExtra("gender", 0));
        assertEquals(1, passenger.getIntExtra("type", 0));
    }

    @Test
    public void busPaymentRefusesABadCardNumberAndSellsTheSeatOnAGoodOne() {
        // what BusPassengerActivity hands on with the form's passenger
        Intent pay = new Intent(searchAndBuySeat()).setClass(main, BusPaymentActivity.class);
        BusPassengerInfo passenger = new BusPassengerInfo();
        passenger.setName("Ali");
        passenger.setSurname("Demir");
        pay.putExtra("passengerInfoWrapper", new BusPassengerInfoWrapper("ali@example.com", "5321112233",
                new ArrayList<>(java.util.Collections.singletonList(passenger)), 2));
        pay.putExtra("totalPrice", 450.0);
        BusPaymentActivity payment = Robolectric.buildActivity(BusPaymentActivity.class, pay).setup().get();
        payment.conditionsCheck.setChecked(true);
        payment.cardForm.getCardEditText().setText("4111111111111112");
        payment.cardForm.getExpirationDateEditText().setText("1230");
        payment.cardForm.getCvvEditText().setText("123");
        payment.cardForm.getCardholderNameEditText().setText("Ali Demir");

        payment.findViewById(R.id.completeCard).performClick();
        HomeFlow.waitUntil(() -> true);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(payment.getString(R.string.card_info_wrong), message.getText().toString());
        assertNull(shadowOf(payment).getNextStartedActivity());

        payment.cardForm.getCardEditText().setText("4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(6, success.getStringExtra("pnrNo").length());
        assertEquals("Ali", success.getStringExtra("passenger_name"));
    }

    @Test
    public void myTicketsListsTheMembersBusTicketOfThePickedMonthsAndOpensItForPayment() {
        main.navSignButton.performClick();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        com.quameren.quarotia.fragment.LoginFragment login = (com.quameren.quarotia.fragment.LoginFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        login.kullaniciAdi.setText("ayse@example.com");
        login.sifre.setText("Sifre123");
        login.loginButton.performClick();
        HomeFlow.waitUntil(sign::isFinishing);

        main.navBiletlerimButton.performClick();
        PaymentAndReservationActivity tickets = Robolectric.buildActivity(PaymentAndReservationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        com.quameren.quarotia.fragment.BusTicketFragment busPage = (com.quameren.quarotia.fragment.BusTicketFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) tickets.viewPager.getAdapter()).getItem(0);
        // nothing bought in the last two months: the page offers other months
        HomeFlow.waitUntil(() -> busPage.noResultUserContainer != null && busPage.noResultUserContainer.getVisibility() == View.VISIBLE);
        busPage.noResultUserContainer.performClick();
        com.quameren.quarotia.dialog.SelectDateRangeDialog range = (com.quameren.quarotia.dialog.SelectDateRangeDialog) ShadowDialog.getLatestDialog();
        pickMenuItem(range.startYearMenu, "2026");
        pickMenuItem(range.startMonthMenu, range.monthNames.get(0));
        range.applyButton.performClick();

        HomeFlow.waitUntil(() -> busPage.recyclerView.getChildCount() == 2);
        TextView ticket = (TextView) busPage.recyclerView.getChildAt(1);
        assertEquals("PNR7KX  Anadolu Ekspres\nİstanbul - Ankara  2030-06-01T08:30:00", ticket.getText().toString());
        shadowOf(tickets).clearNextStartedActivities();
        ticket.performClick();
        Intent payment = HomeFlow.waitFor(() -> shadowOf(tickets).getNextStartedActivity());
        assertEquals(BusPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("pnrWrapper").contains("PNR7KX"));
    }

    private static void pickMenuItem(android.widget.PopupMenu menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void flightSearchListsTheFlightsAndAPickedFlightsFareLeadsToThePassengerForm() {
        com.quameren.quarotia.fragment.PlaneMainFragment plane = (com.quameren.quarotia.fragment.PlaneMainFragment) main.pagerAdapter.getItem(1);
        HomeFlow.waitUntil(() -> plane.getView() != null);
        plane.kalkisAdiText.performClick();
        AirportPickerActivity picker = Robolectric.buildActivity(AirportPickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        picker.searchText.setText("IST");
        HomeFlow.waitUntil(() -> picker.airportList.getCount() == 1);
        picker.airportList.performItemClick(null, 0, 0);
        plane.onActivityResult(101, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        plane.tekYonRadio.setChecked(true);
        plane.biletaraButton.performClick();

        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(FlightActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("IST", search.getStringExtra("from"));
        assertEquals("ESB", search.getStringExtra("where"));
        FlightActivity flights = Robolectric.buildActivity(FlightActivity.class, search).setup().get();
        HomeFlow.waitUntil(() -> flights.recyclerView.getChildCount() > 0);
        clickRow(flights.recyclerView, "Turkish Airlines  07:00 - 08:15");

        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, shadowOf(flights).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> detail.bottomCard.getVisibility() == View.VISIBLE);
        assertEquals("1.450,00", detail.totalPriceImg.getContentDescription().toString());
        detail.completeButton.performClick();
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        Intent passengers = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightPassengerActivity.class.getName(), passengers.getComponent().getClassName());
        assertEquals("1.450,00", passengers.getStringExtra("flightPrice"));
    }

    /** Picks a port in IdoPlacePickerActivity as IdoMainFragment opens it, and hands the result back. */
    private void pickPort(com.quameren.quarotia.fragment.IdoMainFragment ido, View button, int requestCode, String name) {
        button.performClick();
        IdoPlacePickerActivity picker = Robolectric.buildActivity(IdoPlacePickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        picker.searchText.setText(name);
        HomeFlow.waitUntil(() -> picker.placesList.getChildCount() == 1);
        clickRow(picker.placesList, name);
        ido.onActivityResult(requestCode, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void ferrySearchListsTheTripsByClassAndAPickOpensTheTripDetail() {
        main.viewPager.setCurrentItem(2);
        com.quameren.quarotia.fragment.IdoMainFragment ido = (com.quameren.quarotia.fragment.IdoMainFragment) main.pagerAdapter.getItem(2);
        HomeFlow.waitUntil(() -> ido.getView() != null);
        pickPort(ido, ido.kalkisAdiButton, 101, "Çeşme");
        pickPort(ido, ido.varisAdiButton, 102, "Sakız (Chios)");
        ido.tekYonRadio.setChecked(true);
        ido.biletaraButton.performClick();

        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(IdoVoyageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("CES", search.getStringExtra("from"));
        assertEquals("CHI", search.getStringExtra("where"));
        IdoVoyageActivity voyages = Robolectric.buildActivity(IdoVoyageActivity.class, search).setup().get();
        HomeFlow.waitUntil(() -> voyages.recyclerView.getChildCount() == 2);
        clickRow(voyages.recyclerView, "09:00  Çeşme - Sakız (Chios)  Business  1400.00 TL");

        Intent detail = shadowOf(voyages).getNextStartedActivity();
        assertEquals(IdoVoyageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D101", ((quarotia.com.shared.model.IdoSegment) detail.getSerializableExtra("fromSegment")).getID());
        assertEquals("B", ((quarotia.com.shared.model.IdoPrice) detail.getSerializableExtra("fromPrice")).getSinifKod());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        IdoVoyageDetailActivity trip = Robolectric.buildActivity(IdoVoyageDetailActivity.class, detail).setup().get();
        assertEquals("1,400.00", trip.totalPriceImg.getContentDescription().toString());
        trip.completeButton.performClick();
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        assertEquals(IdoPassengerActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarOnTheFerryTakesNoMoreTravellersThanItSeats() {
        main.viewPager.setCurrentItem(2);
        com.quameren.quarotia.fragment.IdoMainFragment ido = (com.quameren.quarotia.fragment.IdoMainFragment) main.pagerAdapter.getItem(2);
        HomeFlow.waitUntil(() -> ido.getView() != null);
        ido.passengerCountText.performClick();
        com.quameren.quarotia.dialog.IdoPassengersDialog passengers = (com.quameren.quarotia.dialog.IdoPassengersDialog) ShadowDialog.getLatestDialog();
        // the server's first vehicle is offered
        HomeFlow.waitUntil(() -> "Otomobil".contentEquals(passengers.aracTipSelector.getText()));
        passengers.withCarButton.performClick();
        passengers.aracSayiSpinner.setSelection(1);
        passengers.yetiskinAracSpinner.setSelection(6);
        passengers.findViewById(R.id.applyButton).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.error_vehicle_max_passenger, "5"), message.getText().toString());

        passengers.yetiskinAracSpinner.setSelection(4);
        passengers.findViewById(R.id.applyButton).performClick();
        assertEquals("OTO", ido.vehicle.getKod());
    }
}
