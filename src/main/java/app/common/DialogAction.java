/*
 * Follow-up actions attached to an alert, acted on once it emits.
 */
package app.common;

public enum DialogAction
{
    NO_ACTION, OPEN_WIFI, NAVIGATE_BACK, GO_TO_LIVE_SUPPORT, GO_TO_MAIN_PAGE
}
