/*
 * Sends the user's location to the geofence endpoint in an AsyncTask and registers the returned
 * geofences with the active location provider. doInBackground returns the raw reply, or null on
 * error. onPostExecute parses it on the UI thread, turns the geofences array into Location objects
 * through GeofenceManager, and for the GOOGLE provider builds and adds a geofencing request
 * through GeofenceHelper.
 */
package app.inapp;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.useinsider.insider.Insider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.util.PushUtils;

public class GeofenceFetchTask extends AsyncTask<JSONObject, Void, String> {

    public final Context context;
    public final Activity activity;

    public GeofenceFetchTask(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public String doInBackground(JSONObject... params) {
        try {
            String endpoint = SdkUtils.resolveConfigString(context,
                    "insider_custom_endpoint",
                    "insider_custom_geofences",
                    "insider_get_geofences");
            // Only the first argument is sent; any further payloads passed to execute are ignored.
            return SdkUtils.sendRequest(endpoint, params[0], context, false, RequestType.GEOFENCE_GET);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            JSONObject jsonResponse = SdkUtils.parseJsonOrNull(s);
            if (jsonResponse != null) {
                // A reply without a geofences array throws here, and the outer catch ends
                // processing; an empty array changes nothing, including isGeofenceInitialized.
                JSONArray array = jsonResponse.getJSONArray("geofences");
                if (array.length() != 0) {
                    ArrayList<Location> locations = GeofenceManager.parseGeofences(jsonResponse.getJSONArray("geofences"));
                    switch (GeofenceManager.currentProvider) {
                        case GOOGLE -> {
                            try {
                                // Context and activity go into GeofenceHelper's static fields
                                // before the build and add calls, so each fetch overwrites the
                                // values left by the previous one.
                                GeofenceHelper.context = context;
                                GeofenceHelper.activity = activity;
                                ArrayList<Geofence> geofences = GeofenceHelper.buildGeofences(locations);
                                // No request is built when no geofences come out of the helper,
                                // and a null request is not added.
                                if (!geofences.isEmpty()) {
                                    GeofencingRequest request = GeofenceHelper.buildRequest(geofences);
                                    if (request != null) {
                                        GeofenceHelper.addGeofences(LocationServices.getGeofencingClient(context), request);
                                    }
                                }
                            } catch (Exception e) {
                                Insider.Instance.putException(e);
                            }
                            // This runs after the inner catch, so the initialized flag copies
                            // geofencesAdded even when building or adding threw.
                            GeofenceManager.isGeofenceInitialized = GeofenceHelper.geofencesAdded;
                        }
                        default -> PushUtils.logEvent(EventType2.noActiveServiceProvider, 5);
                    }
                }

            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
