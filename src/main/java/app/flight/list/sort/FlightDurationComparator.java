/*
 * Orders flight journeys by the first flight's duration string, ascending by the value
 * DateHelper.parseDayOffsetTime returns for it.
 */
package app.flight.list.sort;

import com.cytavex.androidside.domain.entity.FlightJourney;

import app.util.DateHelper;

import java.util.Comparator;

public class FlightDurationComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FlightJourney flightJourney1 = (FlightJourney) o1;
        FlightJourney flightJourney2 = (FlightJourney) o2;

        String duration1 = flightJourney1.flights.get(0).duration;
        String duration2 = flightJourney2.flights.get(0).duration;

        // Only the first flight counts, so later flights in a journey never affect the order.
        return DateHelper.parseDayOffsetTime(duration1).compareTo(DateHelper.parseDayOffsetTime(duration2));
    }
}
