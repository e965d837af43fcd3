/*
 * Reports touches on a zone view to a ZoneTapListener, using the fixed value 7 with the zone's ID
 * and name.
 */
package app.inapp;

import android.view.MotionEvent;
import android.view.View;

public class TouchTrackListener implements View.OnTouchListener {

    public final ZoneTapListener callback;
    public final int zoneId;
    public final String zoneName;

    public TouchTrackListener(ZoneTapListener callback, int zoneId, String zoneName) {
        this.callback = callback;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is reported, so a drag or long press counts once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            callback.onZoneTap(7, zoneId, zoneName);
        }
        // Returning false leaves the touch unconsumed here, so other handlers can still receive
        // it.
        return false;
    }
}
