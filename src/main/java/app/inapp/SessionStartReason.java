/*
 * Reasons a session start is requested, each carrying the short string held in value.
 */
package app.inapp;

public enum SessionStartReason {
    SESSION_START_REQUEST_REASON_SESSION_START("default"),
    SESSION_START_REQUEST_REASON_INSIDER_ID_CHANGE("login"),
    SESSION_START_REQUEST_REASON_PARTNER_NAME_CHANGE("reinit");

    public final String value;

    SessionStartReason(String value){
        this.value = value;
    }
}
