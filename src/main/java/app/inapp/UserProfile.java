/*
 * Holds the current user's state: an insider id kept in preferences from
 * PushUtils.getEncryptedPrefs, device attributes read from the system, and custom, user and
 * identifier maps filled by setters. Only the Context constructor builds a working profile; the
 * no-arg one marks it invalid, so the guarded setters return without storing. Each typed
 * setCustomAttribute overload validates its key and value, stores through putCustomAttribute and
 * logs an event tagged with the value's type. Errors are passed to Insider.Instance.putException
 * rather than thrown.
 */
package app.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.push.util.PushUtils;

import com.useinsider.insider.Insider;
import com.useinsider.insider.IntegrationWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public class UserProfile {

    /**
     * Cleared only by the no-arg constructor; setCustomAttribute and putUserAttribute return early
     * when it is false.
     */
    public boolean isUserValid = true;
    public String insiderID;
    public Map<String, Object> deviceAttributes;
    public Map<String, Object> customAttributes;
    /**
     * After setIdentifiers this is the builder's own map, not a copy, so later builder calls
     * change it too.
     */
    public Map<String, String> userIdentifiersForStopPayload;
    public Map<String, Object> userAttributes;
    public Context context;
    public SharedPreferences sharedPreferences;
    public ArrayList<String> unsetCustomAttributes;

    public interface Callback {
    }

    /**
     * Fills deviceAttributes from system and app lookups. It reads the carrier, app version,
     * platform and package name through holder.context, but the udid, provider, push and location
     * state through this profile's own context. Guarded lookups fall back to defaults, an empty
     * carrier or "1.0" for the version.
     */
    public void collectDeviceAttributes(ContextHolder holder) {
        try {
            String udid = SdkUtils.getUdid(context);
            // deviceAttributes is a ConcurrentHashMap, which rejects null values, so a null from
            // any lookup throws and the remaining attributes are not set.
            deviceAttributes.put("udid", udid);

            String deviceName = "";
            try {
                deviceName = Build.MODEL;
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            deviceAttributes.put("model", deviceName);

            String carrier = "";
            Context holderContext = holder.context;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) holderContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    carrier = telephonyManager.getNetworkOperatorName();
                }
                if (carrier == null || carrier.length() == 0) {
                    carrier = "";
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            // The carrier is blanked whenever SdkConfig.autoClose is false, even if it was read.
            if (!SdkConfig.autoClose) {
                carrier = "";
            }
            deviceAttributes.put("carrier", carrier);

            // If the package lookup throws, the "1.0" default stays and the error is not logged.
            String appVersion = "1.0";
            try {
                appVersion = holder.context.getPackageManager().getPackageInfo(holder.context.getPackageName(), 0).versionName;
            } catch (Exception ignored) {
            }
            deviceAttributes.put("app_version", appVersion);

            String platform = SdkUtils.getStringResource(holder.context, "insider_platform");
            deviceAttributes.put("platform", platform);

            String osVersion = SdkUtils.getOsVersion();
            deviceAttributes.put("os_version", osVersion);

            String deviceLanguage = "";
            if (Locale.getDefault() != null && Locale.getDefault().getLanguage() != null) {
                deviceLanguage = Locale.getDefault().getLanguage();
            }
            deviceAttributes.put("device_language", deviceLanguage);

            String timezone = "";
            if (TimeZone.getDefault() != null && TimeZone.getDefault().getID() != null) {
                timezone = TimeZone.getDefault().getID();
            }
            deviceAttributes.put("timezone", timezone);

            String sdkVersion = SdkUtils.getSdkVersion();
            deviceAttributes.put("sdk_version", sdkVersion);

            String packageName = holder.context.getPackageName();
            deviceAttributes.put("package_name", packageName);

            ProviderType provider = SdkUtils.getPushProvider(context);
            deviceAttributes.put("provider", provider.value);

            deviceAttributes.put("push_enabled", SdkUtils.isPushEnabled(context));

            deviceAttributes.put("location_enabled", SdkUtils.isLocationEnabled(context));
            // Both flags are inverted: is_location_disabled is true when SdkConfig.showOverlay is
            // false, and is_ip_disabled is true when SdkConfig.showBanner is false.
            deviceAttributes.put("is_location_disabled", !SdkConfig.showOverlay);
            deviceAttributes.put("is_ip_disabled", !SdkConfig.showBanner);

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public void setIdentifiers(IdentifierBuilder builder) {
        try {
            userIdentifiersForStopPayload = builder.identifiers;
            PushUtils.logEvent(EventType2.setUserIdentifier, 4, new Object[]{builder.identifiers});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public UserProfile() {
        isUserValid = false;
    }

    /**
     * Reuses a saved insider_id when present, otherwise takes the device udid without saving it;
     * only setInsiderId persists an id.
     */
    public UserProfile(Context context) {
        try {
            this.context = context;

            sharedPreferences = PushUtils.getEncryptedPrefs(context, "Insider");

            if (sharedPreferences.contains("insider_id"))
                insiderID = sharedPreferences.getString("insider_id", "");
            else
                insiderID = SdkUtils.getUdid(context);

            deviceAttributes = new ConcurrentHashMap<>();
            customAttributes = new ConcurrentHashMap<>();
            userAttributes = new ConcurrentHashMap<>();
            userIdentifiersForStopPayload = new ConcurrentHashMap<>();
            unsetCustomAttributes = new ArrayList<>();

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public UserProfile setCustomAttribute(String key, boolean value) {
        try {
            if (!isUserValid || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, value);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, String.valueOf(value), IntegrationWizard.BOOLEAN});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public UserProfile setCustomAttribute(String key, double value) {
        try {
            if (!isUserValid || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, value);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, String.valueOf(value), IntegrationWizard.NUMBER});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    /**
     * Ints and doubles share the NUMBER type tag but keep their boxed types in customAttributes: 3
     * is stored as Integer 3 and logged as "3", while 3.0 is stored as Double 3.0 and logged as
     * "3.0".
     */
    public UserProfile setCustomAttribute(String key, int value) {
        try {
            if (!isUserValid || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, value);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, String.valueOf(value), IntegrationWizard.NUMBER});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    /**
     * Unlike the other overloads, a null or empty value is ignored here rather than stored.
     */
    public UserProfile setCustomAttribute(String key, String value) {
        try {
            if (!isUserValid || value == null || value.length() == 0 || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, value);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, value, IntegrationWizard.STRING});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    /**
     * The date is stored as the string from SdkUtils.formatDate, and a null result skips the
     * attribute.
     */
    public UserProfile setCustomAttribute(String key, Date value) {
        try {
            String date = SdkUtils.formatDate(value);
            if (!isUserValid || date == null || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, date);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, date, IntegrationWizard.DATE});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    /**
     * SdkUtils.removeNullStrings filters the array first and a null result skips the call; the
     * event carries both the printed form and the array, so {"a", "b"} logs as "[a, b]".
     */
    public UserProfile setCustomAttribute(String key, String[] value) {
        try {
            String[] valuesArray = SdkUtils.removeNullStrings(value);
            if (!isUserValid || valuesArray == null || !SdkUtils.isValidName(key))
                return this;

            putCustomAttribute(key, valuesArray);
            PushUtils.logEvent(EventType2.setCustomAttribute, 4, new Object[]{key, Arrays.toString(valuesArray), IntegrationWizard.ARRAY, valuesArray});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    /**
     * Reads the udid on every call rather than returning insiderID, which can differ once an id is
     * saved.
     */
    public String getDeviceId() {
        return SdkUtils.getUdid(context);
    }

    /**
     * apply() queues the preference write and returns before it reaches disk.
     */
    public void setInsiderId(String insider_id) {
        try {
            this.insiderID = insider_id;
            sharedPreferences.edit().putString("insider_id", insider_id).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public final void putCustomAttribute(String key, Object value) {
        try {
            // customAttributes keeps the value as given, so a String[] stays an array; a null key
            // or value throws from the map and is logged.
            customAttributes.put(key, value);
            unsetCustomAttributes.remove(key);

            // String arrays are detected by class simple name and joined through
            // SdkUtils.joinStrings.
            if (value.getClass().getSimpleName().equals("String[]"))
                value = SdkUtils.joinStrings((String[]) value);

            Map<String, String> map = new HashMap<>();
            map.put(key, value.toString());

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Stores into userAttributes and logs the value's text with the given type tag; does nothing
     * on an invalid profile.
     */
    public void putUserAttribute(String key, Object value, String type) {
        try {
            if (!isUserValid)
                return;
            userAttributes.put(key, value);
            PushUtils.logEvent(EventType2.setUserAttribute, 4, new Object[]{key, String.valueOf(value), type});
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public void updateUserData(Map<String, String> userData) {
        try {
            // A null value is logged as an error by putUserAttribute or ignored by
            // setCustomAttribute, and the loop carries on with the next key.
            for (String key : userData.keySet()) {
                // Known identifier keys become user attributes, all other keys custom attributes.
                if (key.equals("")) {
                    putUserAttribute("", userData.get(key), IntegrationWizard.STRING);
                } else if (key.equals("")) {
                    putUserAttribute("", userData.get(key), IntegrationWizard.STRING);
                } else if (key.equals("uuid")) {
                    putUserAttribute("uuid", userData.get(key), IntegrationWizard.STRING);
                } else {
                    // Other keys go through the String overload, so empty values are skipped and
                    // the key must still pass its name check.
                    setCustomAttribute(key.replaceFirst("", ""), userData.get(key));
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
