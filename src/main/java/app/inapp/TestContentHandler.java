package app.inapp;

import android.content.Context;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

/**
 * Takes the test contents a test push carries: a test inapp is kept as pending data, which
 * InappManager.consumeInapp builds on the next event.
 */
public class TestContentHandler {

    public static void handleContents(Context context, String contents) {
        if (contents == null || contents.isEmpty()) return;
        try {
            JSONObject json = new JSONObject(contents);
            if (json.has("inapp")) RuntimeState.pendingData = json.getJSONObject("inapp");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
