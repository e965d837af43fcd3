/*
 * Sends a batch of log entries, together with the partner name, to the logging endpoint as a
 * Runnable. The batch is logged locally first, then posted; errors go to putException.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push.util.PushUtils;

public class LoggingTask implements Runnable {

    public final ApiRequestService service;
    public final JSONArray logs;

    public LoggingTask(ApiRequestService service, JSONArray logs) {
        this.service = service;
        this.logs = logs;
    }

    @Override
    public void run() {
        try {
            PushUtils.logEvent(EventType2.insiderLogService, 4, logs.toString());
            // Unlike the other request tasks, this endpoint comes straight from the
            // insider_logging string resource, without a custom-endpoint override.
            String endpoint = SdkUtils.getStringResource(service.context, "insider_logging");
            JSONObject payload = new JSONObject()
                    .put("partner_name", SdkConfig.message)
                    .put("logs", logs);
            SdkUtils.sendRequest(endpoint, payload, service.context, false, RequestType.LOGGING);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
