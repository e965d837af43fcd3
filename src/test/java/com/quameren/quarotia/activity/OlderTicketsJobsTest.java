package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class OlderTicketsJobsTest {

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
        OlderBusJobsTest.pickMenuItem(range.startYearMenu, "2026");
        OlderBusJobsTest.pickMenuItem(range.startMonthMenu, range.monthNames.get(0));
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
}
