/*
 * A CompletionListener that, once its work is done, sends a homepage_view custom event and logs
 * the visit.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import app.push.util.PushUtils;

public class HomepageViewTracker implements CompletionListener {

    @Override
    public void onDone() {
        try {
            // The event is sent before the visit is logged; if sending throws, the log call is
            // skipped.
            Insider.Instance.tagEvent("homepage_view").send();
            PushUtils.logEvent(EventType2.visitHomepage, 4);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
