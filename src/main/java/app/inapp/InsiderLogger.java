/*
 * Buffers structured log records in memory and periodically hands them off to be sent. logError
 * and logInfo do nothing unless enabled is true; they route to writeLog. writeLog builds each
 * record on top of the device info from buildDeviceInfo, emits it through PushUtils.logEvent and
 * appends it to logQueue under the class lock. flushLogs swaps the queue out under the same lock
 * and passes the batch to a LoggingTask on an ApiRequestService executor. The constructor starts
 * the periodic LogFlushTask, so enabled and intervalSeconds must already be set before it runs.
 */
package app.inapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.text.TextUtils;

import app.push.util.PushUtils;

import com.useinsider.insider.Insider;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsiderLogger {

    /**
     * Pending records; a flush replaces this array with a new one instead of clearing it, so the
     * batch being sent is never touched again.
     */
    public static JSONArray logQueue = new JSONArray();
    public static Handler flushHandler;
    public static Context context;
    /**
     * Gates every log entry point, flushing and the constructor; writeLog itself does not check
     * it.
     */
    public static Boolean enabled = Boolean.FALSE;
    /**
     * Base object for every record; it starts as an empty JSON object so writeLog can parse it
     * before buildDeviceInfo has succeeded.
     */
    public static String deviceInfoJson = "{}";
    /**
     * Flush period in seconds; zero or a negative value makes the constructor schedule nothing.
     */
    public static int intervalSeconds;
    public static String sessionId = "";

    public static void flushLogs(Context context) {
        try {
            if (logQueue.length() <= 0 || !enabled) return;

            JSONArray logArray;
            // Swapping under the lock that writeLog also holds ensures that a record is either in
            // the sent batch or in the fresh queue, never lost between them.
            synchronized (InsiderLogger.class) {
                logArray = logQueue;
                logQueue = new JSONArray();
            }

            ApiRequestService apiRequestService = new ApiRequestService(context);
            apiRequestService.executor.execute(new LoggingTask(apiRequestService, logArray));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void buildDeviceInfo(Context context) {
        try {
            JSONObject deviceInfo = new JSONObject();
            // Uses SdkConfig.token as the reported version when set, otherwise falls back to
            // SdkUtils.getSdkVersion.
            String version = TextUtils.isEmpty(SdkConfig.token) ? SdkUtils.getSdkVersion() : SdkConfig.token;
            deviceInfo.put("session_id", sessionId);
            deviceInfo.put("udid", SdkUtils.getUdid(context));
            deviceInfo.put("insider_id", Insider.Instance.getCurrentUser().insiderID);
            deviceInfo.put("sdk_version", version);
            deviceInfo.put("platform", "Android");
            deviceInfo.put("os_version", SdkUtils.getOsVersion());
            // getPackageInfo can throw; deviceInfoJson is assigned only as the last step, so a
            // failure keeps the previous device info.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceInfo.put("app_version", pInfo.versionName);
            deviceInfoJson = deviceInfo.toString();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void logError(String logType, String message, JSONObject customAttributes, String debugInfo) {
        try {
            if (!enabled) return;
            writeLog(logType, message, customAttributes, "error", debugInfo);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * An unparseable attributes string is replaced by an empty object, so the record is still
     * written.
     */
    public static void logError(String logType, String message, String customAttributesJson, String debugInfo) {
        try {
            if (!enabled) return;
            JSONObject customAttributes;
            try {
                customAttributes = new JSONObject(customAttributesJson);
            } catch (Exception e) {
                Insider.Instance.putException(e);
                customAttributes = new JSONObject();
            }
            writeLog(logType, message, customAttributes, "error", debugInfo);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void logInfo(String logType, String message, JSONObject customAttributes, String debugInfo) {
        try {
            if (!enabled) return;
            writeLog(logType, message, customAttributes, "info", debugInfo);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Same as the String overload of logError, but the record is written with level "info".
     */
    public static void logInfo(String logType, String message, String customAttributesJson, String debugInfo) {
        try {
            if (!enabled) return;
            JSONObject customAttributes;
            try {
                customAttributes = new JSONObject(customAttributesJson);
            } catch (Exception e) {
                Insider.Instance.putException(e);
                customAttributes = new JSONObject();
            }
            writeLog(logType, message, customAttributes, "info", debugInfo);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Callers are expected to have checked enabled already, since this method queues regardless of
     * it.
     */
    public static void writeLog(String logType, String message, JSONObject customAttributes, String logLevel, String debugInfo) {
        try {
            long timestamp = System.currentTimeMillis() / 1000;
            // debugInfo must look like "Class-method": "Foo-bar" gives class_name Foo and
            // function_name bar. Without a dash, debugParts[1] throws, and the record is dropped
            // by the catch.
            String[] debugParts = debugInfo.split("-");
            // Device info is rebuilt on every record when a context is set, so session and user
            // ids stay current.
            if (InsiderLogger.context != null) {
                buildDeviceInfo(InsiderLogger.context);
            }

            JSONObject debug = new JSONObject()
                    .put("class_name", debugParts[0])
                    .put("function_name", debugParts[1]);

            // Log fields are added on top of the device fields, giving one flat object; a log
            // field replaces a device field with the same key.
            JSONObject metaObj = new JSONObject(deviceInfoJson)
                    .put("log_type", logType)
                    .put("message", message)
                    .put("custom_attributes", customAttributes)
                    .put("timestamp", timestamp)
                    .put("debug_info", debug)
                    .put("log_level", logLevel);

            // Each record is also emitted locally at level 4 before it is queued.
            PushUtils.logEvent(EventType2.insiderLogServicePutLog, 4, metaObj.toString());

            synchronized (InsiderLogger.class) {
                logQueue.put(metaObj);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public InsiderLogger(Context context) {
        try {
            // The handler guard below means only the first qualifying construction schedules
            // flushing; later instances only refresh device info.
            if (intervalSeconds <= 0) return;
            if (!enabled) return;
            buildDeviceInfo(context);
            if (flushHandler != null) return;
            flushHandler = new Handler();
            // The multiplication is done as long, so 30 seconds becomes a 30000 ms delay without
            // int overflow.
            new Handler().postDelayed(new LogFlushTask(context), intervalSeconds * 1000L);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
