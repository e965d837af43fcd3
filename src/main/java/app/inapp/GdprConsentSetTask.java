/*
 * Posts a GDPR consent payload to the consent-set endpoint as a Runnable. The reply is ignored,
 * and errors go to putException.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class GdprConsentSetTask implements Runnable {

    public final ApiRequestService service;
    public final JSONObject payload;

    public GdprConsentSetTask(ApiRequestService service, JSONObject payload) {
        this.service = service;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            String endpoint = SdkUtils.resolveConfigString(service.context,
                    "insider_custom_endpoint",
                    "insider_custom_gdpr_consent_set",
                    "insider_gdpr_consent_set");
            SdkUtils.sendRequest(endpoint, payload, service.context, true, RequestType.GDPR_SET);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
