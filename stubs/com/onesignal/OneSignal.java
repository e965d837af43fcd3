// Stand-in for com.onesignal.OneSignal (OneSignal push SDK, not served): the user's tags are kept
// in memory on this device; nothing is sent to OneSignal.
package com.onesignal;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignal {

    private static final JSONObject tags = new JSONObject();

    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            try {
                tags.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void getTags(OSGetTagsHandler handler) {
        JSONObject copy;
        synchronized (tags) {
            try {
                copy = new JSONObject(tags.toString());
            } catch (JSONException e) {
                copy = new JSONObject();
            }
        }
        handler.tagsAvailable(copy);
    }
}
