/*
 * Serializable holder that pairs a list of string-keyed concurrent maps with an integer position
 * (starting at 0) and a separate concurrent string map.
 */
package app.inapp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class EventBuffer implements Serializable {
    public ArrayList<ConcurrentHashMap<String, String>> queue;
    public int index;
    public ConcurrentHashMap<String, String> cache;

    public EventBuffer(ArrayList<ConcurrentHashMap<String, String>> queue) {
        this.queue = new ArrayList<>();
        this.index = 0;
        this.cache = new ConcurrentHashMap<>();
        // queue ends up as the caller's list itself, not the empty list created above, so passing
        // null leaves queue null.
        this.queue = queue;
    }
}
