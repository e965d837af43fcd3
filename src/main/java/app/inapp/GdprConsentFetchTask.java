/*
 * Fetches the stored GDPR consent for this device in an AsyncTask and applies it to the core.
 * doInBackground posts the UDID and partner name on a worker thread. onPostExecute then parses the
 * reply on the UI thread and calls setGdprConsent only under the conditions already noted in its
 * body.
 */
package app.inapp;

import android.os.AsyncTask;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderCore;

import org.json.JSONObject;

public class GdprConsentFetchTask extends AsyncTask<Void, Void, String> {

    public final InsiderCore core;

    public GdprConsentFetchTask(InsiderCore core) {
        this.core = core;
    }

    @Override
    public String doInBackground(Void... voids) {
        String endpoint = SdkUtils.resolveConfigString(core.context,
                "insider_custom_endpoint",
                "insider_custom_gdpr_consent_get",
                "insider_gdpr_consent_get");
        JSONObject payload = new JSONObject();
        // If building the payload fails, the request is still sent with whatever fields were added
        // before the failure.
        try {
            String udid = SdkUtils.getUdid(core.context);
            payload.put("udid", udid);
            payload.put("partner_name", SdkConfig.message);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return SdkUtils.sendRequest(endpoint, payload, core.context, false, RequestType.GDPR_GET);
    }

    @Override
    public void onPostExecute(String s) {
        try {
            // A null or unparseable reply yields null here, which leaves the consent unchanged.
            JSONObject json = SdkUtils.parseJsonOrNull(s);
            // Consent is applied only when the response has gdpr_consent and core.awaitingGdprConsent is set.
            // Otherwise the current consent is left unchanged.
            if (json != null && json.has("gdpr_consent") && core.awaitingGdprConsent) {
                core.setGdprConsent(json.getBoolean("gdpr_consent"));
            }
        } catch (Exception e) {
            try {
                // Reporting goes through the core, and any failure while reporting is swallowed so
                // that onPostExecute never throws.
                core.putException(e);
            } catch (Exception ignored) {
            }
        }
    }
}
