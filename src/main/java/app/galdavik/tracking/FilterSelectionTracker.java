/*
 * Sends one pair of analytics events per selected journey filter on a separate thread. run() walks
 * the activity's journeyFilterManager.selectedFilterList and maps each of five known filter types
 * to a category event name and a bundle event name. It then posts both, with the filter title as
 * label. Items of any other type are skipped, and the list is read while the thread runs, not when
 * it is constructed.
 */
package app.galdavik.tracking;

import android.os.Bundle;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import app.bus.journey.filter.BusFilterItem;
import app.journey.list.constants.JourneyListConstants;

public class FilterSelectionTracker extends Thread {

    public final RalriBexActivity activity;

    public FilterSelectionTracker(RalriBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Thread.run without a Runnable target does nothing, so all of the work is in the loop
        // below.
        super.run();

        String event;
        String firebaseEvent;
        Bundle b = new Bundle();
        for (BusFilterItem filterItem : activity.journeyFilterManager.selectedFilterList) {
            // Reset on each pass so that an unknown filter type leaves event null and is skipped,
            // instead of reusing the previous item's names.
            event = null;
            firebaseEvent = null;
            if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_PARTNER) {
                event = "Selected Firm";
                firebaseEvent = "bus_journey_filter_selected_firm";
            } else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_STATION) {
                event = "Selected Departure Station";
                firebaseEvent = "bus_journey_filter_selected_departure_station";
            } else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_STATION) {
                event = "Selected Destination Station";
                firebaseEvent = "bus_journey_filter_selected_destination_station";
            } else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_TIME_ZONE) {
                event = "Selected Time";
                firebaseEvent = "bus_journey_filter_selected_time";
            } else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_BUS_FEATURE) {
                event = "Selected Journey Detail";
                firebaseEvent = "bus_journey_filter_selected_journey_detail";
            }

            if (event != null) {
                activity.trackEventWithCategory("Bus Journey Filter", event, filterItem.title);
                // The one Bundle is reused, and putString overwrites the previous item's label.
                // Spaces in the title become underscores, e.g. "Bus Station" becomes
                // "Bus_Station".
                b.putString("label", filterItem.title.replace(" ", "_"));
                activity.trackEventWithBundle(firebaseEvent, b);
            }
        }
    }
}
