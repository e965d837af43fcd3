package com.cytavex.androidside.presentation.screen.payment.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoActivity;
import com.cytavex.androidside.presentation.screen.billinginfo.activity.BillingInfoDetailActivity;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.profile.activity.ProfileActivity;
import com.cytavex.androidside.presentation.screen.paymentinfo.activity.PaymentInfoActivity;
import com.cytavex.androidside.presentation.screen.shared.fragment.MasterpassRegisterPhoneFragment;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.StandInServer;
import pelriren.masterpass.MasterPassServices;
import g.m.a.f.l.billinginfo.listener.BillingInfoActionType;

/**
 * What the checkouts share, from the screens the program reaches them by, against the backend
 * stand-in: the billing addresses of the account's profile menu, and the saved Masterpass cards
 * of PaymentInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsSharedJobsTest {

    private StandInServer server;

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    /** Logs the stored member in on the account tab. */
    private MainActivity loggedIn() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        MainActivity main = HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
        HomeFlow.logIn(main);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Opens profile and its billing info item as the account menus do. */
    private BillingInfoActivity billingInfo() throws Exception {
        MainActivity main = loggedIn();
        AccountMenuFragment menu = (AccountMenuFragment) main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        menu.onMenuItemClick(2);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        profile.menuAdapter.itemClickListener.onItemClick(2);
        BillingInfoActivity billing = Robolectric.buildActivity(BillingInfoActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> billing.billingInfoAdapter.items != null && !billing.billingInfoAdapter.items.isEmpty());
        return billing;
    }

    /** The add row's action: the empty form, opened for result 9. */
    private BillingInfoDetailActivity newBillingForm(BillingInfoActivity billing) {
        billing.billingInfoAdapter.billingInfoActionListener.onBillingInfoAction(BillingInfoActionType.ACTION_TYPE_CREATE, null);
        ShadowActivity.IntentForResult form = shadowOf(billing).getNextStartedActivityForResult();
        assertEquals(9, form.requestCode);
        return Robolectric.buildActivity(BillingInfoDetailActivity.class, form.intent).setup().get();
    }

    private static void fill(BillingInfoDetailActivity form, String taxNo) {
        form.firmNameInputLayout.setText("Örnek Turizm Ltd");
        form.taxIdNumberInputLayout.setText(taxNo);
        form.taxOfficeInputLayout.setText("Kadıköy");
        form.addressInputLayout.setText("Moda Caddesi 12");
        form.provinceInputLayout.setText("İstanbul");
        form.districtInputLayout.setText("Kadıköy");
        form.zipCodeInputLayout.setText("34710");
        HomeFlow.waitUntil(() -> true);
    }

    @Test
    public void billingAddressIsSavedOnceItsElevenDigitTaxNumberIsCorrectedAndIsListed() throws Exception {
        BillingInfoActivity billing = billingInfo();
        assertEquals(1, billing.billingInfoAdapter.items.size());

        // eleven digits are checked as a national id: this one fails, and nothing is saved
        BillingInfoDetailActivity form = newBillingForm(billing);
        fill(form, "12345678901");
        form.saveButton.performClick();
        HomeFlow.waitUntil(() -> true);
        assertEquals(9, form.taxIdNumberInputLayout.status);

        form.taxIdNumberInputLayout.setText("1234567890");
        HomeFlow.waitUntil(() -> true);
        form.saveButton.performClick();
        HomeFlow.waitUntil(() -> shadowOf(form).getResultCode() == Activity.RESULT_OK);

        billing.onActivityResult(9, Activity.RESULT_OK, null);
        HomeFlow.waitUntil(() -> billing.billingInfoAdapter.items.size() > 1);
        assertEquals(2, billing.billingInfoAdapter.items.size());
        assertEquals("Örnek Turizm Ltd", billing.billingInfoAdapter.items.get(0).billingInformation.name);
        assertEquals("1234567890", billing.billingInfoAdapter.items.get(0).billingInformation.taxNo);
        assertTrue(billing.billingInfoAdapter.items.get(0).billingInformation.isCompany);
    }

    @Test
    public void savedCardsOfAPhoneWithNoWalletAccountAskToRegisterThePhone() throws Exception {
        MasterPassServices.cards.clear();
        MainActivity main = loggedIn();
        PaymentInfoActivity cards = Robolectric.buildActivity(PaymentInfoActivity.class, new Intent(main, PaymentInfoActivity.class)).setup().get();

        MasterpassRegisterPhoneFragment phone = HomeFlow.waitFor(() -> {
            Fragment shown = cards.getSupportFragmentManager().findFragmentById(R.id.payment_info_container);
            return shown instanceof MasterpassRegisterPhoneFragment ? (MasterpassRegisterPhoneFragment) shown : null;
        });
        assertEquals(cards.session.masterpassMsisdn, phone.phoneNumber);
        assertTrue(phone.phoneNumber.endsWith("5321234567"));
    }
}
