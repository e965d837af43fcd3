package app.analytics;

import android.text.TextUtils;

public class JoinUtils {

    /**
     * Puts spaces around the delimiter, so ("A", "B", "-") gives "A - B". Values equal when
     * ignoring case return str once.
     */
    public static String joinDistinct(String str, String str2, String delimiter) {

        if (TextUtils.isEmpty(str2)) {
            return str;
        }
        // If either side is empty, the other is returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str2;
        }

        //ex: Caddebostan-caddebostan
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && str.toLowerCase().equals(str2.toLowerCase())) {
            return str;
        }

        return str + " " + delimiter + " " + str2;
    }
}
