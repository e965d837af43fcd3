/*
 * Reads a button's event and attribute tags and forwards them to Insider: a non-empty event name
 * is sent as a tagged event, and each attribute map entry is set on the current user as a custom
 * attribute.
 */
package app.inapp;

import android.view.View;

import com.useinsider.insider.Insider;

import java.util.concurrent.ConcurrentHashMap;

public class TagEventRunnable implements Runnable {

    public final View button;

    public TagEventRunnable(View button) {
        this.button = button;
    }

    @Override
    public void run() {
        try {
            String event = (String) button.getTag(IdRes.button_event);
            if (event != null && event.length() > 0)
                Insider.Instance.tagEvent((String) button.getTag(IdRes.button_event)).send();
            Object attr = button.getTag(IdRes.button_attribute);
            if (attr != null) {
                // The attribute tag must be a ConcurrentHashMap; any other type throws and is
                // logged, after any event was already sent.
                ConcurrentHashMap<String, String> attributes = (ConcurrentHashMap<String, String>) attr;
                for (String key : attributes.keySet()) {
                    Insider.Instance.getCurrentUser().setCustomAttribute(key, attributes.get(key));
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
