/*
 * Drives the tickets lists of MainActivity and TicketsActivity under Robolectric against a local
 * StandInServer, covering bus, flight and hotel lists, PNR searches, and opening, changing,
 * cancelling and sharing tickets. Each test calls main() first, which starts the server and keeps
 * it in the server field, then reaches the splash-to-main path through HomeFlow. The static
 * helpers find fragments and view holders by handing HomeFlow.waitFor lambdas that return null,
 * and HomeFlow.waitUntil conditions that stay false, until the wanted view exists. Dialogs are
 * read back through ShadowDialog after a tap. Tests that stop the server themselves set the field
 * to null, so teardown does not stop it a second time.
 */
package com.cytavex.androidside.presentation.screen.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.domain.entity.BusTicket;
import com.cytavex.androidside.domain.entity.hotel.Coupon;
import com.cytavex.androidside.domain.entity.hotel.HotelReservationModel;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.BusZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.fragment.FlightTicketCancelWarningDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketNonRefundableChangeDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketVoucherCancelDialog;
import com.cytavex.androidside.presentation.screen.tickets.activity.TicketsActivity;
import com.cytavex.androidside.presentation.screen.tickets.common.BusOrderCancelDialog;
import com.cytavex.androidside.presentation.screen.tickets.common.BusTicketCancelDialog;
import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.FlightTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.HotelTicketsFragment;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketPassengerViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketJourneyViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketViewHolder;
import com.cytavex.androidside.presentation.screen.tickets.viewholder.HotelTicketViewHolder;
import com.quameren.quarotia.R;

import app.util.ChatLauncher;
import app.util.CurrencyFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;
import com.zopim.android.sdk.prechat.ZopimChatActivity;
import ticket.action.TicketConstants;

