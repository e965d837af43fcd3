// Stand-in for com.kochava.base.Tracker (Kochava attribution SDK, not served): each sent event is
// kept in memory (sentEvents); nothing is sent to Kochava.
package com.kochava.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {

    public static final List<Event> sentEvents = Collections.synchronizedList(new ArrayList<>());

    private Tracker() {}

    public static void sendEvent(Event event) {
        if (event != null) sentEvents.add(event);
    }

    public static final class Event {
        public final String eventName;
        public String name;

        public Event(String eventName) {
            this.eventName = eventName;
        }

        public Event setName(String name) {
            this.name = name;
            return this;
        }
    }
}
