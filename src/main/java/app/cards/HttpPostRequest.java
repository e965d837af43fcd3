/*
 * Describes a POST call by uri, an optional raw data string, and a JSON body that putParam creates
 * on first use and fills key by key. toString shows only uri and data.
 */
package app.cards;

import org.json.JSONException;

public class HttpPostRequest {
    public String uri;

    public JsonBody jsonBody;

    public String data;

    public void putParam(String key, String value) {
        if (jsonBody == null) jsonBody = new JsonBody();
        try {
            jsonBody.json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "MasterPassHttpPostRequest{" +
                "uri='" + uri + '\'' +
                ", data=" + (data == null ? "Null" : data) +
                '}';
    }
}
