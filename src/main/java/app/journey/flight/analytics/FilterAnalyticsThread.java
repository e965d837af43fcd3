/*
 * Background thread that reports the flight journey list's selected filters to analytics. run
 * walks the activity's journeyFilterManager.selectedFilterList and maps each filter type to an
 * action and an event name. For each mapped filter it sends two events: a category event with the
 * raw title, and a bundle event with the title's spaces replaced by underscores. The list is read
 * on this thread while it runs.
 */
package app.journey.flight.analytics;

import android.os.Bundle;

import com.cytavex.androidside.presentation.screen.journeylist.flightjourneylist.activity.FlightJourneyListActivity;

import app.flight.list.filter.FlightFilterItem;
import app.journey.list.constants.JourneyListConstants;

public class FilterAnalyticsThread extends Thread {

	public final FlightJourneyListActivity flightJourneyListActivity;

	public FilterAnalyticsThread(FlightJourneyListActivity activity) {

		super();
		flightJourneyListActivity = activity;
	}

	@Override
	public void run() {

		super.run();

		String label;
		// One Bundle is reused for every event; each iteration overwrites its "label" key before
		// sending.
		Bundle eventBundle = new Bundle();
		for (FlightFilterItem filterItem : flightJourneyListActivity.journeyFilterManager.selectedFilterList) {

			String action = null;
			String eventName = null;
			if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_AIRLINE) {
				action = "Selected Airline";
				eventName = "flight_journey_filter_selected_airline";
			} else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_AIRPORT) {
				action = "Selected Departure Airport";
				eventName = "flight_journey_filter_selected_departure_airport";
			} else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_AIRPORT) {
				action = "Selected Destination Airport";
				eventName = "flight_journey_filter_selected_destination_airport";
			} else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_ARRIVAL_TIME_ZONE || filterItem.filterType == JourneyListConstants.FILTER_TYPE_DEPARTURE_TIME_ZONE) {
				action = "Selected Time";
				eventName = "flight_journey_filter_selected_time";
			} else if (filterItem.filterType == JourneyListConstants.FILTER_TYPE_JOURNEY_PRICE) {
				action = "Selected Price";
				eventName = "flight_journey_filter_selected_price";
			}

			// Filter types outside the five handled ones send no event.
			if (action == null) {
				continue;
			}

			label = filterItem.title;

			flightJourneyListActivity.trackEventWithCategory("Flight Journey Filter", action, label);

			// For example, a title "Morning Flights" goes to the category event unchanged and to
			// the bundle event as "Morning_Flights".
			label = label.replace(" ", "_");
			eventBundle.putString("label", label);
			flightJourneyListActivity.trackEventWithBundle(eventName, eventBundle);
		}
	}
}
