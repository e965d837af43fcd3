/*
 * Orders journeys by ascending internet price, and falls back to departure time and then rank when
 * prices are equal. As a raw Comparator it casts both arguments, so any element that is not a
 * GaldaVik throws ClassCastException.
 */
package app.bus.journey.sort;

import com.cytavex.androidside.domain.entity.GaldaVik;

import app.util.DateHelper;

import java.util.Comparator;
import java.util.Date;

public class GaldaVikPriceComparator implements Comparator {

    @Override
    public int compare(Object firstInput, Object secondInput) {

        // Cast the input objects to GaldaVik.
        GaldaVik first = (GaldaVik) firstInput;
        GaldaVik second = (GaldaVik) secondInput;


        // prices of the journeys
        Double firstPrice = first.journey.internetPrice;
        Double secondPrice = second.journey.internetPrice;

        int status;


        // The < test unboxes both Doubles while ties are detected with equals, and departure dates
        // are parsed only when prices tie.
        if (firstPrice < secondPrice) {
            status = -1;
        } else if (firstPrice.equals(secondPrice)) {
            // Equal prices: order by departure, then by rank when departures match too
            Date firstDate = DateHelper.parseDate(first.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
            Date secondDate = DateHelper.parseDate(second.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");

            // Rank decides only when both ranks exist and departures match; otherwise the
            // departure comparison decides, returning 0 for equal times when a rank is missing.
            if (first.rank != null && second.rank != null && firstDate.equals(secondDate)) {
                status = first.rank.compareTo(second.rank);
            } else {
                status = firstDate.compareTo(secondDate);
            }

        } else {
            status = 1;
        }

        return status;

    }

}
