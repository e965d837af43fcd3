/*
 * A completion callback that reports a listing page view with its stored tags: it sends a
 * listing_page_view event with the tags under "ta" and also logs a visitListingPage push event.
 * Nothing is sent when the tags are null or empty.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.util.concurrent.ConcurrentHashMap;

import app.push.util.PushUtils;

public class ListingPageAction implements CompletionListener {
    public final String[] tags;

    public ListingPageAction(String[] tags) {
        this.tags = tags;
    }

    @Override
    public void onDone() {
        try {
            if (this.tags != null && this.tags.length != 0) {
                ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<String, Object>();
                params.put("ta", this.tags);
                CustomEvent tagEvent = Insider.Instance.tagEvent("listing_page_view");
                tagEvent.addParameters(params);
                tagEvent.send();
                PushUtils.logEvent(EventType2.visitListingPage, 4, this.tags);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
