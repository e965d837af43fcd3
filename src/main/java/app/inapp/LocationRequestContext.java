/*
 * Carries the context and activity needed by fetchLastLocation, whose success callback casts its
 * listener back to this type.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;

public class LocationRequestContext implements GeofenceManager.LocationListener {

    public final Context context;
    public final Activity activity;

    public LocationRequestContext(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

}
