/*
 * Writes Masterpass request lines to the Android debug log only while isLogActive is true. It is
 * off by default, so nothing is written until it is switched on.
 */
package app.masterpass;

import android.util.Log;

/**
 * Debug log of the Masterpass calls; the payment token is never written whole.
 */
public class MasterPassLogger {
    public static boolean isLogActive = false;
    public static final String TAG_REQUEST = "MasterPassRequest";
    public static final String TAG_RESPONSE = "MasterPassResponse";

    public static void logRequest(String name, String paymentToken, String referenceNo) {
        if (isLogActive) {
            // The tag joins TAG_REQUEST and the call name with an underscore. A present token
            // shows only as "***", and a null or empty one drops that part: name "purchase" and
            // reference "R1" give the tag MasterPassRequest_purchase and the text "referenceNo=R1
            // token=***".
            Log.d(TAG_REQUEST + "_" + name, "referenceNo=" + referenceNo + (paymentToken == null || paymentToken.isEmpty() ? "" : " token=***"));
        }
    }

    public static void logRequestWithUserValue(String name, String paymentToken, String referenceNo, String userValue) {
        if (isLogActive) {
            Log.d(TAG_REQUEST + "_" + name, "referenceNo=" + referenceNo + " value=" + userValue + (paymentToken == null || paymentToken.isEmpty() ? "" : " token=***"));
        }
    }
}
