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
import com.quameren.quarotia.dialog.InsuranceDialog;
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

    /** Opens the passenger form for the picked seat and types the passenger's name and the mail. */
    private BusPassengerActivity passengerForm() {
        Intent passenger = searchAndBuySeat();
        assertEquals(BusPassengerActivity.class.getName(), passenger.getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        BusPassengerActivity form = Robolectric.buildActivity(BusPassengerActivity.class, passenger).setup().get();
        View row = form.container.getChildAt(1);
        ((TextView) row.findViewById(R.id.isim)).setText("Ali");
        ((TextView) row.findViewById(R.id.soyisim)).setText("Demir");
        form.iletisimMail.setText("ali@example.com");
        return form;
    }

    /** Types a whole phone number, completes the form and turns down the insurance offer. */
    private static Intent completeDecliningInsurance(BusPassengerActivity form) {
        form.iletisimTelefon.setText("5321112233");
        HomeFlow.waitUntil(() -> true); // lets the debounced buttons take clicks again
        form.bottomCard.performClick();
        return declineInsurance(form);
    }

    /** Turns down the travel insurance a passenger form offers, and hands on what the form sends to payment. */
    static Intent declineInsurance(Activity form) {
        InsuranceDialog offer = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof InsuranceDialog
                ? (InsuranceDialog) ShadowDialog.getLatestDialog() : null);
        offer.declineButton.performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void busSearchListsTheTripsAndThePassengerFormOfThePickedSeatLeadsToPayment() {
        BusPassengerActivity form = passengerForm();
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
        assertNull(shadowOf(form).getNextStartedActivity());

        Intent pay = completeDecliningInsurance(form);
        assertEquals(BusPaymentActivity.class.getName(), pay.getComponent().getClassName());
        BusPassengerInfoWrapper wrapper = (BusPassengerInfoWrapper) pay.getSerializableExtra("passengerInfoWrapper");
        assertEquals("5321112233", wrapper.getPhone());
        assertEquals("DEMİR", wrapper.getPassengerInfos().get(0).getSurname()); // the name fields write capitals
        assertNull(pay.getSerializableExtra("fromInsurance"));
    }

    @Test
    public void busPaymentRefusesABadCardNumberAndSellsTheSeatOnAGoodOne() {
        Intent pay = completeDecliningInsurance(passengerForm());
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
        assertEquals("ALİ", success.getStringExtra("passenger_name"));
    }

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
