package com.cytavex.androidside.presentation.screen.home.valrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.domain.entity.FerryLocation;
import com.cytavex.androidside.domain.entity.RentCarLocation;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.AddPassengerDialogBottomSheet;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;
import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;
import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Collections;

import app.common.AppConstants;
import app.util.DateHelper;
import backend.StandInServer;

/**
 * The ferry and car rental searches from the search tab, the passenger sheet, and the rules they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FerryAndRentCarJobsTest {

    private StandInServer server;
    private MainActivity main;

    @After
    public void stopBackend() throws InterruptedException {
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** Opens the search tab's page of the given type and waits for its view. */
    private <T extends Fragment> T page(Class<T> type) throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        shadowOf(main).clearNextStartedActivities();
        return HomeFlow.searchPage(main, type);
    }

    private static FerryLocation port(String id, String shortName) {
        FerryLocation port = new FerryLocation();
        port.id = id;
        port.shortName = shortName;
        port.longName = shortName;
        port.locationName = shortName;
        return port;
    }

    @Test
    public void ferrySearchOpensTheResultsPageInTheWebView() throws Exception {
        FindFerryJourneyFragment ferry = page(FindFerryJourneyFragment.class);
        ferry.selectedFromWhereFerryLocation = port("1", "CES");
        ferry.onToWhereLocationSelected(Collections.singletonMap("selected_ferry_location", port("2", "CHI")));
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DAY_OF_YEAR, 3);
        ferry.onDepartureDateSelected(departure, "");

        ferry.findFerryJourneyButton.performClick();
        HomeFlow.waitUntil(() -> true);

        Intent list = shadowOf(main).getNextStartedActivityForResult().intent;
        String url = list.getStringExtra(AppConstants.FERRY_URL_CONSTANT);
        assertTrue(url, url.endsWith("1-2/" + DateHelper.formatDate(departure.getTime(), "yyyyMMdd") + "/1a/0_none"));
        FerryJourneyListActivity results = Robolectric.buildActivity(FerryJourneyListActivity.class, list).setup().get();
        assertEquals(url, shadowOf(results.webView).getLastLoadedUrl());
    }

    @Test
    public void ferrySearchWithTheSamePortTwiceStartsNothing() throws Exception {
        FindFerryJourneyFragment ferry = page(FindFerryJourneyFragment.class);
        ferry.selectedFromWhereFerryLocation = port("1", "CES");
        ferry.selectedToWhereFerryLocation = port("1", "CES");
        ferry.onDepartureDateSelected(Calendar.getInstance(), "");

        ferry.findFerryJourneyButton.performClick();
        HomeFlow.waitUntil(() -> true);

        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void passengerSheetHandsTheVehicleChoiceBackToTheFerryPage() throws Exception {
        FindFerryJourneyFragment ferry = page(FindFerryJourneyFragment.class);
        ferry.getView().findViewById(R.id.find_ferry_journey_passenger_layout).performClick();
        AddPassengerDialogBottomSheet sheet = HomeFlow.waitFor(() -> {
            for (Fragment fragment : ferry.getChildFragmentManager().getFragments()) {
                if (fragment instanceof AddPassengerDialogBottomSheet) {
                    return (AddPassengerDialogBottomSheet) fragment;
                }
            }
            return null;
        });
        HomeFlow.waitUntil(() -> sheet.ferryVehicleFragment != null && sheet.ferryVehicleFragment.passengerAdapter != null);

        sheet.getDialog().findViewById(R.id.add_passenger_ferry_vehicle_tab).performClick();
        sheet.doneButton.performClick();
        HomeFlow.waitUntil(() -> ferry.passengerTypeCriteria.vertical == PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE);

        assertEquals(1, ferry.passengerTypeCriteria.getPassengerCount("Adult"));
    }

    @Test
    public void rentCarSearchLoadsThePlacesAndOpensTheResultsPage() throws Exception {
        FindRentCarFragment rentCar = page(FindRentCarFragment.class);
        HomeFlow.waitUntil(() -> rentCar.session.rentCarLocations != null && !rentCar.session.rentCarLocations.isEmpty());
        RentCarLocation place = rentCar.session.rentCarLocations.get(0);
        rentCar.dropPickupCheckbox.setChecked(true);
        rentCar.setPickUpLocationFromResult(Collections.singletonMap("selected_rent_car_location", place));

        rentCar.findRentCarFindButton.performClick();
        HomeFlow.waitUntil(() -> true);

        Intent list = shadowOf(main).getNextStartedActivity();
        String url = list.getStringExtra(AppConstants.RENT_CAR_URL_CONSTANT);
        assertTrue(url, url.contains("PickupPoint=" + place.locationId + "&DropPoint=" + place.locationId));
        RentCarListActivity results = Robolectric.buildActivity(RentCarListActivity.class, list).setup().get();
        assertEquals(url, shadowOf(results.webView).getLastLoadedUrl());
    }

    @Test
    public void returnCarEarlierThanPickUpPullsThePickUpBackAndHoursNeedAnHourBetween() throws Exception {
        FindRentCarFragment rentCar = page(FindRentCarFragment.class);
        Calendar drop = Calendar.getInstance();
        rentCar.onDropDateSelected(drop, "");
        assertEquals(drop.getTimeInMillis(), rentCar.selectedPickUpCarDate.getTimeInMillis());

        assertFalse(rentCar.isDropTimeValid("10:30", "11:15"));
        assertTrue(rentCar.isDropTimeValid("10:30", "11:30"));
    }

    @Test
    public void vehicleRulesCapAdultsAndChildren() {
        PassengerTypeCriteriaModel car = new PassengerTypeCriteriaModel(4, 0, 0, 0, 0, PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE, 0);
        assertFalse(car.hasVehicleCapacity());
        PassengerTypeCriteriaModel motorcycle = new PassengerTypeCriteriaModel(1, 1, 0, 0, 0, PassengerTypeCriteriaModel.FERRY_WITH_VEHICLE, 1);
        assertFalse(motorcycle.hasVehicleCapacity());
        assertTrue(motorcycle.hasValidChildRatio());
        motorcycle.childCount = 2;
        assertFalse(motorcycle.hasValidChildRatio());
    }
}
