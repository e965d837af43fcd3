/*
 * Orders flight journeys by the departure time of the first segment of their first flight,
 * earliest first, parsing that text with the pattern yyyy-MM-dd'T'HH:mm:ss.
 */
package app.flight.list.sort;

import com.cytavex.androidside.domain.entity.FlightJourney;

import app.util.DateHelper;

import java.util.Comparator;
import java.util.Date;

public class FlightDepartureComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FlightJourney flightJourney1 = (FlightJourney) o1;
        FlightJourney flightJourney2 = (FlightJourney) o2;

        // Each journey needs at least one flight with at least one segment, or get(0) throws.
        Date departure1 = DateHelper.parseDate(flightJourney1.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        Date departure2 = DateHelper.parseDate(flightJourney2.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
        return departure1.compareTo(departure2);
    }
}
