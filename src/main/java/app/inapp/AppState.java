package app.inapp;

import android.content.Context;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

/**
 * Application-wide state the inapps read: the application context and the last product the user
 * added to the cart.
 */
public class AppState {
    public static Context context;
    public static ProductInfo lastProduct;

    /** The current user's device attributes as JSON. */
    public static JSONObject deviceAttributes() {
        UserProfile user = Insider.Instance.getCurrentUser();
        return user.deviceAttributes == null ? new JSONObject() : SdkUtils.mapToJson(user.deviceAttributes);
    }
}
