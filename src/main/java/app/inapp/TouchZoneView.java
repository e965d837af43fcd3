/*
 * Creates an invisible touch zone for a FrameLayout whose touches are reported through
 * TouchTrackListener. Example: a width of 100 with left gravity gives a 100-pixel strip along the
 * parent's left edge.
 */
package app.inapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.useinsider.insider.Insider;

public class TouchZoneView extends View {

    public TouchZoneView(Context context, int width, int gravity, int zoneId, String zoneName, ZoneTapListener callback) {
        super(context);
        try {
            this.setBackgroundColor(Color.TRANSPARENT);
            // The zone spans the parent's full height. The gravity pins it horizontally.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = gravity;
            this.setLayoutParams(params);
            this.setOnTouchListener(new TouchTrackListener(callback, zoneId, zoneName));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