/**
 * The tickets tab of MainActivity against the backend stand-in: the member's bus orders, the PNR
 * search that shows an order, and cancelling its ticket there.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsJobsTest {

    /**
     * Set by main(); tests that read server.store or stop the server rely on main() having run
     * first.
     */
    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        // Settle runs while the server is still reachable, before it is stopped.
        HomeFlow.settle();
        // Null after a test stopped the server itself, so stop() is only called once.
        if (server != null) {
            server.stop();
        }
    }

    private MainActivity main() throws Exception {
        // Starting the server before the splash means the session and later list calls all reach
        // it.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        return HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    /** The bus tickets list of the tickets tab, loaded. */
    private static BusTicketsFragment busTickets(MainActivity main) {
        // Tab index 0 is the bus list; the same index picks it out of the tab's fragments list.
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 0);
        BusTicketsFragment bus = (BusTicketsFragment) home.fragments.get(0);
        // Waits only for a first item, so it can return before a member's order is in; callers
        // that need the order wait for two items.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter != null && bus.ticketsAdapter.items != null && !bus.ticketsAdapter.items.isEmpty());
        return bus;
    }

    /** The member's flight tickets on the tickets tab, shown: the header row, then the member's ticket. */
    private static FlightTicketsFragment memberFlightTickets(MainActivity main) {
        // Logging in first makes the flight list load for the member, not for a guest.
        HomeFlow.logIn(main);
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 1);
        FlightTicketsFragment flight = (FlightTicketsFragment) home.fragments.get(1);
        // The flight tab is index 1, and the member's list has exactly two rows once loaded.
        HomeFlow.waitUntil(() -> flight.adapter != null && flight.adapter.items != null && flight.adapter.items.size() == 2);
        return flight;
    }

    /** The first passenger row of the member's bus order in the list. */
    private static BusTicketPassengerViewHolder passengerRow(BusTicketsFragment bus) {
        // Position 1 is the order row, so the list must hold the header and the order before its
        // view holder is looked up.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2);
        BusTicketViewHolder order = HomeFlow.waitFor(() -> (BusTicketViewHolder) bus.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        // Each order row has its own nested passengers list; position 0 there is the first
        // passenger.
        return HomeFlow.waitFor(() -> (BusTicketPassengerViewHolder) order.passengersRecyclerView.findViewHolderForAdapterPosition(0));
    }

    /** The first passenger row of the order the PNR search shows. */
    private static BusTicketPassengerViewHolder passengerRow(BusZalteBexFragment page) {
        // Same lookup as the list overload, but on the search page's single order instead of a
        // nested row.
        return HomeFlow.waitFor(() -> (BusTicketPassengerViewHolder) page.passengersRecyclerView.findViewHolderForAdapterPosition(0));
    }

    /** The PNR search the list opens, on its bus page, searched for a stored order. */
    private static BusZalteBexFragment searchPnr(MainActivity main, String pnr, String contact) {
        BusTicketsFragment bus = busTickets(main);
        // the PNR search label of the list's first row
        HomeFlow.tap(HomeFlow.waitFor(() -> bus.ticketsRecyclerView.findViewHolderForAdapterPosition(0)).itemView
                .findViewById(R.id.search_with_pnr_textview));
        // The tap swaps the tickets tab's child container to ZalteBexFragment; pagerAdapter is
        // required as well, because search.fragments is read right after.
        ZalteBexFragment search = HomeFlow.waitFor(() -> {
            Fragment shown = bus.homeTicketsFragment.getChildFragmentManager().findFragmentById(R.id.home_tickets_container);
            return shown instanceof ZalteBexFragment && ((ZalteBexFragment) shown).pagerAdapter != null ? (ZalteBexFragment) shown : null;
        });
        // Page 0 of the search pager is the bus PNR search.
        BusZalteBexFragment page = (BusZalteBexFragment) search.fragments.get(0);
        // A non-null searchButton shows the page's views are bound, so the text fields below can
        // be filled.
        HomeFlow.waitUntil(() -> page.searchButton != null);
        // The PNR goes in one field and the contact (an email here) in the other.
        page.searchPnrNumber.setText(pnr);
        page.searchPhoneOrPnr.setText(contact);
        HomeFlow.tap(page.searchButton);
        // Returns once the order response arrives; whether the page shows it is left to the
        // callers.
        HomeFlow.waitUntil(() -> page.busTicketOrderResponse != null);
        return page;
    }

    @Test
    public void ticketsTabListsTheMembersBusOrders() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        // the header row, then the member's order
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2);
        assertEquals("CY0001", bus.ticketsAdapter.items.get(1).orderCode);
        assertEquals("Ayşe Yılmaz", bus.ticketsAdapter.items.get(1).tickets.get(0).fullName);
        // The loading overlay must be gone once the member's list is shown.
        assertEquals(View.GONE, bus.customLoadingLayout.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderWithoutTicketsIsListedWithoutCrashing() throws Exception {
        MainActivity main = main();
        // orders is a non-public map in the server's store, keyed by order code, so it is changed
        // by reflection.
        java.lang.reflect.Field orders = server.store.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        ((java.util.Map<String, com.google.gson.JsonObject>) orders.get(server.store)).get("CY0001").add("tickets", new com.google.gson.JsonArray());
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        // The test passes only if the order row at position 1 gets bound with no tickets and
        // nothing throws.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2 && bus.ticketsRecyclerView.findViewHolderForAdapterPosition(1) != null);
    }

    @Test
    public void aGuestWithoutBusOrdersGetsTheNoTicketRowAndTheLoaderIsHidden() throws Exception {
        // No logIn, so the list is a guest's.
        BusTicketsFragment bus = busTickets(main());
        java.util.List<Boolean> ready = new java.util.ArrayList<>();
        // Only emissions after this subscription are recorded, so the list holds what the reload
        // below reports.
        bus.ticketsViewModel.isReadySubject.subscribe(ready::add);
        // The current list reference is kept so the reload can be told apart by identity, not by
        // content.
        java.util.List<?> shown = bus.ticketsAdapter.items;
        bus.loadTickets();
        // The reference check with != holds as soon as the adapter gets a new list, even one with
        // the same rows.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items != shown);
        // The loader is first reported as not ready, then ready again, exactly once each.
        assertEquals(java.util.Arrays.asList(false, true), ready);
        assertTrue(HomeFlow.waitFor(() -> bus.ticketsRecyclerView.findViewHolderForAdapterPosition(0))
                instanceof com.cytavex.androidside.presentation.screen.tickets.viewholder.BusTicketNoTicketViewHolder);
    }

    @Test
    public void busOrdersThatFailToLoadHideTheLoader() throws Exception {
        BusTicketsFragment bus = busTickets(main());
        // Settling first lets the initial load finish, so its ready values are not recorded below.
        HomeFlow.settle();
        java.util.List<Boolean> ready = new java.util.ArrayList<>();
        bus.ticketsViewModel.isReadySubject.subscribe(ready::add);
        java.util.List<?> shown = bus.ticketsAdapter.items;
        // the server can no longer be reached
        server.stop();
        server = null;
        bus.loadTickets();
        // A failed request still hands the adapter a new list, which is what ends this wait.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items != shown);
        assertEquals(java.util.Arrays.asList(false, true), ready);
    }

    @Test
    public void openedBusTicketShowsOpenedInTheList() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        // Tapping a passenger's open control shows BusTicketChangeDialog with its open button
        // visible.
        HomeFlow.tap(passengerRow(bus).ticketOpenLayout);
        BusTicketChangeDialog dialog = (BusTicketChangeDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.open.getVisibility());
        HomeFlow.tap(dialog.open);
        // the server opens the ticket and the list, loaded again, shows it opened
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2 && bus.ticketsAdapter.items.get(1).tickets.get(0).isOpened);
        // An opened ticket can no longer be cancelled.
        assertFalse(bus.ticketsAdapter.items.get(1).tickets.get(0).cancelTicketAvailable);
        // its row's info icon tells what an open ticket is, with the link to its rules
        HomeFlow.tap(passengerRow(bus).ticketChangedInfoImg);
        com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog opened =
                (com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your ticket is open.", opened.alertMessageTextView.getText().toString());
        assertEquals("All the rules of open tickets are stated in our policy page.", opened.sysaViaText.getText().toString());
    }

    @Test
    public void theOpenedTicketsRulesLinkIsThePolicyWordOfAnyWording() throws Exception {
        MainActivity main = main();
        // the server's wording is shorter than the bundled one and puts "policy" elsewhere
        app.localization.db.LocalizationText text = new app.localization.db.LocalizationText();
        // The key of the eighth line of the open-ticket dialog, the line that carries the rules
        // link.
        text.key = "item_bus_ticket_opened_eighth_line_label";
        text.value = "See our policy page.";
        // A copy is edited, then assigned back, and the new text sits at index 0 ahead of the
        // other entries.
        java.util.List<app.localization.db.LocalizationText> texts = new java.util.ArrayList<>(com.cytavex.androidside.CytavexApplication.sInstance.session.localizationTextResponse);
        texts.add(0, text);
        com.cytavex.androidside.CytavexApplication.sInstance.session.localizationTextResponse = texts;
        com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog opened =
                new com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketOpenedDialog(main);
        // The dialog's activity field is set by hand because the dialog is built directly, not
        // from a ticket row.
        opened.activity = main;
        opened.show();
        android.text.Spanned shown = (android.text.Spanned) opened.sysaViaText.getText();
        // The first ClickableSpan on the line must cover exactly the word policy, wherever it sits
        // in the wording.
        android.text.style.ClickableSpan link = shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0];
        assertEquals("policy", shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
    }

    @Test
    public void cancelledBusTicketFromTheListTellsTheRefundAndShowsCancelled() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        HomeFlow.tap(passengerRow(bus).ticketCancelLayout);
        // Tapping cancel on a passenger row opens the voucher cancel dialog, whose cancel button
        // confirms the cancellation.
        BusTicketVoucherCancelDialog dialog = (BusTicketVoucherCancelDialog) ShadowDialog.getLatestDialog();
        HomeFlow.tap(dialog.cancel);
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2 && bus.ticketsAdapter.items.get(1).tickets.get(0).isCancelled);
        // Of all the dialogs shown, the last one with an alert message view is kept; orElse(null)
        // keeps waitFor going until such a dialog exists.
        TextView message = HomeFlow.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .map(shown -> (TextView) shown.findViewById(R.id.alert_dialog_alert_message_textView)).filter(java.util.Objects::nonNull).reduce((first, last) -> last).orElse(null));
        // the refund of the cancelled ticket
        assertTrue(message.getText().toString().contains(CurrencyFormatter.formatCurrency(450.0)));
    }

    @Test
    public void busOrderIsCancelledFromItsRowWithTheQuotedRefund() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2);
        // The order row itself, at position 1, has its own cancel control for the whole order,
        // apart from the passenger rows.
        BusTicketViewHolder order = HomeFlow.waitFor(() -> (BusTicketViewHolder) bus.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        // An order that can still be cancelled shows its share button.
        assertTrue(order.ticketShareLayout.isShown());
        HomeFlow.tap(order.ticketCancelLayout);
        // The instanceof check makes waitFor return null while the latest dialog is still some
        // other one.
        BusOrderCancelDialog dialog = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BusOrderCancelDialog
                ? (BusOrderCancelDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("Ayşe Yılmaz", dialog.journeyPassengerTextView.getText().toString());
        assertTrue(dialog.okButton.isShown());
        // The dialog quotes 450.0 as the refund before anything is confirmed.
        assertTrue(dialog.refundPriceTextView.getText().toString().contains(CurrencyFormatter.formatCurrency(450.0)));
        HomeFlow.tap(dialog.okButton);

        // Both the reload and the first ticket's isCancelled flag must be in before the alert is
        // checked.
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2 && bus.ticketsAdapter.items.get(1).tickets.get(0).isCancelled);
        TextView message = HomeFlow.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .map(shown -> (TextView) shown.findViewById(R.id.alert_dialog_alert_message_textView)).filter(java.util.Objects::nonNull).reduce((first, last) -> last).orElse(null));
        assertTrue(message.getText().toString().contains(CurrencyFormatter.formatCurrency(450.0)));
        // the cancelled order's row offers no share button
        HomeFlow.waitUntil(() -> {
            // The row is fetched again on each check because the reload can rebind position 1 to a
            // new holder.
            BusTicketViewHolder row = (BusTicketViewHolder) bus.ticketsRecyclerView.findViewHolderForAdapterPosition(1);
            return row != null && !row.ticketShareLayout.isShown();
        });
    }

    @Test
    public void accountMenuTicketsEntryOpensTheTicketsScreenWithTheMembersOrders() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        // The account menu sits in the account fragment's child container, not in the activity's
        // own manager.
        AccountMenuFragment menu = (AccountMenuFragment) main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        // Menu row 0 is the tickets entry; it starts an activity instead of changing a fragment.
        HomeFlow.tapRow(menu.menuRecyclerView, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketsActivity.class.getName(), started.getComponent().getClassName());

        // The started intent is built into a real TicketsActivity so that its own tickets fragment
        // loads.
        TicketsActivity tickets = org.robolectric.Robolectric.buildActivity(TicketsActivity.class, started).setup().get();
        HomeTicketsFragment home = HomeFlow.waitFor(() -> (HomeTicketsFragment) tickets.getSupportFragmentManager().findFragmentById(R.id.home_tickets_container));
        // fragments is filled after the fragment is attached, so it is waited for before index 0
        // is read.
        HomeFlow.waitUntil(() -> home.fragments != null);
        BusTicketsFragment bus = (BusTicketsFragment) home.fragments.get(0);
        HomeFlow.waitUntil(() -> bus.ticketsAdapter != null && bus.ticketsAdapter.items != null && bus.ticketsAdapter.items.size() == 2);
        assertEquals("CY0001", bus.ticketsAdapter.items.get(1).orderCode);
    }

    @Test
    public void ticketsTabListsTheMembersFlightTicket() throws Exception {
        FlightTicketsFragment flight = memberFlightTickets(main());
        // The first segment of the first flight of the journey carries the flight code.
        assertEquals("CY0002", flight.adapter.items.get(1).flightTicket.orderCode);
        assertEquals("TK2120", flight.adapter.items.get(1).flightTicket.journey.flights.get(0).segments.get(0).code);
        // The ticket has one passenger view model.
        assertEquals(1, flight.adapter.items.get(1).flightTicketPassengerViewModels.size());
        // the ticket's row shows its outbound leg: a header, then the flight from airport to airport
        FlightTicketViewHolder row = HomeFlow.waitFor(() -> (FlightTicketViewHolder) flight.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        // Position 0 of the outbound list is its header, so the flight sits at position 1.
        FlightTicketJourneyViewHolder leg = HomeFlow.waitFor(() -> (FlightTicketJourneyViewHolder) row.outboundRecyclerView.findViewHolderForAdapterPosition(1));
        assertEquals("İstanbul Havalimanı", leg.originAirportNameTextView.getText().toString());
        assertEquals("Ankara Esenboğa Havalimanı", leg.destinationAirportNameTextView.getText().toString());
        // The pattern accepts a duration such as 1h 15m: 1, then non-digits, a space, 15, then
        // non-digits, whatever unit words the locale uses.
        assertTrue(leg.durationTextView.getText().toString().matches("1\\D+ 15\\D+"));
        // its share button, as drawn, offers the ticket to share
        HomeFlow.tap(row.ticketShareLayout);
        // Sharing launches a chooser intent from the row's activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(row.activity).getNextStartedActivity().getAction());
    }

    @Test
    public void ticketsTabShowsTheMembersHotelReservation() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        // Tab index 2 is the hotel list.
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 2);
        HotelTicketsFragment hotel = (HotelTicketsFragment) home.fragments.get(2);
        // the PNR search row, then the member's reservation
        HomeFlow.waitUntil(() -> hotel.ticketsAdapter != null && hotel.ticketsAdapter.items != null && hotel.ticketsAdapter.items.size() == 2);
        HotelTicketViewHolder row = HomeFlow.waitFor(() -> (HotelTicketViewHolder) hotel.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        assertEquals("Lara Sahil Otel", row.hotelName.getText().toString());
        assertEquals("HTL4MB", row.ticketsReservationNo.getText().toString());
        // configContainer must be visible on a reservation row.
        assertEquals(View.VISIBLE, row.configContainer.getVisibility());
        assertEquals(View.GONE, hotel.customLoadingLayout.getVisibility());
        // its share button, as drawn, offers the reservation to share
        HomeFlow.tap(row.itemView.findViewById(R.id.item_hotel_ticket_share_layout));
        // The share button, found by id in the row's view, starts a chooser from MainActivity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void hotelReservationsThatFailToLoadHideTheLoader() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        HotelTicketsFragment hotel = (HotelTicketsFragment) HomeFlow.ticketsTab(main, 2).fragments.get(2);
        HomeFlow.waitUntil(() -> hotel.ticketsAdapter != null && hotel.ticketsAdapter.items != null && hotel.ticketsAdapter.items.size() == 2);
        // Settling first keeps the initial load's ready values out of the list recorded below.
        HomeFlow.settle();
        java.util.List<Boolean> ready = new java.util.ArrayList<>();
        hotel.ticketsViewModel.isReadySubject.subscribe(ready::add);
        // the server can no longer be reached
        server.stop();
        server = null;
        hotel.loadTickets();
        // After the failure only the PNR search row is left: 2 rows before, 1 after.
        HomeFlow.waitUntil(() -> hotel.ticketsAdapter.items.size() == 1);
        assertEquals(java.util.Arrays.asList(false, true), ready);
    }

    @Test
    public void aHotelRowBoundAgainWithoutACouponHidesTheCouponRows() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        HotelTicketsFragment hotel = (HotelTicketsFragment) HomeFlow.ticketsTab(main, 2).fragments.get(2);
        HomeFlow.waitUntil(() -> hotel.ticketsAdapter != null && hotel.ticketsAdapter.items != null && hotel.ticketsAdapter.items.size() == 2);
        // The holder is bound directly with an edited reservation, without going through the
        // adapter.
        HotelTicketViewHolder row = HomeFlow.waitFor(() -> (HotelTicketViewHolder) hotel.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        HotelReservationModel reservation = (HotelReservationModel) hotel.ticketsAdapter.items.get(1);
        // An empty Coupon is enough to show the discount rows.
        reservation.coupon = new Coupon();
        row.bind(reservation);
        assertEquals(View.VISIBLE, row.discountContainerLayout.getVisibility());

        reservation.coupon = null;
        // Binding the same holder again must hide the rows the coupon showed, since a recycled
        // holder keeps its earlier state.
        row.bind(reservation);
        assertEquals(View.GONE, row.discountContainerLayout.getVisibility());
        assertEquals(View.GONE, row.amountPayContainerLayout.getVisibility());

        // a reservation whose cancellation policy list came back empty shows no policy row
        reservation.policies = new java.util.ArrayList<>();
        row.bind(reservation);
        assertEquals(View.GONE, row.policyLayout.getVisibility());
    }

    @Test
    public void aMemberOpensAFlightTicketsPassengerInfo() throws Exception {
        FlightTicketsFragment flight = memberFlightTickets(main());
        FlightTicketViewHolder row = HomeFlow.waitFor(() -> (FlightTicketViewHolder) flight.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        // The passenger detail control of the ticket row opens the passenger info dialog.
        HomeFlow.tap(row.passengerDetailLayout);

        com.cytavex.androidside.presentation.screen.tickets.common.FlightTicketPassengerInfoDialog info = HomeFlow.waitFor(() ->
                ShadowDialog.getLatestDialog() instanceof com.cytavex.androidside.presentation.screen.tickets.common.FlightTicketPassengerInfoDialog
                        ? (com.cytavex.androidside.presentation.screen.tickets.common.FlightTicketPassengerInfoDialog) ShadowDialog.getLatestDialog() : null);
        com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketPassengerInfoViewHolder passenger = HomeFlow.waitFor(() ->
                (com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketPassengerInfoViewHolder) info.passengerInfoRecyclerView.findViewHolderForAdapterPosition(0));
        // The first passenger row shows the e-ticket number of the ticket's first entry.
        assertEquals(flight.adapter.items.get(1).flightTicket.tickets.get(0).eticket, passenger.ticketNoTextView.getText().toString());
    }

    @Test
    public void flightTicketIsCancelledWithTheQuotedRefund() throws Exception {
        FlightTicketsFragment flight = memberFlightTickets(main());
        FlightTicketViewHolder row = HomeFlow.waitFor(() -> (FlightTicketViewHolder) flight.ticketsRecyclerView.findViewHolderForAdapterPosition(1));
        HomeFlow.tap(row.ticketCancelLayout);
        // the warning quotes the refund (75% of 1450); accepting it cancels the ticket
        FlightTicketCancelWarningDialog warning = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FlightTicketCancelWarningDialog
                ? (FlightTicketCancelWarningDialog) ShadowDialog.getLatestDialog() : null);
        // 1087.5 is 1450 × 0.75, formatted as the app formats it.
        String refund = CurrencyFormatter.formatCurrency(1087.5);
        assertTrue(warning.journeyActionDetailTextView.getText().toString().contains(refund));
        // Checking isShown and a non-zero height shows the text is laid out, not just set.
        assertTrue(warning.journeyActionDetailTextView.isShown() && warning.journeyActionDetailTextView.getHeight() > 0);
        HomeFlow.tap(warning.confirmButton);
        // The constant goes first in equals, so a state that is still null does not throw.
        HomeFlow.waitUntil(() -> TicketConstants.TICKET_STATE_CANCELLED.equals(flight.adapter.items.get(1).flightTicket.tickets.get(0).state));
        com.cytavex.androidside.presentation.fragment.FlightCancelTicketSuccessDialog success = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.cytavex.androidside.presentation.fragment.FlightCancelTicketSuccessDialog
                ? (com.cytavex.androidside.presentation.fragment.FlightCancelTicketSuccessDialog) ShadowDialog.getLatestDialog() : null);
        // The success dialog quotes the same refund as the warning.
        assertTrue(success.description.getText().toString().contains(refund));
    }

    @Test
    public void aGuestWithNoFlightTicketsOpensOneByItsPnrWithItsFlights() throws Exception {
        MainActivity main = main();
        // No logIn, so the flight list is a guest's.
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 1);
        FlightTicketsFragment flight = (FlightTicketsFragment) home.fragments.get(1);
        // a guest's list: the row saying there are none, and no expired-login alert
        com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketNoTicketViewHolder none = HomeFlow.waitFor(() ->
                (com.cytavex.androidside.presentation.screen.tickets.viewholder.FlightTicketNoTicketViewHolder) flight.ticketsRecyclerView.findViewHolderForAdapterPosition(0));
        // A guest's empty list must not put the expired-login dialog into the token error
        // container.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.token_error_container) instanceof com.cytavex.androidside.presentation.fragment.TokenAlertDialog);
        HomeFlow.tap(none.pnrTextView);
        ZalteBexFragment search = HomeFlow.waitFor(() -> {
            Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.home_tickets_container);
            return shown instanceof ZalteBexFragment && ((ZalteBexFragment) shown).pagerAdapter != null ? (ZalteBexFragment) shown : null;
        });
        // Page 1 of the search pager is the flight PNR search.
        com.cytavex.androidside.presentation.screen.home.zaltebex.FlightZalteBexFragment page =
                (com.cytavex.androidside.presentation.screen.home.zaltebex.FlightZalteBexFragment) search.fragments.get(1);
        HomeFlow.waitUntil(() -> page.searchButton != null);
        page.searchPnrNumber.setText("PNR8UC");
        page.searchPhoneOrPnr.setText("can@example.com");
        HomeFlow.tap(page.searchButton);
        // the ticket's detail: its flight from airport to airport
        HomeFlow.waitUntil(() -> page.rootLayout.getVisibility() == View.VISIBLE && page.outboundAdapter != null);
        FlightTicketJourneyViewHolder leg = HomeFlow.waitFor(() -> (FlightTicketJourneyViewHolder) page.outboundRecyclerView.findViewHolderForAdapterPosition(1));
        assertEquals("İstanbul Havalimanı", leg.originAirportNameTextView.getText().toString());
        assertEquals("Ankara Esenboğa Havalimanı", leg.destinationAirportNameTextView.getText().toString());
        // and its return flight, laid out below on the scrolling page
        FlightTicketJourneyViewHolder back = HomeFlow.waitFor(() -> (FlightTicketJourneyViewHolder) page.returnRecyclerView.findViewHolderForAdapterPosition(1));
        assertEquals("Ankara Esenboğa Havalimanı", back.originAirportNameTextView.getText().toString());
        // A non-zero height shows the return list was laid out on the scrolling page, not left
        // collapsed.
        assertTrue(back.itemView.getHeight() > 0);
    }

    @Test
    public void pnrSearchShowsTheOrderOfTheGivenContact() throws Exception {
        BusZalteBexFragment page = searchPnr(main(), "PNR7KX", "ayse@example.com");
        // The result area is hidden until a search returns an order.
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        assertEquals("İstanbul - Ankara", page.journeyRouteTextView.getText().toString());
        // The found order has one passenger row.
        assertEquals(1, page.passengerAdapter.items.size());
    }

    @Test
    public void cancelledTicketShowsCancelledOnTheSearchPage() throws Exception {
        BusZalteBexFragment page = searchPnr(main(), "PNR7KX", "ayse@example.com");
        BusTicket ticket = page.busTicketOrderResponse.tickets.get(0);
        // The ticket must be cancellable before the cancel control is tapped.
        assertTrue(ticket.cancelTicketAvailable);
        HomeFlow.tap(passengerRow(page).ticketCancelLayout);
        BusTicketVoucherCancelDialog dialog = (BusTicketVoucherCancelDialog) ShadowDialog.getLatestDialog();
        HomeFlow.tap(dialog.cancel);
        // The search page updates the order it holds, so its response object shows the
        // cancellation.
        HomeFlow.waitUntil(() -> page.busTicketOrderResponse.tickets.get(0).isCancelled);
        assertFalse(page.busTicketOrderResponse.tickets.get(0).cancelTicketAvailable);
    }

    @Test
    public void cancellingTheOnlyTicketAsksForItsPassengerAndDate() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        HomeFlow.waitUntil(() -> bus.ticketsAdapter.items.size() == 2);
        BusTicket ticket = bus.ticketsAdapter.items.get(1).tickets.get(0);
        ticket.departure = "2030-05-01T10:00:00"; // the stand-in's order lists its tickets without their departure
        // Calling the fragment's handler directly with a one-ticket list reaches the single-ticket
        // cancel dialog without the row's controls; the other arguments are passed as null.
        bus.handleTicketAction(TicketConstants.ACTION_CANCEL_TICKET, null, "CY0001", null, java.util.Collections.singletonList(ticket));

        BusTicketCancelDialog dialog = (BusTicketCancelDialog) ShadowDialog.getLatestDialog();
        // Only the start of the question is checked, because the date that follows is formatted by
        // the app.
        assertTrue(dialog.infoTextView.getText().toString().startsWith("Do you want to cancel the ticket of Ayşe Yılmaz for "));
    }

    @Test
    public void busTicketIsChangedFromTheListThroughLiveSupport() throws Exception {
        MainActivity main = main();
        HomeFlow.logIn(main);
        BusTicketsFragment bus = busTickets(main);
        HomeFlow.tap(passengerRow(bus).ticketChangeLayout);
        BusTicketChangeDialog dialog = (BusTicketChangeDialog) ShadowDialog.getLatestDialog();
        // In this dialog the cancel button is the control that is expected to lead to live
        // support, and it must be visible.
        assertEquals(View.VISIBLE, dialog.cancel.getVisibility());
        HomeFlow.tap(dialog.cancel);
        // the change is made with live support, opened on the ticket's PNR
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ZopimChatActivity.class.getName(), chat.getComponent().getClassName());
        // ChatLauncher.firstMessage is a static field, read after the chat activity is started.
        assertEquals("PNR7KX", ChatLauncher.firstMessage);
    }

    @Test
    public void ticketBoughtWithANonRefundableVoucherTellsWhyItCannotBeChanged() throws Exception {
        // This order is searched by its PNR and contact, with no member logged in.
        BusZalteBexFragment page = searchPnr(main(), "PNR5VC", "mehmet@example.com");
        BusTicket ticket = page.busTicketOrderResponse.tickets.get(0);
        // The ticket cannot be changed, yet its change control is still tapped to see why.
        assertFalse(ticket.changeTicketAvailable);
        HomeFlow.tap(passengerRow(page).ticketChangeLayout);
        BusTicketNonRefundableChangeDialog dialog = (BusTicketNonRefundableChangeDialog) ShadowDialog.getLatestDialog();
        // The dialog's text must contain ACIK50.
        assertTrue(dialog.text.getText().toString().contains("ACIK50"));
    }
}
