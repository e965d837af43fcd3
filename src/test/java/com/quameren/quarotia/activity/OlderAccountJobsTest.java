/*
 * Runs the older account screens under Robolectric with QuaroTiaApplication: drawer sign-in and
 * sign-up, saved persons, check-in, cities, FAQ, web pages, terms, insurance and local
 * notifications. Before each test a server is started, and MainActivity is built from the intent
 * the splash would start next. That activity is kept in main for the drawer clicks. Robolectric
 * does not launch the activities the drawer starts, so each test takes the started intent from
 * main's shadow and builds the activity itself. openSignIn and finishSignIn do this for
 * SignActivity and pass its result back by calling main.onActivityResult directly. After each test
 * HomeFlow settles and then the server stops.
 */
package com.quameren.quarotia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.orhanobut.hawk.Hawk;
import com.quameren.quarotia.QuaroTiaApplication;
import com.quameren.quarotia.R;
import com.quameren.quarotia.dialog.InsuranceDialog;
import com.quameren.quarotia.fragment.LoginFragment;
import com.quameren.quarotia.fragment.RegisterFragment;
import com.quameren.quarotia.receiver.LocalNotificationReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.StandInServer;
import quarotia.com.shared.model.Insurance;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuaroTiaApplication.class)
public class OlderAccountJobsTest {

    private StandInServer server;
    /**
     * Built fresh in startAtMain for every test, so each test begins from the splash flow's
     * target.
     */
    private MainActivity main;

    @Before
    public void startAtMain() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // Runs the splash with a launcher intent and returns the intent it would start next, which
        // is used to build MainActivity.
        Intent next = OlderStartTest.splashToNext(new Intent(Intent.ACTION_MAIN));
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // Settles HomeFlow's pending work while the server is still running, then stops the
        // server.
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /** Opens SignActivity from the drawer's sign-in entry, as the drawer starts it. */
    private SignActivity openSignIn() {
        main.navSignButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        // The drawer starts sign-in for a result with request code 1001, and finishSignIn must
        // report back with that same code.
        assertEquals(1001, started.requestCode);
        return Robolectric.buildActivity(SignActivity.class, started.intent).setup().get();
    }

