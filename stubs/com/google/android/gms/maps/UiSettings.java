// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps Android API, not served).
package com.google.android.gms.maps;

/**
 * Flags are only stored; nothing on screen changes.
 */
public final class UiSettings {
    public boolean zoomControlsEnabled;
    public boolean zoomGesturesEnabled = true;
    public boolean mapToolbarEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }
}
