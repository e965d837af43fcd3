package app.cards;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBody {

    public JSONObject json;

    public JsonBody(){
        super();
        json = new JSONObject();
    }

    /**
     * Throws JSONException unless text is JSON object text.
     */
    public JsonBody(String text) throws JSONException {
        super();
        json = new JSONObject(text);
    }
}
