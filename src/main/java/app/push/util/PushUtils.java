/*
 * Gathers static helpers for the in-app message and push notification code, and keeps no state
 * between calls. encryptPayload and decryptXorBase64 form a pair: both XOR UTF-8 bytes against the
 * timestamp string's bytes and pass through Base64 without line wraps, so decoding with the same
 * timestamp gives back the text. The notification helpers look up drawable and raw resources by
 * name at run time and fall back to the app icon or the default sound. The inapp view helpers find
 * children of an already inflated view by IdRes ids, fill them from MessageConfig, and return
 * quietly when a view or key is missing. Parse, load and save failures go to putException and end
 * in an empty, partial or null result instead of being thrown.
 */
package app.push.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.useinsider.insider.DeleteGifReceiver;
import com.useinsider.insider.Insider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import app.inapp.ButtonClickListener;
import app.inapp.EventBuffer;
import app.inapp.EventType2;
import app.inapp.IdRes;
import app.inapp.InappWebView;
import app.inapp.MessageConfig;
import app.inapp.SdkUtils;

/**
 * Helpers of the in-app and push code: logging, preferences, payload coding, notification and
 * inapp view building, and byte helpers.
 */
public final class PushUtils {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private PushUtils() {}

    //region Logging and storage
    /** Writes a log line at the given android.util.Log priority (4 = INFO). */
    public static void logEvent(EventType2 type, int priority, Object... args) {
        // Arrays.deepToString prints nested arrays by content, so type X with args ("id", new
        // int[]{1, 2}) logs "X [id, [1, 2]]" under the "Insider" tag.
        Log.println(priority, "Insider", type.name() + " " + Arrays.deepToString(args));
    }

