package app.ui.common.util;

import android.content.Context;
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
}
