package app.inapp;

import android.view.View;

import com.useinsider.insider.Insider;

import java.util.concurrent.ConcurrentHashMap;

public class TagEventRunnable implements Runnable {

    public final View v;

    public TagEventRunnable(View v) {
        this.v = v;
    }

    @Override
    public void run() {
        try {
            String event = (String) v.getTag(IdRes.button_event);
            if (event != null && event.length() > 0)
                Insider.Instance.tagEvent((String) v.getTag(IdRes.button_event)).send();
            Object attr = v.getTag(IdRes.button_attribute);
            if (attr != null) {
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
