/*
 * Summarises a bus journey list into one label string and reports it with the journey-list funnel
 * events, on its own thread. run() first walks the list to gather the journey count, the
 * single-seat count, the minimum and total price and the first origin. It buckets these into
 * ranges and joins them as "J_..,R_..,MIN_..,AVG_..,origin". It then sends the events through the
 * activity; only for a non-empty list does the first journey also go to InsiderEventTracker and
 * trackViewItemList.
 */
package app.galdavik.tracking;

import android.os.Bundle;

import com.cytavex.androidside.domain.entity.GaldaVik;
import com.cytavex.androidside.domain.entity.Journey;
import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import app.analytics.AnalyticsEventType;
import app.analytics.InsiderEventTracker;
import seatselection.constants.SeatSelectionConstants;

import java.util.List;

/**
 * Builds the funnel label for a journey list and sends the funnel events. Every element of
 * journeys must be a GaldaVik. Events still fire for a null or empty list, with an empty label.
 */
public class JourneyFunnelTracker extends Thread {

    public final RalriBexActivity activity;

    /**
     * Raw list: elements are cast to GaldaVik only inside run().
     */
    public final List journeys;

    public JourneyFunnelTracker(RalriBexActivity activity, List journeys) {
        this.activity = activity;
        this.journeys = journeys;
    }

    @Override
    public void run() {
        String busJourneysCategory;
        if (journeys != null && !journeys.isEmpty()) {
            int journeyCount = journeys.size();
            String originLocation = null;
            int singleSeatCount = 0;
            // A value of 0.0 doubles as "no price seen yet", so the first priced journey always
            // sets the minimum.
            double minPrice = 0.0;
            double totalPrice = 0.0;
            for (GaldaVik galdaVik : (List<GaldaVik>) journeys) {
                // Only the first journey's origin ends up in the label.
                if (originLocation == null) {
                    originLocation = galdaVik.originLocation;
                }
                if (galdaVik.busType.equals(SeatSelectionConstants.BUS_TYPE_SINGLE_SEAT)) {
                    singleSeatCount++;
                }
                Journey journey = galdaVik.journey;
                double price;
                // The internet price is preferred over the original price for both the minimum and
                // the total.
                if (journey.internetPrice != null) {
                    if (minPrice == 0.0 || minPrice > journey.internetPrice) {
                        minPrice = journey.internetPrice;
                    }
                    price = journey.internetPrice;
                } else {
                    if (journey.originalPrice == null) {
                        // A journey with neither price adds nothing to the total, but it is still
                        // counted in journeyCount, so it lowers the average. For example, prices
                        // 100 and 200 plus one unpriced journey give 300 / 3 = 100.
                        continue;
                    }
                    if (minPrice == 0.0 || minPrice > journey.originalPrice) {
                        minPrice = journey.originalPrice;
                    }
                    price = journey.originalPrice;
                }
                totalPrice += price;
            }
            // The cast truncates, e.g. 149.9 gives "149"; if no journey had a price this is "0".
            String minPriceText = String.valueOf((int) minPrice);
            // Integer truncation of the mean, e.g. 1003 / 3 gives 334.
            int averagePrice = (int) (totalPrice / journeyCount);
            // Counts above 20 are reported as ranges
            String journeyCountRange = journeyCount <= 20 ? String.valueOf(journeyCount)
                    : journeyCount <= 25 ? "21-25"
                    : journeyCount <= 30 ? "26-30"
                    : journeyCount <= 40 ? "31-40"
                    : journeyCount <= 50 ? "41-50"
                    : journeyCount <= 75 ? "51-75"
                    : journeyCount <= 99 ? "76-99" : "100+";
            // Same buckets as the journey count, e.g. 23 gives "21-25" and 120 gives "100+".
            String singleSeatRange = singleSeatCount <= 20 ? String.valueOf(singleSeatCount)
                    : singleSeatCount <= 25 ? "21-25"
                    : singleSeatCount <= 30 ? "26-30"
                    : singleSeatCount <= 40 ? "31-40"
                    : singleSeatCount <= 50 ? "41-50"
                    : singleSeatCount <= 75 ? "51-75"
                    : singleSeatCount <= 99 ? "76-99" : "100+";
            // Average price as a range of five, e.g. 101-105
            int averageBucket = (averagePrice + 4) / 5 - 1;
            // Worked examples: an average of 103 gives (107 / 5) - 1 = 20, so "101-105". An
            // average of 106 gives 21, so "106-110". An average of 0 gives -1, so "-4-0".
            String averagePriceRange = String.valueOf(averageBucket * 5 + 1) + "-" + String.valueOf((averageBucket + 1) * 5);
            // Example result: "J_23,R_5,MIN_149,AVG_101-105,X", where X is the first origin. A
            // null origin is concatenated as "null".
            busJourneysCategory = "J_" + journeyCountRange + ",R_" + singleSeatRange + ",MIN_" + minPriceText
                    + ",AVG_" + averagePriceRange + "," + originLocation;
        } else {
            busJourneysCategory = "";
        }
        // These two events are sent for every list, including an empty one, which gets an empty
        // label.
        activity.trackEventWithValue("Funnel", "viewJourneys");
        activity.trackEventWithCategory("Funnel", "listJourneys", busJourneysCategory);
        if (journeys != null && !journeys.isEmpty()) {
            // Only the first journey is reported to Insider and as the viewed item list.
            InsiderEventTracker.trackGaldaVik((GaldaVik) journeys.get(0), AnalyticsEventType.VIEW_JOURNEYS, null);
            RalriBexActivity.trackViewItemList(activity, ((GaldaVik)journeys.get(0)).journey);
            activity.trackEvent("funnel_viewJourneys");
        }
        // The bundle event repeats the same label under the key "label".
        Bundle bundle = new Bundle();
        bundle.putString("label", busJourneysCategory);
        activity.trackEventWithBundle("funnel_listJourneys", bundle);
    }
}
