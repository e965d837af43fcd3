/*
 * Reasons for stopping a session; each reason carries a short string.
 */
package app.inapp;

public enum SessionStopReason {

    SESSION_STOP_REQUEST_REASON_SESSION_STOP("default"),
    SESSION_STOP_REQUEST_REASON_INSIDER_ID_CHANGE("login"),
    SESSION_STOP_REQUEST_REASON_PARTNER_NAME_CHANGE("reinit");

    /**
     * The string form, for example "login" for an insider ID change.
     */
    public final String value;

    SessionStopReason(String value){
        this.value = value;
    }
}
