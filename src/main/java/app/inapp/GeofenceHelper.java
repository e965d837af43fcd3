/*
 * Registers and removes Google Play geofences through a statically shared context and activity,
 * which must be set before any method is called. buildGeofences turns Locations carrying
 * identifier and radius extras into enter/exit geofences and saves their ids, and buildRequest
 * wraps them in a GeofencingRequest. replaceGeofences removes the saved ids and adds the new
 * request only from that removal's success callback. Errors are passed to
 * Insider.Instance.putException instead of being thrown.
 */
package app.inapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import app.push.util.PushUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderGeofenceReceiver;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class GeofenceHelper {

    /**
     * Used for the saved-id store, the geofencing client and the broadcast PendingIntent.
     */
    public static Context context;
    /**
     * Task listeners are registered against this activity, so they are dropped when it stops.
     */
    public static Activity activity;
    /**
     * Set to true only after addGeofences succeeds; nothing in this class clears it.
     */
    public static boolean geofencesAdded;

    /**
     * Removes the geofences whose ids buildGeofences saved and runs callback only when the removal
     * task succeeds; a failure to read the ids is logged and ends the call.
     */
    public static void removeGeofences(GeofencingClient client, final GeofenceStore.RemovalCallback callback) {
        List<String> ids;
        try {
            ids = GeofenceStore.getGeofenceIds(context);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return;
        }
        try {
            // With no saved ids the callback never runs, so a chained add such as the one in
            // replaceGeofences does not happen.
            if (ids.isEmpty())
                return;

            Task<Void> task = client.removeGeofences(ids);
            task.addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    callback.onRemoved();
                }
            });

            Activity listenerActivity = activity;
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Insider.Instance.putException(e);
                }
            };
            // Registers the failure listener on the main thread, bound to the activity's lifecycle.
            task.addOnFailureListener(listenerActivity, failureListener);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void addGeofences(GeofencingClient client, GeofencingRequest request) {
        try {
            Intent intent = new Intent(context, InsiderGeofenceReceiver.class);
            // Android 12 (S) and later require an explicit mutability flag, and the intent is made
            // mutable so location services can fill in the geofencing event. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent for every call.
            Task<Void> task = client.addGeofences(request,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE)
                            : PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            task.addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void result) {
                    PushUtils.logEvent(EventType2.addGeofencesToClient, 4, new Object[0]);
                    geofencesAdded = true;
                }
            });

            Activity listenerActivity = activity;
            OnFailureListener failureListener = new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Insider.Instance.putException(e);
                }
            };
            // Registers the failure listener on the main thread, bound to the activity's lifecycle.
            task.addOnFailureListener(listenerActivity, failureListener);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Returns null instead of throwing when the builder fails, as it does for an empty geofence
     * list, so callers must check the result.
     */
    public static GeofencingRequest buildRequest(ArrayList<Geofence> geofences) {
        GeofencingRequest request;
        try {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            builder.setInitialTrigger(0);
            request = builder.addGeofences(geofences).build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
            request = null;
        }
        return request;
    }

    /**
     * Removes all saved geofences and, on success, logs a removal event naming Google as the
     * provider.
     */
    public static void removeAllGeofences() {
        try {
            removeGeofences(LocationServices.getGeofencingClient(context), new GeofenceStore.RemovalCallback() {
                @Override
                public void onRemoved() {
                    PushUtils.logEvent(EventType2.geofencesRemoved, 4, new Object[]{"Google"});
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Removal and addition share one client, and the add runs only inside the removal success
     * callback, so a failed removal or an empty id list leaves the new request unregistered.
     */
    public static void replaceGeofences(final GeofencingRequest request) {
        try {
            final GeofencingClient client = LocationServices.getGeofencingClient(context);
            removeGeofences(client, new GeofenceStore.RemovalCallback() {
                @Override
                public void onRemoved() {
                    addGeofences(client, request);
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Builds one never-expiring enter/exit circle per Location and saves their ids through
     * GeofenceStore for the next removal.
     */
    public static ArrayList<Geofence> buildGeofences(ArrayList<Location> locations) {
        ArrayList<Geofence> geofences = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        try {
            for (Location location : locations) {
                Bundle extras = location.getExtras();
                // String.valueOf turns a missing identifier into the text "null" rather than a
                // null id, and a missing radius reads as 0.
                String id = String.valueOf(extras.getString("identifier"));
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                int radius = extras.getInt("radius");
                PushUtils.logEvent(EventType2.buildGeofences, 4, new Object[]{latitude, longitude, id});
                geofences.add(new Geofence.Builder()
                        .setRequestId(id)
                        .setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build());
                ids.add(id);
            }
            // Ids are saved only after every location succeeds; an exception stops the loop, skips
            // the save and still returns the geofences built so far.
            GeofenceStore.saveGeofenceIds(context, ids);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return geofences;
    }
}
