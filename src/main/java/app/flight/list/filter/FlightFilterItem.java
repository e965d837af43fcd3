/*
 * Describes one filter or sort option in the flight list as a holder of public fields. Every
 * constructor sets filterKey and filterType, then fills only the fields for one kind of option.
 * All other fields keep Java defaults: null for objects, 0 for numbers and false for flags.
 */
package app.flight.list.filter;

import android.util.Pair;

import java.util.Date;

public class FlightFilterItem {
    public String title;
    public String filterKey;
    public long airlineId;
    public int filterType;
    /**
     * No constructor sets this, so every new option starts unselected.
     */
    public boolean isSelected;
    public Pair<Date, Date> timeZone;
    public String shortTitle;
    public long originAirportId;
    /**
     * A value of 0, the default for items built by the other constructors, equals
     * JourneyListConstants.ORDER_TYPE_NONE.
     */
    public int orderType;
    public long destinationAirportId;
    public Pair<Double, Double> priceLimit;
    public boolean isDirectFlight;

    public FlightFilterItem(String filterKey, int filterType, String title, String shortTitle, Pair<Date, Date> timeZoneData) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.title = title;
        this.shortTitle = shortTitle;
        this.timeZone = timeZoneData;
    }

    public FlightFilterItem(String filterKey, int filterType, String title, boolean isDirectFlight) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.title = title;
        this.isDirectFlight = isDirectFlight;
    }

    public FlightFilterItem(String filterKey, int filterType, String title, long airlineId) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.title = title;
        this.airlineId = airlineId;
    }

    /**
     * Only one of originAirportId and destinationAirportId receives airportId. For example,
     * isDepartureAirport false with airportId 42 sets destinationAirportId to 42 and leaves
     * originAirportId at 0.
     */
    public FlightFilterItem(String filterKey, int filterType, String title, boolean isDepartureAirport, long airportId) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.title = title;
        if (isDepartureAirport) {
            this.originAirportId = airportId;
        } else {
            this.destinationAirportId = airportId;
        }
    }

    public FlightFilterItem(String filterKey, int filterType, String title, int orderType) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.title = title;
        this.orderType = orderType;
    }

    /**
     * Leaves title and shortTitle null, so display code must not depend on them for price options.
     */
    public FlightFilterItem(String filterKey, int filterType, Pair<Double, Double> priceLimit) {
        this.filterKey = filterKey;
        this.filterType = filterType;
        this.priceLimit = priceLimit;
    }

}
