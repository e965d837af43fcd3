// Stand-in for com.useinsider.insider.Insider (Insider mobile SDK, not served), the SDK's entry
// point `Insider.Instance`. The SDK's internals stand in the tree under app.inapp; this stand-in
// hands its calls on to them: init registers app.inapp.ActivityLifecycleTracker on an
// InsiderCore that holds the app.inapp.InappManager (which gets the campaigns at session start),
// and each sent event (CustomEvent.send -> buildEvent) is offered to the InappManager for the
// resumed activity. Nothing is sent to Insider's servers: products, logs and callbacks go nowhere.
package com.useinsider.insider;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.inapp.ActivityLifecycleTracker;
import app.inapp.CustomEvent;
import app.inapp.EventType;
import app.inapp.ProductInfo;
import app.inapp.SdkConfig;
import app.inapp.SessionStopCallback;
import app.inapp.SessionStopReason;
import app.inapp.UserProfile;

public enum Insider {
    Instance;

    public final Map<String, String> deepLinkData = new ConcurrentHashMap<>();

    private InsiderCore core;
    private UserProfile currentUser;

    public synchronized void init(Application application, String partnerName) {
        if (core != null && core.context == application.getApplicationContext()) return;
        SdkConfig.message = partnerName;
        core = new InsiderCore(application);
        currentUser = new UserProfile(application);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(core));
        SdkConfig.initialized = true;
    }

    public void setSplashActivity(Class<?> splashActivity) {
        SdkConfig.activityClass = splashActivity;
    }

    public CustomEvent tagEvent(String name) {
        return new CustomEvent(name);
    }

    /** Takes a sent event: the InappManager shows what it triggers. */
    public void buildEvent(CustomEvent event) {
        final InsiderCore c = core;
        if (c == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = c.currentActivity;
            if (activity != null) c.inappManager.tryShowInapp(event, activity);
        });
    }

    public synchronized UserProfile getCurrentUser() {
        if (currentUser == null) currentUser = new UserProfile();
        return currentUser;
    }

    public void putException(Throwable e) {
        if (e != null) Log.w("Insider", e);
    }

    public ProductInfo createNewProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        boolean valid = productId != null && !productId.isEmpty() && name != null && !name.isEmpty()
                && taxonomy != null && imageUrl != null && currency != null && !currency.isEmpty();
        return new ProductInfo(productId, name, taxonomy == null ? new String[0] : taxonomy, imageUrl, price, currency, valid);
    }

    public void itemAddedToCart(ProductInfo product) {
    }

    public void itemPurchased(String saleId, ProductInfo product) {
    }

    public Object getDeepLinkData(String key) {
        return key == null ? null : deepLinkData.get(key);
    }

    public void putInappCallbackDeepLinkingData(String key, String value) {
        if (key != null && value != null) deepLinkData.put(key, value);
    }

    /** No recommendation endpoints are cached on a device that never reached Insider. */
    public String getSmartRecommendationEndpointsFromCache() {
        return "";
    }

    /** The app registers no Insider callback. */
    public void performInsiderCallback(JSONObject data, EventType type) {
    }

    public void putPushLog(Map<String, ?> log) {
    }

    public void putRecommendationLog(Map<String, ?> log) {
    }

    public void removeInapp(Activity activity) {
        InsiderCore c = core;
        if (c != null && activity != null) c.inappManager.dismissInapp(activity.getClass().getSimpleName());
    }

    public void removeInappSilently(Activity activity) {
        InsiderCore c = core;
        if (c != null && activity != null) c.inappManager.hideInapp(activity.getClass().getSimpleName());
    }

    /** The store's rating dialog needs Google Play; without it nothing is shown. */
    public void showNativeRating() {
        Log.i("Insider", "native rating is not available");
    }

    /** Ends the current session: the stop is handed to the callback at once, as no server is asked. */
    public void postStopData(SessionStopReason reason, SessionStopCallback callback) {
        Log.i("Insider", "session stop: " + reason.value);
        if (callback != null) callback.onStop();
    }

    /** Keeps the identifiers as the user's saved ones, as a successful identity request does. */
    public void sendIdentityRequest(Map<String, String> identifiers, UserProfile.Callback callback) {
        UserProfile user = getCurrentUser();
        if (user.sharedPreferences != null) {
            user.sharedPreferences.edit().putString("saved_identifiers", new JSONObject(identifiers).toString()).apply();
        }
    }
}
