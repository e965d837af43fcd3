/*
 * Static helpers for a push and in-app messaging client. They send its HTTP requests, turn
 * incoming push data into Android notifications, and convert between Bundle, Map and JSON forms.
 * Push handling runs from handleRemoteMessage into handleNotification, which checks the push
 * permission and tracks the campaign. It then fills the shared static notificationBuilder through
 * setNotificationImage and setNotificationOptions, builds it, and may attach carousel, discovery
 * or GIF layouts to the built Notification before posting it. Callers share mutable static state:
 * the cached udid, the image retry counter, the typeface cache and notificationBuilder, which must
 * be assigned before the image and option helpers run. Most methods catch their own exceptions,
 * report them through Insider.Instance.putException and return a neutral value such as 0, an empty
 * string or null.
 */
package app.inapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.useinsider.insider.DeleteGifReceiver;
import com.useinsider.insider.GifPlayReceiver;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderActivity;
import com.useinsider.insider.InsiderCore;
import com.useinsider.insider.InsiderInappActivity;
import com.useinsider.insider.IntegrationWizard;

import app.push.util.PushUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    /**
     * Typefaces loaded from asset paths, keyed by path. getTypeface reads and fills this table
     * while holding its lock, so each path is loaded once while it stays cached.
     */
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    /**
     * Counts consecutive failed attempts of downloadImage. It is static, so every call shares it,
     * and it is reset to 0 after a successful download and after the last allowed retry.
     */
    public static int imageRetryCount = 0;

    /*
     * Retrieves navigation bar's height
     */
    public static int measureNavigationBarHeight(@NonNull View view) {
        // The height is the gap between the view's bottom edge and the bottom of the window's
        // visible frame, with a resource lookup as fallback. Any exception leaves the last value
        // reached, starting from 0.
        int navigationBarHeight = 0;
        try {
            Rect visibleFrameRect = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrameRect);

            Context context = view.getContext();
            // Example: a view bottom of 2400 px and a visible frame bottom of 2274 px give 126 px,
            // which is kept because it lies between 0 and the 180 dp limit.
            navigationBarHeight = view.getBottom() - visibleFrameRect.bottom;
            float navigationBarHeightThreshold = 0;
            try {
                // 180 dp converted to pixels for this display, e.g. 495 px at density 2.75. If the
                // conversion fails the limit stays 0, so any positive measurement falls back to
                // resources.
                navigationBarHeightThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, context.getResources().getDisplayMetrics());
            } catch (Exception ex) {
                Insider.Instance.putException(ex);
            }
            // Fall back to the resource value when the measured value is out of bounds
            if (navigationBarHeight > navigationBarHeightThreshold || navigationBarHeight < 0) {
                InsiderLogger.logInfo("web_view", "There was a problem calculating the navigation bar height.", "{'navigation_bar_height': " + navigationBarHeight + "}", "StaticUtils-getNavigationBarHeight");
                // The resource lookup gives 0 when the device has a permanent menu key or the
                // platform defines no such dimension.
                navigationBarHeight = getNavigationBarHeightFromResources(context);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return navigationBarHeight;
    }

    /**
     * Reads the platform's navigation_bar_height dimension. It returns 0 when the device reports a
     * permanent menu key, when the identifier is not found, or on any exception.
     */
    public static int getNavigationBarHeightFromResources(@NonNull Context context) {
        int navigationBarResourceHeight = 0;
        try {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            if (id > 0 && !hasMenuKey) {
                navigationBarResourceHeight = context.getResources().getDimensionPixelSize(id);
                InsiderLogger.logInfo("web_view", "Navigation bar height value is updated with resource.", "{'navigation_bar_height': " + navigationBarResourceHeight + "}", "StaticUtils-getNavigationBarHeightFromResources");
            }

            // A negative pixel size is clamped to 0, so callers can add the result to layout
            // offsets directly.
            if (navigationBarResourceHeight < 0) {
                navigationBarResourceHeight = 0;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return navigationBarResourceHeight;
    }

    /*
     * Retrieve cached user temporary udid
     */

    public static String udid = "";
    /**
     * Number of characters kept from a new random UUID, and the length cut from a udid restored
     * from the attribute cache.
     */
    public static int udidLength = 16;

    /**
     * Resolves the process-wide udid lazily. It tries memory first, then the attribute cache
     * through restoreUdidFromCache, then the stored preference, and creates a new random id, saved
     * back, only when all of these are empty. Once the static value is non-empty it is returned
     * without touching storage.
     */
    public static String getUdid(Context context) {
        try {
            if (udid.isEmpty()) {
                try {
                    restoreUdidFromCache(context);
                    if (udid.isEmpty()) {
                        // The restore step above may already have filled udid and saved it, so the
                        // stored preference is read only when the restore found nothing.
                        udid = PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value).getString(UserDataKey.UDID.value, "");
                    }
                } catch (Exception ex) {
                    // A storage failure leaves udid empty, so the next block creates a fresh id
                    // instead of returning nothing.
                    udid = "";
                    Insider.Instance.putException(ex);
                }

                /* Create new udid */
                if (udid.isEmpty()) {
                    // Example: the UUID 123e4567-e89b-12d3-a456-426614174000 loses its dashes and
                    // keeps its first 16 characters, giving 123e4567e89b12d3.
                    udid = UUID.randomUUID().toString().replace("-", "").substring(0, udidLength);
                    try {
                        // If saving fails, the new id still lives in memory for this process, but
                        // a later process may generate a different one.
                        PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value).edit().putString(UserDataKey.UDID.value, udid).apply();
                    } catch (Exception ex) {
                        Insider.Instance.putException(ex);
                    }
                }
            }
            return udid;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // Reached only when something outside the inner catches throws. The caller then gets an
        // empty id, and the static udid keeps whatever value it had.
        return "";
    }

    /*
     * Returns whether this is the first run and clears the first run flag
     */
    public static boolean isFirstRun(Context context) {
        // The first call on an install reads true and flips the stored firstrun flag to false, so
        // later calls return false.
        SharedPreferences insiderPrefs;
        boolean firstRun;
        try {
            insiderPrefs = PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value);
            firstRun = insiderPrefs.getBoolean("firstrun", true);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            // A failure reading preferences answers false, so first-run work is skipped rather
            // than repeated.
            return false;
        }
        if (!firstRun) {
            return false;
        }
        try {
            // A failed write is reported but true is still returned, so the flag can read true
            // again on the next call.
            insiderPrefs.edit().putBoolean("firstrun", false).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return true;
    }

    /*
     * Retrieves status bar's height
     */
    public static int getStatusBarHeight(@NonNull View view) {
        // Measures the status bar as the distance from the view's top edge to the top of the
        // window's visible frame. It falls back to the platform resource when that distance is
        // negative or larger than the view's height.
        int statusBarHeight = 0;
        try {
            Rect visibleFrameRect = new Rect();
            view.getWindowVisibleDisplayFrame(visibleFrameRect);

            Context context = view.getContext();
            // Example: a visible frame top of 63 px and a view top of 0 px give 63 px. A view
            // whose top lies below the frame top gives a negative value and triggers the fallback.
            statusBarHeight = visibleFrameRect.top - view.getTop();

            // Fall back to the resource value when the measured value is out of bounds
            if (statusBarHeight > view.getHeight() || statusBarHeight < 0) {
                InsiderLogger.logInfo("web_view", "There was a problem calculating the navigation bar height.", "{'status_bar_height': " + statusBarHeight + "}", "StaticUtils-getStatusBarHeight");
                statusBarHeight = getStatusBarHeightFromResources(context);
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return statusBarHeight;
    }

    /*
     * Retrieves status bar's height from resources
     */
    public static int getStatusBarHeightFromResources(@NonNull Context context) {
        // Reads the platform status_bar_height dimension. A missing identifier gives 0, while a
        // negative size is replaced by 24 dp rounded up.
        int statusBarResourceHeight = 0;
        try {
            @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarResourceHeight = context.getResources().getDimensionPixelSize(id);
                InsiderLogger.logInfo("web_view", "Status bar height value is updated with resource.", "{'status_bar_height': " + statusBarResourceHeight + "}", "StaticUtils-getStatusBarHeightFromResources");
            }

            if (statusBarResourceHeight < 0) {
                // Example: at density 2.625, 24 × 2.625 = 63.0, so the result is 63 px.
                statusBarResourceHeight = (int) Math.ceil(24 * context.getResources().getDisplayMetrics().density);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return statusBarResourceHeight;
    }

    /*
     * Try to restore udid from the cached attributes
     */
    public static void restoreUdidFromCache(Context context) {
        // Recovers the udid from the attribute text cached under INSIDER_ATTRIBUTES, read as
        // key=value entries separated by a comma and a space. On success it sets the static field
        // and also writes the value to the udid preference.
        try {
            SharedPreferences insiderCache = PushUtils.getEncryptedPrefs(context, SourceType.INSIDER_CACHE.value);
            String attributes = insiderCache.getString(UserDataKey.INSIDER_ATTRIBUTES.value, "{}");
            String restoredUdid = "";
            try {
                // Example: the text {name=ali, udid=0123456789abcdef99} splits into "{name=ali"
                // and "udid=0123456789abcdef99". The second part yields 0123456789abcdef after
                // dropping "udid=" and cutting to 16 characters.
                for (String key : attributes.split(", ")) {
                    if (key.startsWith("udid=")) {
                        // A value shorter than udidLength makes substring throw. The catch below
                        // then leaves restoredUdid empty, so nothing is restored.
                        restoredUdid = key.substring(5).substring(0, udidLength);
                        break;
                    }
                }

            } catch (Exception ex) {
                Insider.Instance.putException(ex);
            }
            // Only a non-empty match overwrites the in-memory udid, so a failed restore leaves
            // getUdid free to try the stored preference next.
            if (!restoredUdid.isEmpty()) {
                udid = restoredUdid;
                PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value).edit().putString(UserDataKey.UDID.value, udid).apply();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Request types whose payloads sendRequest encrypts and logs before sending, and which may
     * carry a q-timestamp from the offline queue. toEventType maps each of them to its own log
     * event.
     */
    public static final ArrayList<RequestType> queuedRequestTypes = new ArrayList<>(Arrays.asList(
            RequestType.STOP, RequestType.MESSAGE_CENTER, RequestType.LOGGING, RequestType.IDENTITY
    ));

    /**
     * Request types whose successful response body is decoded with the ts header returned in the
     * response.
     */
    public static final ArrayList<RequestType> decryptedResponseTypes = new ArrayList<>(Arrays.asList(
            RequestType.IDENTITY
    ));

    /*
     * Sends request and returns response
     */
    public static String sendRequest(String urlString, JSONObject payload, Context context, boolean retryOnFailure, RequestType requestType) {
        // Sends one request and returns the body of an HTTP 200 response, or an empty string for
        // any other code or failure. When retryOnFailure is set, connection-level failures save
        // STOP and GDPR_SET payloads for a later resend.
        String responseStr = "";
        // Milliseconds since the epoch as text. It is sent as the ts header and is the timestamp
        // passed to encryptPayload for queued request types.
        String currentTimestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        String method = "POST";
        // By default a request is a POST with a 10-second timeout. The branches below shorten the
        // timeout and switch recommendation requests to GET.
        int timeout = 10000;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(urlString);

            int responseCode;
            if (urlString.startsWith("https")) {
                urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            }
            // Example: a URL containing social/view gets 500 ms for both connect and read. A
            // RECOMMENDATION request to another URL gets 2000 ms and sends no body.
            if (urlString.contains("social/view")) {
                timeout = 500;
            } else if (requestType == RequestType.RECOMMENDATION) {
                timeout = 2000;
                method = "GET";
            }

            if (requestType == RequestType.WIZARD) {
                // Wizard requests authenticate with the bearer token held in
                // IntegrationWizard.apiToken.
                urlConnection.setRequestProperty("Authorization", "Bearer " + IntegrationWizard.apiToken);
            }

            if (queuedRequestTypes.contains(requestType)) {
                // Payloads restored from the queue carry their original timestamp
                if (payload.has("q-timestamp")) {
                    // The stored key is removed so it does not travel in the body, and the payload
                    // is sent as stored, without a second pass through encryptPayload.
                    currentTimestamp = payload.getString("q-timestamp");
                    payload.remove("q-timestamp");
                } else {
                    // A fresh payload is replaced by its encrypted form, keyed by this request's
                    // timestamp, which the server also receives as the ts header set below.
                    payload = PushUtils.encryptPayload(currentTimestamp, payload);
                }

                // Logged after the encryption step, so the log holds the payload in the form that
                // is sent.
                PushUtils.logEvent(toEventType(requestType), 4, String.valueOf(payload), currentTimestamp);
            }

            urlConnection.setRequestProperty("ts", currentTimestamp);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setRequestMethod(method);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // Only non-GET requests open an output stream. A GET goes straight to reading the
            // response code.
            if (!method.equals("GET")) {
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "utf-8"));
                try {
                    writer.write(payload.toString());
                    writer.flush();
                } finally {
                    // Closing in finally releases the writer and the stream even if writing the
                    // body throws. That exception then reaches the catches below.
                    writer.close();
                    os.close();
                }
            }

            responseCode = urlConnection.getResponseCode();

            // Any code other than 200, including other 2xx codes, leaves responseStr empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                responseStr = SdkUtils.readStream(urlConnection.getInputStream());
                if (decryptedResponseTypes.contains(requestType)) {
                    String responseTs = urlConnection.getHeaderField("ts");
                    // Identity responses are decoded with the ts header of this response, not with
                    // the timestamp the request was sent with.
                    responseStr = PushUtils.decryptXorBase64(responseStr, responseTs);
                }
            }

            // Log failed identity requests
            if ((responseCode != HttpURLConnection.HTTP_OK || responseStr.equals("")) && requestType == RequestType.IDENTITY) {
                InsiderLogger.logInfo("common", "Request identity failed with response code: " + responseCode + ", insider_id: " + responseStr, "{}", "StaticUtils-startRequest");
            }
            urlConnection.disconnect();
        } catch (UnknownHostException | SocketTimeoutException | ConnectException | SSLHandshakeException e) {
            // Only unknown-host, timeout, refused-connection and TLS-handshake failures reach this
            // branch. Request types other than STOP and GDPR_SET are dropped here.
            if (retryOnFailure) {
                switch (requestType) {
                    case STOP:
                        // The STOP payload goes to the session queue with this request's
                        // timestamp, which a later sendRequest reads back as q-timestamp.
                        saveSessionToQueue(payload, context, currentTimestamp);
                        break;
                    case GDPR_SET:
                        if (context != null) {
                            try {
                                // The GDPR consent payload is kept under saved_gdpr_consent so
                                // that it can be sent again. A null context skips the save.
                                PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value).edit().putString("saved_gdpr_consent", payload.toString()).apply();
                            } catch (Exception ex) {
                                Insider.Instance.putException(ex);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a malformed URL or a JSON error, is reported and the
            // empty response is returned.
            Insider.Instance.putException(e);
        } finally {
            if (urlConnection != null) {
                // Runs on every path, so the connection is released even when an exception skipped
                // the disconnect above.
                urlConnection.disconnect();
            }
        }
        return responseStr;
    }

    /*
     * Returns a dynamic identity payload
     * We don't send some fileds if it is not first request
     * We send some device info like battery etc
     */
    public static JSONObject buildIdentityPayload(Context context, boolean isFirstRun, SessionStartReason reason, UserProfile userProfile) {
        // Builds the identity request body from the user ids, partner name, session reason and a
        // device_info object. An exception stops the filling, but the fields added so far are
        // still returned.
        JSONObject payload = new JSONObject();
        try {
            payload.put("insider_id", userProfile.insiderID);
            payload.put("udid", SdkUtils.getUdid(context));
            if (isFirstRun) {
                // first_run is added only when it is true; otherwise the key is absent rather than
                // false.
                payload.put("first_run", true);
            }
            payload.put("partner_name", SdkConfig.message);
            payload.put("reason", reason.value);

            ConcurrentHashMap<String, Object> deviceAttributes = new ConcurrentHashMap<>();
            deviceAttributes.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            deviceAttributes.put("os_version", SdkUtils.getOsVersion());
            deviceAttributes.put("push_enabled", SdkUtils.isPushEnabled(context));
            deviceAttributes.put("location_enabled", isLocationEnabled(context));
            // Registering a null receiver for the sticky battery intent returns its last broadcast
            // without subscribing to later updates.
            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
            int scale = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
            // Example: level 45 and scale 100 give (45 / 100.0) × 100 = 45.
            deviceAttributes.put("battery", (int) ((level / (float) scale) * 100.0f));
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Wi-Fi is checked first, so a device connected to both networks is reported as wifi.
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                deviceAttributes.put("connection", "wifi");
            } else if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
                deviceAttributes.put("connection", "cellular");
            } else {
                deviceAttributes.put("connection", "none");
            }
            deviceAttributes.put("sdk_version", SdkUtils.getSdkVersion());

            /* Add device attributes to payload */
            payload.put("device_info", SdkUtils.mapToJson(deviceAttributes));

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return payload;
    }

    /*
     * Returns push data from Intent
     */
    public static JSONObject extractPushData(Intent activityIntent, JSONObject deepLinkData) {
        // Removes push-only extras from the intent in place. When deep-link data is present, it
        // then keeps only source and the deep link's own keys, and it returns the remaining extras
        // as JSON.
        try {
            List<String> excludedKeys = Arrays.asList("mutable-content", "interactivePush", "category", "title", "insider_int_push", "channel", "notificationId", "message", "thread-id",
                    "insider-test-push", "badge", "push_inapp");
            for (String k : excludedKeys) {
                activityIntent.removeExtra(k);
            }

            Bundle bundle = activityIntent.getExtras();

            if (bundle != null) {
                for (String k : bundle.keySet()) {
                    if (k != null) {
                        if (bundle.get(k) != null && k.equals("interactive_deeplink")) {
                            // An interactive_deeplink extra replaces the deepLinkData passed in.
                            // It must hold a JSON object string; otherwise the parse error skips
                            // the filtering below.
                            deepLinkData = new JSONObject((String) bundle.get(k));
                        }
                    }
                }
            }

            if (deepLinkData != null) {

                if (deepLinkData.length() > 0) {
                    // source is protected so that callers such as sendNotificationOpened can still
                    // find it after filtering.
                    ArrayList<String> protectedKeys = new ArrayList<>();
                    protectedKeys.add("source");
                    Iterator<String> deepLinkIterator = deepLinkData.keys();
                    while (deepLinkIterator.hasNext()) {
                        String key = deepLinkIterator.next();
                        if (key != null) {
                            if (key.length() > 0) {
                                protectedKeys.add(key);
                            }
                        }
                    }

                    // Keys come from a JSON copy of the extras, so removing extras from the intent
                    // does not disturb this iteration.
                    Iterator<String> pushIterator = bundleToJson(activityIntent.getExtras()).keys();

                    while (pushIterator.hasNext()) {
                        // Example: extras {source, camp_id, url} with deep-link data {url: …}
                        // leave only source and url on the intent.
                        String key = pushIterator.next();
                        if (key != null) {
                            if (key.length() > 0 && !protectedKeys.contains(key)) {
                                activityIntent.removeExtra(key);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // Read after filtering, so even after an exception the caller gets the extras as they
        // stand at that point.
        return bundleToJson(activityIntent.getExtras());
    }

    /*
     * Caches the gif and sets the expanded gif layout with a play button
     */
    public static void showGifNotification(Context context, Map<String, String> data, int seperateNotificationId, Intent notificationOpenAction, Notification notification, int notificationIconId) {
        // Downloads the GIF named by image_url and caches it in a private file keyed by the
        // notification id. It draws the first frame as a preview and installs an expanded layout
        // with a play button on the given Notification, which the caller must post afterwards.
        InputStream input = null;
        String src = data.get("image_url");
        try {
            URL url = new URL(src);
            HttpURLConnection httpConnection;
            if (src.startsWith("https")) {
                httpConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
                httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            }
            httpConnection.setDoInput(true);
            httpConnection.connect();
            // If the download fails, input stays null and the copy loop below throws at once. The
            // cache file is then left empty and the preview stays null.
            input = httpConnection.getInputStream();
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        FileOutputStream cacheOutput = null;
        // A file left by an earlier notification with the same id is deleted first, so the cache
        // holds only this GIF.
        deleteCachedFile(context, seperateNotificationId);
        try {
            File file = getCachedFile(context, seperateNotificationId);
            cacheOutput = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;

            // Copies the stream in 1 KB chunks until read returns -1.
            while ((read = input.read(buffer)) != -1) {
                cacheOutput.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cacheOutput != null) {
                try {
                    cacheOutput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        Bitmap preview = null;
        FileInputStream stream = null;
        try {
            try {
                File file = getCachedFile(context, seperateNotificationId);
                stream = new FileInputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Movie decodes the GIF. Drawing it at time 0 onto a bitmap of the GIF's own width and
            // height produces the first frame as a static preview.
            Movie movie = Movie.decodeStream(stream);
            preview = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(preview);
            movie.draw(canvas, 0, 0);
            // The finally block closes the stream again; closeQuietly swallows anything a second
            // close throws.
            closeQuietly(stream);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        } finally {
            closeQuietly(stream);
        }

        // Create Intent for Play button
        Intent playIntent = new Intent("gif_play_clicked");
        // The explicit class sends the broadcast to GifPlayReceiver. The extras give it the
        // notification id, the texts and the group it needs.
        playIntent.setClass(context, GifPlayReceiver.class);
        playIntent.putExtra("notification_id", seperateNotificationId);
        playIntent.putExtra("title", data.get("title"));
        playIntent.putExtra("message", data.get("message"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Notification.getGroup exists only from API 24, hence the version check.
            playIntent.putExtra("groupName", notification.getGroup());
        }
        // Copies the open intent's extras into the play intent, so a tap on play carries the same
        // push data as opening the notification.
        playIntent.putExtras(notificationOpenAction);
        // A request code taken from the clock keeps this PendingIntent apart from those of earlier
        // notifications, and FLAG_IMMUTABLE is required for PendingIntents from API 31.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        @SuppressLint("RemoteViewLayout") RemoteViews template = new RemoteViews(context.getPackageName(), LayoutIds.ins_lay_xcv_expanded);
        // bigContentView replaces the expanded view of the already built notification, so this
        // must run after build and before notify.
        notification.bigContentView = template;
        notification.bigContentView.setImageViewBitmap(IdRes.gifIv, preview);
        notification.bigContentView.setImageViewResource(IdRes.notify_icon, notificationIconId);
        notification.bigContentView.setOnClickPendingIntent(IdRes.playGifBt, playPendingIntent);
        notification.bigContentView.setTextViewText(IdRes.notTitleTv, data.get("title"));
        notification.bigContentView.setTextViewText(IdRes.notDescTv, data.get("message"));
    }

    /*
     * Handle interactive push
     */
    public static void setupInteractivePush(Context context, Map<String, String> data, Notification notification, int notificationId, Intent notificationOpenAction, int iconId) {
        // Downloads each carousel or discovery slide image into a private directory, points the
        // slide at the saved file, and hands the slides to the matching PushUtils update. If any
        // image fails, all slides are dropped and a delete broadcast is sent for this campaign and
        // notification.
        EventBuffer interactivePushObject = PushUtils.parseSlides(data.get("insider_int_push"));
        String campaignID = data.get("camp_id");
        boolean sendNotification = false;

        try {
            ArrayList<ConcurrentHashMap<String, String>> interactiveSlides = interactivePushObject.queue;

            ContextWrapper contextWrapper = new ContextWrapper(context);
            // The directory name joins the campaign id and the notification id. An existing
            // directory is cleared first, so files from an earlier push with the same name are not
            // reused.
            File directory = contextWrapper.getDir("interactive_push-" + campaignID + notificationId, Context.MODE_PRIVATE);
            if (directory.isDirectory()) {
                PushUtils.deleteRecursively(directory);
            }

            int interactiveSlideCount = interactiveSlides.size();
            // 5,000,000 bytes is the default budget for all slide bitmaps together. The platform's
            // config_notificationStripRemoteViewSizeBytes replaces it only when that value is
            // above 1,000,000.
            int maxSize = 5000000;
            try {
                Resources mResources = context.getResources();
                @SuppressLint({"InternalInsetResource", "DiscouragedApi"}) int globalId = mResources.getIdentifier("config_notificationStripRemoteViewSizeBytes", "integer", "android");
                if (globalId != 0) {
                    maxSize = mResources.getInteger(globalId);
                    if (maxSize <= 1000000) {
                        maxSize = 5000000;
                    }
                }
            } catch (Exception ex) {
                Insider.Instance.putException(ex);
            }
            // Index 2, which later selects the discovery layout, reserves one extra share.
            // Example: a budget of 5,000,000 with 4 slides gives 1,000,000 bytes per slide for
            // index 2 and 1,250,000 otherwise.
            int maxSizePerSlide = maxSize / (interactivePushObject.index == 2 ? (interactiveSlideCount + 1) : interactiveSlideCount);
            for (int i = 0; i < interactiveSlideCount; i++) {
                ConcurrentHashMap<String, String> currentSlide = interactiveSlides.get(i);
                String imageUrl = currentSlide.get("image_url");
                Bitmap downloadedImage = PushUtils.loadScaledBitmap(context, imageUrl, interactivePushObject.index, maxSizePerSlide);
                if (downloadedImage != null) {
                    String downloadedFilePath = PushUtils.saveBitmapPng(downloadedImage, directory, String.valueOf(i));
                    if (!downloadedFilePath.equals("")) {
                        // The slide's image_url now holds the local PNG path instead of the remote
                        // address.
                        currentSlide.put("image_url", downloadedFilePath);
                    } else {
                        downloadedImage.recycle();
                        // One failed save or download clears every slide, so a partial carousel is
                        // not shown.
                        interactiveSlides.clear();
                        break;
                    }
                } else {
                    interactiveSlides.clear();
                    break;
                }
            }
            interactivePushObject.queue = interactiveSlides;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // An empty queue, whether from parsing or from a failed image, skips the layout update and
        // leaves sendNotification false.
        if (interactivePushObject.queue.size() > 0) {
            notificationOpenAction.putExtra("interactivePush", interactivePushObject);
            if (interactivePushObject.index != 2) {
                sendNotification = PushUtils.updateCarouselNotification(context, notification, notificationOpenAction, iconId);
            } else {
                notificationOpenAction.putExtra("interactiveType", 2);
                sendNotification = PushUtils.updateDiscoveryNotification(context, notification, notificationOpenAction, iconId);
            }
        }
        if (!sendNotification) {
            // Broadcast when no interactive layout was applied. The delete key is built from
            // camp_id and the notification id, the same parts that name the slide directory.
            context.sendBroadcast(PushUtils.createDeleteIntent(context, data.get("camp_id") + notificationId));
        }
    }

    /**
     * Builder shared between handleNotification and the helpers it calls. Each Insider push
     * creates a new one, and setNotificationImage and setNotificationOptions write into whichever
     * builder is current.
     */
    public static NotificationCompat.Builder notificationBuilder;

    /**
     * Posts a summary notification for a channel's group, using channelId as both channel and
     * group key. It needs API 24 and a non-empty channel id and name.
     */
    public static void updateGroupSummary(String channelId, String channelName, NotificationManager notificationManager, Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !channelId.equals("") && !channelName.equals("")) {
                boolean exist = false;
                int count = 0;
                String currentGroup;
                for (StatusBarNotification sbn : notificationManager.getActiveNotifications()) {
                    currentGroup = String.valueOf(sbn.getNotification().getGroup());
                    if (currentGroup.equals(channelId)) {
                        exist = true;
                        count++;
                    }
                }

                // handleNotification calls this before posting the new notification. Exactly one
                // active member therefore means the new push will be the group's second, the first
                // moment the group holds two notifications.
                if (exist && count == 1) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");
                    int icon = PushUtils.getNotificationIcon(context);
                    builder.setSmallIcon(icon);
                    builder.setChannelId(channelId);
                    builder.setGroup(channelId);
                    builder.setAutoCancel(true);
                    builder.setGroupSummary(true);
                    // The summary id is the current notification id multiplied by 10, to keep it
                    // apart from the push's own id.
                    notificationManager.notify(getNotificationId() * 10, builder.build());
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Entry point for one push payload, doing nothing when push is disabled. Test in-app and
     * test-content payloads are routed first. Pushes whose source is Insider are tracked and,
     * unless silent, built and posted; any other push only gets its channel created.
     */
    public static void handleNotification(Context context, Map<String, String> data, boolean isRemoteInsider) {
        try {
            if (!SdkUtils.isPushEnabled(context)) {
                return;
            }

            // Receipt is logged before any routing, so silent and test pushes are logged too.
            InsiderLogger.logInfo("push", "Push received.", SdkUtils.mapToJson(data), "StaticUtils-handleNotificationCommon");
            PushUtils.logEvent(EventType2.pushReceived, 4, String.valueOf(data));
            SharedPreferences insiderCache = PushUtils.getEncryptedPrefs(context, "InsiderCache");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            String channelId = "";
            String channelName = "";
            if (data.containsKey("channel")) {
                JSONObject channel = new JSONObject(data.get("channel"));
                channelName = channel.getString("channel_name");
                // Example: channel_name "Daily News" gives the channel id ins_daily_news, which is
                // also the group that updateGroupSummary summarises.
                channelId = "ins_" + channelName.toLowerCase(Locale.ROOT).replace(" ", "_");
            }

            // Get any going on in-app campaign data.
            if (data.containsKey("push_inapp") && SdkUtils.isAppInForeground(context)) {
                try {
                    if (data.get("push_inapp") != null) {
                        // A push that arrives while the app is in the foreground can carry an
                        // in-app campaign. It is parked in RuntimeState.pendingData.
                        RuntimeState.pendingData = new JSONObject(data.get("push_inapp"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (data.containsKey("inapp_test") && SdkUtils.isAppInForeground(context)) {
                PushUtils.logEvent(EventType2.testInAppReceived, 4);
                // Test in-apps are handed over by a broadcast whose action is the partner name
                // plus _test_inapp, and the key is then removed from the data.
                Intent intent = new Intent(SdkUtils.getTestInAppAction());
                intent.putExtra("test_inapp", data.get("inapp_test"));
                context.sendBroadcast(intent);
                data.remove("inapp_test");
            } else if (data.containsKey("test_contents") && !SdkUtils.isAppInForeground(context)) {
                try {
                    TestContentHandler.handleContents(context, data.get("test_contents"));
                    // Test content that arrives in the background is handled first, and then the
                    // app's launch activity is opened.
                    Intent intentOpenApp = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    context.startActivity(intentOpenApp);
                } catch (Exception ex) {
                    Insider.Instance.putException(ex);
                }
            } else if (data.containsKey("source") && data.get("source").equals("Insider")) {
                try {
                    if (data.get("inapp_test") != null) {
                        // Reaching this branch with inapp_test still present, which happens when
                        // the app is in the background, sets RuntimeState.errorCount to 1.
                        RuntimeState.errorCount = 1;
                    }
                } catch (Exception ex) {
                    Insider.Instance.putException(ex);
                }
                try {
                    if (data.get("push_inapp") != null) {
                        JSONObject pushInApp = new JSONObject(data.get("push_inapp"));
                        // Example: push_inapp {"inapp_id": 3} sets RuntimeState.requestCount to 3,
                        // while zero or negative values leave it unchanged.
                        int inAppCount = pushInApp.getInt("inapp_id");
                        if (inAppCount > 0) {
                            RuntimeState.requestCount = inAppCount;
                        }
                    }
                } catch (Exception ex) {
                    Insider.Instance.putException(ex);
                }
                // Campaign tracking runs before the silent check, so silent pushes are still
                // reported.
                trackPushCampaign(context, insiderCache, data, isRemoteInsider);

                // If data has deliver_silently value, return from here.
                if (SdkUtils.isDeliverSilently(data)) {
                    return;
                }
                // Cancel duplicate message
                int notId = getNotificationId();
                // With SdkConfig.debug set, getNotificationId returns a fixed number, so
                // cancelling it removes the previous push that used the same id.
                notificationManager.cancel(notId);

                // The open intent targets InsiderActivity and carries the push fields as string
                // extras.
                Intent openAction = createOpenIntent(context, data);

                // Set new builder channel for push notification
                notificationBuilder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NotificationCompat.Builder(context, "") : new NotificationCompat.Builder(context, (String) null);

                // Must follow the builder assignment above, since it writes its style and large
                // icon into notificationBuilder.
                setNotificationImage(data, context);

                // Set large icon
                Bitmap largeIconBitmap = PushUtils.loadLargeIcon(context);
                // The app's own large icon, when it exists, replaces any large icon that
                // setNotificationImage set from the push image.
                if (largeIconBitmap != null) {
                    notificationBuilder.setLargeIcon(largeIconBitmap);
                }

                // Only one deep-link kind is forwarded, and the internal one takes precedence over
                // the external one.
                if (data.containsKey("ins_dl_internal")) {
                    openAction.putExtra("ins_dl_internal", data.get("ins_dl_internal"));
                } else if (data.containsKey("ins_dl_external")) {
                    openAction.putExtra("ins_dl_external", data.get("ins_dl_external"));
                }

                // Update Notification options.
                int notificationIconId = PushUtils.getNotificationIcon(context);
                setNotificationOptions(context, data, openAction, notId, notificationIconId);

                // Update circle color from resource file if its not blank
                int updatedCircleColorId = getColorResourceId(context, "insider_notification_circle_color");
                int circleColorRes = 0;
                try {
                    if (updatedCircleColorId != 0) {
                        // getColorResourceId reads a string resource named
                        // insider_notification_circle_color and uses its text as the name of a
                        // color resource. An app opts in by declaring that string.
                        circleColorRes = context.getColor(updatedCircleColorId);
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                if (circleColorRes != 0) {
                    notificationBuilder.setColor(circleColorRes);
                }

                // Create Notification Channel for api level > 25.
                if (data.containsKey("channel") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PushUtils.createNotificationChannel(context, notificationBuilder, notificationManager, data.get("channel"));
                }

                if (!channelId.equals("")) {
                    // A channel from the payload overrides the builder's empty channel id, so the
                    // notification lands in the channel created just above.
                    notificationBuilder.setChannelId(channelId);
                }

                // Built here so the interactive and GIF helpers can change the finished
                // Notification's views before notify.
                Notification notification = notificationBuilder.build();

                // Setup Carousel or Discovery push
                if (data.containsKey("insider_int_push")) {
                    setupInteractivePush(context, data, notification, notId, openAction, notificationIconId);
                }

                // Create seperate xml for gif
                if (data.get("image_url") != null && data.get("image_url").contains(".gif")) {
                    showGifNotification(context, data, notId, openAction, notification, notificationIconId);
                }

                // Runs before notify, so the active notifications it counts do not yet include
                // this push.
                updateGroupSummary(channelId, channelName, notificationManager, context);

                //Notify
                notificationManager.notify(notId, notification);
            } else {
                if (data.containsKey("channel") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Pushes from other sources only get their channel registered, without a
                    // builder, and nothing is posted for them.
                    PushUtils.createNotificationChannel(context, null, notificationManager, data.get("channel"));
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Fills notificationBuilder with the delete intent, content intent, sound, texts, icon,
     * auto-cancel and priority for one push. notificationBuilder must already be assigned.
     */
    public static void setNotificationOptions(Context context, Map<String, String> data, Intent openAction, int notId, int notificationIconId) {
        if (data.containsKey("insider_int_push")) {
            openAction.putExtra("notificationId", notId);
            // Interactive pushes get a delete broadcast keyed by camp_id plus the notification id,
            // the same key that setupInteractivePush uses.
            notificationBuilder.setDeleteIntent(PushUtils.createDeleteBroadcast(context, data.get("camp_id") + notId));
        } else if (data.containsKey("image_url") && data.get("image_url").contains(".gif")) {
            openAction.putExtra("notification_id", notId);
            // GIF pushes get a broadcast to DeleteGifReceiver that carries the notification id.
            notificationBuilder.setDeleteIntent(createBroadcastIntent(context, "delete_seperate_gif_broadcast", notId));
        }

        // Without a changing request code, FLAG_UPDATE_CURRENT would rewrite the extras of an
        // earlier notification's PendingIntent for the same activity. The clock-based code keeps
        // each push's PendingIntent separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), openAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Set sound to push notification
        if (data.containsKey("sound")) {
            // A named sound replaces the default sound, so DEFAULT_SOUND is left out of the
            // defaults here.
            notificationBuilder.setSound(PushUtils.getRingtoneUri(context, data.get("sound")));
            notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        } else {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        }

        notificationBuilder.setSmallIcon(notificationIconId);

        // Set title
        notificationBuilder.setContentTitle(data.get("title"));

        // Set message
        notificationBuilder.setContentText(data.get("message"));
        // Set summary
        notificationBuilder.setTicker(data.get("message"));

        notificationBuilder.setContentIntent(pendingIntent);

        notificationBuilder.setAutoCancel(true);

        int priorityLevel = 0;
        try {
            // Set priority for push notification
            priorityLevel = getIntegerResource(context, "insider_notification_push_priority");
            if (priorityLevel <= 0) {
                priorityLevel = 0;
            }
        } catch (Exception e) {
            priorityLevel = 0;
            Insider.Instance.putException(e);
        }
        notificationBuilder.setPriority(priorityLevel);
    }

    public static long currentTimeSeconds() {
        // Unix time in whole seconds, truncated from milliseconds.
        long currentTimestamp = System.currentTimeMillis() / 1000;
        return currentTimestamp;
    }

    /**
     * Wraps an action in a broadcast PendingIntent that carries notification_id. Only the GIF
     * delete action gets an explicit receiver class, and null is returned on failure.
     */
    public static PendingIntent createBroadcastIntent(Context context, String action, int notId) {
        PendingIntent pendingIntent = null;
        try {
            Intent intent = new Intent(action);
            if (action.equals("delete_seperate_gif_broadcast")) {
                intent.setClass(context, DeleteGifReceiver.class);
            }
            intent.putExtra("notification_id", notId);
            pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        return pendingIntent;
    }

    public static Intent createOpenIntent(Context context, Map<String, String> data) {
        // Copies every push field except from, collapse_key, image_url and buttons into extras of
        // an intent for InsiderActivity.
        Intent openAction = new Intent(context, InsiderActivity.class);

        List<String> invalidKeys = Arrays.asList("from", "collapse_key", "image_url", "buttons");

        // Add all push data to open action
        Iterator it = data.keySet().iterator();
        while (it.hasNext()) {
            String extraItem = (String) it.next();
            Object extraValue = data.get(extraItem);
            if (extraValue != null && extraItem != null && !invalidKeys.contains(extraItem)) {
                // Null keys and null values are skipped. Values are stored through String.valueOf,
                // so every extra is a String.
                openAction.putExtra(extraItem, String.valueOf(extraValue));
            }
        }

        return openAction;
    }

    public static Bitmap downloadImage(String src, Context context) {
        // Fetches and decodes an image, retrying by recursion while imageRetryCount is below 3,
        // which allows up to four attempts, and returns null after the last failure. Concurrent
        // calls share the static counter.
        Bitmap myBitmap;
        boolean errorOccured = false;
        HttpURLConnection httpConnection = null;
        try {
            URL url = new URL(src);
            if (src.startsWith("https")) {
                httpConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            } else {
                httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            }
            httpConnection.setDoInput(true);
            httpConnection.connect();
            int responseCode = httpConnection.getResponseCode();
            // A non-200 code does not stop the flow here. For error codes getInputStream throws
            // below, which sends control to the retry path.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (imageRetryCount == 3) {
                    InsiderLogger.logError("push", "Push image receive error.", "{ 'url': '" + src + "', 'response_code': '" + responseCode + "' }", "StaticUtils-getBitmapFromURL");
                    // On the last attempt the error is logged here, and errorOccured then keeps
                    // the catch below from logging it a second time.
                    errorOccured = true;
                }
            }
            InputStream input = httpConnection.getInputStream();
            myBitmap = BitmapFactory.decodeStream(input);
            closeQuietly(input);
            httpConnection.disconnect();
            // Success resets the shared counter, so the next image starts with a full set of
            // retries.
            imageRetryCount = 0;
            return myBitmap;

        } catch (Exception e) {
            if (httpConnection != null) {
                httpConnection.disconnect();
            }

            if (imageRetryCount < 3) {
                Log.i("[INSIDER]:image attempt", String.valueOf(imageRetryCount));
                imageRetryCount++;
                // Example: failures at counts 0, 1 and 2 each increment and retry. The attempt at
                // count 3 falls into the else branch, which resets the counter and returns null.
                return downloadImage(src, context);
            } else {
                Log.i("[INSIDER]:image attempt", String.valueOf(imageRetryCount));
                imageRetryCount = 0;
                // Push Logs
                if (!errorOccured) {
                    InsiderLogger.logError("push", "Push image receive exception.", "{ 'url': '" + src + "' }", "StaticUtils-getBitmapFromURL");
                }
                Insider.Instance.putException(e);
                return null;
            }
        }
    }

    /**
     * Scans the notification ringtones and returns the URI of the last one whose lower-cased title
     * equals ringtoneName. It returns null when none matches or the scan fails.
     */
    public static Uri findRingtoneUri(Context context, String ringtoneName) {
        Uri uri = null;

        try {
            RingtoneManager manager = new RingtoneManager(context);
            manager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = manager.getCursor();
            while (cursor.moveToNext()) {

                // RingtoneManager cursors hold the id in column 0, the title in column 1 and the
                // base URI in column 2, so the full URI is the base plus "/" plus the id.
                String ringtoneId = cursor.getString(0);
                String ringtoneUri = cursor.getString(2);
                String title = cursor.getString(1).toLowerCase();
                // Only the title is lower-cased, so ringtoneName must already be in lower case to
                // match.
                if (title.equals(ringtoneName)) {
                    uri = Uri.parse(ringtoneUri + "/" + ringtoneId);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return uri;
    }

    /*
     * Returns request's event type for logger to know where request send when api called
     */
    public static EventType2 toEventType(RequestType requestType) {
        // Example: STOP maps to sessionStopRequestEncrypted, while a type outside the four listed
        // cases, such as WIZARD, maps to the generic requestEncrypted.
        EventType2 eventType;
        switch (requestType) {
            case STOP:
                eventType = EventType2.sessionStopRequestEncrypted;
                break;
            case MESSAGE_CENTER:
                eventType = EventType2.messageCenterRequestEncrypted;
                break;
            case IDENTITY:
                eventType = EventType2.identityRequestEncrypted;
                break;
            case LOGGING:
                eventType = EventType2.logSystemRequestEncrypted;
                break;
            default:
                eventType = EventType2.requestEncrypted;
                break;
        }
        return eventType;
    }

    /**
     * Expects at least three resource names. With SdkConfig.title set, that title is the base;
     * otherwise the string named by the first name is. A non-empty base gets the second name's
     * string appended, and an empty base is replaced by the third name's string.
     */
    public static String resolveConfigString(Context context, String... resourceNames) {
        String configString = "";
        try {
            if (TextUtils.isEmpty(SdkConfig.title)) {
                configString = getStringResource(context, resourceNames[0]);
            } else {
                configString = SdkConfig.title;
            }

            if (!TextUtils.isEmpty(configString)) {
                // Example: title "abc" with a second resource holding "_suffix" gives
                // "abc_suffix". If that second resource is missing, the text "null" is appended.
                configString += getStringResource(context, resourceNames[1]);
            } else {
                // A missing third resource yields null here, not an empty string.
                configString = getStringResource(context, resourceNames[2]);
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        return configString;
    }

    /**
     * Reads the whole stream line by line with the platform default charset and joins the lines
     * without separators, so "a\nb" becomes "ab".
     */
    public static String readStream(InputStream is) {
        String out = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            out = sb.toString();
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        return out;
    }

    /*
     * Returns date as String
     */
    public static String formatDate(Date date) {
        // Formats the date in UTC with milliseconds and a literal trailing Z, in the
        // yyyy-MM-dd'T'HH:mm:ss.SSS pattern. A null date or a formatting failure gives null.
        if (date == null) {
            return null;
        }
        SimpleDateFormat formatter;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            return formatter.format(date);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return null;
    }

    /*
     * Parse string array to string
     */
    public static String joinStrings(String[] array) {
        // Example: {"a","b"} builds ",a,b", and dropping the first comma gives "a,b". An empty
        // array gives "", and a null element appears as the text null.
        String out = "";
        try {
            for (String element : array) {
                out += "," + element;
            }
            out = out.replaceFirst(",", "");
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }


        return out;
    }

    /*
     * Converts Json to map
     */
    public static HashMap<String, String> jsonToMap(JSONObject json) {
        // Every value is read through getString, so numbers and nested objects arrive as their
        // text. A single bad entry makes the whole result null.
        if (json == null) {
            return null;
        }
        HashMap<String, String> map = null;
        try {
            map = new HashMap<>();
            JSONObject jsonObject = json;
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }

        return map;
    }

    /*
     * Converts Bundle to JSON
     */
    public static JSONObject bundleToJson(Bundle bundle) {
        // A null bundle gives an empty object. Values pass through toJsonValue, and a value it
        // maps to null does not end up as a key, since org.json removes a key that is put with
        // null.
        JSONObject data = new JSONObject();
        try {
            if (bundle != null && bundle.keySet() != null) {
                for (String key : bundle.keySet()) {
                    data.put(key, toJsonValue(bundle.get(key)));
                }
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return data;
    }

    /*
     * Builds a type/key/value JSONObject
     */
    public static JSONObject buildEventJson(String type, String key, Object value) {
        // Example: ("string", "name", "ali") gives {"type":"string","key":"name","value":"ali"}. A
        // null value leaves value out.
        JSONObject data = new JSONObject();
        try {
            data.put("type", type);
            data.put("key", key);
            data.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Starts InsiderInappActivity with the event stored under the caller's key and deferDisplay
     * passed as keepActivity.
     */
    public static void showInappActivity(Activity activity, String eventSchemeKey, CustomEvent event, boolean deferDisplay) {
        try {
            Intent intent = new Intent(activity, InsiderInappActivity.class);
            intent.putExtra(eventSchemeKey, event);
            intent.putExtra("keepActivity", deferDisplay);
            activity.startActivity(intent);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }

    /*
     * Delete temp file which keeps gif
     */
    public static void deleteCachedFile(Context context, int seperateNotificationId) {
        // Deletes the cached GIF for this notification id from the private insider_direct
        // directory. A missing file is not an error.
        try {
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir("insider_direct", Context.MODE_PRIVATE);
            if (directory != null) {
                File file = new File(directory, seperateNotificationId + "");
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }

    /*
     * Returns temp file which keeps gif
     */
    public static File getCachedFile(Context context, int seperateNotificationId) {
        // The file is named by the notification id alone, so two notifications with the same id
        // share one file.
        File directory = new ContextWrapper(context).getDir("insider_direct", Context.MODE_PRIVATE);
        return new File(directory, "" + seperateNotificationId);
    }

    /*
     * Opens temp file which keeps gif, null if it can't be opened
     */
    public static InputStream openCachedFile(Context context, int seperateNotificationId) {
        // Returns null instead of throwing when the file cannot be opened. The caller must close
        // the stream it gets.
        FileInputStream stream;
        try {
            File file = getCachedFile(context, seperateNotificationId);
            stream = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            stream = null;
        }
        return stream;
    }

    /*
     * Handles message data
     */
    public static void handleRemoteMessage(Context context, RemoteMessage remoteMessage, boolean isRemoteInsider) {
        // Passes the message's data map to handleNotification. A null message is ignored.
        if (remoteMessage == null) {
            return;
        }

        try {
            Map<String, String> data = remoteMessage.getData();
            handleNotification(context, data, isRemoteInsider);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }

    /*
     * display test in-app campaign
     */
    public static void scheduleTestInApp(InsiderCore mInsiderCore) {
        // Shows a non-empty inapp_test deep-link value one second later through the core's in-app
        // manager. new Handler() binds to the calling thread's Looper, so this must be called from
        // a thread that has one, such as the main thread.
        Object testInApp = Insider.Instance.getDeepLinkData("inapp_test");
        int delay = 1000;
        if (testInApp != null && testInApp.toString().length() > 0) {
            final Object deepLinkData = testInApp;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InsiderCore insiderCore;
                    String testInAppData;
                    Activity currentActivity;
                    try {
                        insiderCore = mInsiderCore;
                        testInAppData = deepLinkData.toString();
                        // The current activity is read when the task runs, not when it is
                        // scheduled, so the test in-app appears on whatever activity is showing
                        // after the delay.
                        currentActivity = mInsiderCore.currentActivity;
                    } catch (Exception e) {
                        Insider.Instance.putException(e);
                        return;
                    }
                    try {
                        insiderCore.inappManager.showTestInapp(testInAppData, currentActivity);
                    } catch (Exception e) {
                        try {
                            // A failure while showing is reported through the core. A failure
                            // while reporting is swallowed, so the posted task does not throw on
                            // the looper thread.
                            insiderCore.putException(e);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }, delay);
        }
    }

    /*
     * Close closeable object
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and any Throwable raised by close is swallowed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
            // Ignore
        }
    }

    /**
     * Stores the payload in the InsiderQueue preferences under sessionQueueSize_ plus its
     * timestamp. It is synchronized on the class, so concurrent saves do not interleave, and two
     * saves with the same timestamp overwrite each other.
     */
    public static synchronized void saveSessionToQueue(JSONObject payload, Context context, String currentTimestamp) {
        if (context != null) {
            try {
                // Mutates the caller's payload. sendRequest later finds q-timestamp in it and
                // resends with that original timestamp.
                payload.put("q-timestamp", currentTimestamp);
                SharedPreferences prefs = PushUtils.getEncryptedPrefs(context, "InsiderQueue");
                prefs.edit().putString("sessionQueueSize_" + currentTimestamp, payload.toString()).apply();
            } catch (Exception ex) {
                Insider.Instance.putException(ex);
            }
        }
    }

    /*
     * Check String is valid email or not
     */
    public static boolean isValidEmail(String email) {
        // Case-insensitive check for a local part, an @, a domain containing a dot and a final
        // label of 2 to 6 letters. A null email throws instead of returning false.
        String regex = "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(email).find();
    }

    /*
     * Check Push data has deliver_silently
     */
    public static boolean isDeliverSilently(Map<String, String> data) {
        // Only the exact text "true" counts, so "TRUE" or "1" do not make a push silent.
        if (data.containsKey("deliver_silently") && data.get("deliver_silently").equals("true")) {
            return true;
        }
        return false;
    }

    /*
     * Convert JSONArray to String[].
     */
    public static String[] jsonArrayToStrings(JSONArray inputArray) {
        // A null or empty input gives null, not an empty array. A failure midway returns the
        // partly filled array.
        String[] array = null;
        if (inputArray == null || inputArray.length() == 0) {
            return array;
        }
        try {
            array = new String[inputArray.length()];
            for (int i = 0; i < inputArray.length(); i++) {
                array[i] = inputArray.getString(i);
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return array;
    }

    /**
     * Normally the id is the current Unix time in seconds, so two pushes in the same second share
     * an id. With SdkConfig.debug set, a fixed number is used instead.
     */
    public static int getNotificationId() {
        int seconds;
        if (SdkConfig.debug) {
            seconds = 9873562;
        } else {
            seconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        }

        return seconds;
    }

    /*
     * Returns push provider depending on Google Play Services availability
     */
    public static ProviderType getPushProvider(Context context) {
        // 0 is ConnectionResult.SUCCESS. Any other status, such as services that are missing or
        // need an update, yields OTHER.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            // Google Mobile Services are available
            return ProviderType.GOOGLE;
        }
        return ProviderType.OTHER;
    }

    /*
     * Stores device token in user's device attributes
     */
    public static void setDeviceToken(UserProfile mUserProfile, String deviceToken, ProviderType type) {
        // Spaces are removed only for the length check; the token is logged and stored unchanged.
        // A BLACKLISTED token is logged but not stored.
        if (deviceToken == null) {
            return;
        }
        // Log and store device token
        try {
            String cleansedDeviceToken = deviceToken.replace(" ", "");
            // Example: "a b" cleans to "ab", which is shorter than 3 characters, so nothing is
            // logged or stored.
            if (cleansedDeviceToken != "" && cleansedDeviceToken.length() >= 3) {
                PushUtils.logEvent(EventType2.getPushToken, 4, type.value, deviceToken);
                if (deviceToken.equals("BLACKLISTED")) {
                    return;
                }
                // Set device token
                mUserProfile.deviceAttributes.put("device_token", deviceToken);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Chooses a big-picture or big-text style for notificationBuilder. An image_url is downloaded,
     * GIFs included; otherwise the first interactive slide's image is. A downloaded image becomes
     * the large icon, and only a non-GIF image_url is also shown as the big picture.
     */
    public static void setNotificationImage(Map<String, String> data, Context context) {
        Bitmap pushImage = null;
        boolean showLargeIcon = false;
        if (data.containsKey("image_url") && data.get("image_url") != null) {
            pushImage = downloadImage(data.get("image_url"), context);
            showLargeIcon = data.get("image_url").contains(".gif") ? false : true;
        } else {
            if (data.containsKey("insider_int_push")) {
                ArrayList<ConcurrentHashMap<String, String>> interactiveSlides = PushUtils.parseSlides(data.get("insider_int_push")).queue;
                if (interactiveSlides.size() > 0 && interactiveSlides.get(0).containsKey("image_url")) {
                    pushImage = downloadImage(interactiveSlides.get(0).get("image_url"), context);
                } else {
                    // Interactive pushes without a first slide image get no download.
                    // showLargeIcon is set, but it matters only when an image exists.
                    showLargeIcon = true;
                }
            } else {
                showLargeIcon = true;
            }
        }

        if (pushImage != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(data.get("title"));
            bigPictureStyle.setSummaryText(data.get("message"));
            if (showLargeIcon) {
                bigPictureStyle.bigPicture(pushImage);
                // Clearing bigLargeIcon hides the large icon while the notification is expanded,
                // so the picture is not shown twice.
                bigPictureStyle.bigLargeIcon(null);
                InsiderLogger.logError("push", "Rich Push image has been set.", "{ 'url': '" + data.get("image_url") + "' }", "StaticUtils-getImageForPush");
            }

            notificationBuilder.setLargeIcon(pushImage);
            notificationBuilder.setStyle(bigPictureStyle);
        } else {
            // Without an image, the full message is shown in the expanded view.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(data.get("message"));
            notificationBuilder.setStyle(bigTextStyle);
        }
    }

    /**
     * Returns the fixed SDK version string, with SdkConfig.token appended after a hyphen when it
     * is set.
     */
    public static String getSdkVersion() {
        try {
            if (SdkConfig.token == null) {
                return "14.1.3-nh";
            } else {
                return "14.1.3-nh-" + SdkConfig.token;
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return "";
    }

    public static String getOsVersion() {
        String out = "";
        try {
            out = Build.VERSION.RELEASE;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return out;
    }

    /**
     * Converts a value to something org.json accepts, checking in this order: JSON types as they
     * are, collections and arrays element by element into a JSONArray, maps through mapToJson,
     * boxed primitives and strings as they are, and other java.* types through toString. Anything
     * else gives null.
     */
    public static Object toJsonValue(Object object) {
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof JSONArray || object instanceof JSONObject) {
                return object;
            }

            if (object instanceof Collection) {
                Collection<?> collection = (Collection<?>) object;
                JSONArray array = new JSONArray();
                try {
                    for (Object element : collection) {
                        // Elements are converted recursively, so nested lists become nested
                        // JSONArrays. An exception keeps the elements added so far.
                        array.put(toJsonValue(element));
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }

                return array;
            }

            if (object.getClass().isArray()) {
                JSONArray array = new JSONArray();
                try {
                    int length = Array.getLength(object);
                    for (int i = 0; i < length; i++) {
                        array.put(toJsonValue(Array.get(object, i)));
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                return array;
            }

            if (object instanceof Map) {
                return mapToJson((Map<?, ?>) object);
            }

            if (object instanceof Boolean
                    || object instanceof Byte
                    || object instanceof Character
                    || object instanceof Double
                    || object instanceof Float
                    || object instanceof Integer
                    || object instanceof Long
                    || object instanceof Short
                    || object instanceof String) {
                return object;
            }

            // Example: a java.util.Date becomes its toString text, while an android.os.Bundle
            // falls through to null.
            if (object.getClass().getPackage().getName().startsWith("java.")) {
                return object.toString();
            }

        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return null;
    }

    /*
     * Convert Map to JSONObject.
     */
    public static JSONObject mapToJson(Map<?, ?> map) {
        // Keys are cast to String, so a non-String key throws and ends the loop, keeping the
        // entries added so far.
        JSONObject jsonObject = new JSONObject();

        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                jsonObject.put((String) entry.getKey(), toJsonValue(entry.getValue()));
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        return jsonObject;
    }

    public static Typeface getTypeface(Context context, String assetPath) {
        synchronized (typefaceCache) {
            // Holding the lock across the check and the insert keeps two threads from loading the
            // same font twice. A failed load is not cached, so it is tried again on the next call.
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    typefaceCache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (Exception ex) {
                    Insider.Instance.putException(ex);
                    return null;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

    /**
     * Looks up an integer resource by name in the app's package. A missing resource returns 0, the
     * same as a declared 0.
     */
    public static int getIntegerResource(Context context, String name) {
        int number = 0;
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "integer", context.getPackageName());
            if (id != 0) {
                number = resources.getInteger(id);
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }

        return number;
    }

    public static float getDimensionValue(Context context, String name) {
        float dimensionValue = 0;
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "dimen", context.getPackageName());
            // No id check: an unknown name gives id 0, getDimension throws, and the catch returns
            // 0 after reporting it.
            dimensionValue = resources.getDimension(id);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return dimensionValue;
    }

    /**
     * Two-step lookup: the string resource named name holds the drawable's name, which is searched
     * among drawables first and mipmaps second. It returns 0 if neither exists.
     */
    public static int getDrawableResourceId(Context context, String name) {
        int drawableResourceId = 0;
        try {
            Resources resources = context.getResources();
            if (getStringResource(context, name) != null) {
                drawableResourceId = resources.getIdentifier(getStringResource(context, name), "drawable", context.getPackageName());
                if (drawableResourceId == 0) {
                    drawableResourceId = resources.getIdentifier(getStringResource(context, name), "mipmap", context.getPackageName());
                }
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return drawableResourceId;
    }

    /**
     * Same indirection as the drawable lookup: the string resource named name holds the name of
     * the color resource.
     */
    public static int getColorResourceId(Context context, String name) {
        int colorResourceId = 0;
        try {
            Resources resources = context.getResources();
            if (getStringResource(context, name) != null) {
                colorResourceId = resources.getIdentifier(getStringResource(context, name), "color", context.getPackageName());
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return colorResourceId;
    }

    /**
     * Returns 0 when the app declares no id of that name.
     */
    public static int getIdResourceId(Context context, String name) {
        int idResourceId = 0;
        try {
            Resources resources = context.getResources();
            idResourceId = resources.getIdentifier(name, "id", context.getPackageName());
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return idResourceId;
    }

    /**
     * Returns 0 when the app has no layout of that name.
     */
    public static int getLayoutResourceId(Context context, String name) {
        int layoutResourceId = 0;
        try {
            Resources resources = context.getResources();
            layoutResourceId = resources.getIdentifier(name, "layout", context.getPackageName());
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return layoutResourceId;
    }

    /**
     * Returns null for a null context or a missing resource, unlike the int lookups above, which
     * return 0.
     */
    public static String getStringResource(Context context, String resourceName) {
        if (context == null) {
            return null;
        }

        String outString = null;
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(resourceName, "string", context.getPackageName());
            if (id != 0) {
                outString = resources.getString(id);
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return outString;
    }

    /**
     * Example: {"a", null, "b"} gives {"a", "b"}. An empty array, or one holding only nulls, gives
     * null.
     */
    public static String[] removeNullStrings(String[] array) {
        if (array == null) {
            return null;
        }
        String[] cleansedArray = null;
        try {
            List<String> list = new ArrayList<>();
            for (String s : array) {
                if (s != null) {
                    list.add(s);
                }
            }
            if (list.size() == 0) {
                return null;
            }
            cleansedArray = list.toArray(new String[list.size()]);
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return cleansedArray;
    }

    /**
     * Returns null for malformed JSON without reporting the error.
     */
    public static JSONObject parseJsonOrNull(String key) {
        try {
            return new JSONObject(key);
        } catch (Exception ex) {
            return null;
        }
    }

    /** Puts the text on the clipboard, as an inapp's copy action does. */
    public static void copyToClipboard(Context context, String text) {
        // A missing clipboard service means nothing is copied. The clip label is insider.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("insider", text));
    }

    /** The taxonomy as one category path, levels joined by " > ". */
    public static String buildCategoryString(String[] taxonomy) {
        // Example: {"Shoes", "Men"} gives "Shoes > Men". A null taxonomy gives an empty string.
        if (taxonomy == null) return "";
        return TextUtils.join(" > ", taxonomy);
    }

    /** Sends the URL click's event, marked as from an onboarding inapp or not. */
    public static void trackUrlEvent(Activity activity, String type, CustomEvent event, boolean onboarding) {
        // The two parameters are chained onto the given event, which is then sent.
        event.addString("type", type).addBoolean("onboarding", onboarding).send();
    }

    /**
     * Example: {"a", "b"} gives ["a", "b"] with each value in double quotes. A null array throws
     * inside the try, so "" is returned.
     */
    public static String formatJsonArray(String[] pushCategories) {
        String formattedJsonArray = "";
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < pushCategories.length; i++) {
                sb.append("\"" + pushCategories[i] + "\"");
                if (i != pushCategories.length - 1) {
                    sb.append(", ");
                }
            }
            formattedJsonArray = "[" + sb.toString() + "]";
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return formattedJsonArray;
    }

    /**
     * Works on a clone, so the removals in extractPushData leave the saved intent untouched.
     * Pushes without source are ignored; otherwise the filtered extras go to the app callback as
     * NOTIFICATION_OPEN with type 0.
     */
    public static void sendNotificationOpened(Intent savedIntent, JSONObject deepLinkData) {
        JSONObject returnObject;
        try {
            Intent notificationOpenAction = ((Intent) savedIntent.clone());
            JSONObject properties = extractPushData(notificationOpenAction, deepLinkData);
            if (!properties.has("source")) {
                return;
            }
            returnObject = new JSONObject();
            EventType responseEvent = EventType.NOTIFICATION_OPEN;
            returnObject.put("type", 0);
            returnObject.put("data", properties);
            Insider.Instance.performInsiderCallback(returnObject, responseEvent);
            InsiderLogger.logInfo("push", "Notification opened action has been sent.", returnObject, "StaticUtils-sendNotificationOpenedAction");
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Tracks only pushes that carry camp_id, camp_type and variant_id. The three are parsed as
     * ints, so a non-numeric one throws and nothing is sent. The report runs on the request
     * service's executor, so this call does not wait for it.
     */
    public static void trackPushCampaign(Context context, SharedPreferences insiderCache, Map<String, String> data, boolean isRemoteInsider) {
        try {
            if (data.containsKey("camp_id") && data.containsKey("camp_type") && data.containsKey("variant_id")) {
                String partnerName = SdkConfig.message;
                if (partnerName == null || partnerName.equals("")) {
                    // An empty configured partner name falls back to the partner_name cached in
                    // preferences.
                    partnerName = insiderCache.getString("partner_name", "");
                }
                JSONObject eventParams = new JSONObject();
                eventParams.put("udid", SdkUtils.getUdid(context));
                eventParams.put("insider_id", PushUtils.getEncryptedPrefs(context, SourceType.INSIDER.value).getString(UserDataKey.INSIDER_ID.value, ""));
                eventParams.put("partner_name", partnerName);
                eventParams.put("camp_id", Integer.parseInt(data.get("camp_id")));
                eventParams.put("camp_type", Integer.parseInt(data.get("camp_type")));
                eventParams.put("variant_id", Integer.parseInt(data.get("variant_id")));
                eventParams.put("timestamp", currentTimeSeconds());
                eventParams.put("is_amplified", isRemoteInsider);
                // The second put of insider_id replaces the one read from preferences, so the
                // current user's id is the one sent.
                eventParams.put("insider_id", Insider.Instance.getCurrentUser().insiderID);
                ApiRequestService requestService = new ApiRequestService(context);
                requestService.executor.execute(new PushAssuranceTask(requestService, eventParams));
                PushUtils.logEvent(EventType2.assurance, 4, String.valueOf(eventParams));
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }

    /**
     * Counts an open only for non-silent pushes whose source is Insider and that carry all three
     * campaign ids. The parsed ids go both to the push log and to a push_session event.
     */
    public static void trackOpenLog(Map<String, String> data) {
        if (data == null) {
            return;
        }

        try {
            if (data.containsKey("source") && data.get("source").equals("Insider") && !SdkUtils.isDeliverSilently(data)) {
                if (data.containsKey("camp_id") && data.containsKey("camp_type") && data.containsKey("variant_id")) {
                    PushUtils.logEvent(EventType2.openLogRequestReceived, 4, String.valueOf(data));
                    int campId = Integer.parseInt(data.get("camp_id"));
                    int campType = Integer.parseInt(data.get("camp_type"));
                    int variantId = Integer.parseInt(data.get("variant_id"));
                    ConcurrentHashMap<String, Integer> properties = new ConcurrentHashMap<>();
                    properties.put("camp_id", campId);
                    properties.put("camp_type", campType);
                    properties.put("variant_id", variantId);
                    Insider.Instance.putPushLog(properties);
                    CustomEvent mEvent = Insider.Instance.tagEvent("push_session");
                    mEvent.addParameters(properties);
                    mEvent.send();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static boolean isValidDomain(String domain) {
        try {
            if (domain != null) {
                // Example: "a1.b-c" matches, while a leading hyphen or dot, a space or an empty
                // string fails.
                String regex = "^[a-zA-Z0-9][a-zA-Z0-9-\\.]*$";
                Pattern pattern = Pattern.compile(regex);
                return pattern.matcher(domain).matches();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    public static boolean isValidKey(String key) {
        try {
            if (key == null || key.equals("")) {
                return false;
            }
            // Example: user_age passes, while Age, _age and "user age" fail.
            String regex = "^[a-z0-9][a-z0-9_]*$";
            Pattern pattern = Pattern.compile(regex);
            return pattern.matcher(key).matches();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    public static boolean isValidName(String name) {
        boolean isValid = false;
        try {
            if (name == null || name.length() == 0) {
                PushUtils.logEvent(EventType2.isNameValidEmpty, 5);
                return isValid;
            }
            // Unlike isValidKey, the first character must be a letter, so name_1 passes and
            // 1st_name fails. Every rejection is logged.
            String regex = "^[a-z][0-9a-z_]*$";
            isValid = name.matches(regex);
            if (!isValid) {
                PushUtils.logEvent(EventType2.isNameValid, 5, name);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return isValid;
    }

    public static boolean isValidPhone(String phone) {
        // Accepts 6 to 14 characters, each a digit or a plus in any position. Example: +12345678
        // passes and 12345 fails.
        String regex = "^([0-9]|[+]){6,14}$";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        return pattern.matcher(phone).find();
    }

    public static boolean isValidPhoneE164(String phoneStr) {
        // Requires a plus, a first digit from 1 to 9, then 1 to 14 more digits. Example: +15
        // passes and +0123 fails.
        return phoneStr.matches("^\\+[1-9]\\d{1,14}$");
    }

    public static String getTestInAppAction() {
        // The partner name plus _test_inapp is the action that handleNotification uses for its
        // test in-app broadcast.
        return SdkConfig.message + "_test_inapp";
    }

    /**
     * The OS permission is required first. A stored push_enabled flag then decides, and with no
     * flag, or after an exception, the answer is true.
     */
    public static boolean isPushEnabled(Context context) {
        try {
            if (!canPostNotifications(context)) {
                return false;
            }
            SharedPreferences insiderCache = PushUtils.getEncryptedPrefs(context, "InsiderCache");
            if (insiderCache.contains("push_enabled")) {
                return insiderCache.getBoolean("push_enabled", false);
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return true;
    }

    /**
     * Needs a stored location_enabled flag set to true and the location permission. With no flag,
     * or after an exception, the answer is false.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            SharedPreferences insiderCache = PushUtils.getEncryptedPrefs(context, "InsiderCache");
            if (insiderCache.contains("location_enabled")) {
                return insiderCache.getBoolean("location_enabled", false) && hasLocationPermission(context);
            }

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    public static boolean hasLocationPermission(Context context) {
        boolean hasPermission = false;
        try {
            // Both coarse and fine location must be granted. From API 29 background location is
            // required as well.
            boolean hasForegroundPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            if (hasForegroundPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            } else {
                hasPermission = hasForegroundPermission;
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
        return hasPermission;
    }

    public static boolean hasRawResource(Context context, String resourceName) {
        // Starts at true and turns false only when the lookup gives 0, so an exception during the
        // lookup reports true.
        boolean hasRawResource = true;
        try {
            int resourceId = context.getResources().getIdentifier(resourceName, "raw", context.getPackageName());
            if (resourceId == 0) {
                hasRawResource = false;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return hasRawResource;
    }

    public static boolean hasPermission(Context context, String permission) {
        try {
            return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    /*
     * Checks whether app is running in back or fore ground
     */
    public static boolean isAppInForeground(Context context) {
        // Returns true only when a process of this app, named exactly as the package, has
        // IMPORTANCE_FOREGROUND. Processes with a suffixed name do not count.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }

            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    /*
     * Checks notification permission
     */
    @SuppressLint("MissingPermission")
    public static boolean canPostNotifications(Context context) {
        // Up to API 32 the answer is areNotificationsEnabled. From API 33 it is the
        // POST_NOTIFICATIONS grant alone. If a check throws, the answer comes from
        // AppOpsManager.checkOpNoThrow with OP_POST_NOTIFICATION, read by reflection, and any
        // failure there gives false.
        try {
            boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                return notificationsEnabled;
            }
            // Android 13+ requires the POST_NOTIFICATIONS permission
            if (context.checkPermission(Manifest.permission.POST_NOTIFICATIONS, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        } catch (Exception ex) {
            try {
                // checks op_post_notification through reflection
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is a static field, so Field.get ignores the object passed
                // to it.
                int value = (int) opPostNotificationValue.get(Integer.class);
                if ((int) checkOpNoThrowMethod.invoke(ops, value, uid, pkg) != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } catch (Exception exception) {
                Insider.Instance.putException(exception);
                return false;
            }
        }

        return true;
    }

    /**
     * Unlike copyToClipboard, a null context or text is logged instead of attempted, and the clip
     * gets an empty label.
     */
    public static void setClipboard(Context context, String text) {
        try {
            if (context != null && text != null) {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
            } else {
                InsiderLogger.logInfo("common", "Set clipboard operation not done. Given parameters are not valid.", "{}", "StaticUtils-setClipboard");
            }
        } catch (Exception ex) {
            Insider.Instance.putException(ex);
        }
    }
}
