/*
 * Orders flight journeys by journey price, cheapest first, and breaks ties by the departure time
 * of the first segment, earliest first.
 */
package app.flight.list.sort;

import com.cytavex.androidside.domain.entity.FlightJourney;

import app.util.DateHelper;
import flight.brandedfare.text.BrandedFareFormatter;

import java.util.Comparator;
import java.util.Date;

public class FlightPriceTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        FlightJourney flightJourney1 = (FlightJourney) o1;
        FlightJourney flightJourney2 = (FlightJourney) o2;
        Double price1 = BrandedFareFormatter.getJourneyPrice(flightJourney1);
        Double price2 = BrandedFareFormatter.getJourneyPrice(flightJourney2);
        // The less-than test unboxes both Doubles, so a null price throws here, while the tie test
        // compares with equals.
        if (price1 < price2) {
            return -1;
        } else if (price1.equals(price2)) {
            // Departure strings are parsed only when prices are equal, so most comparisons skip
            // date parsing.
            Date departure1 = DateHelper.parseDate(flightJourney1.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            Date departure2 = DateHelper.parseDate(flightJourney2.flights.get(0).segments.get(0).route.departure, "yyyy-MM-dd'T'HH:mm:ss");
            return departure1.compareTo(departure2);
        } else {
            return 1;
        }
    }

}
