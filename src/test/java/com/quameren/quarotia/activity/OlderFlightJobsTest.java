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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderFlightJobsTest {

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

    @Test
    public void flightSearchListsTheFlightsAndThePassengerFormOfAPickedFareLeadsToPayment() {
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
        OlderBusJobsTest.clickRow(flights.recyclerView, "Turkish Airlines  07:00 - 08:15");

        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        FlightDetailActivity detail = Robolectric.buildActivity(FlightDetailActivity.class, shadowOf(flights).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> detail.bottomCard.getVisibility() == View.VISIBLE);
        assertEquals("1.450,00", detail.totalPriceImg.getContentDescription().toString());
        detail.completeButton.performClick();
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        Intent passengers = shadowOf(detail).getNextStartedActivity();
        assertEquals(FlightPassengerActivity.class.getName(), passengers.getComponent().getClassName());
        assertEquals("1.450,00", passengers.getStringExtra("flightPrice"));

        // the form of the fare's one passenger refuses to go on while the passenger is left blank
        FlightPassengerActivity form = Robolectric.buildActivity(FlightPassengerActivity.class, passengers).setup().get();
        form.iletisimMail.setText("ali@example.com");
        form.iletisimTelefon.setText("5321112233");
        form.findViewById(R.id.paymentButton).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(form.getString(R.string.plane_passenger_error_empty), message.getText().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        View row = form.container.getChildAt(1);
        ((TextView) row.findViewById(R.id.isim)).setText("Ali");
        ((TextView) row.findViewById(R.id.soyisim)).setText("Demir");
        ((TextView) row.findViewById(R.id.tcno)).setText("10000000146");
        ((TextView) row.findViewById(R.id.dogumTarih)).setText("01011990");
        row.findViewById(R.id.cinsiyet).performClick();
        OlderBusJobsTest.pickMenuItem(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu(), form.getString(R.string.plane_passenger_cinsiyet_bay));
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        form.findViewById(R.id.paymentButton).performClick();
        Intent pay = OlderBusJobsTest.declineInsurance(form);
        assertEquals(FlightPaymentActivity.class.getName(), pay.getComponent().getClassName());
        quarotia.com.shared.model.FlightPassengerInfoWrapper wrapper = (quarotia.com.shared.model.FlightPassengerInfoWrapper) pay.getSerializableExtra("passengerInfoWrapper");
        assertEquals("5321112233", wrapper.getTelefon());
        assertEquals("10000000146", wrapper.getPassengerInfos().get(0).getIdNo());
        assertEquals(2, wrapper.getPassengerInfos().get(0).getGender());
    }
}
