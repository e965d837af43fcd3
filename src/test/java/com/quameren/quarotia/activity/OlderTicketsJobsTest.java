/*
 * Robolectric tests that drive the older ticket screens end to end. They cover signing a member in
 * and listing their bus tickets for chosen months, finding a ticket by PNR and surname through the
 * drawer search, cancelling seats or a flight, opening a ticket so its value pays part of another,
 * paying a linked reservation through the bank's 3-D Secure page, and leaving "my tickets" before
 * a tapped ticket's detail arrives. Each test starts from the inherited main activity and builds
 * every following activity by hand from the intent the previous one recorded. Most steps click,
 * take the newest dialog from ShadowDialog, then wait on HomeFlow until the asynchronous answer
 * shows in the views.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.ConfirmDialog;
import com.quameren.quarotia.dialog.FailureDialog;
import com.quameren.quarotia.dialog.OpenTicketDialog;
import com.quameren.quarotia.dialog.SeatCancelDialog;
import com.quameren.quarotia.dialog.ZalteBexDialog;
import com.quameren.quarotia.fragment.BusTicketFragment;
import com.quameren.quarotia.fragment.FlightTicketFragment;
import com.quameren.quarotia.fragment.IdoTicketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Function;

import core.client.common.data.AirportDataManager;
import quarotia.com.shared.model.BusTicketContainer;

/**
 * The app's own QuaroTiaApplication is the test application, so its startup code runs before each
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderTicketsJobsTest extends OlderMainFlow {

    @Test
    public void myTicketsListsTheMembersBusTicketOfThePickedMonthsAndOpensItForPayment() {
        PaymentAndReservationActivity tickets = myTickets();
        // Page 0 of the pager is the bus page; leaveBeforeTheDetailComes uses pages 1 and 2 for
        // the flight and ferry lists.
        com.quameren.quarotia.fragment.BusTicketFragment busPage = (com.quameren.quarotia.fragment.BusTicketFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) tickets.viewPager.getAdapter()).getItem(0);
        // With nothing bought lately the bus page shows noResultUserContainer, and tapping it
        // opens the date range dialog read on the next line.
        busPage.noResultUserContainer.performClick();
        com.quameren.quarotia.dialog.SelectDateRangeDialog range = (com.quameren.quarotia.dialog.SelectDateRangeDialog) ShadowDialog.getLatestDialog();
        // Picks the year 2026 and the first listed month as the range start, so the range covers
        // the demo ticket's month.
        OlderBusJobsTest.pickMenuItem(range.startYearMenu, "2026");
        OlderBusJobsTest.pickMenuItem(range.startMonthMenu, range.monthNames.get(0));
        range.applyButton.performClick();

        // The list is ready once it has two children; the ticket row checked below is the second
        // one, index 1.
        HomeFlow.waitUntil(() -> busPage.recyclerView.getChildCount() == 2);
        TextView ticket = (TextView) busPage.recyclerView.getChildAt(1);
        assertEquals("PNR7KX  Anadolu Ekspres\nİstanbul - Ankara  2030-06-01T08:30:00", ticket.getText().toString());
        // Clears the intents recorded so far, such as the one sign-in started, so the next intent
        // read is the one the tap starts.
        shadowOf(tickets).clearNextStartedActivities();
        ticket.performClick();
        // The payment screen receives the reservation as the pnrWrapper string extra, which must
        // name the tapped PNR.
        Intent payment = HomeFlow.waitFor(() -> shadowOf(tickets).getNextStartedActivity());
        assertEquals(BusPaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertTrue(payment.getStringExtra("pnrWrapper").contains("PNR7KX"));
    }

    @Test
    public void theLastMonthOfferedForAnotherRangeIsDecember() {
        PaymentAndReservationActivity tickets = myTickets();
        ((com.quameren.quarotia.fragment.BusTicketFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) tickets.viewPager.getAdapter()).getItem(0)).noResultUserContainer.performClick();
        com.quameren.quarotia.dialog.SelectDateRangeDialog range = (com.quameren.quarotia.dialog.SelectDateRangeDialog) ShadowDialog.getLatestDialog();

        // Tapping the end month opens a PopupMenu; Robolectric shows no real popup, so its click
        // listener is called directly with the last item.
        range.endMonth.performClick();
        android.widget.PopupMenu months = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(months).getOnMenuItemClickListener().onMenuItemClick(months.getMenu().getItem(months.getMenu().size() - 1));
        // The expected name comes from DateFormatSymbols in the test's default locale, so the
        // check matches whatever language the month names are built in.
        assertEquals(new java.text.DateFormatSymbols().getMonths()[java.util.Calendar.DECEMBER], range.endMonth.getText().toString());
    }

    /** Signs the demo member in and opens "my tickets", waiting until its bus page, with nothing bought lately, offers other months. */
    private PaymentAndReservationActivity myTickets() {
        main.navSignButton.performClick();
        // The sign button starts SignActivity for a result; the recorded intent is used to build
        // that activity.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        com.quameren.quarotia.fragment.LoginFragment login = (com.quameren.quarotia.fragment.LoginFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        login.kullaniciAdi.setText("ayse@example.com");
        login.sifre.setText("Sifre123");
        login.loginButton.performClick();
        // Sign-in counts as done once SignActivity finishes itself; the drawer is used only after
        // that.
        HomeFlow.waitUntil(sign::isFinishing);
        main.navBiletlerimButton.performClick();
        PaymentAndReservationActivity tickets = Robolectric.buildActivity(PaymentAndReservationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        com.quameren.quarotia.fragment.BusTicketFragment busPage = (com.quameren.quarotia.fragment.BusTicketFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) tickets.viewPager.getAdapter()).getItem(0);
        // noResultUserContainer is null until the fragment's view exists, so the check tests for
        // null before reading its visibility.
        HomeFlow.waitUntil(() -> busPage.noResultUserContainer != null && busPage.noResultUserContainer.getVisibility() == View.VISIBLE);
        return tickets;
    }

    /** Looks the ticket up in the drawer's PNR search and opens the detail screen the search starts. */
    private TicketDetailActivity ticketDetail(String pnr, String surname) {
        // Cleared first so that the intent read below is the one this search starts, not one left
        // over from an earlier step of the same test.
        shadowOf(main).clearNextStartedActivities();
        main.navPnrButton.performClick();
        ZalteBexDialog search = (ZalteBexDialog) ShadowDialog.getLatestDialog();
        search.pnrNo.setText(pnr);
        search.surname.setText(surname);
        // The search has no field for its apply button, so the button is found by id in the
        // dialog's view.
        search.findViewById(R.id.applyButton).performClick();
        Intent detail = HomeFlow.waitFor(() -> shadowOf(main).getNextStartedActivity());
        // A PNR search always leads to TicketDetailActivity here; any other target fails the test
        // before the screen is built.
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        return Robolectric.buildActivity(TicketDetailActivity.class, detail).setup().get();
    }

    /**
     * Reads the text of the TextView with this id under parent; it fails with a cast or null error
     * when the id is missing or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The passenger rows of the detail screen (its second card). */
    private static ViewGroup passengerRows(TicketDetailActivity detail) {
        // Each passenger is one child of this container, in the order the ticket lists them, so
        // callers index rows by passenger.
        return detail.content.getChildAt(1).findViewById(R.id.content);
    }

    /** Picks the seats of the given rows in the seat picker the detail's cancel item opens, and confirms. */
    private static void cancelSeats(TicketDetailActivity detail, int... rows) {
        // The cancel item is chosen by its title, not its position, because the detail menu's
        // items differ between bus and flight tickets.
        OlderBusJobsTest.pickMenuItem(detail.popupMenu, detail.getString(R.string.par_detail_menu_cancel));
        SeatCancelDialog seats = (SeatCancelDialog) ShadowDialog.getLatestDialog();
        // Every caller uses PNR2KS, which has two seats, so the picker is ready once both rows are
        // bound.
        HomeFlow.waitUntil(() -> seats.recyclerView.getChildCount() == 2);
        // Each index taps that seat's row; passing 0 and 1 picks every seat, which cancels the
        // whole ticket.
        for (int row : rows) {
            seats.recyclerView.getChildAt(row).performClick();
        }
        seats.applyButton.performClick();
    }

    @Test
    public void thePnrSearchOpensTheSoldTicketsDetail() {
        TicketDetailActivity detail = ticketDetail("PNR7KX", "YILMAZ");
        assertEquals("PNR: PNR7KX", detail.topText.getText().toString());
        // The detail's content stacks its cards in order: 0 is the trip, 1 the passengers, 2 the
        // firm.
        View trip = detail.content.getChildAt(0);
        assertEquals(detail.getString(R.string.par_satis), text(trip, R.id.itemTitle));
        assertEquals("İstanbul", text(trip, R.id.fromText));
        assertEquals("Ankara", text(trip, R.id.toText));
        assertEquals("08:30", text(trip, R.id.saatText));
        View passenger = passengerRows(detail).getChildAt(0);
        assertEquals("Ayşe Yılmaz", text(passenger, R.id.isimText));
        assertEquals(detail.getString(R.string.ticket_status_sold), text(passenger, R.id.durumText));
        assertEquals("10", text(passenger, R.id.koltukText));
        assertEquals("Anadolu Ekspres", text(detail.content.getChildAt(2), R.id.firma));
        // before departure the ticket may be cancelled or opened
        assertEquals(detail.getString(R.string.par_detail_menu_cancel), detail.popupMenu.getMenu().getItem(2).getTitle().toString());
        assertEquals(detail.getString(R.string.par_detail_menu_acik_para), detail.popupMenu.getMenu().getItem(3).getTitle().toString());
    }

    @Test
    public void cancellingOneOfTwoSeatsLeavesTheOtherSold() {
        // PNR2KS holds two seats; only row 1, Emre Kaya's, is cancelled, so row 0 must stay sold.
        TicketDetailActivity detail = ticketDetail("PNR2KS", "KAYA");
        cancelSeats(detail, 1);

        // After a partial cancel the detail starts itself again with a fresh intent, finishes, and
        // shows the success message in a dialog.
        Intent reopened = HomeFlow.waitFor(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(TicketDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(detail.isFinishing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(detail.getString(R.string.par_satis_iptal_basarili), message.getText().toString());

        // A second search fetches the ticket again, so the rows show what the cancel left rather
        // than what the first screen cached.
        ViewGroup rows = passengerRows(ticketDetail("PNR2KS", "KAYA"));
        assertEquals(detail.getString(R.string.ticket_status_sold), text(rows.getChildAt(0), R.id.durumText));
        assertEquals("Emre Kaya", text(rows.getChildAt(1), R.id.isimText));
        assertEquals(detail.getString(R.string.ticket_status_cancelled), text(rows.getChildAt(1), R.id.durumText));
    }

    @Test
    public void aSeatOfATicketCancelledMeanwhileIsRefused() {
        TicketDetailActivity first = ticketDetail("PNR2KS", "KAYA");
        // the same ticket open on a second screen, where it still shows both seats sold
        TicketDetailActivity second = Robolectric.buildActivity(TicketDetailActivity.class, first.getIntent()).setup().get();
        cancelSeats(first, 0, 1); // every seat: the whole ticket
        HomeFlow.waitUntil(first::isFinishing);

        // The second screen still offers seat 0, but the whole ticket is cancelled by now, so the
        // request is refused.
        cancelSeats(second, 0);
        FailureDialog refusal = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FailureDialog ? (FailureDialog) ShadowDialog.getLatestDialog() : null);
        // The expected text is the app's cancel error string formatted with the counts 1 and 1 and
        // the request_failure message.
        assertEquals(second.getString(R.string.par_satis_iptal_hata, 1, 1, second.getString(R.string.request_failure)), refusal.content.getText().toString());
        // A refused cancel leaves the second screen open, unlike a successful one, which finishes
        // it.
        assertFalse(second.isFinishing());
    }

    @Test
    public void aTicketOpenedOnItsDetailPaysPartOfAnotherThroughTheOpenTicketDialog() {
        TicketDetailActivity detail = ticketDetail("PNR5VC", "DEMIR");
        // The acik_para item opens the ticket for money, but only after the ConfirmDialog checked
        // next is accepted.
        OlderBusJobsTest.pickMenuItem(detail.popupMenu, detail.getString(R.string.par_detail_menu_acik_para));
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.par_satis_cancel_dialog_title_acik), confirm.title.getText().toString());
        confirm.acceptButton.performClick();
        // The detail finishes once the ticket has been opened, which the later lookup of PNR5VC
        // relies on.
        HomeFlow.waitUntil(detail::isFinishing);

        // Ayşe's payment link: her 450 TL ticket, paid with the 400 TL the opened ticket keeps
        Intent linked = OlderStartTest.splashToNext(new Intent(Intent.ACTION_VIEW, Uri.parse("quarotia://bilet?pnr=PNR7KX&soyad=YILMAZ&tur=ODEME")));
        MainActivity start = Robolectric.buildActivity(MainActivity.class, linked).setup().get();
        Intent pay = HomeFlow.waitFor(() -> shadowOf(start).getNextStartedActivity());
        BusPaymentActivity payment = Robolectric.buildActivity(BusPaymentActivity.class, pay).setup().get();
        // The open ticket button on the payment screen opens the OpenTicketDialog read below.
        payment.findViewById(R.id.acikBiletButton).performClick();
        OpenTicketDialog open = (OpenTicketDialog) ShadowDialog.getLatestDialog();
        open.pnrNo.setText("PNR5VC");
        open.surname.setText("DEMIR");
        View accept = open.findViewById(R.id.acceptButton);
        assertFalse(accept.isShown()); // no accepting before the lookup answered
        open.findViewById(R.id.applyButton).performClick();
        // Once the lookup answers, the accept button shows and the PNR field hides, which the next
        // assertion checks.
        HomeFlow.waitUntil(accept::isShown);
        assertFalse(open.pnrNo.isShown());
        accept.performClick();
        HomeFlow.waitUntil(() -> !open.isShowing());
        // The expected 50.00 is the 450 TL ticket less the 400 TL the opened ticket keeps, as the
        // price image's talkback text reports it.
        assertEquals(payment.getString(R.string.talkback_price_discount, "50.00"), payment.creditPriceImg.getContentDescription().toString());
    }

    /** Opens Ayşe's payment link, her reservation's firm asking for 3-D Secure, and sends a good card to the bank's page. */
    private BusPaymentActivity linkedPaymentAtTheBank() {
        Intent linked = OlderStartTest.splashToNext(new Intent(Intent.ACTION_VIEW, Uri.parse("quarotia://bilet?pnr=PNR7KX&soyad=YILMAZ&tur=ODEME")));
        MainActivity start = Robolectric.buildActivity(MainActivity.class, linked).setup().get();
        Intent pay = HomeFlow.waitFor(() -> shadowOf(start).getNextStartedActivity());
        // The reservation arrives with paymentRules null; rewriting that JSON to set
        // Odeme3DSecureAktifMi sends the payment through the bank page. The replace has an effect
        // only while the serialised extra holds exactly "paymentRules":null.
        pay.putExtra("pnrWrapper", pay.getStringExtra("pnrWrapper").replace("\"paymentRules\":null", "\"paymentRules\":{\"Odeme3DSecureAktifMi\":true}"));
        BusPaymentActivity payment = Robolectric.buildActivity(BusPaymentActivity.class, pay).setup().get();
        // A well-formed card number that passes the form's checks, so completeCard goes on to the
        // bank.
        OlderBusJobsTest.typeCard(payment.conditionsCheck, payment.cardForm, "4111111111111111");
        payment.findViewById(R.id.completeCard).performClick();
        // The bank step has started once the payment WebView is visible; both callers then feed
        // its pages by hand.
        HomeFlow.waitUntil(() -> payment.paymentWebView.getVisibility() == View.VISIBLE);
        return payment;
    }

    @Test
    public void aReservationPaidThroughItsLinkAtTheBankOpensTheSuccessPage() {
        BusPaymentActivity payment = linkedPaymentAtTheBank();
        WebView bank = payment.paymentWebView;
        // the bank's result page names the paid PNR; the reservation came with no passenger form or trip of this screen
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.tickets.example/3DSecure/Secure3DSonuc.aspx");
        ((BusPaymentActivity.PaymentJsBridge) shadowOf(bank).getJavascriptInterface("RESULT")).processHTML("{\"PNR\":\"PNR7KX\"}");
        Intent success = HomeFlow.waitFor(() -> shadowOf(payment).getNextStartedActivity());
        assertEquals(PaymentSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets the PNR from the bank's answer as its pnrNo extra.
        assertEquals("PNR7KX", success.getStringExtra("pnrNo"));
    }

    @Test
    public void theBanksRefusalsHandedOverOnTheBridgeThreadShowTheirMessages() throws InterruptedException {
        WebView bank = linkedPaymentAtTheBank().paymentWebView;
        BusPaymentActivity.PaymentJsBridge page = (BusPaymentActivity.PaymentJsBridge) shadowOf(bank).getJavascriptInterface("RESULT");
        // An intermediate page whose URL has SonucYonlendir=false is answered through
        // processFirstHTML; a refusal there hides the WebView, as checked next.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.tickets.example/3DSecure/SecurePay2.aspx?SonucYonlendir=false");
        // The helper shared with OlderBusJobsTest hands the refusal text to the given bridge
        // method on another thread, as the test's name says.
        OlderBusJobsTest.refusedOnBridgeThread(page::processFirstHTML, "Kart limiti yetersiz");
        assertEquals(View.GONE, bank.getVisibility());

        // After the first refusal, the result page is finished by hand so that processHTML is the
        // handler under test.
        shadowOf(bank).getWebViewClient().onPageFinished(bank, "https://ws.tickets.example/3DSecure/Secure3DSonuc.aspx");
        OlderBusJobsTest.refusedOnBridgeThread(page::processHTML, "Kart onaylanmadı");
    }

    /** Opens "my tickets" at the page, taps its one ticket and leaves the screen before the ticket's detail comes: nothing opens. */
    private void leaveBeforeTheDetailComes(int page, Function<Fragment, RecyclerView> listOf) throws InterruptedException {
        main.navBiletlerimButton.performClick();
        ActivityController<PaymentAndReservationActivity> screen = Robolectric.buildActivity(PaymentAndReservationActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Switches without animation so the chosen page is created at once.
        screen.get().viewPager.setCurrentItem(page, false);
        Fragment tickets = ((FragmentStatePagerAdapter) screen.get().viewPager.getAdapter()).getItem(page);
        // Waits for the fragment's view and its single ticket row; the calling test stores one
        // ticket per page.
        HomeFlow.waitUntil(() -> tickets.getView() != null && listOf.apply(tickets).getChildCount() == 1);
        listOf.apply(tickets).getChildAt(0).performClick();
        // Destroying the screen straight after the tap makes the detail's answer arrive for an
        // activity that is gone.
        screen.pause().stop().destroy();
        // settle lets the pending work finish before the check that no activity was started.
        HomeFlow.settle();
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void leavingMyTicketsBeforeATappedTicketsDetailComesOpensNothing() throws InterruptedException {
        // a guest's bus, flight and ferry tickets bought on this device
        BusTicketContainer bus = new BusTicketContainer();
        // One ticket is saved on the device for each page, so each of the three lists shows
        // exactly one row, as the helper waits for.
        bus.setPnr("PNR7KX");
        AirportDataManager.getInstance().addBusTicket(bus);
        AirportDataManager.getInstance().saveTicket("PNR3DZ", null);
        AirportDataManager.getInstance().savePnrWrapper("PNR6RZ", null);
        leaveBeforeTheDetailComes(0, page -> ((BusTicketFragment) page).recyclerView);
        leaveBeforeTheDetailComes(1, page -> ((FlightTicketFragment) page).recyclerView);
        leaveBeforeTheDetailComes(2, page -> ((IdoTicketFragment) page).recyclerView);
    }

    @Test
    public void thePnrSearchOpensARoundTripFlightTicketWithEachWaysFlightAndBaggage() {
        TicketDetailActivity detail = ticketDetail("PNR8UC", "AYDIN");
        assertEquals("PNR: PNR8UC", detail.topText.getText().toString());
        View passenger = passengerRows(detail).getChildAt(0);
        assertEquals("Can Aydın", text(passenger, R.id.isimText));
        assertEquals(detail.getString(R.string.ticket_status_sold), text(passenger, R.id.durumText));
        // Baggage shows the outbound way's label, then the return way's, each with its allowance,
        // joined by " - ".
        assertEquals(detail.getString(R.string.flight_detail_gidis) + ": 20 kg - " + detail.getString(R.string.flight_detail_donus) + ": 20 kg", text(passenger, R.id.bagajText));
        View ways = detail.content.getChildAt(2);
        // gidisItemsContainer and donusItemsContainer hold the legs of each way; only the first
        // leg of each is checked.
        View there = ((ViewGroup) ways.findViewById(R.id.gidisItemsContainer)).getChildAt(0);
        assertEquals("TK2120", text(there, R.id.ucusNo));
        assertEquals("Economy - Y", text(there, R.id.sinif));
        assertEquals("IST", text(there, R.id.kalkisHavaalan));
        assertEquals("ESB", text(there, R.id.varisHavaalan));
        assertEquals("TK2125", text(((ViewGroup) ways.findViewById(R.id.donusItemsContainer)).getChildAt(0), R.id.ucusNo));
        // a sold flight before departure: a calendar entry each way, and cancelling
        assertEquals(detail.getString(R.string.par_detail_menu_calendar_return), detail.popupMenu.getMenu().getItem(2).getTitle().toString());
        assertEquals(detail.getString(R.string.par_detail_menu_cancel), detail.popupMenu.getMenu().getItem(3).getTitle().toString());
    }

    @Test
    public void thePnrSearchOpensAFerryTicketWithItsTripAndClass() {
        TicketDetailActivity detail = ticketDetail("PNR3DZ", "ARSLAN");
        // A ferry detail has no trip card first: card 0 holds the passengers and card 1 the
        // voyage.
        View passenger = ((ViewGroup) detail.content.getChildAt(0).findViewById(R.id.content)).getChildAt(0);
        assertEquals("Deniz Arslan", text(passenger, R.id.isimText));
        assertEquals("SATIS", text(passenger, R.id.durumText));
        View trip = ((ViewGroup) detail.content.getChildAt(1).findViewById(R.id.gidisItemsContainer)).getChildAt(0);
        assertEquals("D101", text(trip, R.id.seferNo));
        assertEquals("Business/B", text(trip, R.id.sinif));
        assertEquals("Çeşme", text(trip, R.id.kalkisYer));
        assertEquals("Sakız (Chios)", text(trip, R.id.varisYer));
        // one way, and a ferry ticket offers no cancelling here
        assertEquals(2, detail.popupMenu.getMenu().size());
    }

    @Test
    public void cancellingASoldFlightAsksAboutThePenaltyAndLeavesTheTicketCancelled() {
        TicketDetailActivity detail = ticketDetail("PNR8UC", "AYDIN");
        OlderBusJobsTest.pickMenuItem(detail.popupMenu, detail.getString(R.string.par_detail_menu_cancel));
        // the penalty query comes first: none is charged
        ConfirmDialog confirm = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? (ConfirmDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(detail.getString(R.string.par_satis_flight_iptal_content), confirm.content.getText().toString());
        confirm.acceptButton.performClick();
        androidx.appcompat.app.AlertDialog done = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(detail.getString(R.string.par_satis_iptal_basarili), ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The detail finishes only after the success dialog is confirmed; idleFor(200 ms) runs the
        // main-looper work delayed after the tap.
        done.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(detail.isFinishing());

        // A fresh search reads the flight again and must now show its passenger as cancelled.
        TicketDetailActivity reopened = ticketDetail("PNR8UC", "AYDIN");
        assertEquals(detail.getString(R.string.ticket_status_cancelled), text(passengerRows(reopened).getChildAt(0), R.id.durumText));
        assertEquals(1, reopened.popupMenu.getMenu().size()); // only sharing is left
    }
}
