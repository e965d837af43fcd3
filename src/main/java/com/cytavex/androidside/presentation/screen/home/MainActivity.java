/*
 * Runs the home screen: a pager of four fragments that cannot be swiped and is driven by a bottom
 * navigation bar, plus parsing of a link string passed in the launch intent into search prefills
 * on the shared session. onResume builds the adapter, the page listener and the navigation
 * listener. It then checks remote update thresholds, sends attribution events, shows a delayed
 * login dialog for a stored install-referrer ticket, and parses the FROM_INTENT extra by matching
 * path keywords. Parsed values go into session fields such as deeplinkOriginBusLocation or
 * deeplinkHotelSearchTerm, and most paths then show page 0. session.isLoginClick gates this setup:
 * onResume sets it true at its end, and observeSession and onBackPressed clear it. A global-layout
 * listener, added on resume and removed on pause, hides the bottom bar while the keyboard covers
 * more than 15% of the root height.
 */
package com.cytavex.androidside.presentation.screen.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.criteo.AdjustCriteo;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.BusLocation;
import com.cytavex.androidside.domain.entity.FlightJourneyPassenger;
import com.cytavex.androidside.domain.entity.FlightLocation;
import com.cytavex.androidside.domain.entity.Parameters;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.account.accountmenu.fragment.AccountMenuFragment;
import com.cytavex.androidside.presentation.screen.home.account.membership.fragment.MainAccountFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ValraFenFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;
import com.cytavex.androidside.presentation.screen.home.sysavia.SysaViaWebFragment;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;
import com.cytavex.androidside.presentation.screen.shared.LoginDialogFragment;
import com.cytavex.androidside.presentation.widget.CytavexBottomNavigationView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;

import app.storage.StorageKeys;
import app.analytics.InsiderEventTracker;
import app.common.AlertType;
import app.common.AppConstants;
import app.common.ErrorOrigin;
import g.m.a.f.l.home.HomeCallbacks;
import g.m.a.f.l.home.HomeFragmentAdapter;
import g.m.a.f.l.home.account.AccountFragment;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import com.flurry.android.FlurryAgent;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Views are bound from the layout returned by getLayoutId. Page positions 0 to 3 are fixed by the
 * order in which onResume fills the fragment list, and the listener, navigation switch and result
 * handling all index pages by those numbers.
 */
public class MainActivity extends CytavexActivity {

    /**
     * Root coordinator; used to measure the visible window for keyboard detection and as the
     * parent the update snackbar attaches to.
     */
    @BindView(R.id.main_root_layout)
    public CoordinatorLayout rootLayout;

    /**
     * Swiping is turned off in onResume, so pages change only through showPage, setCurrentItem or
     * selectNavItem.
     */
    @BindView(R.id.main_viewPager)
    public CytavexViewPager mainViewPager;

    /**
     * Hidden while the keyboard is up; selectNavItem indexes its menu items by position.
     */
    @BindView(R.id.main_navigationView)
    public CytavexBottomNavigationView bottomNavigationView;

    /**
     * Page 2 instance, replaced by a new one on every full onResume setup.
     */
    public SysaViaWebFragment sysaViaFragment;
    /**
     * Page 3 instance; onBackPressed swaps its inner content, so it must have been created by
     * onResume before a back press arrives with isClickedSettings set.
     */
    public AccountFragment accountFragment;
    /**
     * Its items list is the same list object as fragments, and onPageSelected and onActivityResult
     * cast entries from it by position.
     */
    public HomeFragmentAdapter fragmentAdapter;
    /**
     * Order defines page positions: 0 search, 1 tickets, 2 live support web page, 3 account.
     */
    public List<CytavexFragment> fragments;
    /**
     * Kept so a rebuild can remove the previous listener before adding a new one; otherwise each
     * full setup would stack another listener and repeat tracking and refresh calls.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getToolbarTitleId() {
        return R.raw.loading_bus;
    }


    /**
     * Clearing isLoginClick here makes the next onResume run its full setup again instead of
     * returning early.
     */
    @Override
    public void observeSession(Bundle bundle) {
        super.observeSession(bundle);
        session.isLoginClick = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A nonzero session.navItemId is a pending menu item id to open; zero means none.
        int navItemId = session.navItemId;
        if (navItemId != 0) {
            // Reset before the posted work runs, so the pending selection is applied once and not
            // again on the next start.
            session.navItemId = 0;

            // set navItemId
            mainViewPager.post(() -> {
                // Deferred through the pager's message queue, so it runs after the current
                // main-thread work instead of inside onStart; the item is checked and then routed
                // through the same handler used for taps.
                MenuItem menuItem = bottomNavigationView.getMenu().findItem(navItemId);
                menuItem.setChecked(true);
                onNavItemSelected(menuItem);
            });
        }
    }