    /**
     * Opens the named preferences file in MODE_PRIVATE; the same name reaches the same file on
     * every call.
     */
    public static SharedPreferences getEncryptedPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; listFiles gives null
     * for a plain file or an unreadable directory, which ends the recursion there. The results of
     * delete are not checked, so anything that fails to delete stays behind without notice.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
        file.delete();
    }
    //endregion

    //region Payload coding: XOR with the request's timestamp, then Base64
    public static JSONObject encryptPayload(String timestamp, JSONObject payload) {
        // The result is a new object whose only field is "data"; the payload passed in is left as
        // it was.
        JSONObject encrypted = new JSONObject();
        try {
            // The JSON text is turned into UTF-8 bytes, XORed with the timestamp's bytes, then
            // Base64-coded with NO_WRAP so the value stays on one line.
            encrypted.put("data", Base64.encodeToString(xor(payload.toString().getBytes(StandardCharsets.UTF_8), timestamp), Base64.NO_WRAP));
        } catch (Exception e) {
            // On any failure the uncoded payload is returned, so callers can receive either shape.
            Insider.Instance.putException(e);
            return payload;
        }
        return encrypted;
    }

    public static String decryptXorBase64(String data, String timestamp) {
        // A null value or a null timestamp hands back data untouched.
        if (data == null || timestamp == null) return data;
        try {
            return new String(xor(Base64.decode(data, Base64.NO_WRAP), timestamp), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return data;
        }
    }

    /**
     * XOR applied twice with the same key restores the bytes, so this one method serves both
     * coding and decoding.
     */
    private static byte[] xor(byte[] bytes, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[bytes.length];
        // The key repeats cyclically: with a 3-byte key, bytes 0, 3 and 6 all use k[0], bytes 1, 4
        // and 7 use k[1].
        for (int i = 0; i < bytes.length; i++) out[i] = (byte) (bytes[i] ^ (k.length == 0 ? 0 : k[i % k.length]));
        return out;
    }
    //endregion

    //region Notifications
    public static int getNotificationIcon(Context context) {
        // getIdentifier returns 0 when the app package has no drawable named ic_notification; the
        // app's own icon from ApplicationInfo is then used.
        int icon = context.getResources().getIdentifier("ic_notification", "drawable", context.getPackageName());
        return icon != 0 ? icon : context.getApplicationInfo().icon;
    }

    public static Bitmap loadLargeIcon(Context context) {
        // Null when no ic_notification_large drawable exists.
        int icon = context.getResources().getIdentifier("ic_notification_large", "drawable", context.getPackageName());
        return icon == 0 ? null : BitmapFactory.decodeResource(context.getResources(), icon);
    }

    public static Uri getRingtoneUri(Context context, String sound) {
        int raw = sound == null ? 0 : context.getResources().getIdentifier(sound, "raw", context.getPackageName());
        return raw != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + raw)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public static void createNotificationChannel(Context context, NotificationCompat.Builder builder, NotificationManager manager, String channelId) {
        // Channels exist only from API 26 (O); below that, or with a null id, nothing is done and
        // the builder gets no channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channelId == null) return;
        // The lookup first leaves an existing channel as it is; a new one uses the id as its
        // visible name, at default importance.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (builder != null) builder.setChannelId(channelId);
    }

    public static Intent createDeleteIntent(Context context, String notificationKey) {
        // The DeleteGifReceiver broadcast carries the key as the "notification_key" extra.
        Intent intent = new Intent(context, DeleteGifReceiver.class);
        intent.putExtra("notification_key", notificationKey);
        return intent;
    }

    public static PendingIntent createDeleteBroadcast(Context context, String notificationKey) {
        // The key's hashCode is the request code, so each key gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT refreshes its extras; two keys with equal hash codes share one.
        // FLAG_IMMUTABLE is needed by apps targeting API 31 and above. A null key throws
        // NullPointerException here.
        return PendingIntent.getBroadcast(context, notificationKey.hashCode(), createDeleteIntent(context, notificationKey),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The slides of an interactive push ("slides" array, "type" as index). */
    public static EventBuffer parseSlides(String json) {
        ArrayList<ConcurrentHashMap<String, String>> slides = new ArrayList<>();
        EventBuffer buffer = new EventBuffer(slides);
        // A null string gives a buffer with an empty slide list and the index EventBuffer starts
        // with.
        if (json == null) return buffer;
        try {
            JSONObject object = new JSONObject(json);
            // A missing "type" sets index 0.
            buffer.index = object.optInt("type", 0);
            JSONArray array = object.optJSONArray("slides");
            // A missing "slides" array leaves the loop unrun.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject slide = array.getJSONObject(i);
                ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();
                Iterator<String> keys = slide.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each slide becomes a flat map of every key to its value read by getString.
                    map.put(key, slide.getString(key));
                }
                slides.add(map);
            }
        } catch (Exception e) {
            // A failure stops the loop: slides read before it stay in the buffer, and the index
            // may already be set.
            Insider.Instance.putException(e);
        }
        return buffer;
    }

    /** Loads an image, scaled down until it takes at most maxBytes. */
    public static Bitmap loadScaledBitmap(Context context, String url, int type, int maxBytes) {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Each pass halves width and height, cutting the byte count to about a quarter: a
            // 2000x2000 ARGB_8888 image takes 16,000,000 bytes, and with maxBytes 5,000,000 one
            // pass gives 1000x1000 at 4,000,000 and stops. Halving a side down to 0 makes
            // createScaledBitmap throw, which ends in null.
            while (bitmap != null && bitmap.getByteCount() > maxBytes) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            }
            return bitmap;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /** Saves the bitmap as name.png in the directory; the path, or "" on failure. */
    public static String saveBitmapPng(Bitmap bitmap, File directory, String name) {
        // An existing file of the same name is overwritten.
        File file = new File(directory, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return "";
        }
    }

    /**
     * Carousel and discovery pushes need the SDK's notification layouts, which this app does not
     * ship: the notification is not updated (false), and the caller removes it.
     */
    public static boolean updateCarouselNotification(Context context, Notification notification, Intent openAction, int iconId) {
        return false;
    }

    /**
     * Returns false in every case, like updateCarouselNotification.
     */
    public static boolean updateDiscoveryNotification(Context context, Notification notification, Intent openAction, int iconId) {
        return false;
    }
    //endregion

    //region Inapp views
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** weight: 0 normal, 1 bold. */
    public static void setTextStyle(TextView view, String text, int color, float sizePx, int weight) {
        view.setText(text);
        view.setTextColor(color);
        // sizePx is taken as raw pixels (COMPLEX_UNIT_PX), not sp, so the caller does any scaling.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        // Any weight but 1 gives normal; the view's current typeface family is kept and only its
        // style changes.
        view.setTypeface(view.getTypeface(), weight == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Gives the view a rounded background; the radius in pixels (percent of the screen width). */
    public static float applyCornerRadius(int screenWidth, View view, String backgroundColor, float radiusPercent) {
        // A 1080 px screen with 5 percent gives a 54 px radius; it is returned even for a null
        // view, so callers can use the number alone.
        float radius = screenWidth * radiusPercent / 100f;
        if (view == null) return radius;
        GradientDrawable background = new GradientDrawable();
        try {
            // Any colour string parseColor rejects gives a white background.
            background.setColor(android.graphics.Color.parseColor(backgroundColor));
        } catch (Exception e) {
            background.setColor(android.graphics.Color.WHITE);
        }
        background.setCornerRadius(radius);
        view.setBackground(background);
        return radius;
    }

    public static void addLeadForm(View view, Activity activity, MessageConfig data, int[] sizes) {
        EditText input = view.findViewById(IdRes.insider_lead_content);
        if (input == null) return;
        if (data.hasKey("hintText")) input.setHint(data.getString("hintText"));
        // validationType 1 sets email text input and 2 sets phone input; other values keep the
        // layout's input type.
        if (data.hintConfig.validationType == 1) input.setInputType(android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | android.text.InputType.TYPE_CLASS_TEXT);
        if (data.hintConfig.validationType == 2) input.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
    }

    public static void addCouponView(View view, Activity activity, MessageConfig data, int[] sizes) {
        TextView body = view.findViewById(IdRes.bodyTv);
        if (body == null || !data.hasKey("couponCode")) return;
        String code = data.getString("couponCode");
        body.setText(code);
        // The click copies the code read at setup time, not the view's current text.
        body.setOnClickListener(v -> SdkUtils.copyToClipboard(activity, code));
    }

    /** One button a "buttons" item (text, action, actionHelper, event), tagged for ButtonClickListener. */
    public static void addButtons(View view, Activity activity, MessageConfig data, int[] sizes, InappWebView owner) {
        ViewGroup container = view.findViewById(IdRes.buttonContainer);
        // "buttons" is stored in MessageConfig as JSON text and parsed here on each call.
        if (container == null || !data.hasKey("buttons")) return;
        try {
            JSONArray buttons = new JSONArray(data.getString("buttons"));
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject item = buttons.getJSONObject(i);
                Button button = new Button(activity);
                button.setText(item.optString("text"));
                // Missing fields get defaults: action 0 through optInt and actionHelper "" through
                // optString, while the event tag is set only when "event" exists.
                button.setTag(IdRes.button_position, i);
                button.setTag(IdRes.action, item.optInt("action"));
                button.setTag(IdRes.action_helper, item.optString("actionHelper"));
                if (item.has("event")) button.setTag(IdRes.button_event, item.optString("event"));
                button.setOnClickListener(new ButtonClickListener(owner));
                // Width 0 with weight 1 gives each button an equal share of a horizontal
                // LinearLayout, so three buttons take a third each.
                container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void addTermsView(View view, Activity activity, MessageConfig data, int[] sizes, InappWebView owner) {
        CheckBox terms = view.findViewById(IdRes.isTermsOkCb);
        // The checkbox text is set only when both the view and "termsText" exist.
        if (terms != null && data.hasKey("termsText")) terms.setText(data.getString("termsText"));
    }
    //endregion
}
