/*
 * Sends identity and session-stop requests on a shared pool of five worker threads and keeps the
 * Context that the other request tasks read through their service field. Payloads are built on the
 * caller's thread. The network call, user-data update and callback run on a worker thread, and
 * exceptions on either side go to putException.
 */
package app.inapp;

import android.content.Context;

import com.useinsider.insider.Insider;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import app.push.util.PushUtils;

public class ApiRequestService {

    public final ExecutorService executor;
    public final Context context;

    public ApiRequestService(Context context) {
        this.context = context;
        // Five worker threads are shared by every request submitted here; further requests wait in
        // the pool's queue.
        this.executor = Executors.newFixedThreadPool(5);
    }


    public void sendIdentity(final UserProfile self, final JSONObject userMap, final StringCallback callback) {
        try {
            final JSONObject payload = new JSONObject();
            payload.put("partner", SdkConfig.message);
            // insider_id is added only when isValidDomain accepts it; otherwise the request
            // carries just the identifiers.
            if (SdkUtils.isValidDomain(self.insiderID)) {
                payload.put("insider_id", self.insiderID);
            }
            payload.put("identifiers", userMap);
            payload.put("platform", "Android");

            PushUtils.logEvent(EventType2.insiderIdentifierRequestJSON, 4, payload);

            final JSONObject finalPayload = payload;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String endpoint = SdkUtils.resolveConfigString(context,
                                "insider_custom_endpoint",
                                "insider_custom_identity",
                                "insider_identity");

                        String response = SdkUtils.sendRequest(endpoint, finalPayload, context, false, RequestType.IDENTITY);
                        // The user's local data is updated from userMap only after a non-empty
                        // reply; a null or empty reply leaves it unchanged.
                        if (response != null && response.length() > 0) {
                            Map<String, String> userData = SdkUtils.jsonToMap(userMap);
                            self.updateUserData(userData);
                        }
                        // The callback runs on the worker thread and gets the raw reply, which may
                        // be null or empty. It is skipped only if an exception was thrown earlier
                        // in this block.
                        callback.onResult(response);
                    } catch (Exception e) {
                        Insider.Instance.putException(e);
                    }
                }
            });
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }


    /**
     * The lock covers only handing the task to the executor, not the request itself, so stop
     * requests can still run in parallel on different workers.
     */
    public synchronized void stopSession(final JSONObject payload, final SessionStopCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String endpoint = SdkUtils.resolveConfigString(context,
                            "insider_custom_endpoint",
                            "insider_session_custom_stop",
                            "insider_session_stop");
                    SdkUtils.sendRequest(endpoint, payload, context, true, RequestType.STOP);
                    // The callback is optional and runs after the request returns, whatever the
                    // reply was.
                    if (callback != null) {
                        callback.onStop();
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
            }
        });
    }
}
