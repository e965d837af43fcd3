package app.shared.helper.outline;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import app.analytics.AnalyticsTracker;
import app.shared.response.error.ResponseErrors;
import io.reactivex.Flowable;

/**
 * Small steps several screens repeat: a categorized event with its bundle, a style span,
 * the no-connection result.
 */
public class OutlineHelper {

    public static Bundle createEventBundle(AnalyticsTracker tracker, String category, String action, String label) {
        return tracker.createEventAndBeginBundle(category, action, label);
    }

    public static void setStyleSpan(int style, SpannableString text, int start, int end, int flags) {
        text.setSpan(new StyleSpan(style), start, end, flags);
    }

    public static <T> Flowable<T> offlineResult() {
        return ResponseErrors.offlineResponse();
    }
}
