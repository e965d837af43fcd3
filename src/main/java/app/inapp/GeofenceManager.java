/*
 * Static helpers for geofencing. They build the location payload, parse server geofences into
 * Location objects, keep geofence IDs awaiting removal in encrypted preferences, and start the
 * last-location lookup that leads to GeofenceFetchTask. currentProvider chooses the location
 * backend, and isGeofenceInitialized records whether geofences were added; both are shared static
 * state.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.util.PushUtils;

public final class GeofenceManager {

    /**
     * Read by the switches in fetchLastLocation and GeofenceFetchTask. If it is null, those
     * switches throw and their catch blocks report the error.
     */
    public static ProviderType currentProvider;
    public static boolean isGeofenceInitialized = false;

    public interface LocationCallback {
        void onComplete();
    }

    /**
     * Carries no methods; fetchLastLocation casts it to LocationRequestContext to get its context
     * and activity.
     */
    public interface LocationListener {
    }

    public static JSONObject buildLocationPayload(Context context, Location location) {
        JSONObject root = new JSONObject();
        JSONObject coords = new JSONObject();
        try {
            // Coordinates are sent as strings. Example: latitude 41.0 becomes "41.0".
            coords.put("latitude", String.valueOf(location.getLatitude()));
            coords.put("longitude", String.valueOf(location.getLongitude()));
            root.put("user_location", coords);
            root.put("partner_name", SdkConfig.message);
            // Also saves the coordinates JSON under device_location as a side effect of building
            // the payload.
            PushUtils.getEncryptedPrefs(context, "Insider").edit()
                    .putString("device_location", String.valueOf(coords)).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return root;
    }

    public static ArrayList<Location> parseGeofences(JSONArray array) {
        ArrayList<Location> locations = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return locations;
        }
        // One try wraps the whole loop, so the first malformed entry stops parsing. Example: if
        // the third entry lacks radius, only the first two locations are returned.
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject geofence = array.getJSONObject(i);
                Bundle extras = new Bundle();
                Location loc = new Location("");
                // Radius and identifier travel in the Location extras, because Location has no
                // fields for them.
                extras.putInt("radius", geofence.getInt("radius"));
                extras.putString("identifier", geofence.getString("identifier"));
                loc.setLongitude(geofence.getDouble("longitude"));
                loc.setLatitude(geofence.getDouble("latitude"));
                loc.setExtras(extras);
                locations.add(loc);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return locations;
    }

    public static void saveRemovedGeofences(Context context, ArrayList<String> ids) {
        try {
            if (ids == null || ids.isEmpty()) return;
            // The HashSet drops duplicate IDs. The same set is stored under both keys, so the
            // fallback key survives the first read.
            Set<String> set = new HashSet<>(ids);
            // Save into both keys
            PushUtils.getEncryptedPrefs(context, "Insider").edit()
                    .putStringSet("geofences_to_be_removed", set).apply();
            PushUtils.getEncryptedPrefs(context, "Insider").edit()
                    .putStringSet("geofence_to_be_removed_for_partner_change", set).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static List<String> getRemovedGeofenceIds(Context context) {
        Set<String> ids = new HashSet<>();
        try {
            // Example: after saving [a, b], the first call returns {a, b} from the primary key and
            // removes it. The second call finds the primary key empty, returns {a, b} from the
            // fallback key and removes that too. The third call returns an empty list.
            ids = PushUtils.getEncryptedPrefs(context, "Insider")
                    .getStringSet("geofences_to_be_removed", new HashSet<>(new ArrayList<>()));
            if (ids.isEmpty()) {
                ids = PushUtils.getEncryptedPrefs(context, "Insider")
                        .getStringSet("geofence_to_be_removed_for_partner_change",
                                new HashSet<>(new ArrayList<>()));
                PushUtils.getEncryptedPrefs(context, "Insider").edit()
                        .remove("geofence_to_be_removed_for_partner_change").apply();
            }
            // The primary key is removed on every successful call, whether or not it held IDs.
            PushUtils.getEncryptedPrefs(context, "Insider").edit().remove("geofences_to_be_removed").apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // The returned order follows the set's iteration order, not the order in which the IDs
        // were saved.
        return new ArrayList<>(ids);
    }

    public static void fetchLastLocation(Context context, Activity activity, LocationListener listener) {
        try {
            switch (currentProvider){
                case GOOGLE ->
                {                FusedLocationProviderClient client =
                        LocationServices.getFusedLocationProviderClient(context);
                    // The listener is registered with the activity-scoped overload. Inside it,
                    // listener is cast to LocationRequestContext, and that object's context and
                    // activity, not this method's arguments, are used to build the payload and
                    // start the fetch.
                    client.getLastLocation().addOnSuccessListener(activity, (Location location) -> {
                        LocationRequestContext reqCtx = (LocationRequestContext) listener;
                        // A null last location ends the chain silently: no payload is built and no
                        // geofences are fetched.
                        if (location != null) {
                            PushUtils.logEvent(EventType2.initializeGeofence, 4);
                            Context requestContext = reqCtx.context;
                            Activity requestActivity = reqCtx.activity;
                            try {
                                JSONObject payload = GeofenceManager.buildLocationPayload(requestContext, location);
                                new GeofenceFetchTask(requestContext, requestActivity).execute(payload);
                            } catch (Exception e) {
                                Insider.Instance.putException(e);
                            }
                        }
                    });}

                default -> {
                    PushUtils.logEvent(EventType2.noActiveServiceProvider, 5);
                }
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
