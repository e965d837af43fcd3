package com.cytavex.androidside.presentation.screen.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.LoginFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MembershipFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.fragment.ValraFenLocationFragment;
import com.cytavex.androidside.presentation.screen.splash.activity.SplashScreen;
import com.cytavex.androidside.presentation.widget.CytavexDatePickerBottomSheet;
import com.quameren.quarotia.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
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

    /**
     * Taps the view as a user does, scrolled into view where a parent scrolls: fails when it is not
     * shown, has no size, or lies below or right of its window with nothing scrolling above it.
     */
    public static void tap(View view) {
        runDueTasks();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getHeight() == 0 || view.getWidth() == 0) {
            throw new AssertionError(name + " is not drawn (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int x = 0;
        int y = 0;
        boolean scrolls = false;
        for (View p = view; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            x += p.getLeft() - p.getScrollX();
            y += p.getTop() - p.getScrollY();
            scrolls |= p != view && (p instanceof android.widget.ScrollView || p instanceof androidx.core.widget.NestedScrollView
                    || p instanceof android.widget.HorizontalScrollView || p instanceof androidx.recyclerview.widget.RecyclerView
                    || p instanceof android.widget.AbsListView || p instanceof androidx.viewpager.widget.ViewPager
                    || p instanceof androidx.coordinatorlayout.widget.CoordinatorLayout);
        }
        View window = view.getRootView();
        if (!scrolls && (y >= window.getHeight() || x >= window.getWidth())) {
            throw new AssertionError(name + " lies off the screen at " + x + "," + y);
        }
        view.performClick();
    }

    /** Scrolls the list to the row and taps it as drawn. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        tap(waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView);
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
        tap(found.stream().filter(view -> ((android.widget.TextView) view).getText().toString().equals(String.valueOf(number)))
                .findFirst().get());
    }

    /** Taps the page's place field, types the text into the picker it opens and taps the first drawn row holding the name. */
    public static void pickPlace(Fragment page, int placeField, String typed, String place) {
        ValraFenLocationFragment picker = typeInPicker(page, placeField, typed);
        View row = waitFor(() -> {
            ViewGroup list = picker.locationsRecyclerView;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.find_journey_location_name_textView);
                if (name != null && name.getText().toString().contains(place)) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return null;
        });
        tap(row);
        waitUntil(() -> !picker.isAdded());
    }

    /** Taps the page's place field and types the text into the picker it opens. */
    private static ValraFenLocationFragment typeInPicker(Fragment page, int placeField, String typed) {
        tap(page.requireView().findViewById(placeField));
        // the ferry page opens its picker a moment after the tap
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        ValraFenLocationFragment picker = waitFor(() -> (ValraFenLocationFragment) page.getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ValraFenLocationFragment && f.getView() != null).findFirst().orElse(null));
        waitUntil(() -> picker.locationsRecyclerView.getAdapter() != null);
        picker.searchEditText.editText.setText(typed);
        return picker;
    }

    /**
     * Taps the flight page's airport field and types the text; once the search's answer is drawn
     * (its header and the one airport the text names: İstanbul's airports all show "İstanbul"),
     * taps that airport's row.
     */
    public static void pickAirport(Fragment page, int field, String typed, String shown) {
        ValraFenLocationFragment picker = typeInPicker(page, field, typed);
        ViewGroup list = picker.locationsRecyclerView;
        waitUntil(() -> list.getChildCount() == 2 && ((TextView) list.getChildAt(1)
                .findViewById(R.id.find_journey_location_name_textView)).getText().toString().contains(shown));
        tap(list.getChildAt(1));
        waitUntil(() -> !picker.isAdded());
    }

    /** Taps the page's date field and returns the date sheet it opens. */
    public static CytavexDatePickerBottomSheet dateSheet(Fragment page, int dateField) {
        tap(page.requireView().findViewById(dateField));
        return waitFor(() -> shownSheet(page));
    }

    public static CytavexDatePickerBottomSheet shownSheet(Fragment page) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof CytavexDatePickerBottomSheet && f.isResumed()) {
                return (CytavexDatePickerBottomSheet) f;
            }
        }
        return null;
    }

    /** The day's drawn cell in the sheet's calendar; a tap on an enabled one picks it. */
    public static TextView dayCell(CytavexDatePickerBottomSheet sheet, Calendar day) {
        String text = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        for (int i = 0; i < sheet.calendarView.getChildCount(); i++) {
            View child = sheet.calendarView.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /**
     * Taps the page's date field, the day's cell in the sheet it opens (days from today) and the
     * sheet's apply button, which closes it.
     */
    public static Calendar pickDay(Fragment page, int dateField, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        CytavexDatePickerBottomSheet sheet = dateSheet(page, dateField);
        tap(dayCell(sheet, day));
        tap(sheet.doneTextView);
        waitUntil(() -> shownSheet(page) == null);
        return day;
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
                // the journey type's tab, as drawn: the row of tabs holds one view per type
                View tab = search.journeyTypeTabLayout.tabViewList.get(i).first;
                while (tab.getParent().getParent() != search.journeyTypeTabLayout) {
                    tab = (View) tab.getParent();
                }
                tap(tab);
                T page = (T) search.pagerAdapter.items.get(i);
                waitUntil(() -> page.getView() != null);
                return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** Taps the bottom bar's item at the position, as drawn. */
    public static void tapNavItem(MainActivity main, int position) {
        tap(main.bottomNavigationView.findViewById(main.bottomNavigationView.getMenu().getItem(position).getItemId()));
    }

    /** Taps the tickets item of the bottom bar, then the tab of the page; returns the tickets screen once its pages are built. */
    public static com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment ticketsTab(MainActivity main, int page) {
        tapNavItem(main, 1);
        com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment home =
                (com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment) main.fragmentAdapter.getItem(1);
        waitUntil(() -> home.fragments != null);
        tap(home.tabLayout.getTabAt(page).view);
        return home;
    }

    /** Logs the stored member in on the account tab, as the login form does. */
    public static void logIn(MainActivity main) {
        tapNavItem(main, 3);
        LoginFragment login = waitFor(() -> {
            Fragment shown = main.accountFragment.getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
            Fragment form = shown instanceof MembershipFragment ? shown.getChildFragmentManager().findFragmentById(R.id.membership_container) : null;
            return form instanceof LoginFragment ? (LoginFragment) form : null;
        });
        login.emailInputLayout.setText("ayse@example.com");
        login.passwordInputLayout.setText("Sifre123");
        tap(login.loginButton);
        waitUntil(() -> main.session.isLogin && main.accountFragment.getChildFragmentManager()
                .findFragmentById(R.id.account_fragment_container) instanceof AccountMenuFragment);
    }

    /**
     * Searches İstanbul - Ankara two days ahead on the bus page, taps the drawn row of the first trip
     * leaving at the time ("" for the first trip), its seat 3, woman in the seat popup and the
     * confirm button; returns the checkout that starts.
     */
    public static com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity busCheckout(MainActivity main, String departure) {
        com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment bus =
                searchPage(main, com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment.class);
        pickPlace(bus, R.id.find_bus_journey_from_where_layout, "ist", "İstanbul");
        pickPlace(bus, R.id.find_bus_journey_to_where_layout, "ank", "Ankara");
        pickDay(bus, R.id.find_bus_journey_departure_date_layout, 2);
        // opens the screen the app started last of the given type
        java.util.function.Function<Class<? extends android.app.Activity>, android.app.Activity> open = screen -> Robolectric.buildActivity(screen, waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            return null;
        })).setup().get();
        tap(bus.findButton);
        com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity list =
                (com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity)
                        open.apply(com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity.class);
        waitUntil(() -> list.journeyAdapter != null && list.journeyAdapter.items != null && !list.journeyAdapter.items.isEmpty());
        int position = 0;
        while (list.journeyAdapter.items.get(position).galdaVik == null || !list.journeyAdapter.items.get(position).galdaVik.journey.departure.contains(departure)) {
            position++;
        }
        int trip = position;
        tapRow(list.journeyListRecyclerView, trip);
        com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder holder = waitFor(() -> {
            com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder row =
                    (com.cytavex.androidside.presentation.screen.journeylist.ralribex.viewholder.RalriBexViewHolder)
                            list.journeyListRecyclerView.findViewHolderForAdapterPosition(trip);
            return row != null && row.selectSeatExpandableLayout.seatAdapter.items != null ? row : null;
        });
        tapSeat(holder.selectSeatExpandableLayout, 3);
        tap(holder.seatPopup.getChildAt(1));
        tap(holder.selectSeatExpandableLayout.confirmButton);
        return (com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity)
                open.apply(com.cytavex.androidside.presentation.screen.payment.buspayment.activity.BusPaymentActivity.class);
    }
}
