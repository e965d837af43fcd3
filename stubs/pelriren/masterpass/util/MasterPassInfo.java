package pelriren.masterpass.util;

/*
 * Stand-in for the MasterPass (Turkey) wallet SDK, which no registry serves: the SDK's settings.
 */
public class MasterPassInfo {
    public static final String TAG = "MasterPass";

    public static String systemID;
    public static String systemKey;
    public static String macroMerchantId;
    public static String language = "tr-TR";
    public static java.util.HashMap<String, Object> additionalParameters = new java.util.HashMap<>();
    public static boolean cvvRequire;
    public static String resultUrl;
    public static String resultUrl3D;

    public static String getSystemID() {
        return systemID;
    }

    public static String getSystemKey() {
        return systemKey;
    }

    public static String getMacroMerchantId() {
        return macroMerchantId;
    }

    public static String getLanguage() {
        return language;
    }

    public static java.util.HashMap<String, Object> getAdditionalParameters() {
        return additionalParameters;
    }

    public static boolean isCvvRequire() {
        return cvvRequire;
    }

    public static void setResultUrl(String url) {
        resultUrl = url;
    }

    public static void setResultUrl3D(String url) {
        resultUrl3D = url;
    }
}
