// Stand-in for com.google.android.gms.maps.MapsInitializer (Google Maps Android API, not served):
// nothing to load, so it answers success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
