/*
 * Fetches pending amplification notifications for the current user and passes each one to the
 * SDK's notification handler. run posts the partner, insider ID and UDID, parses the reply as a
 * JSON array and pauses one second after each element.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AmplificationTask implements Runnable {

    public final ApiRequestService service;
    public final UserProfile user;

    public AmplificationTask(ApiRequestService service, UserProfile user) {
        this.service = service;
        this.user = user;
    }

    @Override
    public void run() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("partner", SdkConfig.message);
            payload.put("insider_id", user.insiderID);
            payload.put("udid", SdkUtils.getUdid(service.context));

            String endpoint = SdkUtils.resolveConfigString(service.context,
                    "insider_custom_endpoint",
                    "insider_custom_amplification",
                    "insider_amplification");
            String response = SdkUtils.sendRequest(endpoint, payload, service.context, false, RequestType.AMPLIFICATION);

            // A null or empty reply means there is nothing to show, so the method stops before
            // parsing.
            if (response == null || response.length() == 0) return;

            JSONArray notifications = new JSONArray(response);
            for (int i = 0; i < notifications.length(); i++) {
                // Each array element must be a JSON object; any other element makes the cast
                // throw, and the catch skips all remaining notifications.
                Map<String, String> data = SdkUtils.jsonToMap((JSONObject) notifications.get(i));
                SdkUtils.handleNotification(service.context, data, true);
                // The pause follows every notification, so a reply with 3 entries keeps this
                // thread busy for at least 3 seconds.
                Thread.sleep(1000);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
