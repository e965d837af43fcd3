// Stand-in for com.flurry.android.FlurryAgent (Flurry Analytics SDK, not served). Each logged
// event is kept in memory (loggedEvents); no session or event is sent to Flurry.
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlurryAgent {

    public static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    static volatile String apiKey;
    static volatile boolean logEnabled = true;

    private FlurryAgent() {}

    public static void logEvent(String eventId) {
        if (eventId != null) loggedEvents.add(eventId);
    }

    public static class Builder {
        private boolean logEnabled = true;

        public Builder withLogEnabled(boolean enabled) {
            this.logEnabled = enabled;
            return this;
        }

        public void build(Context context, String key) {
            if (TextUtils.isEmpty(key)) throw new IllegalArgumentException("API key not specified");
            if (apiKey != null) return;
            FlurryAgent.logEnabled = logEnabled;
            apiKey = key;
        }
    }
}
