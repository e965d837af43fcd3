// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics for Android, not
// served). Each sent hit is kept in memory (hits), merged with the values set on the tracker,
// as the real tracker merges them; nothing leaves the machine.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> values = new HashMap<>();
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<>());

    public void set(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        if (params != null) hit.putAll(params);
        hits.add(hit);
    }
}
