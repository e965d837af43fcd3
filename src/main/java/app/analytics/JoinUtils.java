package app.analytics;

import android.text.TextUtils;

public class JoinUtils {

    /**
     * Puts spaces around the delimiter, so ("A", "B", "-") gives "A - B". Values equal when
     * ignoring case return first once.
     */
    public static String joinDistinct(String first, String second, String delimiter) {

        if (TextUtils.isEmpty(second)) {
            return first;
        }
        // If either side is empty, the other is returned unchanged.
        if (TextUtils.isEmpty(first)) {
            return second;
        }

        //ex: Caddebostan-caddebostan
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && first.toLowerCase().equals(second.toLowerCase())) {
            return first;
        }

        return first + " " + delimiter + " " + second;
    }
}
