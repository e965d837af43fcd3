/*
 * Robolectric tests that drive the app's own activities and fragments against a StandInServer on
 * its default port, and assert on the views and fields that result. Each test either starts the
 * server itself or gets it through loggedIn. It then moves through screens with HomeFlow helpers
 * that tap drawn views and poll until a condition holds. Because Robolectric records started
 * activities rather than launching them, every next screen is built by hand from the intent the
 * previous one started. The server field and the static real-animation flag are the state shared
 * between tests, and both are reset in the @After method.
 */
package com.cytavex.androidside.presentation.screen.payment.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytavex.androidside.domain.entity.VoucherModel;
import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;
import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoDetailActivity;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.BusZalteBexFragment;
import com.cytavex.androidside.presentation.screen.home.zaltebex.ZalteBexFragment;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelCheckOutActivity;
import com.cytavex.androidside.presentation.screen.hotel.activity.HotelReservationDetailActivity;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelDetailFragment;
import com.cytavex.androidside.presentation.screen.hotel.fragment.HotelReservationListFragment;
import com.cytavex.androidside.presentation.screen.hotel.viewholder.RoomSelectionViewHolder;
import com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity;
import com.cytavex.androidside.presentation.screen.payment.shared.common.BusTicketVoucherCancelDialog;
import com.cytavex.androidside.presentation.screen.payment.shared.common.HotelPayLaterCouponDialog;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterPhoneFragment;
import com.cytavex.androidside.presentation.screen.tickets.fragment.BusTicketsFragment;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import app.util.TextFormatter;
import backend.StandInServer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * What the checkouts share, from the screens the program reaches them by, against the backend
 * stand-in: the billing addresses of the account's profile menu and of a checkout, the saved
 * Masterpass cards of PaymentInfoActivity, the upsells of the bus checkout and the voucher warning
 * of the ticket cancel dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSharedJobsTest {

    /**
     * Set by each test, either directly or through loggedIn, and stopped after it; it stays null
     * if starting threw, which is why stopBackend checks it.
     */
    private StandInServer server;

    /** View animations run only while their view is drawn, as on a device: a loading text's fade restarts itself at each end. */
    @Before
    public void animateOnlyDrawnViews() {
        // The flag is static on ShadowView, so it would stay on for every later test in the same
        // run unless stopBackend turns it off again.
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Runs before the server is stopped, so any work it waits on still runs while the backend
        // is listening.
        HomeFlow.settle();
        ShadowView.setUseRealViewAnimations(false);
        if (server != null) {
            server.stop();
        }
    }

    /** Logs the stored member in on the account tab. */
    private MainActivity loggedIn() throws Exception {
        // Started before the splash screen is created, so requests the app sends from its first
        // screen on find the server already up.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        HomeFlow.logIn(main);
        // Splash and login queue their own started intents; dropping them means the next
        // getNextStartedActivity call returns the intent of the caller's next tap.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Taps the drawn profile row of the account menu, then its billing info row, and waits for the drawn addresses. */
    private BillingInfoActivity billingInfo() throws Exception {
        MainActivity main = loggedIn();
        AccountMenuFragment menu = (AccountMenuFragment) main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        // waitFor keeps polling while the supplier returns null, so this returns only once the
        // menu has drawn a third row.
        HomeFlow.tap(HomeFlow.waitFor(() -> menu.menuRecyclerView.getChildAt(2)));
        // The tap only records the ProfileActivity intent; setup() then creates and resumes the
        // activity from it.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        HomeFlow.tap(HomeFlow.waitFor(() -> profile.menuRecyclerView.getChildAt(2)));
        BillingInfoActivity billing = Robolectric.buildActivity(BillingInfoActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The list ends with the add row, so more than one child means at least one saved address
        // has been drawn besides it.
        HomeFlow.waitUntil(() -> billing.billingAddressRecyclerView.getChildCount() > 1);
        return billing;
    }

    /** Taps the drawn add row: the empty form, opened for result 9. */
    private BillingInfoDetailActivity newBillingForm(BillingInfoActivity billing) {
        RecyclerView list = billing.billingAddressRecyclerView;
        // The add button lives in the last drawn row, so its index is computed from the current
        // child count.
        HomeFlow.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.add_billing_info_button_layout));
        ShadowActivity.IntentForResult form = shadowOf(billing).getNextStartedActivityForResult();
        // Checks that the form was started for a result with this code, since BillingInfoActivity
        // is expected to act on the result later.
        assertEquals(9, form.requestCode);
        return Robolectric.buildActivity(BillingInfoDetailActivity.class, form.intent).setup().get();
    }

    /**
     * Fills every field of the form with fixed values; only the tax number changes between calls,
     * and the tests depend on that field alone.
     */
    private static void fill(BillingInfoDetailActivity form, String taxNo) {
        form.firmNameInputLayout.setText("Örnek Turizm Ltd");
        form.taxIdNumberInputLayout.setText(taxNo);
        form.taxOfficeInputLayout.setText("Kadıköy");
        form.addressInputLayout.setText("Moda Caddesi 12");
        form.provinceInputLayout.setText("İstanbul");
        form.districtInputLayout.setText("Kadıköy");
        form.zipCodeInputLayout.setText("34710");
        // A condition that already holds, so this returns at once after HomeFlow's wait step runs.
        HomeFlow.waitUntil(() -> true);
    }

    @Test
    public void billingAddressIsSavedOnceItsElevenDigitTaxNumberIsCorrectedAndIsListed() throws Exception {
        BillingInfoActivity billing = billingInfo();
        // One saved address plus the add row.
        assertEquals(2, billing.billingAddressRecyclerView.getChildCount());

        // eleven digits are checked as a national id: this one fails, and nothing is saved
        BillingInfoDetailActivity form = newBillingForm(billing);
        fill(form, "12345678901");
        HomeFlow.tap(form.saveButton);
        HomeFlow.waitUntil(() -> true);
        // The field's status is 9 and no result is set, so the list below still holds its two
        // rows.
        assertEquals(9, form.taxIdNumberInputLayout.status);

        // Ten digits take the company path: the saved item ends up with isCompany true, as the
        // assertion further down confirms.
        form.taxIdNumberInputLayout.setText("1234567890");
        HomeFlow.waitUntil(() -> true);
        HomeFlow.tap(form.saveButton);
        // The form sets RESULT_OK only after the save succeeds, so this wait also covers the
        // server round trip.
        HomeFlow.waitUntil(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        // Robolectric does not route a result back on its own, so the form's code and data are
        // handed to the list activity here, which then reloads.
        shadowOf(billing).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // 3 rows means two addresses plus the add row; the new address is drawn at index 1, and
        // the adapter's items use the same index.
        HomeFlow.waitUntil(() -> billing.billingAddressRecyclerView.getChildCount() > 2);
        assertEquals(3, billing.billingAddressRecyclerView.getChildCount());
        View row = billing.billingAddressRecyclerView.getChildAt(1);
        assertEquals("1234567890", ((TextView) row.findViewById(R.id.item_tax_id_textView)).getText().toString());
        assertEquals("Moda Caddesi 12", ((TextView) row.findViewById(R.id.item_address_textView)).getText().toString());
        assertTrue(billing.billingInfoAdapter.items.get(1).billingInformation.isCompany);

        // the row's change link opens the form with the address
        HomeFlow.tap(row.findViewById(R.id.item_change_address_textView));
        // The change link also starts the form for a result; building it from that intent shows
        // whether the address data travels in the intent.
        BillingInfoDetailActivity edit = Robolectric.buildActivity(BillingInfoDetailActivity.class, shadowOf(billing).getNextStartedActivityForResult().intent).setup().get();
        HomeFlow.waitUntil(() -> true);
        assertEquals("Örnek Turizm Ltd", edit.firmNameInputLayout.getInputString());
    }

    @Test
    public void insuranceAndVipSupportOfferedInTheBusCheckoutRaiseTheTotal() throws Exception {
        // The bus checkout needs no login, so only the server is started.
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        BusPaymentActivity checkout = HomeFlow.busCheckout(HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN))), "");
        // The total is read only after both upsell fragments hold their data; until then their
        // fields are null or false, and the price would not yet include them.
        HomeFlow.waitUntil(() -> checkout.travelInsuranceFragment != null && checkout.travelInsuranceFragment.insuranceTotalPrice != null
                && checkout.vipSupportFragment != null && checkout.vipSupportFragment.isUpsellResponseExist);
        assertEquals("TL 450,00", checkout.purchasePriceTextView.getText().toString());

        // insurance of 12.60 for the one passenger, rounded; VIP support at 9.90
        HomeFlow.tap(checkout.travelInsuranceFragment.insuranceCheckBox);
        HomeFlow.waitUntil(() -> true);
        // 450.00 plus 12.60 gives 462.60, which is shown as 463,00.
        assertEquals("TL 463,00", checkout.purchasePriceTextView.getText().toString());
        HomeFlow.tap(checkout.vipSupportFragment.vipSupportContainer);
        HomeFlow.waitUntil(() -> true);
        // 463.00 plus 9.90 gives 472.90.
        assertEquals("TL 472,90", checkout.purchasePriceTextView.getText().toString());

        // Choosing standard support removes the VIP charge, 472.90 minus 9.90, so it adds nothing,
        // while the insurance stays in the total.
        HomeFlow.tap(checkout.vipSupportFragment.standardSupportContainer);
        HomeFlow.waitUntil(() -> true);
        assertEquals("TL 463,00", checkout.purchasePriceTextView.getText().toString());
    }

    /** Logs in, searches Antalya from the hotel page and opens the checkout of the first hotel's cheapest room. */
    private HotelCheckOutActivity hotelCheckout() throws Exception {
        MainActivity main = loggedIn();
        FindHotelReservationFragment page = HomeFlow.searchPage(main, FindHotelReservationFragment.class);
        HomeFlow.pickPlace(page, R.id.find_hotel_reservation_to_where_layout, "antalya", "Antalya");
        HomeFlow.tap(page.findButton);
        HotelReservationDetailActivity list = Robolectric.buildActivity(HotelReservationDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // mainFragment is null until the list activity creates it; returning null keeps the poll
        // going.
        HotelReservationListFragment hotels = HomeFlow.waitFor(() -> list.mainFragment == null ? null : list.mainFragment.listFragment);
        HomeFlow.tap(HomeFlow.waitFor(() -> hotels.recyclerView.getChildAt(0)).findViewById(R.id.list_card));
        // The detail screen is found by type among the support fragments, so its place in the list
        // does not matter.
        HotelDetailFragment detail = HomeFlow.waitFor(() -> (HotelDetailFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HotelDetailFragment).findFirst().orElse(null));
        // Waits for the adapter and at least one drawn room row before reading the first row's
        // view holder.
        HomeFlow.waitUntil(() -> detail.roomPriceAdapter != null && detail.recyclerViewRoomPriceChoice.getChildCount() > 0);
        HomeFlow.tap(((RoomSelectionViewHolder) detail.recyclerViewRoomPriceChoice.getChildViewHolder(detail.recyclerViewRoomPriceChoice.getChildAt(0))).selectRoomButton);
        // The room tap starts the checkout from the list activity, so the intent is taken from
        // that activity's shadow.
        return Robolectric.buildActivity(HotelCheckOutActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSavedBillingAddressChosenInTheHotelCheckoutGoesIntoThePurchase() throws Exception {
        HotelCheckOutActivity checkout = hotelCheckout();
        // These fields stay null until the checkout has loaded its billing addresses and payment
        // options, so reading them earlier would throw.
        HomeFlow.waitUntil(() -> checkout.billingAddressItems != null
                && checkout.paymentOptionsFragment != null && checkout.paymentOptionsFragment.creditCardFragment != null
                && checkout.paymentOptionsFragment.creditCardFragment.creditCardInputLayout != null);
        // Two items: the saved address, and the row that sends no billing address.
        assertEquals(2, checkout.billingAdapter.items.size());
        assertEquals("Ayşe Yılmaz", checkout.billingAddressItems.get(0).billingInformation.name);
        assertTrue(checkout.billingAddressItems.get(0).isSelected);

        // the last drawn row sends no billing address; choosing the saved one again puts it back
        HomeFlow.tap(HomeFlow.waitFor(() -> checkout.billingAddressRecyclerView.getChildAt(1)).findViewById(R.id.item_select_radioButton));
        assertNull(checkout.buildPurchaseRequest(false).hotelPaymentModel.billingInformation);
        assertEquals(View.GONE, checkout.editBillingAddressTextView.getVisibility());

        android.widget.RadioButton saved = checkout.billingAddressRecyclerView.getChildAt(0).findViewById(R.id.item_select_radioButton);
        // A RadioButton that is already checked stays checked on a tap, so the test waits for the
        // saved row to clear; only then does the tap below change the selection.
        HomeFlow.waitUntil(() -> !saved.isChecked());
        HomeFlow.tap(saved);
        assertEquals("Bağdat Caddesi 100", checkout.buildPurchaseRequest(false).hotelPaymentModel.billingInformation.address);
        assertEquals(View.VISIBLE, checkout.editBillingAddressTextView.getVisibility());
    }

    @Test
    public void payingAtTheHotelWithACouponAppliedAsksToRemoveTheCoupon() throws Exception {
        HotelCheckOutActivity checkout = hotelCheckout();
        android.view.ViewGroup options = HomeFlow.waitFor(() -> checkout.paymentOptionsFragment == null ? null : checkout.paymentOptionsFragment.paymentOptionsRecyclerView);
        // Two payment options are drawn; the second is the one tapped below.
        HomeFlow.waitUntil(() -> options.getChildCount() == 2);
        // Marks a coupon as applied directly in the session; it has to be set before the tap,
        // since the dialog is expected only when a voucher is present.
        checkout.session.voucherResponse = new VoucherModel();
        HomeFlow.tap(options.getChildAt(1));

        // The dialog appears after the tap has been handled, so the latest dialog is polled until
        // it is of this type.
        HotelPayLaterCouponDialog dialog = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HotelPayLaterCouponDialog
                ? (HotelPayLaterCouponDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals(TextFormatter.translate("hotel_pay_later_coupon_approvement_label"), dialog.text.getText().toString());
    }

    @Test
    public void cancellingATicketPaidWithANonRefundableVoucherWarnsThatTheVoucherIsNotRefunded() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        // Opens the tickets tab at its first page; its first fragment is the bus list.
        HomeTicketsFragment home = HomeFlow.ticketsTab(main, 0);
        BusTicketsFragment bus = (BusTicketsFragment) home.fragments.get(0);
        // The explicit View type argument lets waitFor return the link for tapping.
        HomeFlow.tap(HomeFlow.<View>waitFor(() -> bus.ticketsRecyclerView.findViewById(R.id.search_with_pnr_textview)));
        // The search fragment's pages are read from its fragments list only after pagerAdapter is
        // set, so both conditions are polled together.
        ZalteBexFragment search = HomeFlow.waitFor(() -> {
            Fragment shown = home.getChildFragmentManager().findFragmentById(R.id.home_tickets_container);
            return shown instanceof ZalteBexFragment && ((ZalteBexFragment) shown).pagerAdapter != null ? (ZalteBexFragment) shown : null;
        });
        BusZalteBexFragment page = (BusZalteBexFragment) search.fragments.get(0);
        HomeFlow.waitUntil(() -> page.searchButton != null);
        page.searchPnrNumber.setText("PNR5VC");
        page.searchPhoneOrPnr.setText("mehmet@example.com");
        HomeFlow.tap(page.searchButton);
        // The order response is set once the server answers the search; the coupon container is
        // then visible for this order.
        HomeFlow.waitUntil(() -> page.busTicketOrderResponse != null);
        assertEquals(View.VISIBLE, page.couponContainer.getVisibility());

        // The cancel layout can exist before it is visible; isShown requires the view and all its
        // ancestors to be visible, so only a tappable row is returned.
        HomeFlow.tap(HomeFlow.waitFor(() -> {
            View cancel = page.passengersRecyclerView.findViewById(R.id.item_bus_ticket_cancel_layout);
            return cancel != null && cancel.isShown() ? cancel : null;
        }));
        // Read straight after the tap, without polling, so the dialog is expected to be shown
        // during the tap itself.
        BusTicketVoucherCancelDialog dialog = (BusTicketVoucherCancelDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.warningLayout.getVisibility());
        assertEquals(TextFormatter.translate("cancel_dialog_warning_label"), dialog.alertMessageTextView.getText().toString());
    }

    @Test
    public void savedCardsOfAPhoneWithNoWalletAccountAskToRegisterThePhone() throws Exception {
        MainActivity main = loggedIn();
        // Built directly from an explicit intent instead of being reached through the account
        // menu.
        PaymentInfoActivity cards = Robolectric.buildActivity(PaymentInfoActivity.class, new Intent(main, PaymentInfoActivity.class)).setup().get();

        MasterpassRegisterPhoneFragment phone = HomeFlow.waitFor(() -> {
            Fragment shown = cards.getSupportFragmentManager().findFragmentById(R.id.payment_info_container);
            return shown instanceof MasterpassRegisterPhoneFragment ? (MasterpassRegisterPhoneFragment) shown : null;
        });
        // The fragment's number has to equal the phone number held in the session.
        assertEquals(cards.session.masterpassMsisdn, phone.phoneNumber);
        // Only the last ten digits are compared, so nothing before them is checked.
        assertTrue(phone.phoneNumber.endsWith("5321234567"));
    }

    @Test
    public void clearingTheTerminalContactAsTheBusCheckoutDoesSendsTheClearCall() throws Exception {
        MainActivity main = loggedIn();
        PaymentInfoActivity cards = Robolectric.buildActivity(PaymentInfoActivity.class, new Intent(main, PaymentInfoActivity.class)).setup().get();
        // the bus checkout clears the contact of terminal 12 through the use case's execute
        TestSubscriber<Object> cleared = cards.viewModel.clearTerminalUserContactUseCase.execute(12)
                .subscribeOn(Schedulers.io()).test();
        // The call is subscribed on the io scheduler, so it runs off the test thread; awaitDone
        // blocks for at most ten seconds and returns either way, and an unfinished call then fails
        // at assertComplete.
        cleared.awaitDone(10, TimeUnit.SECONDS);
        // Passes only if the call completed and emitted exactly one value.
        cleared.assertComplete().assertValueCount(1);
    }
}
