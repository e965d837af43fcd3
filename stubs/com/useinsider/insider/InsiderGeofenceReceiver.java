// Stand-in for com.useinsider.insider.InsiderGeofenceReceiver (Insider mobile SDK, not served):
// the receiver of geofence transitions. Each transition is kept in memory (transitions); no
// geofence event is sent to Insider.
package com.useinsider.insider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InsiderGeofenceReceiver extends BroadcastReceiver {

    public static final List<Intent> transitions = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onReceive(Context context, Intent intent) {
        transitions.add(intent);
    }
}
