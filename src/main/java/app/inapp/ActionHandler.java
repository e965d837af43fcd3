/*
 * Callback contract that receives an event's JSON payload together with the EventType that
 * produced it.
 */
package app.inapp;

import org.json.JSONObject;

public interface ActionHandler {
    void onEvent(JSONObject eventData, EventType eventType);
}
