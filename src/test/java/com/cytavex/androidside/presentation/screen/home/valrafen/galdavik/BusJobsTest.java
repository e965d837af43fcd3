package com.cytavex.androidside.presentation.screen.home.valrafen.galdavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterBottomSheet;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.busjourneyfilter.fragment.GaldaVikFilterFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.common.AppConstants;
import app.journey.model.JourneyListItem;
import app.util.TextFormatter;
import backend.StandInServer;

/** The bus jobs: search, the journey list with its filters, seats, alerts, passengers and payment. */
@RunWith(RobolectricTestRunner.class)
public class BusJobsTest {

    private StandInServer server;
    private MainActivity main;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    private FindGaldaVikFragment busPage() throws Exception {
        if (main == null) {
            server = StandInServer.start(StandInServer.DEFAULT_PORT);
            main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        }
        FindGaldaVikFragment bus = (FindGaldaVikFragment) ((ValraFenFragment) main.fragmentAdapter.getItem(0)).pagerAdapter.getItem(0);
        HomeFlow.waitUntil(() -> bus.getView() != null && main.session.busLocations != null && !main.session.busLocations.isEmpty());
        return bus;
    }

    private BusLocation station(String name) {
        for (BusLocation location : main.session.busLocations) {
            if (name.equals(location.name)) {
                return location;
            }
        }
        throw new AssertionError("no station " + name);
    }

    /** Searches from the bus page and opens the journey list the search starts, waiting for its trips. */
    private RalriBexActivity search(String from, String to, Calendar date) throws Exception {
        FindGaldaVikFragment bus = busPage();
        bus.onFromWhereLocationSelected(Collections.singletonMap("selected_bus_location", station(from)));
        bus.onToWhereLocationSelected(Collections.singletonMap("selected_bus_location", station(to)));
        bus.onDateSelected(date, "");
        bus.findButton.performClick();

        Intent list = started(RalriBexActivity.class);
        RalriBexActivity activity = Robolectric.buildActivity(RalriBexActivity.class, list).setup().get();
        HomeFlow.waitUntil(() -> !trips(activity).isEmpty());
        return activity;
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

    private static List<JourneyListItem> trips(RalriBexActivity activity) {
        List<JourneyListItem> trips = new ArrayList<>();
        if (activity.journeyAdapter != null && activity.journeyAdapter.items != null) {
            for (JourneyListItem item : activity.journeyAdapter.items) {
                if (item.galdaVik != null) {
                    trips.add(item);
                }
            }
        }
        return trips;
    }

    private static Calendar inDays(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, days);
        return date;
    }

    @Test
    public void busSearchListsTheTripsBetweenThePlacesOnTheDate() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara", inDays(2));

