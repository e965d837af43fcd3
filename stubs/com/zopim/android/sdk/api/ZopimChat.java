// Stand-in for com.zopim.android.sdk.api.ZopimChat (Zopim / Zendesk chat SDK, not served): the
// tracked page events are kept in memory (trackedEvents); no chat account is reached.
package com.zopim.android.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZopimChat {

    public static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    public static void trackEvent(String event) {
        if (event != null) trackedEvents.add(event);
    }
}
