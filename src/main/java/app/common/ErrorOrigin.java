/*
 * Tags where an error arose, passed along with alerts: SERVICE or CLIENT.
 */
package app.common;

public enum ErrorOrigin {

    SERVICE, CLIENT
}