    @Override
    public void onPause() {
        // Paired with the add in onResume; adding the same listener again without removing it
        // would register it twice.
        super.onPause();

        // remove keyboard visibility listener
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener);
    }

    // keyboard visibility listener
    public final ViewTreeObserver.OnGlobalLayoutListener mLayoutKeyboardVisibilityListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Filled with the part of the window that is still visible; when the keyboard opens,
            // r.bottom moves up and the gap below it grows.
            Rect r = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootLayout.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // Example: root height 2000 px and visible bottom 1200 give a keypad height of 800,
            // which is above 300, so the bar is hidden; a visible bottom of 1900 gives 100 and the
            // bar shows.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                bottomNavigationView.setVisibility(View.GONE);
            } else {
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // With the settings flag set, back leaves the activity in place and resets the account
        // page to its menu or to the membership screen, depending on login state.
        if (session.isClickedSettings) {
            // which fragment
            if (accountFragment.session.isLogin)
                accountFragment.showFragment(new AccountMenuFragment());
            else
                accountFragment.showFragment(new MainAccountFragment());
            // Both flags are cleared so the next back press exits normally and the next onResume
            // rebuilds the pages.
            session.isClickedSettings = false;
            session.isLoginClick = false;
        } else super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered before the early return below, so keyboard handling works even when the rest
        // of the setup is skipped.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutKeyboardVisibilityListener);


        // True after a completed setup, so later resumes skip the page rebuild, update checks,
        // attribution events and link handling until observeSession or onBackPressed clears it.
        if (session.isLoginClick) {
            return;
        }

        // init fragment adapter
        fragmentAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
        // Fresh fragment instances on each full setup; the old adapter and its pages are dropped
        // when the new adapter is set.
        sysaViaFragment = new SysaViaWebFragment();

        accountFragment = new AccountFragment();

        // set fragments
        fragments = new ArrayList<>();
        fragments.add(new ValraFenFragment());
        fragments.add(new HomeTicketsFragment());
        fragments.add(sysaViaFragment);
        fragments.add(accountFragment);
        // The list is set before notifying, so the adapter reports four items when the pager
        // receives it.
        fragmentAdapter.items = fragments;
        fragmentAdapter.notifyDataSetChanged();

        // set fragments to view pager
        mainViewPager.setSwipeable(false);
        // A limit equal to the page count keeps every other page alive, so switching tabs does not
        // destroy and recreate page fragments.
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(fragmentAdapter);
        if (pageChangeListener != null) {
            mainViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every selection first informs page 1 of the new position, then refreshes the
            // selected page; both casts need every page to implement HomeCallbacks, or a
            // ClassCastException is thrown here.
            @Override
            public void onPageSelected(int position) {

                // tickets page callback
                HomeCallbacks homeCallbacks = (HomeCallbacks) fragmentAdapter.getItem(1);
                homeCallbacks.onPageSelected(position);

                // refresh active fragment content
                HomeCallbacks activeFragment = (HomeCallbacks) fragmentAdapter.items.get(position);
                activeFragment.refreshContent();

                // callback track
                if (position == 0) {
                    trackEvent("navigation_menu_selected_search_ticket");
                    trackEventWithValue("Navigation Menu", "Selected Search Ticket");
                    session.trackScreenName = "Search Ticket";
                } else if (position == 1) {
                    trackEvent("navigation_menu_selected_my_tickets");
                    trackEventWithValue("Navigation Menu", "Selected My Tickets");
                    session.trackScreenName = "My Ticket";
                } else if (position == 2) {
                    setScreenName("Home Live Support");
                    trackEvent("navigation_menu_selected_live_support");
                    trackEventWithValue("Navigation Menu", "Selected Live Support");
                    session.trackScreenName = "Live Ticket";
                } else {
                    trackEvent("navigation_menu_selected_my_account");
                    trackEventWithValue("Navigation Menu", "Selected My Account");
                    session.trackScreenName = "My Account";
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        };
        mainViewPager.addOnPageChangeListener(pageChangeListener);

        // set navigation item listener
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            onNavItemSelected(item);
            // Returning true lets the navigation view show the tapped item as selected.
            return true;
        });

        //ForceUpdate
        try {
            // Remote thresholds are read from the parameters stored under APP_VERSION; a missing
            // map or key skips the check, and any exception is printed without stopping the rest
            // of the setup.
            Parameters parameterList = session.getParameters(app.config.AppConstants.APP_VERSION);
            if (parameterList != null && parameterList.parameters != null) {
                String forceUpdateStringVersion = parameterList.parameters.get(app.config.AppConstants.FORCE_UPDATE);
                String suggestUpdateStringVersion = parameterList.parameters.get(app.config.AppConstants.SUGGEST_UPDATE);
                String localVersionName = "16.0.17";

                // The force threshold is checked first, so when both apply only the blocking
                // dialog shows; only a compareVersions result of exactly 1 triggers either prompt.
                if (!TextFormatter.isNullOrEmpty(forceUpdateStringVersion) && DateFormatter.compareVersions(forceUpdateStringVersion, localVersionName) == 1) {
                    showForceUpdateDialog();
                } else if (!TextFormatter.isNullOrEmpty(suggestUpdateStringVersion) && DateFormatter.compareVersions(suggestUpdateStringVersion, localVersionName) == 1) {
                    showSuggestUpdateSnackbar();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two attribution events are sent on each full setup; the second carries the device's
        // ANDROID_ID as custom data through the Criteo bridge.
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_1");
        Adjust.trackEvent(adjustEvent);

        adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_2");
        AdjustCriteo.injectCustomEventIntoEvent(adjustEvent, Settings.Secure.getString(getApplication().getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID));
        Adjust.trackEvent(adjustEvent);


        try {
            // A ticket id saved from the install referrer opens a full-screen login dialog 100 ms
            // later with the id in its arguments; the stored value is cleared inside the delayed
            // runnable, so the dialog appears once.
            String ticketID = localStorage.getString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, null);
            if (ticketID != null) {
                new Handler().postDelayed(() -> {
                    LoginDialogFragment loginShareDialog = new LoginDialogFragment();
                    loginShareDialog.isFullScreen = true;
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.TICKET_INFO_FROM_INSTALL_REFERRER, ticketID);
                    loginShareDialog.setArguments(bundle);
                    loginShareDialog.loginListener = () -> {

                    };
                    loginShareDialog.show(getSupportFragmentManager(), loginShareDialog.getTag());
                    localStorage.putString(StorageKeys.TICKET_INFO_FROM_INSTALL_REFERRER, null);
                }, 100);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // All link parsing shares one try block, so an index or number error anywhere drops the
        // rest of the parsing after printing the stack trace; fields already written to the
        // session stay set.
        Intent currentIntent = getIntent();
        if (currentIntent != null) {
            try {
                if (currentIntent.getExtras() != null && currentIntent.getExtras().containsKey(AppConstants.FROM_INTENT)) {
                    String url = currentIntent.getExtras().getString(AppConstants.FROM_INTENT);

                    // The Adjust deeplink event uses the intent's data URI, while the parsing
                    // below uses the FROM_INTENT extra string.
                    FlurryAgent.logEvent(AppConstants.FROM_INTENT);
                    AdjustEvent deeplinkAdjust = new AdjustEvent("ADJUST_EVENT_TOKEN_3");
                    AdjustCriteo.injectDeeplinkIntoEvent(deeplinkAdjust, currentIntent.getData());
                    Adjust.trackEvent(deeplinkAdjust);

                    if (url != null) {
                        // The custom-scheme checks and the "flights" check are separate ifs, so
                        // one link can trigger several prefills; each overwrites the same session
                        // fields, and the last write wins.
                        if (url.contains("exampleapp://bus"))
                            selectBusLocations("istanbul avrupa", "Ankara");

                        if (url.contains("exampleapp://flight"))
                            searchFlight("istanbul avrupa", "istanbul avrupa", false);

                        if (url.contains("exampleapp://hotel")) {
                            searchHotel("istanbul");
                        }

                        if (url.contains("flights"))
                            searchFlight("istanbul avrupa", "istanbul avrupa", false);

                        // The query string is dropped first so the last path segment, which
                        // several branches read, carries no parameters.
                        if (url.indexOf("?") != -1)
                            url = url.substring(0, url.indexOf("?"));

                        String[] words = url.split("/");

                        if (words[3].length() == 2) {
                            // Removing one of these three language segments shifts later segments
                            // down, so the fixed indexes 4, 5 and 6 used below match links with
                            // and without the prefix.
                            if (words[3].equals("en") || words[3].equals("ro") || words[3].equals("es")) {
                                url = url.replace(words[3] + "/", "");
                            }
                        }

                        // Airport links read the last path segment. The listing segment alone
                        // prefills a fixed Istanbul to Ankara search, using the Spanish city name
                        // when the app language is es-ES. Otherwise the first hyphen-separated
                        // part, with its first letter uppercased, becomes the origin with Ankara
                        // as destination; for example, "izmir-xyz" gives "Izmir". These
                        // searchFlight calls run one after another, so the last one decides the
                        // stored locations.
                        if (url.contains("havaalanlari") || url.contains("airports")) {
                            String[] pathList = url.split("/");
                            String urlAirply = pathList[pathList.length - 1];
                            // Position of the airport keyword in the last segment; the part before
                            // it is the airport name used when the segment has no hyphen.
                            int index = urlAirply.indexOf("havalimani");

                            if (pathList[pathList.length - 1].toLowerCase().equals("havaalanlari") || pathList[pathList.length - 1].toLowerCase().equals("airports")) {
                                if (session.selectedAppLanguage.equals("es-ES")) {
                                    searchFlight("Estambul", "Ankara", false);
                                } else {
                                    searchFlight("istanbul", "Ankara", false);
                                }
                            }

                            if (!pathList[pathList.length - 1].contains("-")) {
                                String airport = urlAirply.substring(0, index);
                                Log.d("airport", airport);
                                searchFlight(airport, "ankara", false);
                            }
                            String[] split = pathList[pathList.length - 1].split("-");

                            if (split.length == 2) {
                                String airport = split[0];
                                String capitalizedAirport = airport.substring(0, 1).toUpperCase() + airport.substring(1);
                                searchFlight(capitalizedAirport, "ankara", false);
                                Log.d("short airport", capitalizedAirport);
                            } else {
                                String airport = pathList[pathList.length - 1].split("-")[0];
                                String capitalizedAirport = airport.substring(0, 1).toUpperCase() + airport.substring(1);
                                searchFlight(capitalizedAirport, "ankara", false);
                            }
                        }
                        // A firmalari link without a campaign keyword matches this branch and does
                        // nothing, and it still stops the else-if chain below.
                        if (url.contains("firmalari") || url.contains("kampanyalar")) {
                            if (url.contains("kampanyalar") || url.contains("campaigns")) {
                                session.isDeeplinkForCampaign = true;
                                selectNavItem(3);
                            }
                        } else if (url.contains("ucak-") || url.contains("flight-")) {
                            String[] pathList = url.split("/");
                            int size = pathList.length - 1;
                            String[] route = pathList[size].split("-");

                            if (route.length == 2 && !url.contains("seferleri")) {
                                if (pathList[size].contains("-")) {
                                    String[] routeSpit = pathList[size].split("-");
                                    if ("istanbul".equals(routeSpit[0])) {
                                        routeSpit[0] = "istanbul avrupa";
                                    }
                                    if ("istanbul".equals(routeSpit[1])) {
                                        routeSpit[1] = "istanbul avrupa";
                                    }
                                    searchFlight(routeSpit[0], routeSpit[1], false);
                                }
                            } else {
                                if ("istanbul".equals(pathList[size])) {
                                    searchFlight("ankara", pathList[size], false);
                                } else {
                                    searchFlight("istanbul avrupa", pathList[size], false);
                                }
                            }
                        } else if (url.contains("otobus-")) {
                            String[] pathList = url.split("/");
                            int size = pathList.length - 1;
                            String[] route = pathList[size].split("-");
                            if (route.length == 2) {
                                if (pathList[size].contains("-")) {
                                    String[] routeSpit = pathList[size].split("-");
                                    if ("istanbul".equals(routeSpit[0])) {
                                        routeSpit[0] = "istanbul avrupa";
                                    }
                                    if ("istanbul".equals(routeSpit[1])) {
                                        routeSpit[1] = "istanbul avrupa";
                                    }
                                    selectBusLocations(routeSpit[0], routeSpit[1]);
                                }
                            } else {

                                if ("istanbul".equals(pathList[size])) {
                                    selectBusLocations("ankara", pathList[size]);
                                } else {
                                    selectBusLocations("istanbul avrupa", pathList[size]);
                                }

                            }
                        } else if (url.contains("seferler") || url.contains("journeys")) {
                            String[] pathList = url.split("/");
                            if (pathList.length > 4) {
                                // select locations by id
                                String[] routeIds = pathList[4].split("-");
                                selectBusLocationsById(Integer.valueOf(routeIds[0]), Integer.valueOf(routeIds[1]));

                                // searched operator date
                                String dateString = pathList[5];
                                Calendar operatorJourneyDate = Calendar.getInstance();
                                operatorJourneyDate.setTime(DateHelper.parseDate(dateString, "yyyy-MM-dd"));
                                session.deeplinkSearchedGaldaVikDate = operatorJourneyDate;

                                // set selected journey id
                                session.deeplinkSelectedJourneyId = pathList.length > 6 && StringUtils.isNumeric(pathList[6]) ? pathList[6] : null;

                            }
                        } else if (url.contains("ucuslar")) {
                            String[] pathList = url.split("/");

                            // select locations by ids
                            String[] routeIds = pathList[4].split("-");
                            // Ids are passed as strings and matched against each flight location's
                            // id, unlike the bus branch, which compares integers.
                            selectFlightLocations(routeIds[0], routeIds[1]);

                            // searched operator date
                            String[] dateRange = pathList[5].split("-");

                            // selected departure date
                            String originDateString = dateRange[0];
                            Calendar operatorOriginJourneyDate = Calendar.getInstance();
                            operatorOriginJourneyDate.setTime(DateHelper.parseDate(originDateString, "yyyyMMdd"));
                            // A clone is stored so the session holds its own Calendar instance.
                            session.deeplinkSearchedFlightJourneyDepartureDate = (Calendar) operatorOriginJourneyDate.clone();

                            // selected return date
                            if (dateRange.length > 1) {
                                String returnDateString = dateRange[1];
                                Calendar operatorReturnJourneyDate = Calendar.getInstance();
                                operatorReturnJourneyDate.setTime(DateHelper.parseDate(returnDateString, "yyyyMMdd"));
                                session.deeplinkSearchedFlightJourneyArrivalDate = (Calendar) operatorReturnJourneyDate.clone();
                            }

                            //passengers [passengerType][passengerCount]
                            String[] passengers = pathList[6].split("-");
                            ArrayList<FlightJourneyPassenger> flightPassengers = new ArrayList<>();
                            for (String passengerStr : passengers) {
                                int passengerCount = Integer.parseInt(passengerStr.replaceAll("[\\D]", ""));
                                if (passengerStr.contains("a")) {
                                    flightPassengers.add(new FlightJourneyPassenger("Adult", passengerCount));
                                } else if (passengerStr.contains("s")) {
                                    flightPassengers.add(new FlightJourneyPassenger("Student", passengerCount));
                                } else if (passengerStr.contains("c")) {
                                    flightPassengers.add(new FlightJourneyPassenger("Child", passengerCount));
                                } else if (passengerStr.contains("i")) {
                                    flightPassengers.add(new FlightJourneyPassenger("Infant", passengerCount));
                                } else if (passengerStr.contains("e")) {
                                    flightPassengers.add(new FlightJourneyPassenger("Elderly", passengerCount));
                                }
                            }
                            session.deeplinkFlightJourneyPassengers = flightPassengers;
                        } else if (url.contains("oteller/") || url.contains(".*hotels")) {
                            String[] pathList = url.split("/");
                            int length = pathList.length;

                            // e.g. /tr-tr/oteller/{city}-otelleri/{hotel}_{id}/20150622-20150625/ad1-chld0
                            if (pathList.length > 5 && pathList[5].contains("_")) {
                                //deepLink ile otel
                                String[] splitSlashLastItem = pathList[5].split("_");
                                setHotelFunnelLocation(splitSlashLastItem[0], pathList[6], pathList[7], false);
                            } else {
                                // e.g. /tr-tr/oteller/marmaris/20180716-20180719/ad3-chld0
                                setHotelFunnelLocation(pathList[4], pathList[5], pathList[6], true);
                            }

                        } else if (url.contains("otel") || url.contains(".*hotel")) {
                            if (url.contains("campaigns") || url.contains("kampanyalar")) {
                                openCampaigns();
                            } else {
                                String[] pathList = url.split("/");
                                int length = pathList.length;

                                if (url.contains("-temalari") || url.contains("-themes")) {
                                    searchHotel(pathList[length - 1].replace("-", " "));
                                } else if (length > 4) {
                                    if (length == 5 && pathList[4].contains("-otelleri")) {
                                        searchHotel(pathList[4].split("-")[0]);
                                    } else if (length == 5 && pathList[4].contains("-")) {// e.g. /otel/marmaris-datca
                                        String[] slashList = pathList[4].split("-");
                                        searchHotel(pathList[4].replace("-", " "));

                                    } else if (length >= 4 && pathList[3].contains("-detay")) {
                                        String[] splitDash = pathList[4].split("-");
                                        searchHotel(pathList[4].replace("-", " "));
                                    } else {
                                        searchHotel(pathList[length - 1]);
                                    }
                                } else {
                                    searchHotel("");
                                }
                            }

                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Marks the full setup done, so the next onResume returns right after registering the
        // keyboard listener.
        session.isLoginClick = true;

    }

    /**
     * Same effect as the campaign branch in onResume: the flag is set first, then the menu item at
     * index 3 is opened through the normal navigation handler.
     */
    public void openCampaigns() {
        session.isDeeplinkForCampaign = true;
        selectNavItem(3);
    }

    /**
     * Each location is tested with TextFormatter.containsIgnoreCase against the origin id first;
     * because of the else-if, a location that matches the origin is never taken as destination.
     * Later matches overwrite earlier ones until both are set, and then the loop stops. Unmatched
     * ends are stored as null, and page 0 is shown.
     */
    public void selectFlightLocations(String originLocationId, String destinationLocationId) {
        FlightLocation originLocation = null;
        FlightLocation destinationLocation = null;
        // iterate flight locations
        for (FlightLocation flightLocation : session.flightLocations) {
            if (TextFormatter.containsIgnoreCase(originLocationId, flightLocation.id)) {
                originLocation = flightLocation;
            } else if (TextFormatter.containsIgnoreCase(destinationLocationId, flightLocation.id)) {
                destinationLocation = flightLocation;
            }
            if (originLocation != null && destinationLocation != null) {
                // stop iterating
                break;
            }
        }
        session.deeplinkOriginFlightLocation = originLocation;
        session.deeplinkDestinationFlightLocation = destinationLocation;
        mainViewPager.setCurrentItem(0);
    }

    /**
     * Matches by location name, in the same way as selectFlightLocations. If either end is missing
     * on a first call, it retries once with a fixed Istanbul to Ankara pair and isFallback true.
     * That second call stores whatever it finds, including null, so recursion is at most one level
     * deep. Example: ("xyz", "ankara", false) with no match for xyz stores the fallback pair's
     * results.
     */
    public void searchFlight(String originLocationName, String destinationLocationName, boolean isFallback) {
        FlightLocation originLocation = null;
        FlightLocation destinationLocation = null;
        // find locations
        for (FlightLocation flightLocation : session.flightLocations) {
            if (TextFormatter.containsIgnoreCase(originLocationName, flightLocation.locationName)) {
                originLocation = flightLocation;
            } else if (TextFormatter.containsIgnoreCase(destinationLocationName, flightLocation.locationName)) {
                destinationLocation = flightLocation;
            }
            if (originLocation != null && destinationLocation != null) {
                // stop iterating
                break;
            }
        }
        if (!isFallback && (originLocation == null || destinationLocation == null)) {
            // fallback deeplink search
            searchFlight("istanbul avrupa", "ankara", true);
        } else {
            session.deeplinkOriginFlightLocation = originLocation;
            session.deeplinkDestinationFlightLocation = destinationLocation;
            mainViewPager.setCurrentItem(0);
        }
    }

    /**
     * Name matching for bus locations with no fallback: whatever is found, null included, is
     * stored and page 0 is shown.
     */
    public void selectBusLocations(String originLocationName, String destinationLocationName) {
        BusLocation origin = null;
        BusLocation destination = null;
        // iterate bus locations
        for (BusLocation busLocation : session.busLocations) {
            if (TextFormatter.containsIgnoreCase(originLocationName, busLocation.name)) {
                origin = busLocation;
            } else if (TextFormatter.containsIgnoreCase(destinationLocationName, busLocation.name)) {
                destination = busLocation;
            }
            if (origin != null && destination != null) {
                // stop iterating
                break;
            }
        }
        session.deeplinkOriginBusLocation = origin;
        session.deeplinkDestinationBusLocation = destination;
        mainViewPager.setCurrentItem(0);
    }

    /**
     * Exact integer id comparison; when both ids are equal, the location is taken as origin and
     * the destination stays null because of the else-if.
     */
    public void selectBusLocationsById(int originLocationId, int destinationLocationId) {
        BusLocation origin = null;
        BusLocation destination = null;
        // iterate bus locations
        for (BusLocation busLocation : session.busLocations) {
            if (originLocationId == busLocation.id) {
                origin = busLocation;
            } else if (destinationLocationId == busLocation.id) {
                destination = busLocation;
            }
            if (origin != null && destination != null) {
                // stop iterating
                break;
            }
        }
        session.deeplinkOriginBusLocation = origin;
        session.deeplinkDestinationBusLocation = destination;
        mainViewPager.setCurrentItem(0);
    }

    public void searchHotel(String deeplinkHotelSearchTerm) {
        session.isDeeplinkForHotel = true;
        try {
            // Decoding turns percent escapes and '+' into characters, for example
            // "marmaris%20datca" becomes "marmaris datca"; if decoding throws, the raw term is
            // kept.
            session.deeplinkHotelSearchTerm = URLDecoder.decode(deeplinkHotelSearchTerm, "UTF-8");
        } catch (Exception e) {
            session.deeplinkHotelSearchTerm = deeplinkHotelSearchTerm;
        }
        mainViewPager.setCurrentItem(0);
    }

    /**
     * Writes hotel search term, dates and guests to the session and sets funnelLinkForHotel;
     * unlike the other deep link helpers, it does not change the pager page.
     */
    public void setHotelFunnelLocation(String placeKey, String checkInOut, String passengerString, boolean useRegex) {
        session.isDeeplinkForHotel = true;
        // Expected as "checkIn-checkOut" in yyyyMMdd form; a value without a hyphen makes
        // splitDash[1] throw, which reaches the caller's catch after the hotel flag is already
        // set.
        String[] splitDash = checkInOut.split("-");

        if (useRegex) {
            String[] pathList = placeKey.split("-");
            // City form: only the first hyphen part is used, so "marmaris-otelleri" gives
            // "marmaris".
            String placeName = pathList[0];
            session.deeplinkHotelSearchTerm = placeName;
        } else {
            // Hotel form: the last hyphen part is blanked and the rest is joined with spaces, so
            // "blue-bay-resort" gives "blue bay".
            String[] lastStrList = placeKey.split("-");
            lastStrList[lastStrList.length - 1] = "";
            String lastStr = "";
            for (int i = 0; i < lastStrList.length; i++) {
                if (!StringUtils.isBlank(lastStrList[i]))
                    lastStr = lastStr + " " + lastStrList[i];
            }
            session.deeplinkHotelSearchTerm = lastStr.trim();
        }

        Calendar joinCalendar = DateHelper.toCalendar(DateHelper.parseDate(splitDash[0], "yyyyMMdd"));
        Calendar exitCalendar = DateHelper.toCalendar(DateHelper.parseDate(splitDash[1], "yyyyMMdd"));
        Date joinDate;
        Date exitDate;
        joinDate = joinCalendar.getTime();
        exitDate = exitCalendar.getTime();
        Date now = new Date();
        // Link dates are used only when both lie after the current moment; otherwise check-in
        // becomes tomorrow and check-out the day after.
        if (joinDate.compareTo(now) > 0 && exitDate.compareTo(now) > 0) {
            session.selectedHotelJoinDate = joinCalendar;
            session.selectedHotelExitDate = exitCalendar;
        } else {
            //else die (yarını giriş düşünsün)
            session.selectedHotelJoinDate = DateHelper.toCalendar(DateHelper.dateAfterDays(1));
            session.selectedHotelExitDate = DateHelper.toCalendar(DateHelper.dateAfterDays(2));
        }

        //Yetişkin

        //ad6-chld2-chld5
        String[] pathList = passengerString.split("-");
        // Guest format "adN-chldM-age1-age2…": for example "ad2-chld1-7" gives 2 adults, 1 child
        // and ages [7]; a non-numeric adult count throws out to the caller.
        String adultStr = pathList[0].replace("ad", "");
        //çocuk

        int adultCount = Integer.valueOf(adultStr);
        int childCount = 0;
        // Ages from an earlier link are cleared so this link's list starts empty.
        if (!session.hotelChildAges.isEmpty()) {
            session.hotelChildAges.clear();
        }
        try {
            // With no child segment, or a non-numeric one, the count stays 0 and only an error is
            // logged.
            String childStr = pathList[1].replace("chld", "");
            childCount = Integer.valueOf(childStr);
        } catch (Exception ex) {
            Log.e("setHotelFunnelLocation:", "No Children");
        }

        if (childCount > 0) {
            try {
                // Ages are read from index 2 onward, one per child; a missing or non-numeric age
                // stops the loop, keeping ages already added while the child count stays as
                // parsed.
                for (int i = 0; i < childCount; i++) {
                    int startIndex = i + 2;
                    int childAge = Integer.valueOf(pathList[startIndex]);
                    session.hotelChildAges.add(childAge);

                }
            } catch (Exception ex) {
                Log.e("setHotelFunnelLocation:", "No Children");
            }
        }
        PassengerTypeCriteriaModel passengerCriteria = new PassengerTypeCriteriaModel(adultCount, childCount, 0, 0, 0, 3);
        session.hotelPassengerTypeCriteria = passengerCriteria;
        session.funnelLinkForHotel = true;

    }

    /**
     * The index counts menu items in their menu order; the item found by that index is checked and
     * then handled like a tap, so the pager switch and any live support tracking run too.
     */
    public void selectNavItem(int position) {
        // init menuItem
        MenuItem menuItem = bottomNavigationView.getMenu().getItem(position);
        // set menuItem checked
        menuItem = bottomNavigationView.getMenu().findItem(menuItem.getItemId());
        menuItem.setChecked(true);
        // on menu click
        onNavItemSelected(menuItem);
    }

    /**
     * Opens the search page, then moves the inner journey-type pager of page 0 to the tab that
     * tabOfVertical maps the index to, without smooth scrolling.
     */
    public void selectJourneyType(int index) {
        selectNavItem(0);
        ValraFenFragment valraFenFragment = (ValraFenFragment) fragmentAdapter.getItem(0);
        CytavexViewPager journeyTypeViewPager = valraFenFragment.journeyTypeViewPager;
        journeyTypeViewPager.mPopulatePending = false;
        journeyTypeViewPager.setCurrentItemInternal(valraFenFragment.tabOfVertical(index), false, false, 0);
    }

    public void showPage(int position) {
        mainViewPager.mPopulatePending = false;
        // Smooth-scrolls the main pager to the given position, using the pager's internal setter
        // with the pending-populate flag cleared first.
        mainViewPager.setCurrentItemInternal(position, true, false, 0);
    }

    public void onNavItemSelected(MenuItem menuItem) {
        // Menu ids map to page positions 0 to 3; an id not listed here does nothing.
        switch (menuItem.getItemId()) {
            case R.id.bottom_nav_find_journey: {
                showPage(0);
                break;
            }
            case R.id.bottom_nav_tickets: {
                showPage(1);
                break;
            }
            case R.id.bottom_nav_live_support: {

                // Returning when live support is already showing keeps the loading indicator and
                // the tracking event from firing on a repeat tap.
                if (mainViewPager.getCurrentItem() == 2) {
                    return;
                }
                indicatorPresenter.show();
                InsiderEventTracker.trackEventWithProperty("screen", "click_live_support", "Payment");
                showPage(2);
                break;
            }
            case R.id.bottom_nav_account: {
                showPage(3);
                break;
            }
        }
    }

    /**
     * Market deeplink
     */
    public final void openMarketPage() {

        // The translated market link template is formatted with this app's package name; if no
        // activity can open it, the full web link template is tried instead.
        final String marketPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(TextFormatter.translate("market_url"), marketPackageName))));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(TextFormatter.translate("market_full_url"), marketPackageName))));
        }
    }

    /**
     * Show ForceUpdate Dialog
     */
    public final void showForceUpdateDialog() {
        // Texts come from translations; each result the alert emits opens the market page, and the
        // subscription is added to the activity's disposables.
        String message = TextFormatter.translate("force_update_text");
        AlertType alertType = AlertType.WARNING;
        ErrorOrigin errorOrigin = ErrorOrigin.CLIENT;
        String title = TextFormatter.translate("force_update_title");
        String positiveButtonText = TextFormatter.translate("suggest_update_action_text");
        Disposable d = alertPresenter.showAlert(message, alertType, errorOrigin, title, positiveButtonText, false)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    openMarketPage();
                });
        disposables.add(d);

    }

    /**
     * Show suggest update snackbar
     */
    public final void showSuggestUpdateSnackbar() {
        // Stays shown until dismissed; the action text colour is set on the content layout's
        // action view, which is the snackbar view's first child.
        final Snackbar snack = Snackbar.make(rootLayout, TextFormatter.translate("suggest_update_text"), Snackbar.LENGTH_INDEFINITE);
        int color = ContextCompat.getColor(this, R.color.colorGreen);
        ((SnackbarContentLayout) ((ViewGroup) snack.getView()).getChildAt(0)).getActionView().setTextColor(color);
        String actionTitle = TextFormatter.translate("suggest_update_action_text");
        View.OnClickListener listener = view -> openMarketPage();

        // set Action title and click listener; with no title the action stays hidden
        snack.setAction(actionTitle, listener);


        View snackView = snack.getView();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackView.getLayoutParams();

        // anchor the snackbar above the bottom navigation
        bottomNavigationView.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        params.setMargins(0, 0, 0, bottomNavigationView.getMeasuredHeight());
        params.setAnchorId(R.id.main_navigationView);
        params.anchorGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        snackView.setLayoutParams(params);

        snack.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bus request code reads flight locations and a departure date from the result and
        // restores them into the flight search tab; the flight request code reads bus extras,
        // restores the GaldaVik search tab and then starts the search. Both paths need non-null
        // data when the result code matches.
        super.onActivityResult(requestCode, resultCode, data);
        // bus result - bus journey list result activity
        if (requestCode == AppConstants.BUS_JOURNEY_LIST_REQ_CODE) {
            if (resultCode == AppConstants.BUS_JOURNEY_LIST_RES_CODE) {
                // select page
                mainViewPager.setCurrentItem(0);
                // init result data
                FlightLocation originLocation = fromJson(data.getStringExtra(AppConstants.FLIGHT_ORIGIN_LOCATION), FlightLocation.class);
                FlightLocation destinationLocation = fromJson(data.getStringExtra(AppConstants.FLIGHT_DESTINATION_LOCATION), FlightLocation.class);
                Calendar departureDate = (Calendar) data.getSerializableExtra(AppConstants.FLIGHT_DEPARTURE_DATE);
                // select journey type
                ValraFenFragment valraFenFragment = (ValraFenFragment) fragmentAdapter.getItem(0);

                // The flight search fragment is taken from page 0's inner adapter at the tab
                // mapped for index 1, and its search is restored before that tab is selected.
                FindFlightJourneyFragment flightJourneyFragment = (FindFlightJourneyFragment) valraFenFragment.pagerAdapter.getItem(valraFenFragment.tabOfVertical(1));
                flightJourneyFragment.restoreSearch(originLocation, destinationLocation, departureDate, null);

                valraFenFragment.selectJourneyType(valraFenFragment.tabOfVertical(1));
            }
        }
        // flight result - flight journey list result activity
        else if (requestCode == AppConstants.FLIGHT_JOURNEY_LIST_REQ_CODE) {
            if (resultCode == AppConstants.FLIGHT_JOURNEY_LIST_RES_CODE) {
                // select page
                mainViewPager.setCurrentItem(0);
                // init result data
                BusLocation originLocation = fromJson(data.getStringExtra(AppConstants.BUS_ORIGIN_LOCATION), BusLocation.class);
                BusLocation destinationLocation = fromJson(data.getStringExtra(AppConstants.BUS_DESTINATION_LOCATION), BusLocation.class);
                Calendar departureDate = (Calendar) data.getSerializableExtra(AppConstants.BUS_DEPARTURE_DATE);
                Boolean isSearch = true;
                // select journey type
                ValraFenFragment valraFenFragment = (ValraFenFragment) fragmentAdapter.getItem(0);

                // The GaldaVik search fragment is the inner tab mapped for index 0; it is restored
                // and selected, then clickFindGaldaVik runs the search, since isSearch is always
                // true here.
                FindGaldaVikFragment galdaVikFragment = (FindGaldaVikFragment) valraFenFragment.pagerAdapter.getItem(valraFenFragment.tabOfVertical(0));
                galdaVikFragment.restoreSearch(originLocation, destinationLocation, departureDate);

                valraFenFragment.selectJourneyType(valraFenFragment.tabOfVertical(0));

                if (isSearch) {
                    galdaVikFragment.clickFindGaldaVik();
                }
            }
        }
    }


}
