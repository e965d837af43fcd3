package pelriren.masterpass.management;

import android.content.Context;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: its HTTP client to
 * the wallet service. Nothing leaves the phone: every call is answered as the service answers for
 * a phone number with no wallet account (fault 1051, user not found), in the service's reply
 * layout that the SDK's request classes parse.
 */
public class ServiceClient {

    public static final String NO_ACCOUNT_REPLY = "{\"Data\":{\"Body\":{"
            + "\"Response\":{\"Result\":{\"TransactionBody\":{}}},"
            + "\"Fault\":{\"Detail\":{\"ServiceFaultDetail\":{\"RefNo\":\"\",\"ResponseCode\":\"1051\","
            + "\"ResponseDesc\":\"User not found\"}}}}}}";

    public final Context context;

    public ServiceClient(Context context) {
        this.context = context;
    }

    public String send(Object request, String path) {
        return NO_ACCOUNT_REPLY;
    }

    /** The expiry as the service takes it: two-digit month, then two-digit year. */
    public String formatExpiry(int month, int year) {
        return String.format(java.util.Locale.US, "%02d%02d", month, year % 100);
    }

    /** Whether the merchant's wallet licence includes the feature; none without an account. */
    public boolean checkFeature(String feature) {
        return false;
    }
}
