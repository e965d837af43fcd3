package app.analytics;

import android.os.Bundle;

/**
 * Interface for classes that provide methods for event tracking.
 */
public interface AnalyticsTracker {
    void trackEvent(String event);
    void trackEventWithValue(String event, String value);
    void trackEventWithCategory(String subEvent, String eventCategory, String eventLabel);
    /**
     * The argument order here is event, label, category. trackEventWithCategory takes category
     * before label.
     */
    void trackCategorizedTimedEvent(String event, String eventLabel, String eventCategory, long timeSpent);
    void trackTimedEvent(String event, String eventLabel, long timeSpent);
    void setScreenName(String screenName);

    void trackEventWithBundle(String event, Bundle bundle);

    /**
     * Tracks the categorized event and begins the bundle of the matching bundle event with its
     * category, action and value; the caller adds the label and sends it.
     */
    default Bundle createEventAndBeginBundle(String category, String action, String value) {
        trackEventWithCategory(category, action, value);
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("action", action);
        bundle.putString("value", value);
        return bundle;
    }
}
