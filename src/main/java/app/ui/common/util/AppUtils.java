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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Forgets what the signed-in user left on the device: the push tag and the saved promotion. */
    public static void clearUserData(Context context, String userId) {
        setDeviceUserId(context, null);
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

    /** A bitmap of text (a price, a name) in the given colour and text size resource. */
    public static Bitmap createTextBitmap(Context context, String text, int colorRes, int dimenRes) {
        return createTextBitmap(context, text, colorRes, dimenRes, null);
    }

    /** createTextBitmap in the given typeface (the default one when null). */
    public static Bitmap createTextBitmap(Context context, String text, int colorRes, int dimenRes, android.graphics.Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setTextSize(context.getResources().getDimension(dimenRes));
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(paint.descent() - paint.ascent()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -paint.ascent(), paint);
        return bitmap;
    }

    /** The stand-in logo of a firm whose logo is still loading or missing: its name on a light card. */
    public static Bitmap createLogoBitmap(Context context, String name) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = name == null ? "" : name;
        int width = (int) Math.max(paint.measureText(text) + 8 * density, 80 * density);
        int height = (int) (32 * density);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.rgb(0xF2, 0xF2, 0xF2));
        canvas.drawText(text, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    /** Colours the given part of a text view's text as a highlighted badge (colours and size are resources). */
    public static void highlightText(Context context, android.widget.TextView textView, String part, int backgroundColorRes,
                                     int textColorRes, int dimenRes) {
        CharSequence text = textView.getText();
        int start = part == null ? -1 : text.toString().indexOf(part);
        if (start < 0) {
            return;
        }
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        int end = start + part.length();
        spannable.setSpan(new android.text.style.BackgroundColorSpan(ContextCompat.getColor(context, backgroundColorRes)), start, end, 0);
        spannable.setSpan(new android.text.style.ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)), start, end, 0);
        spannable.setSpan(new android.text.style.AbsoluteSizeSpan((int) context.getResources().getDimension(dimenRes)), start, end, 0);
        textView.setText(spannable);
    }

    /** Cancels the local notification scheduled under the given id (see scheduleNotification). */
    public static void cancelNotification(Context context, int id) {
        android.content.Intent intent = new android.content.Intent()
                .setClassName(context, "com.quameren.quarotia.receiver.LocalNotificationReceiver");
        android.app.PendingIntent pending = android.app.PendingIntent.getBroadcast(context, id, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        android.app.AlarmManager alarms = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(pending);
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }

    /** The address of a bus firm's logo. */
    public static String getFirmLogoUrl(String firmNo) {
        return "https://eticket.example/wsbos3/LogoVer.Aspx?fnum=" + firmNo;
    }

    /** The address of a bank's logo in the installment list. */
    public static String getBankImageUrl(quarotia.com.shared.model.Installment installment) {
        return "https://eticket.example/Content/img/banka/" + installment.getBankaID() + ".png";
    }

    /** Shares a picture of the given view (a trip or ticket) through the apps that take images. */
    public static void shareScreenshot(Activity activity, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String path = android.provider.MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/*");
        if (path != null) {
            intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(path));
        }
        activity.startActivity(android.content.Intent.createChooser(intent, null));
    }

    /** The signed-in member the server's searches are made for (null when nobody is signed in). */
    public static String getUserInfo() {
        return Hawk.get("isUserLoggedIn", false) ? (String) Hawk.get("deviceServiceUserNo", null) : null;
    }

    /** The city of an airport name as the lists show it ("Istanbul - Sabiha Gokcen" gives "Istanbul"). */
    public static String getAirportCityName(String airportName) {
        if (airportName == null) {
            return null;
        }
        int dash = airportName.indexOf(" - ");
        String city = dash >= 0 ? airportName.substring(0, dash) : airportName;
        int paren = city.indexOf('(');
        return (paren >= 0 ? city.substring(0, paren) : city).trim();
    }

    /** The words for a passenger's ticket state of the server (SATIS sold, REZERVASYON reserved, with IPTAL cancelled). */
    public static String getStatusText(Context context, String status) {
        if (status != null && status.contains("IPTAL")) {
            return context.getString(com.quameren.quarotia.R.string.ticket_status_cancelled);
        }
        switch (status == null ? "" : status) {
            case "SATIS":
                return context.getString(com.quameren.quarotia.R.string.ticket_status_sold);
            case "REZERVASYON":
                return context.getString(com.quameren.quarotia.R.string.ticket_status_reserved);
            default:
                return status;
        }
    }

    /** A cancelled PNR is no longer the active one, and its reminder is dropped. */
    public static void handlePnrCancelled(Context context, String pnr) {
        if (pnr != null && pnr.equals(Hawk.get("activePnr", null))) {
            Hawk.delete("activePnr");
        }
        cancelNotification(context, 199423);
    }

    /** Whether the point (in the view's parent's coordinates) falls on the view. */
    public static boolean isInside(View view, int x, int y) {
        return x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }
}
