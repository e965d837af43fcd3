/*
 * Kinds of events passed to ActionHandler: notification opens, in-app clicks and views, and store
 * purchase, cart and custom actions.
 */
package app.inapp;

public enum EventType {
    NOTIFICATION_OPEN,
    INAPP_BUTTON_CLICK,
    TEMP_STORE_PURCHASE,
    TEMP_STORE_ADDED_TO_CART,
    TEMP_STORE_CUSTOM_ACTION,
    INAPP_SEEN
}
