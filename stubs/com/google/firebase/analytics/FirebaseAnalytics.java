// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK).
// Firebase Analytics needs a Firebase project and Google's measurement service; this stand-in keeps
// each logged event and user property in memory (readable through loggedEvents / userProperties)
// and sends nothing off the machine.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final class Event {
        public static final String BEGIN_CHECKOUT = "begin_checkout";
        public static final String SEARCH = "search";
        private Event() {}
    }

    public static final class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String TRAVEL_CLASS = "travel_class";
        private Param() {}
    }

    private static FirebaseAnalytics instance;

    public final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
    }

    public void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }
}