        List<JourneyListItem> trips = trips(list);
        assertEquals(3, trips.size());
        assertEquals("Anadolu Ekspres", trips.get(0).galdaVik.partnerName);
        assertEquals("İstanbul", list.originTextView.getText().toString());
        assertEquals("Ankara", list.destinationTextView.getText().toString());
    }

    private static List<String> partners(RalriBexActivity activity) {
        List<String> names = new ArrayList<>();
        for (JourneyListItem trip : trips(activity)) {
            names.add(trip.galdaVik.partnerName + " " + trip.galdaVik.journey.internetPrice);
        }
        return names;
    }

    /** The message of the alert the screen shows last. */
    private static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.alert_dialog_alert_message_textView)).getText().toString();
    }

    @Test
    public void priceOrderAndThePartnerFilterOfTheFilterSheetNarrowAndOrderTheTrips() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara", inDays(2));

        list.quickFilterOrderLayout.mainLayout.performClick();
        HomeFlow.waitUntil(() -> list.quickFilterOrderLayout.priceLayout.isShown());
        list.quickFilterOrderLayout.priceLayout.performClick();
        HomeFlow.waitUntil(() -> list.orderFilter != null && partners(list).get(0).startsWith("Başkent"));
        assertEquals(Arrays.asList("Başkent Turizm 390.0", "Anadolu Ekspres 450.0", "Anadolu Ekspres 480.0"), partners(list));

        list.quickFilterOtherFiltersLayout.performClick();
        GaldaVikFilterBottomSheet sheet = HomeFlow.waitFor(() -> {
            for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof GaldaVikFilterBottomSheet) {
                    return (GaldaVikFilterBottomSheet) fragment;
                }
            }
            return null;
        });
        GaldaVikFilterFragment companies = (GaldaVikFilterFragment) sheet.pagerAdapter.items.get(0);
        HomeFlow.waitUntil(() -> companies.adapter != null && companies.adapter.items.size() == 2);
        assertEquals("Anadolu Ekspres", companies.adapter.items.get(0).title);
        companies.adapter.listener.onFilterSelected(0);

        HomeFlow.waitUntil(() -> trips(list).size() == 2);
        assertEquals(Arrays.asList("Anadolu Ekspres 450.0", "Anadolu Ekspres 480.0"), partners(list));
        assertEquals(1, list.journeyFilterManager.selectedFilterList.size());
    }

    @Test
    public void seatMapRefusesTakenSeatsAndTheOtherGenderAndTheChosenSeatGoesOnToCheckout() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara", inDays(2));
        int position = list.journeyAdapter.items.indexOf(trips(list).get(0));
        list.journeyAdapter.itemClickListener.onItemClick(position);
        HomeFlow.waitUntil(() -> list.journeyAdapter.items.get(position).seatSelectionLayoutViewModel != null
                && list.journeyListRecyclerView.findViewHolderForAdapterPosition(position) != null);
        RalriBexViewHolder trip = (RalriBexViewHolder) list.journeyListRecyclerView.findViewHolderForAdapterPosition(position);
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        HomeFlow.waitUntil(() -> seats.seatAdapter.items != null && !seats.seatAdapter.items.isEmpty());

        // seat 1 is taken by a man; seat 3 sits beside seat 2, taken by a woman
        seats.seatAdapter.seatClickListener.onSeatClick(seat(seats, 1), true, new CytavexTextView(list), 1);
        assertEquals(TextFormatter.translate("journey_list_seat_already_taken_error_message"), alertMessage());

        seats.seatAdapter.seatClickListener.onSeatClick(seat(seats, 3), true, new CytavexTextView(list), 1);
        trip.seatPopup.getChildAt(0).performClick();
        assertTrue(seats.selectedCells.isEmpty());
        assertEquals(String.format(TextFormatter.translate("journey_list_seat_wrong_gender_error_message"), TextFormatter.translate("gender_female")), alertMessage());

        Intent checkout = seatThreeForAWoman(list, trip, seats);
        assertEquals(1, seats.selectedCells.size());
        assertTrue(checkout.getBooleanExtra(AppConstants.IS_COMING_FROM_BUS_JOURNEY_LIST, false));
        assertEquals(3, (int) list.session.busPassengers.get(0).seat);
        assertEquals(Boolean.FALSE, list.session.busPassengers.get(0).gender);
    }

    /** Picks seat 3 as a woman and confirms; returns the intent of the checkout it starts. */
    private static Intent seatThreeForAWoman(RalriBexActivity list, RalriBexViewHolder trip, CytavexSeatSelectionLayout seats) {
        seats.seatAdapter.seatClickListener.onSeatClick(seat(seats, 3), true, new CytavexTextView(list), 1);
        trip.seatPopup.getChildAt(1).performClick();
        seats.confirmButton.performClick();
        return started(BusPaymentActivity.class);
    }

    @Test
    public void checkoutRefusesAnEmptyContactAndBuysNothing() throws Exception {
        RalriBexActivity list = search("İstanbul", "Ankara", inDays(2));
        int position = list.journeyAdapter.items.indexOf(trips(list).get(0));
        list.journeyAdapter.itemClickListener.onItemClick(position);
        HomeFlow.waitUntil(() -> list.journeyAdapter.items.get(position).seatSelectionLayoutViewModel != null
                && list.journeyListRecyclerView.findViewHolderForAdapterPosition(position) != null);
        RalriBexViewHolder trip = (RalriBexViewHolder) list.journeyListRecyclerView.findViewHolderForAdapterPosition(position);
        CytavexSeatSelectionLayout seats = trip.selectSeatExpandableLayout;
        HomeFlow.waitUntil(() -> seats.seatAdapter.items != null && !seats.seatAdapter.items.isEmpty());

        BusPaymentActivity checkout = Robolectric.buildActivity(BusPaymentActivity.class, seatThreeForAWoman(list, trip, seats)).setup().get();
        HomeFlow.waitUntil(() -> checkout.passengerInfoFragment != null);
        checkout.purchaseButtonLayout.performClick();
        HomeFlow.waitUntil(() -> true);
        assertFalse(checkout.validateContactInfo());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    private static GaldaVikDetailsCell seat(CytavexSeatSelectionLayout seats, int number) {
        for (GaldaVikDetailsCell cell : seats.viewModel.galdaVikDetails.layout.cells) {
            if (cell.seat == number) {
                return cell;
            }
        }
        throw new AssertionError("no seat " + number);
    }
}
