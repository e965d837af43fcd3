/*
 * Robolectric tests of what the core layer does at start against a local server: server texts
 * saved in the Room database with their time marker, an older texts table accepted, prices
 * converted at the server's rate, three values formatted under a Turkish locale, and an expired
 * login cleared with an alert shown. Each test that needs the server starts it itself before
 * start(); the formatting test runs without it. Database reads go through offMain because Room
 * refuses the main thread, and stopBackend settles pending work before stopping the server.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytavex.androidside.CytavexApplication;
import com.cytavex.androidside.data.common.CytavexSession;
import com.cytavex.androidside.data.local.db.AppDb;
import com.cytavex.androidside.domain.entity.User;
import com.cytavex.androidside.presentation.fragment.TokenAlertDialog;
import com.cytavex.androidside.presentation.screen.home.HomeFlow;
import com.cytavex.androidside.presentation.screen.home.MainActivity;
import com.google.gson.JsonObject;
import com.quameren.quarotia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.config.AppConstants;
import app.localization.db.LocalizationText;
import app.util.CurrencyFormatter;
import app.util.LocaleContextWrapper;
import app.util.TextFormatter;
import backend.StandInServer;

/** The core layer's jobs: server texts kept for the next start, prices in the chosen currency, server errors. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {

    /**
     * The bus tab title is the text key the first two tests watch being written.
     */
    private static final String KEY = "home_tab_title_bus";

    private StandInServer server;

    @After
    public void stopBackend() throws InterruptedException {
        HomeFlow.settle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Starts no server itself; each test that needs one starts it first.
     */
    private MainActivity start() {
        return HomeFlow.startMain(HomeFlow.splashToMain(new Intent(Intent.ACTION_MAIN)));
    }

    /** Room refuses queries on the main thread. */
    private static <T> T offMain(Callable<T> query) {
        // Each call runs the query on a new single-thread executor and blocks in get() until it
        // finishes; any failure, including one thrown by the query, becomes an AssertionError
        // carrying the cause.
        try {
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String stored(String key) {
        LocalizationText text = offMain(() -> AppDb.getDatabase(CytavexApplication.sInstance).localizationTextDao().findByKey(key));
        // Null while the key has no row, so waitUntil can poll before the texts are written.
        return text == null ? null : text.value;
    }

    @Test
    public void serverTextsAreKeptInTheDatabaseForTheNextStart() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        offMain(() -> {
            // Empties the texts table first, so whatever is found later was written by this start
            // and not by an earlier test.
            AppDb.getDatabase(CytavexApplication.sInstance).localizationTextDao().delete();
            return null;
        });

        MainActivity main = start();
        // The server's texts for the session's selected language, the same set the app is expected
        // to store.
        JsonObject texts = server.store.data.getAsJsonObject("localizations").getAsJsonObject(main.session.selectedAppLanguage);
        String served = texts.get(KEY).getAsString();
        HomeFlow.waitUntil(() -> served.equals(stored(KEY)));
        // the marker the next start compares with the server's LastLocalizationTime: kept beside the
        // texts, so an unchanged time loads them from the database without a request
        String serverTime = server.store.data.getAsJsonArray("parameters").asList().stream()
                .map(group -> group.getAsJsonObject())
                .filter(group -> AppConstants.TENANT.equals(group.get("name").getAsString()))
                .findFirst().get().getAsJsonObject("parameters").get(AppConstants.LAST_LOCALIZATION_TIME).getAsString();
        assertEquals(serverTime, stored(AppConstants.LAST_LOCALIZATION_TIME));
        // One row per served text plus the marker row: for example, 40 served texts give 41 rows.
        assertEquals(texts.size() + 1, (int) offMain(() -> AppDb.getDatabase(CytavexApplication.sInstance).localizationTextDao().getAll().size()));
    }

    @Test
    public void aTextTableLeftWithoutRoomsMarkIsCheckedAndKeptAtStart() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // the database an earlier install left: the texts' table, without Room's identity table
        android.database.sqlite.SQLiteDatabase old = CytavexApplication.sInstance.openOrCreateDatabase("cytavex_db", 0, null);
        // A texts table with the columns the app uses, marked as schema version 1, with no Room
        // identity table beside it.
        old.execSQL("CREATE TABLE `LocalizationText` (`id` INTEGER NOT NULL, `value` TEXT, `key` TEXT, PRIMARY KEY(`id`))");
        old.setVersion(1);
        old.close();
        // the process's database handle, which an earlier test of this class may have opened
        java.lang.reflect.Field db = AppDb.class.getDeclaredField("instance");
        db.setAccessible(true);
        // Clearing AppDb's static instance makes the next getDatabase open the file afresh, so
        // Room checks this table instead of reusing an open handle.
        db.set(null, null);

        start();
        HomeFlow.waitUntil(() -> stored(KEY) != null);
        // the table's shape passed the check, so Room wrote its identity beside it
        assertEquals(1, (int) offMain(() -> {
            // Room's identity table should hold exactly one row once it accepted the table;
            // try-with-resources closes the cursor.
            try (android.database.Cursor marks = AppDb.getDatabase(CytavexApplication.sInstance).query("SELECT * FROM room_master_table", null)) {
                return marks.getCount();
            }
        }));
    }

    @Test
    public void pricesShowInTheChosenCurrencyAtTheServersRate() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // chosen on an earlier run
        CytavexApplication app = CytavexApplication.sInstance;
        // commit() writes synchronously, so the flag is saved before start() reads it.
        app.localStorage.sharedPreferences.edit().putBoolean("firstTime", false).commit();
        LocaleContextWrapper.saveSelectedCurrency(app, "EUR", "\u20ac");

        MainActivity main = start();
        // The rate arrives after the start, so the test waits until it is both set and present.
        HomeFlow.waitUntil(() -> main.session.currentExchangeRate != null && main.session.currentExchangeRate.isPresent());
        // EUR is worth 35.2 TRY in the stand-in's data: 704 TL show as 20 euros
        assertEquals(35.2, main.session.currentExchangeRate.get().rate, 0.0001);
        // 704 / 35.2 = 20; only the start and end are checked, so the test holds whatever decimals
        // and spacing formatCurrency puts between them, and a failure prints the whole price.
        String price = CurrencyFormatter.formatCurrency(704.0);
        assertTrue(price, price.startsWith("20") && price.endsWith("\u20ac"));
    }

    @Test
    public void threePricesAreJoinedWithDecimalPointsOnACommaLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        // Turkish uses a comma as its decimal mark, so the expected dots show that
        // formatThreeValues ignores the default locale; the int 3 comes out as 3.00, and finally
        // restores the default for later tests.
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            assertEquals("1.50 - 2.25 - 3.00", TextFormatter.formatThreeValues(1.5, 2.25, 3));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void expiredLoginEndsTheSessionAndShowsTheLoginExpiredAlert() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // a login left from an earlier run, which the server no longer knows
        CytavexSession session = CytavexApplication.sInstance.session;
        User user = new User();
        user.email = "ayse@example.com";
        user.fullName = "Ay\u015fe Y\u0131lmaz";
        session.storeUserToLocal(user);
        session.updateToken("token-of-an-earlier-run");
        session.updateUser(user);
        // Confirms the session counts as logged in before the start, so the checks after it show
        // the start ended it.
        assertTrue(session.isLogin);

        MainActivity main = start();
        // The alert is expected in token_error_container once the server refuses the old token.
        HomeFlow.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.token_error_container) instanceof TokenAlertDialog);
        assertFalse(session.isLogin);
        assertNull(session.token);
        TokenAlertDialog alert = (TokenAlertDialog) main.getSupportFragmentManager().findFragmentById(R.id.token_error_container);
        // The alert's text must equal the translated login-expired message, so a wrong key or an
        // untranslated text fails here.
        assertEquals(TextFormatter.translate("exception_message_login_expire"), ((TextView) alert.messageTextView).getText().toString());
        // OK, on the notice's own card, closes it
        HomeFlow.tap(alert.basicPrimaryButton);
        // Tapping OK must leave the container empty.
        HomeFlow.waitUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.token_error_container) == null);
    }
}
