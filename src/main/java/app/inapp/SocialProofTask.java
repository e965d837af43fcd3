/*
 * Fetches social proof data in the background and passes a parsed response to the callback.
 * doInBackground resolves the endpoint from configuration, builds the identity payload for the
 * session and copies every key of data over it, so data wins when names clash. It then sends the
 * request and returns the raw response. onPostExecute parses that string and calls onSocialProof
 * only when it gets a JSON object.
 */
package app.inapp;

import android.app.Activity;
import android.os.AsyncTask;

import com.useinsider.insider.Insider;

import java.util.Iterator;

import org.json.JSONObject;

public class SocialProofTask extends AsyncTask<Void, Void, String> {
    public final Activity activity;
    public final UserProfile session;
    public final JSONObject data;
    public final ProofCallback callback;

    public SocialProofTask(Activity activity, UserProfile session, JSONObject data, ProofCallback callback) {
        this.activity = activity;
        this.session = session;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public String doInBackground(Void... voids) {
        String response = null;
        String baseUrl = SdkUtils.resolveConfigString(activity, "insider_custom_endpoint", "insider_custom_proof_view", "insider_proof_view");
        try {
            JSONObject params = SdkUtils.buildIdentityPayload(activity, false, SessionStartReason.SESSION_START_REQUEST_REASON_SESSION_START, session);
            JSONObject dataObj = data;
            // If copying keys fails partway, the failure is reported and the request is still sent
            // with the keys copied so far.
            try {
                Iterator<?> keys = dataObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    params.put(key, dataObj.get(key));
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            // Any exception leaves response null for onPostExecute.
            response = SdkUtils.sendRequest(baseUrl, params, activity, false, RequestType.PROOF);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return response;
    }

    @Override
    public void onPostExecute(String responseStr) {
        try {
            JSONObject responseObj = SdkUtils.parseJsonOrNull(responseStr);
            if (responseObj == null) {
                return;
            }

            // callback must also be a SocialProofValidator; otherwise the cast throws and the
            // failure is only reported.
            try {
                ((SocialProofValidator) callback).onSocialProof(responseObj);
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
