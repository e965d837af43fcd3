package com.cytavex.androidside.presentation.screen.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.quameren.quarotia.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The way the program reaches the home screen in the tests: SplashScreen with its requests to the
 * backend stand-in, then the MainActivity it starts.
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** Runs the main looper until the condition holds (the requests run on background threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            runDueTasks();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        runDueTasks();
    }

    /**
     * Runs the main looper's due tasks, at most a thousand at a time: once a loading dialog was up,
     * its text's fade restarts itself at each end under Robolectric (each frame moving the clock
     * on), so idle() would not return.
     */
    private static void runDueTasks() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * Lets the answers still on their way land (half a second with no work for the main looper, three
     * at most) before a test ends: a late one would lay out this test's screens in the next test.
     */
    public static void settle() throws InterruptedException {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 10 && i < 60; i++) {
            Thread.sleep(50);
            quiet = looper.isIdle() ? quiet + 1 : 0;
            runDueTasks();
        }
    }

    /** Scrolls the list to the row and taps it as drawn. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    /** Taps the drawn seat with the number on a trip's seat map. */
    public static void tapSeat(com.cytavex.androidside.presentation.widget.CytavexSeatSelectionLayout seats, int number) {
        int row = 0;
        while (seats.seatAdapter.items.get(row).galdaVikDetailsCells.stream().noneMatch(cell -> cell.seat == number)) {
            row++;
        }
        int position = row;
        seats.seatRecyclerView.scrollToPosition(position);
        android.view.View seatRow = waitFor(() -> seats.seatRecyclerView.findViewHolderForAdapterPosition(position)).itemView;
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        seatRow.findViewsWithText(found, String.valueOf(number), android.view.View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(view -> ((android.widget.TextView) view).getText().toString().equals(String.valueOf(number)))
                .findFirst().get().performClick();
    }

    public static <T> T waitFor(Supplier<T> value) {
        Object[] found = new Object[1];
        waitUntil(() -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) found[0];
        return result;
    }

    /** Gives the app's package a signing certificate, as an installed app has (SplashScreen logs its digest). */
    public static void signPackage() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("01")};
    }

    /** Starts SplashScreen with the given intent and returns the intent it starts MainActivity with. */
    public static Intent splashToMain(Intent launch) {
        signPackage();
        // the Facebook SDK's init provider, which the host runs before the app
        com.facebook.FacebookSdk.sdkInitialize(org.robolectric.RuntimeEnvironment.getApplication());
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        return waitFor(() -> shadowOf(splash.get()).getNextStartedActivity());
    }

    /** Starts MainActivity with the intent SplashScreen handed over, waiting for its search tab. */
    public static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitUntil(() -> main.fragmentAdapter != null
                && ((com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment) main.fragmentAdapter.getItem(0)).pagerAdapter != null);
        return main;
    }

    /** Shows the search tab's page of the given type and waits for its view. */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T searchPage(MainActivity main, Class<T> type) {
        com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment search =
                (com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment) main.fragmentAdapter.getItem(0);
        for (int i = 0; i < search.pagerAdapter.items.size(); i++) {
            if (type.isInstance(search.pagerAdapter.items.get(i))) {
                search.journeyTypeViewPager.setCurrentItem(i);
                T page = (T) search.pagerAdapter.items.get(i);
                waitUntil(() -> page.getView() != null);
                return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Logs the stored member in on the account tab, as the login form does. */
    public static void logIn(MainActivity main) {
        main.selectNavItem(3);
        LoginFragment login = waitFor(() -> {
            Fragment shown = main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
            Fragment form = shown instanceof MembershipFragment ? shown.getChildFragmentManager().findFragmentById(R.id.membership_container) : null;
            return form instanceof LoginFragment ? (LoginFragment) form : null;
        });
        login.emailInputLayout.setText("ayse@example.com");
        login.passwordInputLayout.setText("Sifre123");
        login.loginButton.performClick();
        waitUntil(() -> main.session.isLogin && main.accountFragment.getChildFragmentManager()
                .findFragmentById(R.id.account_fragment_container) instanceof AccountMenuFragment);
    }
}