    /** Hands SignActivity's result back to the drawer, as the system does when it finishes. */
    private void finishSignIn(SignActivity sign) {
        // SignActivity finishes itself after a successful sign-in, so the test waits for that
        // before reading the result code.
        HomeFlow.waitUntil(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // Robolectric does not deliver the result to the caller, so main.onActivityResult is
        // called by hand with code 1001 and no data.
        main.onActivityResult(1001, Activity.RESULT_OK, null);
    }

    @Test
    public void signInFromTheDrawerShowsTheMemberThere() {
        // Before sign-in, the drawer's name field shows the not-logged-in label.
        assertEquals(main.getString(R.string.navigation_not_logged_in), main.navIsimSoyisim.getText().toString());
        SignActivity sign = openSignIn();
        LoginFragment login = (LoginFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        login.kullaniciAdi.setText("ayse@example.com");
        login.sifre.setText("Sifre123");
        login.loginButton.performClick();

        finishSignIn(sign);
        // After the result arrives, the drawer shows the member's name from the server. The sign
        // button reads log-out and the logout container is visible.
        assertEquals("Ayşe Yılmaz", main.navIsimSoyisim.getText().toString());
        assertEquals(main.getString(R.string.navigation_log_out), main.navSignButton.getText().toString());
        assertEquals(View.VISIBLE, main.navLogoutBtnContainer.getVisibility());
    }

    @Test
    public void aWrongPasswordKeepsTheSignInOpenWithTheFailure() {
        SignActivity sign = openSignIn();
        LoginFragment login = (LoginFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        login.kullaniciAdi.setText("ayse@example.com");
        login.sifre.setText("yanlis");
        login.loginButton.performClick();

        // Polls until the latest dialog is an AlertDialog and returns null while it is not.
        androidx.appcompat.app.AlertDialog failure = HomeFlow.waitFor(() -> ShadowDialog.getLatestDialog()
                instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog() : null);
        // The wrong password shows the generic request_failure message.
        assertEquals(sign.getString(R.string.request_failure),
                ((TextView) failure.findViewById(android.R.id.message)).getText().toString());
        // The activity stays open, and Hawk's isUserLoggedIn is still false, read with false as
        // the default.
        assertFalse(sign.isFinishing());
        assertFalse(Hawk.get("isUserLoggedIn", false));
    }

    @Test
    public void signUpMakesTheMemberAndSignsIn() {
        SignActivity sign = openSignIn();
        ((LoginFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).kayitOl.performClick();
        HomeFlow.waitUntil(() -> sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof RegisterFragment);
        // The header text changes to the register title along with the fragment.
        assertEquals(sign.getString(R.string.register_title), sign.topText.getText().toString());

        RegisterFragment register = (RegisterFragment) sign.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        register.isim.setText("Mehmet");
        register.soyisim.setText("Demir");
        register.eposta.setText("mehmet@example.com");
        register.sifre.setText("Gizli456");
        register.sifreTekrar.setText("Gizli456");
        // Both password fields hold the same value, and registering then signs the new member in
        // and finishes the activity like a login does.
        register.regButton.performClick();

        finishSignIn(sign);
        assertEquals("Mehmet Demir", main.navIsimSoyisim.getText().toString());
        // Hawk stores the new member's email under deviceServiceUserEmail.
        assertEquals("mehmet@example.com", Hawk.get("deviceServiceUserEmail"));
    }

    @Test
    public void savedPersonsFromTheDrawerListAPersonAdded() {
        main.navSavedButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SavedPersonsActivity persons = Robolectric.buildActivity(SavedPersonsActivity.class, intent).setup().get();
        // With no saved persons, the no-result container is visible.
        assertEquals(View.VISIBLE, persons.noResultContainer.getVisibility());

        persons.findViewById(R.id.addButton).performClick();
        HomeFlow.waitUntil(() -> true); // lets ButterKnife's click debouncing end
        persons.addPassengerDialog.isim.setText("Ali");
        persons.addPassengerDialog.soyisim.setText("Yılmaz");
        // the birth date picked on the field's date picker
        persons.addPassengerDialog.dogumTarih.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so month 5 is June, and the stored date checked
        // below reads 2001-06-17.
        picker.updateDate(2001, 5, 17);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HomeFlow.waitUntil(() -> !picker.isShowing());
        persons.addPassengerDialog.tcno.setText("10000000078");
        persons.addPassengerDialog.findViewById(R.id.acceptButton).performClick();
        // Waits until the new person appears as the one row of the list.
        HomeFlow.waitUntil(() -> persons.recyclerView.getChildCount() == 1);

        assertFalse(persons.addPassengerDialog.isShowing());
        assertEquals(View.GONE, persons.noResultContainer.getVisibility());
        // The row's first child holds the full name, built as first name, a space and last name.
        TextView name = (TextView) ((android.view.ViewGroup) persons.recyclerView.getChildAt(0)).getChildAt(0);
        assertEquals("Ali Yılmaz", name.getText().toString());
        // The person is also kept in the AirportDataManager singleton, with the birth date in
        // year-month-day form.
        assertEquals("2001-06-17", core.client.common.data.AirportDataManager.getInstance().getPassengers().get(0).getBirthDate());
    }

    @Test
    public void checkInCitiesAndFaqOpenFromTheDrawerWithTheirContent() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        main.navCheckInBtn.performClick();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The check-in list fills asynchronously and is expected to hold three entries.
        HomeFlow.waitUntil(() -> checkIn.content.getChildCount() == 3);
        // The first entry's content description is talkback_check_in filled with its airline's
        // name.
        assertEquals(checkIn.getString(R.string.talkback_check_in, "Turkish Airlines"),
                checkIn.content.getChildAt(0).getContentDescription().toString());

        main.navNeYenirBtn.performClick();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The cities content becomes visible only after its data arrives, and then the first
        // city's number and name are shown.
        HomeFlow.waitUntil(() -> cities.content.getVisibility() == View.VISIBLE);
        assertEquals("34", cities.ilNo.getText().toString());
        assertEquals("İstanbul", cities.cityName.getText().toString());

        main.navSSSBtn.performClick();
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String[] questions = faq.getResources().getStringArray(R.array.faq_q_titles);
        // The FAQ shows one row for each title in faq_q_titles.
        assertEquals(questions.length, faq.content.getChildCount());
        View question = faq.content.getChildAt(0);
        assertEquals("How do I search for a ticket?", ((TextView) question.findViewById(R.id.title)).getText().toString());
        // Click listeners are attached after the rows are built, so the test waits before tapping.
        HomeFlow.waitUntil(question::hasOnClickListeners);
        int collapsed = question.getHeight();
        question.performClick(); // opens the answer
        // Idling 400 ms lets the expand run, after which the row is taller than it was collapsed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(question.getHeight() > collapsed);
    }

    /** The page the web view was given, as the server answers it. */
    private static String page(android.webkit.WebView view) throws Exception {
        // Reads the last URL given to the web view and fetches it over HTTP, requiring status 200.
        // It decodes the body as UTF-8, so the checks run on what the server serves at that
        // address, not on what the web view renders.
        String address = shadowOf(view).getLastLoadedUrl();
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(address).openConnection();
        assertEquals(200, connection.getResponseCode());
        return new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void theCheckInShopAndCampaignsPagesOpenFromTheDrawerWithTheirContent() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class); // the host runs it before the app
        main.navCheckInBtn.performClick();
        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        HomeFlow.waitUntil(() -> checkIn.content.getChildCount() == 3);
        // Tapping a check-in entry loads that airline's page into the activity's web view.
        checkIn.content.getChildAt(0).performClick();
        assertTrue(page(checkIn.webView).contains("Turkish Airlines online check-in"));

        main.navShopBtn.performClick();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The shop page lists the route with its firms and price.
        assertTrue(page(shop.webView).contains("<b>İstanbul - Ankara</b> Anadolu Ekspres, Başkent Turizm: 390.0 TRY"));

        main.navCampaignsBtn.performClick();
        CampaignsActivity campaigns = Robolectric.buildActivity(CampaignsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String running = page(campaigns.webView);
        // The campaigns page includes one campaign and leaves the other one out.
        assertTrue(running.contains("Erken Rezervasyon"));
        assertFalse(running.contains("Geçen Yaz"));
    }

    @Test
    public void theBusTermsOpenWithTheFirmsRulesAndAcceptReturnsOk() {
        // as BusPaymentActivity opens them from its conditions text
        Intent intent = new Intent(main, ConditionsActivity.class).putExtra("type", 1);
        ConditionsActivity conditions = Robolectric.buildActivity(ConditionsActivity.class, intent).setup().get();
        // The terms text loads asynchronously, so the test waits for its heading before checking
        // the cancellation rule.
        HomeFlow.waitUntil(() -> conditions.seyahatTipText.getText().toString().startsWith("Kullanım Koşulları"));
        assertTrue(conditions.pnrTipText.getText().toString().contains("1 saat öncesine kadar iptal"));

        conditions.findViewById(R.id.acceptButton).performClick();
        HomeFlow.waitUntil(() -> true); // lets ButterKnife's click debouncing end
        // Accepting sets RESULT_OK and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(conditions).getResultCode());
        assertTrue(conditions.isFinishing());
    }

    @Test
    public void theInsuranceOffersDetailOpensThePolicyPage() {
        Insurance insurance = new Insurance();
        insurance.setToplamUcret(15.0);
        insurance.setKur("TRY");
        InsuranceDialog dialog = new InsuranceDialog(main, insurance, 1);
        dialog.show();
        // The offer text includes the insurance's currency.
        assertTrue(dialog.insuranceText.getText().toString().contains("TRY"));
        dialog.detailButton.performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        // The detail button starts the policy screen with pickerType 1 in its extras.
        assertEquals(1, intent.getIntExtra("pickerType", 0));
        InsurancePolicyActivity policy = Robolectric.buildActivity(InsurancePolicyActivity.class, intent).setup().get();
        // The policy screen loads a URL whose path holds the travel-insurance page name.
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().contains("seyahat-sigortasi"));
    }

    @Test
    public void aLocalNotificationOpensItsLink() {
        Context app = RuntimeEnvironment.getApplication();
        // the app is in the background, so the receiver posts the notification
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        new LocalNotificationReceiver().onReceive(app, new Intent()
                .putExtra("notificationTitle", "Biletin hazır")
                .putExtra("notificationContent", "Otobüs biletlerine bak")
                .putExtra("notificationDeeplink", "quarotia://biletlerim?tur=otobus")
                .putExtra("notificationServiceID", "N-1"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posted a notification, and the first one carries the title given in the
        // intent.
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Biletin hazır", posted.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent keeps the deep link as its data and passes the service
        // id on as an extra.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Uri.parse("quarotia://biletlerim?tur=otobus"), tapped.getData());
        assertEquals("N-1", tapped.getStringExtra("notificationServiceID"));

        // the link resolves to SplashActivity (its quarotia:// filter), which routes it
        Intent next = OlderStartTest.splashToNext(tapped.setClass(app, SplashActivity.class));
        // The link is routed to PaymentAndReservationActivity with type 1.
        assertEquals(PaymentAndReservationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
