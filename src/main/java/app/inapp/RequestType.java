/*
 * Names the request kinds, one constant for each kind of call, with ordinals in declaration order.
 */
package app.inapp;

/**
 * The requests SdkUtils.sendRequest makes.
 */
public enum RequestType {
    AMPLIFICATION,
    ASSURANCE,
    GDPR_GET,
    GDPR_SET,
    GEOFENCE_GET,
    IDENTITY,
    LOGGING,
    MESSAGE_CENTER,
    PROOF,
    RECOMMENDATION,
    STOP,
    WIZARD
}
