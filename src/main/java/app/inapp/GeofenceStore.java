/*
 * Keeps the geofence ids as one JSON array string under "geofence_ids" in the encrypted "Insider"
 * preferences. getGeofenceIds parses that string back into a list, and saveGeofenceIds replaces it
 * as a whole.
 */
package app.inapp;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.push.util.PushUtils;

/**
 * Keeps the ids of the registered geofences, so that they can be removed later.
 */
public class GeofenceStore {

    public interface RemovalCallback {
        void onRemoved();
    }

    public static List<String> getGeofenceIds(Context context) {
        List<String> ids = new ArrayList<>();
        try {
            // A missing key reads as "[]" and gives an empty list. If the value is malformed, the
            // exception goes to putException and the ids added before the failure stay in the
            // returned list.
            JSONArray array = new JSONArray(PushUtils.getEncryptedPrefs(context, "Insider").getString("geofence_ids", "[]"));
            for (int i = 0; i < array.length(); i++) ids.add(array.getString(i));
        } catch (Exception e) {
            com.useinsider.insider.Insider.Instance.putException(e);
        }
        return ids;
    }

    public static void saveGeofenceIds(Context context, List<String> ids) {
        // The whole list replaces the stored one, with no merge, and apply() writes it
        // asynchronously.
        PushUtils.getEncryptedPrefs(context, "Insider").edit().putString("geofence_ids", new JSONArray(ids).toString()).apply();
    }
}
