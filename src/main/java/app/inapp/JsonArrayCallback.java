package app.inapp;

import org.json.JSONArray;

/**
 * Callback interface for JSON array results.
 */
public interface JsonArrayCallback {
    /**
     * Called with a JSON array result.
     *
     * @param jsonArray The JSON array data
     */
    void onArrayReady(JSONArray jsonArray);
}
