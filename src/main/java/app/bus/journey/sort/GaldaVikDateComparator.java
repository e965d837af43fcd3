/*
 * Orders journeys by parsed departure time, breaks ties by internet price, and then breaks
 * remaining ties by rank when both ranks are non-null. buildPresenterList uses it for its
 * first-init sort.
 */
package app.bus.journey.sort;

import com.cytavex.androidside.domain.entity.GaldaVik;

import app.util.DateHelper;

import java.util.Comparator;
import java.util.Date;

public class GaldaVikDateComparator implements Comparator {

    @Override
    public int compare(Object firstInput, Object secondInput) {

        // Cast the input objects to GaldaVik.
        GaldaVik first = (GaldaVik) firstInput;
        GaldaVik second = (GaldaVik) secondInput;

        // departure Dates of the journeys
        Date firstDate = DateHelper.parseDate(first.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");
        Date secondDate = DateHelper.parseDate(second.journey.departure, "yyyy-MM-dd'T'HH:mm:ss");

        // prices of the journeys
        Double firstPrice = first.journey.internetPrice;
        Double secondPrice = second.journey.internetPrice;

        int status = firstDate.compareTo(secondDate);

        if (status == 0) {
            status = firstPrice.compareTo(secondPrice);

            // If either rank is null, a pair with equal departure and price compares as 0, so a
            // stable sort such as Collections.sort keeps their input order.
            if (first.rank != null && second.rank != null && status == 0) {
                status = first.rank.compareTo(second.rank);
            }

        }

        return status;
    }
}
