// Stand-in for com.adjust.sdk.Adjust (Adjust attribution SDK). The served SDK sends each session
// and event to Adjust's servers; this stand-in keeps them in memory instead (trackedEvents,
// pushToken, referrers, resumed) so that the app's events can be read, and nothing leaves the
// machine. With no server no attribution arrives, so the config's attribution listener is not
// called.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {

    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> referrers = Collections.synchronizedList(new ArrayList<>());
    public static volatile AdjustConfig config;
    public static volatile String pushToken;
    public static volatile boolean resumed;

    private Adjust() {}

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        if (event != null) trackedEvents.add(event);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    static void sendReferrer(String referrer) {
        if (referrer != null) referrers.add(referrer);
    }
}
