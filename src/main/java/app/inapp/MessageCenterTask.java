/*
 * Fetches message-center data as a Runnable and hands the parsed JSON array to a
 * JsonArrayCallback. The request runs on the calling thread, usually a service worker. The
 * callback is invoked before the info log and the response event are written.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.util.PushUtils;

public class MessageCenterTask implements Runnable {

    public final ApiRequestService service;
    public final JSONObject payload;
    public final JsonArrayCallback callback;

    public MessageCenterTask(ApiRequestService service, JSONObject payload, JsonArrayCallback callback) {
        this.service = service;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String endpoint = SdkUtils.resolveConfigString(service.context,
                    "insider_custom_endpoint",
                    "insider_custom_message_center",
                    "insider_message_center");

            String response = SdkUtils.sendRequest(endpoint, payload, service.context, false, RequestType.MESSAGE_CENTER);
            // A null or empty reply becomes an empty array, so the callback still gets called,
            // with no items.
            if (response == null || response.length() == 0) response = "[]";

            // A reply that is not a JSON array throws here, so the callback is never called and
            // neither log line is written.
            JSONArray jsonArray = new JSONArray(response);
            callback.onArrayReady(jsonArray);

            InsiderLogger.logInfo("message_center", "Message center data received.", payload, "RequestUtils-getMessageCenterData");
            PushUtils.logEvent(EventType2.getMessageCenterDataResponse, 4, response);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
