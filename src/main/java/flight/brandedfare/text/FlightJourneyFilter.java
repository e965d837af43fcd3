/*
 * Holds the full list of flight journeys with the filters the user has picked, and publishes a
 * filtered, optionally sorted copy through RxJava subjects. Selections come in through
 * applyFilter, removeSelectedFilter or clearSelectedFilters, and each of them calls
 * refreshFilteredJourneys. As a result, every change to selectedFilterList or selectedOrderFilter
 * is followed by an emission on filteredFlightJourneysUpdateSubject. plainFlightJourneys, airlines
 * and airports are public fields that callers fill in, and plainFlightJourneys must be non-null
 * before any refresh. The label and range helpers map a slot index to translated text and to a
 * pair of dates.
 */
package flight.brandedfare.text;

import android.util.Pair;

import com.cytavex.androidside.domain.entity.Airline;
import com.cytavex.androidside.domain.entity.Airport;
import com.cytavex.androidside.domain.entity.Flight;
import com.cytavex.androidside.domain.entity.FlightJourney;
import com.cytavex.androidside.domain.entity.KeyValueModelTwoType;
import com.cytavex.androidside.domain.entity.Segment;
import com.cytavex.androidside.presentation.activity.CytavexActivity;

import app.journey.list.constants.JourneyListConstants;
import app.flight.list.filter.FlightFilterItem;
import app.flight.list.sort.FlightDepartureComparator;
import app.flight.list.sort.FlightDurationComparator;
import app.flight.list.sort.FlightPriceTimeComparator;
import app.util.DateFormatter;
import app.util.DateHelper;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import io.reactivex.subjects.BehaviorSubject;

public class FlightJourneyFilter {

    /**
     * As a BehaviorSubject it hands a late subscriber the most recent filtered list at once.
     */
    public BehaviorSubject<List<FlightJourney>> filteredFlightJourneysUpdateSubject;

    public BehaviorSubject<LinkedHashMap<String, FlightFilterItem>> filterCreatedSubject;

    /**
     * clearSelectedFilters pulses this true then false, so the value replayed to new subscribers
     * is false.
     */
    public BehaviorSubject<Boolean> filterCleared;

    /**
     * All available filter items keyed by string; getPlainFiltersByType reads its values in
     * insertion order.
     */
    public LinkedHashMap<String, FlightFilterItem> plainFilterList;

    /**
     * Active non-order filters. refreshFilteredJourneys ORs items of the same type and ANDs
     * different types, and applyFilter keeps at most one price filter here.
     */
    public List<FlightFilterItem> selectedFilterList;

    public List<FlightFilterItem> quickFilterList;

    /**
     * The single active sort choice. A new order item replaces it, and clearSelectedFilters does
     * not reset it, so sorting stays after a clear.
     */
    public FlightFilterItem selectedOrderFilter;

    /**
     * Source list that is only read here; every refresh copies it before filtering or sorting.
     */
    public List<FlightJourney> plainFlightJourneys;

    /**
     * A new list instance is assigned on each refresh, so a list already emitted to subscribers is
     * not changed by later refreshes.
     */
    public List<FlightJourney> filteredFlightJourneys;

    public Date firstJourneyDate;

    public Date secondJourneyDate;

    public List<KeyValueModelTwoType<String, Airline>> airlines;

    public List<KeyValueModelTwoType<String, Airport>> airports;

    public CytavexActivity activity;

    /**
     * Starts with empty selections and no order filter; the subjects hold no value until the first
     * refresh.
     */
    public FlightJourneyFilter(CytavexActivity activity) {
        this.plainFilterList = new LinkedHashMap<>();
        this.selectedFilterList = new ArrayList<>();
        this.quickFilterList = new ArrayList<>();

        this.activity = activity;

        this.filteredFlightJourneysUpdateSubject = BehaviorSubject.create();
        this.filterCreatedSubject = BehaviorSubject.create();
        this.filterCleared = BehaviorSubject.create();
    }

