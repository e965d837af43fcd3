// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps Android API, not served): a
// camera move to a point and zoom, or onto bounds with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;
    /** Zoom levels to add to the current zoom (zoomIn/zoomOut); 0 for the other moves. */
    float zoomBy;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
