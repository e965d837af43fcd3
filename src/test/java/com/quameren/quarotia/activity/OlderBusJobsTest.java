package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void busSearchListsTheTripsAndASeatPickOpensThePassengerForm() {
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

        Intent passenger = shadowOf(voyages).getNextStartedActivity();
        assertEquals(BusPassengerActivity.class.getName(), passenger.getComponent().getClassName());
        ArrayList<?> seats = (ArrayList<?>) passenger.getSerializableExtra("fromSeats");
        assertEquals(4, ((BusSeat) seats.get(0)).getKoltukNo());
        assertEquals(2, passenger.getIntExtra("gender", 0));
        assertEquals(1, passenger.getIntExtra("type", 0));
    }
}
