/*
 * Collects user identifiers in a thread-safe map. Each setter stores its value only when it is
 * non-empty and passes the matching SdkUtils check, and returns the builder for chaining, so
 * invalid input is dropped silently.
 */
package app.inapp;


import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdentifierBuilder {

    public Map<String, String> identifiers = new ConcurrentHashMap<>();

    public IdentifierBuilder setPrimaryId(String email) {
        if (email != null && email.length() != 0 && SdkUtils.isValidEmail(email)) {
            identifiers.put("", email);
        }
        return this;
    }

    public IdentifierBuilder addCustomIdentifier(String key, String value) {
        if (key != null && value != null && value.length() != 0 && SdkUtils.isValidName(key)) {
            key = String.format("", key);
            identifiers.put(key, value);
        }
        return this;
    }

    public IdentifierBuilder setSecondaryId(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() != 0 && SdkUtils.isValidPhoneE164(phoneNumber)) {
            identifiers.put("", phoneNumber);
        }
        return this;
    }

    public IdentifierBuilder setUuid(String device_id) {
        if (device_id != null && device_id.length() != 0) {
            // The device id is stored under "uuid" with no format check.
            identifiers.put("uuid", device_id);
        }
        return this;
    }
}