    /**
     * fiyat filtresi ise selectedFilterList ten önceki fiyat filtresini cıkart
     * sıralama filtresi ise selectedOrderFilter yap, değilse selectedFilterList e ekle
     */
    public void applyFilter(FlightFilterItem filterItem) {
        // A banner click discards all earlier selections before the new item is added. Because
        // clearSelectedFilters itself refreshes, subscribers see an unfiltered emission first and
        // then the filtered one.
        if (activity.session.isBannerClicked) {
            clearSelectedFilters();
            activity.session.isBannerClicked = false;
        }

        if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) {
            int priceFilterIndex = -1;

            for (int i = 0; i < selectedFilterList.size(); i++) {
                if (selectedFilterList.get(i).filterType == JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) {
                    priceFilterIndex = i;
                    break;
                }
            }

            // Only the first price filter found is removed. Example: an old 100–200 range is
            // replaced by a new 150–300 range, rather than both being kept and ORed.
            if (priceFilterIndex > -1) {
                selectedFilterList.remove(priceFilterIndex);
            }
        }

        // Order items never enter selectedFilterList, so they change only the order of the
        // journeys, not which ones survive.
        if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_ORDER) {
            selectedOrderFilter = filterItem;
        }
        else {
            selectedFilterList.add(filterItem);
        }

        refreshFilteredJourneys();
    }

    /**
     * Filtre listesini filtreye göre günceller
     */
    @SuppressWarnings("ConstantConditions")
    public final void refreshFilteredJourneys() {
        // Reset to null so the order step below can tell whether the filter step built a list.
        filteredFlightJourneys = null;

        // With nothing selected, the emitted list is a plain copy in source order.
        if (selectedFilterList.isEmpty() && selectedOrderFilter == null) {
            filteredFlightJourneys = new ArrayList<>(plainFlightJourneys);

            filteredFlightJourneysUpdateSubject.onNext(filteredFlightJourneys);

            return;
        }

        if (!selectedFilterList.isEmpty()) {
            filteredFlightJourneys = new ArrayList<>();

            // Each block below skips the journey with continue when no item of that type matches,
            // and a type with no selected items is not checked. Example: airlines X and Y plus a
            // direct-flight item keep a journey whose first segment is marketed by Y and whose
            // flights all have one segment.
            for (FlightJourney journey : plainFlightJourneys) {
                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_AIRLINE).isEmpty()) {
                    // Only the first segment of the first flight decides the airline; an airline
                    // not found in airlines gives null and fails every airline item.
                    Airline marketingAirline = DateFormatter.findAirline(journey.flights.get(0).segments.get(0).marketingAirline, airlines);

                    boolean isMatchAirline = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_AIRLINE)) {

                        if (marketingAirline != null && item.airlineId == marketingAirline.id) {
                            isMatchAirline = true;
                            break;
                        }
                    }

                    if (!isMatchAirline) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_TIME_ZONE).isEmpty()) {
                    Date outboundDepartureDate = DateHelper.parseDate(journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");

                    boolean isMatchTimeZone = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_TIME_ZONE)) {

                        // Both bounds are inclusive, so a departure exactly at timeZone.second
                        // still matches.
                        if (outboundDepartureDate.compareTo(item.timeZone.first) >= 0 && outboundDepartureDate.compareTo(item.timeZone.second) <= 0) {
                            isMatchTimeZone = true;
                            break;
                        }
                    }

                    if (!isMatchTimeZone) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE).isEmpty()) {
                    // Same inclusive range check as the block above, on the same first-segment
                    // departure.
                    Date outboundDepartureDate = DateHelper.parseDate(journey.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");

                    boolean isMatchDepartureTimeZone = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE)) {

                        if (outboundDepartureDate.compareTo(item.timeZone.first) >= 0 && outboundDepartureDate.compareTo(item.timeZone.second) <= 0) {
                            isMatchDepartureTimeZone = true;
                            break;
                        }
                    }

                    if (!isMatchDepartureTimeZone) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE).isEmpty()) {
                    // This reads the first segment's departure of the flight from
                    // the last flight (the return flight of a round trip), not the first flight's
                    // departure.
                    Date outboundDepartureDate = DateHelper.parseDate(journey.flights.get(journey.flights.size() - 1).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");

                    boolean isMatchArrivalTimeZone = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE)) {

                        if (outboundDepartureDate.compareTo(item.timeZone.first) >= 0 && outboundDepartureDate.compareTo(item.timeZone.second) <= 0) {
                            isMatchArrivalTimeZone = true;
                            break;
                        }
                    }

                    if (!isMatchArrivalTimeZone) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT).isEmpty()) {
                    // Uses the origin of the first segment of the first flight.
                    Airport departureAirport = DateFormatter.findAirport(journey.flights.get(0).segments.get(0).route.origin.code, airports);

                    boolean isMatchAirport = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT)) {

                        if (departureAirport != null && item.originAirportId == departureAirport.id) {
                            isMatchAirport = true;
                            break;
                        }
                    }

                    if (!isMatchAirport) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT).isEmpty()) {
                    // Uses the destination of the last segment of the first flight, so for a trip
                    // with a connection this is the final airport, not the connecting one.
                    Airport arrivalAirport = DateFormatter.findAirport(journey.flights.get(0).segments.get(journey.flights.get(0).segments.size() - 1).route.destination.code, airports);

                    boolean isMatchAirport = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT)) {

                        if (arrivalAirport != null && item.destinationAirportId == arrivalAirport.id) {
                            isMatchAirport = true;
                            break;
                        }
                    }

                    if (!isMatchAirport) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE).isEmpty()) {
                    // The price range is inclusive on both ends; since applyFilter keeps one price
                    // filter, this loop normally checks a single range.
                    Double price = BrandedFareFormatter.getJourneyPrice(journey);

                    boolean isMatchPrice = false;
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE)) {

                        if (item.priceLimit.first <= price && item.priceLimit.second >= price) {
                            isMatchPrice = true;
                            break;
                        }
                    }

                    if (!isMatchPrice) {
                        continue;
                    }
                }

                if (!getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DIRECT_FLIGHT).isEmpty()) {
                    // tek segmenti olmayan bir uçuş bulunursa aktarmasız sayılmaz
                    boolean isDirectFlight = false;
                    // The labeled break lets one multi-segment flight leave both loops at once,
                    // with isDirectFlight false.
                    directFlightLoop:
                    for (FlightFilterItem item : getSelectedFiltersByType(JourneyListConstants.FILTER_TYPE_DIRECT_FLIGHT)) {
                        for (Flight flight : journey.flights) {
                            if (item.isDirectFlight && flight.segments.size() == 1) {
                                isDirectFlight = true;
                            }
                            else {
                                isDirectFlight = false;
                                break directFlightLoop;
                            }
                        }
                    }

                    if (!isDirectFlight) {
                        continue;
                    }
                }

                // Reached only when every selected filter type matched this journey.
                filteredFlightJourneys.add(journey);
            }
        }

        if (selectedOrderFilter != null) {
            // Null here means only an order filter is selected, so the whole source list is copied
            // for sorting.
            if (filteredFlightJourneys == null) {
                filteredFlightJourneys = new ArrayList<>(plainFlightJourneys);
            }

            // An orderType matching none of the three branches leaves the list in filter order.
            if (selectedOrderFilter.orderType == JourneyListConstants.ORDER_TYPE_BY_PRICE) {
                Collections.sort(filteredFlightJourneys, new FlightPriceTimeComparator());
            }
            else if (selectedOrderFilter.orderType == JourneyListConstants.ORDER_TYPE_BY_TIME) {
                Collections.sort(filteredFlightJourneys, new FlightDepartureComparator());
            }
            else if (selectedOrderFilter.orderType == JourneyListConstants.ORDER_TYPE_BY_DURATION) {
                Collections.sort(filteredFlightJourneys, new FlightDurationComparator());
            }
        }

        // When filters are selected but no journey passes, an empty list is emitted, not null.
        filteredFlightJourneysUpdateSubject.onNext(filteredFlightJourneys);
    }

    /**
     * Indexes 0 to 3 each get their own key; any other index, negatives included, falls through to
     * the last key. The index scheme matches getTimeSlotRange.
     */
    public final String getTimeSlotLabel(int index) {
        if (index == 0) {
            return TextFormatter.translate("filter_list_constant_towards_morning");
        }
        else if (index == 1) {
            return TextFormatter.translate("filter_list_constant_morning");
        }
        else if (index == 2) {
            return TextFormatter.translate("filter_list_constant_midday");
        }
        else if (index == 3) {
            return TextFormatter.translate("filter_list_constant_evening");
        }
        else {
            return TextFormatter.translate("filter_list_constant_connected_night");
        }
    }

    /**
     * Returns a new list on each call, so callers may change it without touching
     * selectedFilterList; refreshFilteredJourneys calls this twice per selected type for every
     * journey.
     */
    public List<FlightFilterItem> getSelectedFiltersByType(int filterType) {
        List<FlightFilterItem> items = new ArrayList<>();
        for (FlightFilterItem item : selectedFilterList) {
            if (item.filterType == filterType) {
                items.add(item);
            }
        }

        return items;
    }

    public void clearSelectedFilters() {
        // isSelected is reset on each item before clear(), because after clear() the items can no
        // longer be reached through this list.
        for (FlightFilterItem item : selectedFilterList) {
            item.isSelected = false;
        }

        selectedFilterList.clear();

        refreshFilteredJourneys();

        // Emitted after the refresh, so subscribers already hold the unfiltered list when the
        // clear signal arrives.
        filterCleared.onNext(true);
        filterCleared.onNext(false);
    }

    /**
     * Index 1 spans atHour 5 to atHour 12, index 2 spans 12 to 17 and index 3 spans 17 to 22.
     * Index 0 and any other index take their bounds from DateHelper methods instead of fixed
     * hours.
     */
    public final Pair<Date, Date> getTimeSlotRange(int index, Date date) {
        if (index == 0) {
            return DateHelper.getDayBounds(date);
        }
        else if (index == 1) {
            return new Pair<>(DateHelper.atHour(date, 5), DateHelper.atHour(date, 12));
        }
        else if (index == 2) {
            return new Pair<>(DateHelper.atHour(date, 12), DateHelper.atHour(date, 17));
        }
        else if (index == 3) {
            return new Pair<>(DateHelper.atHour(date, 17), DateHelper.atHour(date, 22));
        }
        else {
            return DateHelper.getDayRange(date);
        }
    }

    /**
     * Same index scheme as getTimeSlotLabel, using the quick-filter keys.
     */
    public final String getQuickFilterLabel(int index) {
        if (index == 0) {
            return TextFormatter.translate("quick_filter_constant_towards_morning");
        }
        else if (index == 1) {
            return TextFormatter.translate("quick_filter_constant_morning");
        }
        else if (index == 2) {
            return TextFormatter.translate("quick_filter_constant_midday");
        }
        else if (index == 3) {
            return TextFormatter.translate("quick_filter_constant_evening");
        }
        else {
            return TextFormatter.translate("quick_filter_constant_connected_night");
        }
    }

    /**
     * Returns items in the map's insertion order, or an empty list when no item has the type.
     */
    public List<FlightFilterItem> getPlainFiltersByType(int filterType) {
        List<FlightFilterItem> items = new ArrayList<>();
        for (FlightFilterItem item : plainFilterList.values()) {
            if (item.filterType == filterType) {
                items.add(item);
            }
        }

        return items;
    }

    public void removeSelectedFilter(FlightFilterItem filterItem) {
        Iterator<FlightFilterItem> iterator = selectedFilterList.iterator();
        while (iterator.hasNext()) {
            FlightFilterItem item = iterator.next();
            // Matches by filterKey rather than by identity, so every selected item with that key
            // is removed, duplicates included. Using the iterator's remove avoids a
            // ConcurrentModificationException.
            if (item.filterKey.equals(filterItem.filterKey)) {
                iterator.remove();
            }
        }

        // Refreshes even when nothing was removed, so subscribers always get a new emission.
        refreshFilteredJourneys();
    }
}
