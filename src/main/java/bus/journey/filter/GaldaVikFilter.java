/*
 * Builds the filter and ordering options for a list of bus journeys, and recomputes the visible
 * list whenever the user's selection changes. loadFilters stores the journeys and the date, then
 * fills plainFilterList with one item per distinct partner, station, discount group, time window,
 * bus type and feature, and publishes that map. Selection changes arrive as events on the input
 * subjects. Their handlers, subscribed in the constructor, update selectedFilterList or
 * selectedOrderFilter and then call refreshFilteredJourneys, which publishes the result on
 * filteredBusJourneysUpdateSubject. loadFilters must run before any filter event, because
 * refreshing with a null plainBusJourneys throws.
 */
package bus.journey.filter;

import android.util.Pair;

import com.cytavex.androidside.domain.entity.BusFeature;
import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.JourneyStop;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.bus.journey.filter.BusFilterItem;
import app.bus.journey.sort.GaldaVikDateComparator;
import app.bus.journey.sort.GaldaVikPriceComparator;
import app.journey.list.constants.JourneyListConstants;
import app.util.DateHelper;
import app.util.TextFormatter;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class GaldaVikFilter {

    /**
     * The output subjects replay their latest value to new subscribers, so a screen that
     * subscribes late still receives the current journey list, filter map and cleared flag.
     */
    public BehaviorSubject<List<GaldaVik>> filteredBusJourneysUpdateSubject;
    /**
     * Receives the plainFilterList map instance itself, filled by loadFilters, and not a copy.
     */
    public BehaviorSubject<LinkedHashMap<String, BusFilterItem>> filterCreatedSubject;
    /**
     * Emits true after a clear has deselected every item and refreshed the list.
     */
    public BehaviorSubject<Boolean> filterCleared;

    /**
     * The input subjects carry user actions. No scheduler is applied, so publishing on them runs
     * the matching handler synchronously on the caller's thread.
     */
    public PublishSubject<List<BusFilterItem>> applyFilterSubject;
    public PublishSubject<BusFilterItem> applyOrderFilterSubject;
    public PublishSubject<List<BusFilterItem>> removeFilterSubject;
    public PublishSubject<Boolean> removeOrderFilterSubject;
    public PublishSubject<Boolean> clearFilterSubject;

    /**
     * Supplies the session flag read before applying filters, and the disposable container that
     * holds every subscription made in the constructor.
     */
    public CytavexActivity activity;
    public Date journeyDate;
    /**
     * Keyed by filter type plus an identifier, so each partner, station, feature or window appears
     * once. Insertion order sets the order getPlainFilters returns.
     */
    public LinkedHashMap<String, BusFilterItem> plainFilterList = new LinkedHashMap<>();
    /**
     * Adds are not checked, so the same item applied twice is held twice; removeAll then removes
     * every copy.
     */
    public List<BusFilterItem> selectedFilterList = new ArrayList<>();
    /**
     * Holds the five time windows, with the first bus type item placed in front of them.
     */
    public List<BusFilterItem> quickFilterList = new ArrayList<>();
    /**
     * Null means no ordering. Neither clearFilters nor loadFilters resets it.
     */
    public BusFilterItem selectedOrderFilter;
    /**
     * The list passed to loadFilters, held by reference; the clear handler sorts it in place.
     */
    public List<GaldaVik> plainBusJourneys;
    /**
     * Rebuilt as a new list on every refresh and published as is.
     */
    public List<GaldaVik> filteredBusJourneys;

    public GaldaVikFilter(CytavexActivity activity) {
        this.activity = activity;

        filteredBusJourneysUpdateSubject = BehaviorSubject.create();
        filterCreatedSubject = BehaviorSubject.create();
        filterCleared = BehaviorSubject.create();

        applyFilterSubject = PublishSubject.create();
        applyOrderFilterSubject = PublishSubject.create();
        removeFilterSubject = PublishSubject.create();
        removeOrderFilterSubject = PublishSubject.create();
        clearFilterSubject = PublishSubject.create();

        // Adds to the existing selection rather than replacing it.
        activity.disposables.add(applyFilterSubject.subscribe(filterItems -> {
            selectedFilterList.addAll(filterItems);
            refreshFilteredJourneys();
        }));

        activity.disposables.add(applyOrderFilterSubject.subscribe(filterItem -> {
            selectedOrderFilter = filterItem;
            refreshFilteredJourneys();
        }));

        activity.disposables.add(removeFilterSubject.subscribe(removingFilters -> {
            selectedFilterList.removeAll(removingFilters);
            refreshFilteredJourneys();
        }));

        // Only the ordering is dropped; the selected filters stay in effect.
        activity.disposables.add(removeOrderFilterSubject.subscribe(unused -> {
            selectedOrderFilter = null;
            refreshFilteredJourneys();
        }));

        // The isSelected flags are reset before the list is emptied, so the shared items in
        // plainFilterList stop showing as selected.
        activity.disposables.add(clearFilterSubject.subscribe(unused -> {
            for (BusFilterItem item : selectedFilterList) {
                item.isSelected = false;
            }
            selectedFilterList.clear();
            refreshFilteredJourneys();
            // Runs after the refresh, so the list just published was copied before this sort. The
            // date order only becomes the base order for later refreshes.
            Collections.sort(plainBusJourneys, new GaldaVikDateComparator());
            filterCleared.onNext(true);
        }));
    }

    public void applyFilter(List<BusFilterItem> filterItems) {
        // When the session flag is set, the earlier selection is dropped first. Because subjects
        // deliver synchronously, the clear finishes before the new items are published. The flag
        // is then reset, so this happens only once.
        if (activity.session.isBannerClicked) {
            clearFilters();
            activity.session.isBannerClicked = false;
        }
        applyFilterSubject.onNext(filterItems);
    }

    /**
     * Same banner handling as applyFilter, so a new ordering also starts from an empty filter
     * selection.
     */
    public void applyOrderFilter(BusFilterItem filterItem) {
        if (activity.session.isBannerClicked) {
            clearFilters();
            activity.session.isBannerClicked = false;
        }
        applyOrderFilterSubject.onNext(filterItem);
    }

    public void clearFilters() {
        clearFilterSubject.onNext(true);
    }

    /**
     * Filtering runs when any item is selected, and ordering runs when an ordering is selected.
     * Ordering works on the filtering result, and with neither selected the source is copied
     * unchanged.
     */
    public final void refreshFilteredJourneys() {
        filteredBusJourneys = null;

        // The copy means that sorting or removing on the published list leaves plainBusJourneys
        // untouched.
        if (selectedFilterList.isEmpty() && selectedOrderFilter == null) {
            filteredBusJourneys = new ArrayList<>(plainBusJourneys);
            filteredBusJourneysUpdateSubject.onNext(filteredBusJourneys);
            return;
        }

        // Example: partner P1 and features F1 and F2 are selected. A P1 journey with only F2
        // passes both groups and is kept. A P2 journey fails the partner group, and continue skips
        // its remaining checks. Types with no selected item impose no condition.
        if (!selectedFilterList.isEmpty()) {
            filteredBusJourneys = new ArrayList<>();

            // A journey is kept only if it matches at least one selected filter of every selected filter type
            for (GaldaVik galdaVik : plainBusJourneys) {
                boolean shouldAdd = true;

                // getSelectedFilters builds a fresh list on each call, here twice per type for
                // each journey, so the cost grows with the number of journeys times the number of
                // selected items.
                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_PARTNER).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_PARTNER)) {
                        if (filterItem.partnerId == galdaVik.partnerId) {
                            shouldAdd = true;
                            break;
                        }
                    }
                }
                if (!shouldAdd) continue;

                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_BUS_FEATURE).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_BUS_FEATURE)) {
                        for (BusFeature busFeature : galdaVik.features) {
                            if (filterItem.busFeatureId == busFeature.id) {
                                shouldAdd = true;
                                break;
                            }
                        }
                        if (shouldAdd) break;
                    }
                }
                if (!shouldAdd) continue;

                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_TIME_ZONE).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_TIME_ZONE)) {
                        // Parsed inside the item loop, so each departure is parsed once for every
                        // window checked.
                        Date journeyDate = DateHelper.parseDate(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
                        // Both bounds are inclusive. A departure at exactly 17:00 lies in both the
                        // 12–17 and the 17–22 window, so it passes if either is selected.
                        if (journeyDate.compareTo(filterItem.timeZone.first) >= 0 && journeyDate.compareTo(filterItem.timeZone.second) <= 0) {
                            shouldAdd = true;
                            break;
                        }
                    }
                }
                if (!shouldAdd) continue;

                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION)) {
                        for (JourneyStop stop : galdaVik.journey.stops) {
                            // Only a stop flagged as origin counts. A selected station that
                            // appears on the journey only as another stop does not match.
                            if (stop.isOrigin && filterItem.originLocationId.equals(stop.station)) {
                                shouldAdd = true;
                                break;
                            }
                        }
                        if (shouldAdd) break;
                    }
                }
                if (!shouldAdd) continue;

                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION)) {
                        for (JourneyStop stop : galdaVik.journey.stops) {
                            if (stop.isDestination && filterItem.destinationLocationId.equals(stop.station)) {
                                shouldAdd = true;
                                break;
                            }
                        }
                        if (shouldAdd) break;
                    }
                }
                if (!shouldAdd) continue;

                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_BUS_TYPE).isEmpty()) {
                    shouldAdd = false;
                    for (BusFilterItem filterItem : getSelectedFilters(JourneyListConstants.FILTER_TYPE_BUS_TYPE)) {
                        if (filterItem.busType.equals(galdaVik.busType)) {
                            shouldAdd = true;
                            break;
                        }
                    }
                }
                if (!shouldAdd) continue;

                // Dynamic pricing items carry no per-journey value to compare. Selecting any of
                // them keeps only journeys with dynamic pricing whose original and internet prices
                // differ, the same test loadFilters uses to create these items.
                if (!getSelectedFilters(JourneyListConstants.FILTER_TYPE_DYNAMIC_PRICING).isEmpty()) {
                    shouldAdd = galdaVik.hasDynamicPricing && !galdaVik.journey.originalPrice.equals(galdaVik.journey.internetPrice);
                }
                if (!shouldAdd) continue;

                filteredBusJourneys.add(galdaVik);
            }
        }

        // With no filter selected, ordering starts from a full copy of the source; otherwise it
        // orders the already filtered list.
        if (selectedOrderFilter != null) {
            if (filteredBusJourneys == null) {
                filteredBusJourneys = new ArrayList<>(plainBusJourneys);
            }
            // An orderType matching neither constant leaves the list in its filtered order.
            if (selectedOrderFilter.orderType == JourneyListConstants.ORDER_TYPE_BY_PRICE) {
                // Price ordering first drops every journey for which
                // DateHelper.isTomorrow(journeyDate, departure) is true. Those journeys are
                // missing from the price-sorted list but still present under the time ordering.
                // Removing through the iterator avoids a ConcurrentModificationException.
                for (Iterator<GaldaVik> iterator = filteredBusJourneys.iterator(); iterator.hasNext(); ) {
                    GaldaVik galdaVik = iterator.next();
                    Date departureDate = DateHelper.parseDate(galdaVik.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
                    if (DateHelper.isTomorrow(journeyDate, departureDate)) {
                        iterator.remove();
                    }
                }
                Collections.sort(filteredBusJourneys, new GaldaVikPriceComparator());
            } else if (selectedOrderFilter.orderType == JourneyListConstants.ORDER_TYPE_BY_TIME) {
                Collections.sort(filteredBusJourneys, new GaldaVikDateComparator());
            }
        }

        // Published even when filtering kept nothing, as an empty list.
        filteredBusJourneysUpdateSubject.onNext(filteredBusJourneys);
    }

    /**
     * Clears the selection and rebuilds every option. It neither refreshes nor publishes the
     * journey list, and an ordering chosen before the load stays set.
     */
    public void loadFilters(List<GaldaVik> busJourneys, Date journeyDate) {
        plainBusJourneys = busJourneys;
        this.journeyDate = journeyDate;

        selectedFilterList.clear();
        quickFilterList.clear();
        plainFilterList.clear();

        String key;
        BusFilterItem filterItem;

        // Example: journeys of partners 7, 9 and 7 give keys for 7 and then 9. The third put
        // replaces the value under key 7 but keeps its first position, so the name from the last
        // journey of partner 7 is shown.
        for (GaldaVik galdaVik : plainBusJourneys) {
            key = JourneyListConstants.FILTER_TYPE_PARTNER + String.valueOf(galdaVik.partnerId);
            filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_PARTNER,
                    galdaVik.partnerName, galdaVik.partnerId);
            plainFilterList.put(key, filterItem);
        }

        // Each origin stop becomes a departure station item keyed by station, and the next loop
        // does the same for destination stops. Departure and arrival keys differ by type prefix,
        // so one station can appear in both groups.
        for (GaldaVik galdaVik : plainBusJourneys) {
            for (JourneyStop journeyStop : galdaVik.journey.stops) {
                if (journeyStop.isOrigin) {
                    key = JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION + journeyStop.station;
                    filterItem = new BusFilterItem(key,
                            JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION, journeyStop.name,
                            true, journeyStop.station);
                    plainFilterList.put(key, filterItem);
                }
            }
        }

        for (GaldaVik galdaVik : plainBusJourneys) {
            for (JourneyStop journeyStop : galdaVik.journey.stops) {
                if (journeyStop.isDestination) {
                    key = JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION + journeyStop.station;
                    filterItem = new BusFilterItem(key,
                            JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION, journeyStop.name,
                            false, journeyStop.station);
                    plainFilterList.put(key, filterItem);
                }
            }
        }

        for (GaldaVik galdaVik : plainBusJourneys) {
            if (galdaVik.hasDynamicPricing && !galdaVik.journey.originalPrice.equals(galdaVik.journey.internetPrice)) {
                // Keyed per partner, so one discount item is created for each partner with at
                // least one discounted journey. The refresh ignores which one is chosen, so any of
                // them selects the same journeys.
                key = JourneyListConstants.FILTER_TYPE_DYNAMIC_PRICING + String.valueOf(galdaVik.partnerId);
                filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_DYNAMIC_PRICING,
                        "indirimli", galdaVik.hasDynamicPricing);
                plainFilterList.put(key, filterItem);
            }
        }

        // Five departure time windows of the journey date, also offered as quick filters
        Pair<Date, Date> pair;
        String title;
        String quickFilterTitle;
        // Windows 1 to 3 use fixed hours of the journey date: 5–12, 12–17 and 17–22. Windows 0 and
        // 4 come from DateHelper.getDayBounds and getDayRange. Each window is added to both lists
        // in this loop order.
        for (int i = 0; i < 5; i++) {
            if (i == 0) {
                pair = DateHelper.getDayBounds(this.journeyDate);
            } else if (i == 1) {
                pair = new Pair<>(DateHelper.atHour(this.journeyDate, 5), DateHelper.atHour(this.journeyDate, 12));
            } else if (i == 2) {
                pair = new Pair<>(DateHelper.atHour(this.journeyDate, 12), DateHelper.atHour(this.journeyDate, 17));
            } else if (i == 3) {
                pair = new Pair<>(DateHelper.atHour(this.journeyDate, 17), DateHelper.atHour(this.journeyDate, 22));
            } else {
                pair = DateHelper.getDayRange(this.journeyDate);
            }
            // The key uses the window's start Date text, so windows are told apart only by their
            // start time.
            key = JourneyListConstants.FILTER_TYPE_TIME_ZONE + pair.first.toString();
            title = i == 0 ? TextFormatter.translate("filter_list_constant_towards_morning") :
                    i == 1 ? TextFormatter.translate("filter_list_constant_morning") :
                    i == 2 ? TextFormatter.translate("filter_list_constant_midday") :
                    i == 3 ? TextFormatter.translate("filter_list_constant_evening") :
                            TextFormatter.translate("filter_list_constant_connected_night");
            quickFilterTitle = i == 0 ? TextFormatter.translate("quick_filter_constant_towards_morning") :
                    i == 1 ? TextFormatter.translate("quick_filter_constant_morning") :
                    i == 2 ? TextFormatter.translate("quick_filter_constant_midday") :
                    i == 3 ? TextFormatter.translate("quick_filter_constant_evening") :
                            TextFormatter.translate("quick_filter_constant_connected_night");
            filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_TIME_ZONE,
                    title, quickFilterTitle, pair);
            plainFilterList.put(key, filterItem);
            quickFilterList.add(filterItem);
        }

        title = TextFormatter.translate("quick_filter_constant_bus_type_2_1");
        key = JourneyListConstants.FILTER_TYPE_BUS_TYPE + title;
        filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_BUS_TYPE, title, title);
        plainFilterList.put(key, filterItem);
        // Inserted at index 0, ahead of the five time windows in the quick list. The second bus
        // type item below goes only into plainFilterList.
        quickFilterList.add(0, filterItem);

        title = TextFormatter.translate("quick_filter_constant_bus_type_2_2");
        key = JourneyListConstants.FILTER_TYPE_BUS_TYPE + title;
        filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_BUS_TYPE, title, title);
        plainFilterList.put(key, filterItem);

        // Features are keyed by id, so a feature shared by many journeys yields one item, placed
        // where it first appears.
        for (GaldaVik galdaVik : plainBusJourneys) {
            for (BusFeature busFeature : galdaVik.features) {
                key = JourneyListConstants.FILTER_TYPE_BUS_FEATURE + String.valueOf(busFeature.id);
                filterItem = new BusFilterItem(key, JourneyListConstants.FILTER_TYPE_BUS_FEATURE, busFeature.id, busFeature.name);
                plainFilterList.put(key, filterItem);
            }
        }

        // Emitted after all types are added. Map order is partners, departure stations, arrival
        // stations, discounts, time windows, bus types, then features.
        filterCreatedSubject.onNext(plainFilterList);
    }

    /**
     * Linear scan of the selection that returns a new list on each call. The list is empty when no
     * item of that type is selected and keeps any duplicates.
     */
    public List<BusFilterItem> getSelectedFilters(int filterType) {
        List<BusFilterItem> list = new ArrayList<>();
        for (BusFilterItem filterItem : selectedFilterList) {
            if (filterItem.filterType == filterType) {
                list.add(filterItem);
            }
        }
        return list;
    }

    /**
     * Same scan over plainFilterList, returning items in map insertion order.
     */
    public List<BusFilterItem> getPlainFilters(int filterType) {
        List<BusFilterItem> list = new ArrayList<>();
        for (BusFilterItem filterItem : plainFilterList.values()) {
            if (filterItem.filterType == filterType) {
                list.add(filterItem);
            }
        }
        return list;
    }
}
