/*
 * Builds the home search screen's tabs, one per travel vertical (bus, flight, hotel, car rental,
 * ferry), and shows an announcement banner and analytics for the selected tab. initContent reads
 * the enabled-vertical strings from session parameters and finds the subset of vertical flags
 * whose total matches the selected language's enabledVerticals. It then creates a fragment and tab
 * for each member that is also enabled, wires the pager and tab layout, and runs onTabSelected for
 * the current page. Tab positions and vertical numbers differ when a vertical is absent, so
 * verticalIndex and tabOfVertical convert between them using the fragment list in pagerAdapter.
 * Deeplinks in the session pick the matching tab after a short timer.
 */
package com.cytavex.androidside.presentation.screen.home.valrafen;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.model.ActiveLanguageResponse;
import com.cytavex.androidside.presentation.dialog.WebViewDialogFragment;
import com.cytavex.androidside.presentation.fragment.CytavexFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.galdavik.FindGaldaVikFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.ferryjourney.FindFerryJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.flightjourney.FindFlightJourneyFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.hotelsearch.FindHotelReservationFragment;
import com.cytavex.androidside.presentation.screen.home.valrafen.rentcar.FindRentCarFragment;
import com.cytavex.androidside.presentation.widget.CytavexImageView;
import com.cytavex.androidside.presentation.widget.CytavexTextView;
import com.cytavex.androidside.presentation.widget.CytavexViewPager;
import com.cytavex.androidside.presentation.widget.SlidingTabLayout;
import com.useinsider.insider.Insider;

