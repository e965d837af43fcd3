/*
 * Keys for user data, each mapped to a lowercase snake_case string.
 */
package app.inapp;

public enum UserDataKey {
    INSIDER_ATTRIBUTES("insider_attributes"),
    INSIDER_ID("insider_id"),
    UDID("udid");

    public final String value;

    UserDataKey(String value){
        this.value = value;
    }
}
