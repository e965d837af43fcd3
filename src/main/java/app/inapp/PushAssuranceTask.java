/*
 * Posts a push-assurance payload to its endpoint as a Runnable. The reply is ignored, and errors
 * go to putException.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class PushAssuranceTask implements Runnable {

    public final ApiRequestService service;
    public final JSONObject payload;

    public PushAssuranceTask(ApiRequestService service, JSONObject payload) {
        this.service = service;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            String endpoint = SdkUtils.resolveConfigString(service.context,
                    "insider_custom_endpoint",
                    "insider_custom_push_assurance",
                    "insider_push_assurance");
            SdkUtils.sendRequest(endpoint, payload, service.context, false, RequestType.ASSURANCE);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