import com.google.common.collect.Sets;
import app.config.AppConstants;
import app.ui.adapter.TabPagerAdapter;
import app.analytics.AnalyticsEventType;
import app.ui.base.NavItem;
import g.m.a.f.l.home.HomeCallbacks;
import app.home.valrafen.di.ValraFenPageChangeListener;
import app.ui.valrafen.constants.VerticalTypes;
import app.util.TextFormatter;
import app.inapp.CustomEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ValraFenFragment extends CytavexFragment implements HomeCallbacks {

    /**
     * Lower-cased text from the session's vertical parameters; a vertical counts as enabled, or
     * gets the new icon, when its constant occurs in the text as a substring. Both keep their
     * previous values if reading fails.
     */
    public String                        enabledVerticals = "";
    public String                        verticalsWithNewIcon = "";
    @BindView(R.id.journey_type_tabLayout)
    public SlidingTabLayout              journeyTypeTabLayout;
    @BindView(R.id.journey_type_viewPager)
    public CytavexViewPager               journeyTypeViewPager;
    @BindView(R.id.textview_announcement_description)
    public CytavexTextView                textviewAnnouncementDescription;
    @BindView(R.id.textview_announcement_url)
    public CytavexTextView                textviewAnnouncementUrl;
    @BindView(R.id.announcement_imageview)
    public CytavexImageView               announcementImg;
    /**
     * Holds the tab fragments in tab order once initContent has run; verticalIndex and
     * tabOfVertical read this list, and before then it is null.
     */
    public TabPagerAdapter<CytavexFragment> pagerAdapter;
    public List<NavItem>                   tabItems;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_journey;
    }

    @Override
    public void onSetup() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void refreshContent() {
        // The pager is null before binding and after unbind, and then nothing is refreshed;
        // otherwise the banner and analytics are applied again for the current tab.
        if (journeyTypeViewPager != null) {
            onTabSelected(journeyTypeViewPager.getCurrentItem());
        }

    }

    @Override
    public void initContent() {
        // Any exception while reading is only logged. If the second read fails, enabledVerticals
        // already holds its new value while verticalsWithNewIcon keeps its old one.
        try {
            enabledVerticals = session.getParameters(AppConstants.VERTICALS).parameters.get(AppConstants.ENABLED_VERTICALS).toLowerCase();
            verticalsWithNewIcon = session.getParameters(AppConstants.VERTICALS).parameters.get(AppConstants.VERTICAL_WITH_NEW_ICON).toLowerCase();
        } catch (Exception e) {
            Log.e("PArameter Error: ", "null exception for error?");
        }
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        ArrayList<CytavexFragment> fragments = new ArrayList<>();
        tabItems = new ArrayList<>();
        // Both flags are reset here and set again only when the bus or flight tab is built below,
        // so they describe the tabs of this run.
        session.isBusOpen = false;
        session.isFlightOpen = false;
        // every subset of these vertical flags is matched against the language's enabled verticals sum
        Integer[] verticalsArray = { VerticalTypes.BUS_VERTICAL, VerticalTypes.FLIGHT_VERTICAL, VerticalTypes.FERRY_VERTICAL, VerticalTypes.HOTEL_VERTICAL, VerticalTypes.CAR_RENTAL_VERTICAL };
        Set<Integer> verticals = Sets.newHashSetWithExpectedSize(5);
        Collections.addAll(verticals, verticalsArray);

        // Sets.powerSet yields every subset of the flag set, the empty one included (32 when the
        // five flags are distinct); a new iterator over it is taken for each language entry.
        Set<Set<Integer>> combinationSetBuilder = Sets.powerSet(verticals);

        boolean isFound = false;
        // Only the entry whose code equals the selected app language can match. For other entries
        // the do loop runs until the iterator is exhausted and breaks. Once isFound is true, the
        // do body still runs once for each later entry before the while test ends it.
        for (ActiveLanguageResponse activeLanguage : session.activeLanguageList) {
            Iterator<?> combinations = combinationSetBuilder.iterator();
            do {
                if (!combinations.hasNext()) {
                    break;
                }
                Set<Integer> combination = (Set<Integer>) combinations.next();
                int sum = 0;
                // The total is compared after each element is added, so it tests running totals in
                // the set's iteration order; when one matches, every member of the current subset
                // is checked against the flags below.
                for (Integer i : combination) {
                    sum += i;
                    if (sum == activeLanguage.enabledVerticals && session.selectedAppLanguage.equals(activeLanguage.code)) {
                        // Tabs are appended in the fixed order bus, flight, hotel, car rental,
                        // ferry, whatever order the set iterates in. Tab positions follow
                        // this order.
                        if (combination.contains(VerticalTypes.BUS_VERTICAL) && enabledVerticals.contains(AppConstants.BUS)) {
                            fragments.add(new FindGaldaVikFragment());
                            tabItems.add(new NavItem(TextFormatter.translate("home_tab_title_bus"), R.drawable.ic_bus, verticalsWithNewIcon.contains(AppConstants.BUS)));
                            session.isBusOpen = true;
                        }
                        if (combination.contains(VerticalTypes.FLIGHT_VERTICAL) && enabledVerticals.contains(AppConstants.FLIGHT)) {
                            fragments.add(new FindFlightJourneyFragment());
                            tabItems.add(new NavItem(TextFormatter.translate("home_tab_title_flight"), R.drawable.ic_plane, verticalsWithNewIcon.contains(AppConstants.FLIGHT)));
                            session.isFlightOpen = true;
                        }
                        if (combination.contains(VerticalTypes.HOTEL_VERTICAL) && enabledVerticals.contains(AppConstants.HOTEL)) {
                            fragments.add(new FindHotelReservationFragment());
                            tabItems.add(new NavItem(TextFormatter.translate("home_tab_title_hotel"), R.drawable.ic_hotel, verticalsWithNewIcon.contains(AppConstants.HOTEL)));
                        }
                        if (combination.contains(VerticalTypes.CAR_RENTAL_VERTICAL) && enabledVerticals.contains(AppConstants.RENT_CAR)) {
                            fragments.add(new FindRentCarFragment());
                            tabItems.add(new NavItem(TextFormatter.translate("home_tab_title_car"), R.drawable.ic_car, verticalsWithNewIcon.contains(AppConstants.RENT_CAR)));
                        }
                        if (combination.contains(VerticalTypes.FERRY_VERTICAL) && enabledVerticals.contains(AppConstants.SEA)) {
                            fragments.add(new FindFerryJourneyFragment());
                            tabItems.add(new NavItem(TextFormatter.translate("home_tab_title_ferry"), R.drawable.ic_sea, verticalsWithNewIcon.contains(AppConstants.SEA)));
                        }
                        // The pager and tab wiring runs inside the match, after the fragments for
                        // that subset were appended. The offscreen limit equals the tab count, so
                        // pages on either side of the current one, up to that count, are kept.
                        // onTabSelected sets the banner and screen name for the current page at
                        // once.
                        isFound = true;
                        pagerAdapter.items = fragments;
                        pagerAdapter.notifyDataSetChanged();
                        journeyTypeTabLayout.setItems(tabItems);
                        journeyTypeViewPager.setAdapter(pagerAdapter);
                        journeyTypeViewPager.setOffscreenPageLimit(fragments.size());
                        journeyTypeViewPager.addOnPageChangeListener(new ValraFenPageChangeListener(this));
                        journeyTypeTabLayout.setupWithViewPager(journeyTypeViewPager);
                        onTabSelected(journeyTypeViewPager.getCurrentItem());
                    }
                }
            } while (!isFound);
        }

        // Deeplinks pick a tab after a 300 ms delay. The interval is longer than the whole count,
        // so onTick never fires. The index is looked up from the built tabs, and a vertical
        // without a tab is skipped. If several deeplinks are set, each timer fires and the last
        // one to run decides the tab.
        if (session.deeplinkOriginBusLocation != null || session.deeplinkDestinationBusLocation != null) {
            (new CountDownTimer(300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    int tab = tabPositionOf(fragments, FindGaldaVikFragment.class);
                    if (tab >= 0) {
                        selectJourneyType(tab);
                    }
                }
            }).start();
        }
        if (session.deeplinkOriginFlightLocation != null || session.deeplinkDestinationFlightLocation != null) {
            (new CountDownTimer(300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    int tab = tabPositionOf(fragments, FindFlightJourneyFragment.class);
                    if (tab >= 0) {
                        selectJourneyType(tab);
                    }
                }
            }).start();
        }
        // Unlike bus and flight, which test location values, the hotel deeplink is a boolean
        // session flag.
        if (session.isDeeplinkForHotel) {
            (new CountDownTimer(300, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    int tab = tabPositionOf(fragments, FindHotelReservationFragment.class);
                    if (tab >= 0) {
                        selectJourneyType(tab);
                    }
                }
            }).start();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    // switches to the given tab without smooth scrolling
    public void selectJourneyType(int journeyType) {
        // The pending-populate flag is cleared before the internal setter is called with always
        // set to false and a velocity of 0.
        journeyTypeViewPager.mPopulatePending = false;
        journeyTypeViewPager.setCurrentItemInternal(journeyType, false, false, 0);
    }

    /**
     * The tab position is first mapped to the vertical of its fragment: 0 bus, 1 flight, 2 hotel,
     * 3 car rental, and anything else sea.
     */
    public void onTabSelected(int position) {
        // position is a tab position until here and a vertical number from now on. Example: with
        // tabs flight and hotel, tab 1 gives verticalIndex 2, so the hotel parameters and hotel
        // analytics apply.
        position = verticalIndex(position);
        String announcementLink;
        String announcementOpen;
        String announcementDescriptiton;
        String announcementUrl;
        // Each branch reads the show flag, text, URL and link text from its vertical's parameter
        // group; an exception in any read or view update goes to the catch below.
        try {
            if ( position == 0) { //bus
                announcementOpen = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
                announcementDescriptiton = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
                announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL);
                announcementLink = session.getParameters(AppConstants.ANNOUNCEMENT_BUS).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);
            } else if ( position == 1) { //flight
                announcementOpen = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
                announcementDescriptiton = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
                announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL);
                announcementLink = session.getParameters(AppConstants.ANNOUNCEMENT_FLIGT).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);
            }else if ( position == 2) { //hotel
                announcementImg.setVisibility(View.GONE);
                textviewAnnouncementDescription.setVisibility(View.GONE);
                textviewAnnouncementUrl.setVisibility(View.GONE);
                announcementOpen = session.getParameters(AppConstants.ANNOUNCEMENT_HOTEL).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
                announcementDescriptiton = session.getParameters(AppConstants.ANNOUNCEMENT_HOTEL).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
                announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_HOTEL).parameters.get(AppConstants.ANNOUNCEMENT_URL);
                announcementLink = session.getParameters(AppConstants.ANNOUNCEMENT_HOTEL).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);
            }
            else if ( position == 3) { //car_rent
                announcementImg.setVisibility(View.GONE);
                textviewAnnouncementDescription.setVisibility(View.GONE);
                textviewAnnouncementUrl.setVisibility(View.GONE);
                announcementOpen = session.getParameters(AppConstants.ANNOUNCEMENT_RENT_CAR).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
                announcementDescriptiton = session.getParameters(AppConstants.ANNOUNCEMENT_RENT_CAR).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
                announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_RENT_CAR).parameters.get(AppConstants.ANNOUNCEMENT_URL);
                announcementLink = session.getParameters(AppConstants.ANNOUNCEMENT_RENT_CAR).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);
            } else { //sea
                announcementOpen = session.getParameters(AppConstants.ANNOUNCEMENT_SEA).parameters.get(AppConstants.SHOW_ANNNOUNCEMENT);
                announcementDescriptiton = session.getParameters(AppConstants.ANNOUNCEMENT_SEA).parameters.get(AppConstants.ANNOUNCEMENT_TEXT);
                announcementUrl = session.getParameters(AppConstants.ANNOUNCEMENT_SEA).parameters.get(AppConstants.ANNOUNCEMENT_URL);
                announcementLink = session.getParameters(AppConstants.ANNOUNCEMENT_SEA).parameters.get(AppConstants.ANNOUNCEMENT_URL_TEXT);
            }
        // Only the exact value "1" shows the banner. A null value throws and is caught below,
        // which hides the banner.
        if ( announcementOpen.equals("1") ){
            announcementImg.setVisibility(View.VISIBLE);
            textviewAnnouncementDescription.setVisibility(View.VISIBLE);
            textviewAnnouncementUrl.setVisibility(View.VISIBLE);
            textviewAnnouncementDescription.setText(announcementDescriptiton);
            textviewAnnouncementUrl.setText(announcementLink);
            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The URL goes to a final local for the lambda. Each time the banner is shown the
            // click listener is replaced, so a tap opens the URL of the tab last shown with a
            // banner.
            final String url = announcementUrl;
            textviewAnnouncementUrl.setOnClickListener(v -> {
                WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
                Bundle paramsBundle = new Bundle();
                paramsBundle.putString(app.common.AppConstants.WEB_VIEW_URL, url);
                dialogFragment.isFullScreen = true;
                dialogFragment.setArguments(paramsBundle);
                // The dialog is shown full screen, with the URL in its arguments under
                // WEB_VIEW_URL, through the activity's fragment manager, so getActivity must not
                // be null at tap time.
                dialogFragment.show(getActivity().getSupportFragmentManager(), dialogFragment.getTag());
            });
        } else {
            announcementImg.setVisibility(View.GONE);
            textviewAnnouncementDescription.setVisibility(View.GONE);
            textviewAnnouncementUrl.setVisibility(View.GONE);
            // Clearing the underline undoes the OR applied when the banner was shown.
            textviewAnnouncementUrl.setPaintFlags(textviewAnnouncementUrl.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }
        }
        catch (Exception ex){
                // A failure above hides the three banner views but leaves the underline and click
                // listener as they were; the analytics below still run.
                Log.e("announcementUISettings", ex.getLocalizedMessage());
                announcementImg.setVisibility(View.GONE);
                textviewAnnouncementDescription.setVisibility(View.GONE);
                textviewAnnouncementUrl.setVisibility(View.GONE);
            }

        // Tracking uses the vertical number. Hotel (2) sends an Adjust event and an Insider event
        // with page, user and device attributes instead of a screen name, so
        // session.trackScreenName keeps its previous value on the hotel tab.
        if (position == 0) {
            analyticsInterface.setScreenName("Bus Search Ticket");
            session.trackScreenName = "Bus Search Ticket";
        }
        else if (position == 1){
            analyticsInterface.setScreenName("Flight Search Ticket");
            session.trackScreenName = "Flight Search Ticket";
        }
        else if (position == 2){
            Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
            String userId = "";
            // The user id is read only when logged in; visitors send an empty id.
            if (session.isLogin) {
                userId = String.valueOf(session.user.id);
            }
            final CustomEvent customEvent = Insider.Instance.tagEvent(AnalyticsEventType.HOTEL_PAGE_TYPE_HOME.eventName);
            customEvent.addString("pagetype_2", "homepage");
            if (session.isLogin) {
                customEvent.addString("usertype_2", "subscriber");
                customEvent.addString("user_id_2", userId);
            } else {
                customEvent.addString("usertype_2", "visitor");
                customEvent.addString("user_id_2", "");
            }
            customEvent.addString("devicetype_2", "mobile");
            customEvent.send();
        }
        else if (position == 3) {
            analyticsInterface.setScreenName("Car Rent Ticket");
            session.trackScreenName = "Car Rent Ticket";
        }
        else {
            analyticsInterface.setScreenName("Sea Search Ticket");
            session.trackScreenName = "Sea Search Ticket";
        }
    }

    /**
     * Returns the index of the first fragment that is an instance of type, or -1 when no tab of
     * that kind was built.
     */
    private int tabPositionOf(List<CytavexFragment> tabs, Class<?> type) {
        for (int i = 0; i < tabs.size(); i++) {
            if (type.isInstance(tabs.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The tab that shows the given vertical (0 bus, 1 flight, 2 hotel, 3 car rental, 4 sea).
     */
    public int tabOfVertical(int vertical) {
        // Returns the first tab whose fragment maps to vertical; otherwise, also with no adapter
        // or list, the vertical number comes back unchanged. Example: for tabs flight and hotel,
        // tabOfVertical(2) sees verticalIndex(0)=1, then verticalIndex(1)=2 and returns 1, while
        // tabOfVertical(0) finds nothing and returns 0.
        for (int i = 0; pagerAdapter != null && pagerAdapter.items != null && i < pagerAdapter.items.size(); i++) {
            if (verticalIndex(i) == vertical) {
                return i;
            }
        }
        return vertical;
    }

    private int verticalIndex(int position) {
        // Without an adapter or list, or for a position outside the list, the position comes back
        // unchanged, and onTabSelected then reads it directly as a vertical number; position 7,
        // for example, reaches the sea branch. A fragment of none of the four checked types maps
        // to 4, sea.
        if (pagerAdapter == null || pagerAdapter.items == null || position < 0 || position >= pagerAdapter.items.size()) {
            return position;
        }
        Object tab = pagerAdapter.items.get(position);
        if (tab instanceof FindGaldaVikFragment) {
            return 0;
        } else if (tab instanceof FindFlightJourneyFragment) {
            return 1;
        } else if (tab instanceof FindHotelReservationFragment) {
            return 2;
        } else if (tab instanceof FindRentCarFragment) {
            return 3;
        }
        return 4;
    }
}
