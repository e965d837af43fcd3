/*
 * Reports on a separate thread why a bus search showed nothing bookable. Either there are no
 * journeys at all, reported with a bucket for the distance to the searched date, or every journey
 * reports no free seats. The route text "origin-destination" comes from the activity's session.
 * Any exception in run(), such as a null session field, is caught and printed, so the thread ends
 * without sending events.
 */
package app.galdavik.tracking;

import android.os.Bundle;

import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import app.util.DateHelper;

import java.util.Calendar;
import java.util.List;

public class NoJourneyTracker extends Thread {

    public final RalriBexActivity activity;

    public final List journeys;

    public NoJourneyTracker(RalriBexActivity activity, List journeys) {
        this.activity = activity;
        this.journeys = journeys;
    }

    @Override
    public void run() {
        try {
            // Example: origin name A and destination name B give "A-B".
            String journey = activity.session.lastSearchedOriginBusLocation.name + "-" + activity.session.lastSearchedDestinationBusLocation.name;
            String eventLabel = null;
            String eventCategoryValue = null;

            // Day distance between now and the searched date, as computed by DateHelper; it is
            // used only when the list is empty.
            int daysUntilSelectedDate = DateHelper.absoluteDaysBetween(Calendar.getInstance().getTime(), activity.session.lastSearchedGaldaVikDate.getTime());

            if (journeys == null || journeys.isEmpty()) {
                // Buckets: 0 is today, 1 to 29 is within 30 days, 30 to 59, 60 to 89, and anything
                // else, e.g. 45 gives "30_60_days".
                if (daysUntilSelectedDate == 0) {
                    eventLabel = "today";
                    eventCategoryValue = "Today";
                } else if (daysUntilSelectedDate < 30) {
                    eventLabel = "in_30_days";
                    eventCategoryValue = "In 30 Days";
                } else if (daysUntilSelectedDate >= 30 && daysUntilSelectedDate < 60) {
                    eventLabel = "30_60_days";
                    eventCategoryValue = "30-60 Days";
                } else if (daysUntilSelectedDate >= 60 && daysUntilSelectedDate < 90) {
                    eventLabel = "60_90_days";
                    eventCategoryValue = "60-90 Days";
                } else {
                    eventLabel = "more_than_90_days";
                    eventCategoryValue = "More Than 90 Days";
                }
            } else {
                int length = journeys.size();
                int count = 0;
                for (int i = 0; i < length; i++) {
                    GaldaVik galdaVik = (GaldaVik) journeys.get(i);
                    // A null seat count is treated as available; only an explicit value of 0 or
                    // less marks a journey as full.
                    if (galdaVik.availableSeats == null || galdaVik.availableSeats > 0) {
                        count++;
                    }
                }

                // The event is sent only if every journey is full. If any journey has seats,
                // eventLabel stays null and nothing is sent.
                if (count == 0) {
                    eventLabel = "no_empty_journey";
                    eventCategoryValue = "No Empty Journey";
                }
            }

            if (eventLabel != null ) {

                Bundle bundle = new Bundle( );
                // Here the bucket name is the bundle key and the route is its value, unlike the
                // fixed "label" key in the other trackers.
                bundle.putString(eventLabel, journey);
                activity.trackEventWithBundle("no_bus_journey", bundle);
                activity.trackEventWithCategory("No Bus Journey", eventCategoryValue, journey);
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
}
