package app.ui.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.onesignal.OneSignal;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quarotia.com.shared.model.Promo;

/**
 * Helpers of the older program: network state, deep-link query parsing, the saved promotion.
 */
public final class AppUtils {

    private static final String PROMO_KEY = "activePromo";

    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tags the push registration with the signed-in user (none when userId is null). */
    public static void setDeviceUserId(Context context, String userId) {
        OneSignal.sendTag("userId", userId == null ? "" : userId);
    }

    /** The parameters of a query string, each name with its values in order. */
    public static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            List<String> values = params.get(name);
            if (values == null) {
                values = new ArrayList<>();
                params.put(name, values);
            }
            values.add(value);
        }
        return params;
    }

    public static void savePromo(Promo promo) {
        Hawk.put(PROMO_KEY, promo);
    }

    public static Promo getActivePromo() {
        return Hawk.get(PROMO_KEY, null);
    }

    /** A fresh launch has no payment under way (the search screens read paymentStatusKey). */
    public static void prepareLaunch() {
        Hawk.put("paymentStatusKey", false);
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Paints the header and the status bar in the given colour. */
    public static void applyHeaderColor(Activity activity, View header, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        header.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Forgets what the signed-in user left on the device: the push tag and the saved promotion. */
    public static void clearUserData(Context context, String userId) {
        setDeviceUserId(context, userId);
        Hawk.delete(PROMO_KEY);
    }

    /** A city name as a title: each word capitalised (Turkish rules for i and ı). */
    public static String formatCityName(String name) {
        java.util.Locale turkish = new java.util.Locale("tr", "TR");
        StringBuilder out = new StringBuilder();
        for (String word : name.split(" ")) {
            if (out.length() > 0) {
                out.append(' ');
            }
            if (!word.isEmpty()) {
                out.append(word.substring(0, 1).toUpperCase(turkish)).append(word.substring(1));
            }
        }
        return out.toString();
    }

    /** The campaign badge: the discount text on a filled circle. */
    public static Bitmap createCampaignBitmap(Context context, String text, int textColorRes, int circleColorRes, float textSize, float scale) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, textColorRes));
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int size = (int) Math.max(textPaint.measureText(text) + 16 * scale, textSize * 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(ContextCompat.getColor(context, circleColorRes));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, circlePaint);
        canvas.drawText(text, size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        return bitmap;
    }

    /** The height a line of text of the given size takes. */
    public static float getTextHeight(Context context, int dimenRes) {
        Paint paint = new Paint();
        paint.setTextSize(context.getResources().getDimension(dimenRes));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** getTextHeight for the text size as the user's font scale draws it. */
    public static float getScaledTextHeight(Context context, int dimenRes, float scale) {
        float fontScale = scale / context.getResources().getDisplayMetrics().density;
        return getTextHeight(context, dimenRes) * fontScale;
    }

    /** What a text size must give up so that its line fits the given height. */
    public static float getFontPadding(Context context, float height, float scale) {
        Paint paint = new Paint();
        paint.setTextSize(height);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        return lineHeight <= 0 ? 0 : height - height * height / lineHeight;
    }

    /** Sets the view's width and height (a value of 0 keeps the current one) and its top margin. */
    public static void adjustView(View view, int width, int height, int topMargin) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        if (topMargin > 0 && params instanceof android.view.ViewGroup.MarginLayoutParams) {
            ((android.view.ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
        }
        view.setLayoutParams(params);
    }

    /** The last bus search, which the bus page opens with next time. */
    public static void saveBusLastSearch(String from, String where, int fromId, int whereId, boolean isTwoWay, long fromTime, long returnTime) {
        Hawk.put("busLastSearchFromID", fromId);
        Hawk.put("busLastSearchWhereID", whereId);
        saveLastSearch("busLastSearch", from, where, isTwoWay, fromTime, returnTime);
    }

    /** The last flight search, which the plane page opens with next time. */
    public static void saveFlightLastSearch(String from, String where, String fromCode, String whereCode, boolean isTwoWay, long fromTime, long returnTime) {
        Hawk.put("flightLastSearchFromCode", fromCode);
        Hawk.put("flightLastSearchWhereCode", whereCode);
        saveLastSearch("flightLastSearch", from, where, isTwoWay, fromTime, returnTime);
    }

    /** The last ferry search, which the ferry page opens with next time. */
    public static void saveIdoLastSearch(String from, String where, String fromCode, String whereCode, boolean isTwoWay, long fromTime, long returnTime) {
        Hawk.put("idoLastSearchFromCode", fromCode);
        Hawk.put("idoLastSearchWhereCode", whereCode);
        saveLastSearch("idoLastSearch", from, where, isTwoWay, fromTime, returnTime);
    }

    private static void saveLastSearch(String prefix, String from, String where, boolean isTwoWay, long fromTime, long returnTime) {
        Hawk.put(prefix + "From", from);
        Hawk.put(prefix + "Where", where);
        Hawk.put(prefix + "IsTwoWay", isTwoWay);
        Hawk.put(prefix + "FromTime", fromTime);
        Hawk.put(prefix + "ReturnTime", returnTime);
    }

    /** The device's IPv4 address, which the sale requests carry (the loopback one when there is none). */
    public static String getClientIp() {
        try {
            for (java.net.NetworkInterface nic : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(nic.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces: fall through
        }
        return "127.0.0.1";
    }

    public static boolean isValidEmail(String email) {
        return email != null && android.util.Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** A Turkish identity number: 11 digits, not starting with 0, with its two check digits right. */
    public static boolean isValidTcNo(String tcNo) {
        if (tcNo == null || !tcNo.matches("[1-9][0-9]{10}")) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = tcNo.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int tenth = ((odd * 7 - even) % 10 + 10) % 10;
        int eleventh = (odd + even + d[9]) % 10;
        return d[9] == tenth && d[10] == eleventh;
    }

    /** A price to two decimals. */
    public static double roundPrice(double price) {
        return Math.round(price * 100.0) / 100.0;
    }

    /** Shows a local notification at the given time (LocalNotificationReceiver), opening link when tapped. */
    public static void scheduleNotification(Context context, long time, int id, String title, String content, String link) {
        scheduleNotification(context, time, id, title, content, link, null);
    }

    /** scheduleNotification for a notification the server knows by notificationServiceID (marked read when opened). */
    public static void scheduleNotification(Context context, long time, int id, String title, String content, String link,
                                            String notificationServiceID) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName(context, "com.quameren.quarotia.receiver.LocalNotificationReceiver")
                .putExtra("notificationTitle", title)
                .putExtra("notificationContent", content)
                .putExtra("notificationDeeplink", link);
        if (notificationServiceID != null) {
            intent.putExtra("notificationServiceID", notificationServiceID);
        }
        android.app.PendingIntent pending = android.app.PendingIntent.getBroadcast(context, id, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(android.app.AlarmManager.RTC_WAKEUP, time, pending);
    }
}
