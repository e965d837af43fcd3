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
     * Throws JSONException unless j is JSON object text.
     */
    public JsonBody(String j) throws JSONException {
        super();
        json = new JSONObject(j);
    }
}
