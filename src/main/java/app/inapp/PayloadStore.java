/*
 * Accumulates per-session tracking data in one payload map. The constructor calls fillPayload,
 * which stores references to the live collections, so later additions from trackEvent,
 * addPurchasedItem, addAbandonedItem and similar methods appear in payload without being copied.
 * buildStopPayload then adds session info and user identifiers, drops empty entries and converts
 * the map to JSON. clearPayload empties those collections in place so the shared references stay
 * valid. Separate builders produce standalone date-range and consent payloads without touching
 * this state.
 */
package app.inapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.push.util.PushUtils;

import com.useinsider.insider.Insider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class PayloadStore {
    /**
     * Holds maps from trackEvent; linked into payload as custom_events.
     */
    public final ArrayList<Object> customEvents = new ArrayList<>();
    public final Map<String, Object> contentVariables = new ConcurrentHashMap<>();
    public final Map<String, Object> contentLogs = new ConcurrentHashMap<>();
    /**
     * At most one entry per product_id, because addAbandonedItem checks hasAbandonedProduct first.
     */
    public final ArrayList<ConcurrentHashMap<String, Object>> abandonedItems = new ArrayList<>();
    /**
     * Product ids removed while not present in abandonedItems; an id is taken out again when that
     * product is added as abandoned.
     */
    public final ArrayList<String> removedItems = new ArrayList<>();
    public final ArrayList<Map<String, Object>> purchasedItems = new ArrayList<>();
    public final ArrayList<Map<String, Integer>> pushLogs = new ArrayList<>();
    public final ArrayList<Map<String, Integer>> interactiveLogs = new ArrayList<>();
    public final Map<String, String> stringTags = new ConcurrentHashMap<>();
    public final ArrayList<ConcurrentHashMap<String, Object>> recommendationLogs = new ArrayList<>();
    public final Map<String, Object> pendingAttributes = new ConcurrentHashMap<>();
    public final Map<String, Object> tempData = new ConcurrentHashMap<>();

    /**
     * Counts admitted events keyed by name plus the parameters' string form.
     */
    public final Map<String, Integer> eventCounts = new ConcurrentHashMap<>();
    public final Map<String, Object> payload = new ConcurrentHashMap<>();
    /**
     * Number of non-reserved events seen since the last clearPayload, including ones that were
     * skipped.
     */
    public int eventCount = 0;
    public UserProfile config;
    /**
     * elapsedRealtime baseline for getSessionDuration; it is not assigned in this class.
     */
    public long sessionStartRealtime;
    public SharedPreferences preferences;


    /**
     * Mutates and returns the very map passed in.
     */
    public final Map<String, Object> addSessionInfo(String insiderId, Map<String, Object> event) {
        try {
            event.put("insider_id", insiderId);
            // True when the key is missing or the stored string differs, so the first session
            // always reports a change. The new value is stored so the next call compares against
            // it.
            boolean attributesChanged = !(preferences.contains("insider_attributes") && preferences.getString("insider_attributes", "").equals(config.deviceAttributes.toString()));
            if (attributesChanged) preferences.edit().putString("insider_attributes", config.deviceAttributes.toString()).apply();
            event.put("did_attributes_change", attributesChanged);
            event.put("timestamp", SdkUtils.currentTimeSeconds());
            event.put("session_duration", getSessionDuration());
        } catch (Exception e) {
            logException(e);
        }
        return event;
    }

    /**
     * Elapsed time since sessionStartRealtime in whole seconds: 3,725,000 ms (1 h 2 min 5 s)
     * returns 3725.
     */
    private int getSessionDuration() {
        // elapsedRealtime keeps counting through wall-clock changes, so the duration is not
        // affected by the user changing the time.
        long elapsed = SystemClock.elapsedRealtime() - sessionStartRealtime;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        try {
            hours = (int) (elapsed / 3600000);
            elapsed -= hours * 3600000;
            minutes = (int) (elapsed / 60000);
            elapsed -= minutes * 60000;
            seconds = (int) (elapsed / 1000);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // Hours, minutes and seconds are all counted
        return (hours * 3600) + (minutes * 60) + seconds;
    }

    public final void putUserIdentifiers() {
        // Removing the key when the list is empty keeps identifiers from an earlier build from
        // lingering in the payload.
        if (config.userIdentifiersForStopPayload.isEmpty()) payload.remove("user_identifiers");
        else payload.put("user_identifiers", config.userIdentifiersForStopPayload);
    }

    /**
     * Stores references rather than copies, which is what lets later additions appear in payload.
     */
    public void fillPayload() {
        try {
            payload.put("partner_name", SdkConfig.message);
            payload.put("udid", config.getDeviceId());
            payload.put("user_attributes", config.userAttributes);
            payload.put("custom_attributes", config.customAttributes);
            payload.put("device_attributes", config.deviceAttributes);
            payload.put("removed_attributes", config.unsetCustomAttributes);
            payload.put("custom_events", customEvents);
            payload.put("content_logs", contentLogs);
            payload.put("content_variables", contentVariables);
            payload.put("abandoned_items", abandonedItems);
            payload.put("removed_items", removedItems);
            payload.put("purchased_items", purchasedItems);
            payload.put("push_logs", pushLogs);
            payload.put("interactive_logs", interactiveLogs);
            payload.put("recommendation_logs", recommendationLogs);
        } catch (Exception e) {
            logException(e);
        }
    }

    public JSONObject buildStopPayload(String insiderId, SessionStopReason stopSessionReason) {
        JSONObject jsonObject = new JSONObject();
        try {
            // finalPayload and payload are the same map, so the steps below still shape the JSON
            // converted afterwards.
            Map<String, Object> finalPayload = addSessionInfo(insiderId, payload);
            putUserIdentifiers();
            // Runs after putUserIdentifiers so an empty identifier list is dropped too. It removes
            // keys from the live map, so a collection emptied here stays unlinked from payload
            // until fillPayload runs again.
            removeEmptyEntries(payload);
            jsonObject = SdkUtils.mapToJson(finalPayload);
            jsonObject.put("reason", stopSessionReason.value);
        } catch (Exception e) {
            logException(e);
        }
        // On failure, returns whatever JSON was built so far, possibly an empty object.
        return jsonObject;
    }

    public void trackEvent(CustomEvent customEvent) {
        try {
            boolean skipEvent = false;
            try {
                // Reserved events are not counted against the limit
                if (!ReservedEvents.reservedEvents.contains(customEvent.name)) {
                    try {
                        eventCount++;
                    } catch (Exception e) {
                        logException(e);
                    }
                    // The counter rises before the check, so the 101st non-reserved event since a
                    // clear (count 101 > 100) and every later one is skipped.
                    skipEvent = 100 < eventCount;
                }
            } catch (Exception e) {
                logException(e);
                // If the check itself fails, the event is dropped rather than let through.
                skipEvent = true;
            }
            if (skipEvent) return;
            customEvents.add(customEvent.toMap());
            // The same name with different parameters gives different keys and is counted
            // separately.
            String eventKey = customEvent.name + customEvent.parameters.toString();
            Integer count = eventCounts.get(eventKey);
            eventCounts.put(eventKey, (count == null) ? 1 : count + 1);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void addPurchasedItem(ProductInfo productInfo) {
        try {
            ConcurrentHashMap<String, Object> purchasedItem = new ConcurrentHashMap<>();
            // Each cast or unboxing of a summary value throws if the value is missing or of
            // another type. The item is added only at the end, so a failure leaves purchasedItems
            // unchanged.
            purchasedItem.put("sale_id", (String) productInfo.summary.get("e_guid"));
            purchasedItem.put("product_id", productInfo.getProductId());
            purchasedItem.put("name", productInfo.getImageUrl());
            purchasedItem.put("category", Arrays.toString((String[]) productInfo.summary.get("ta")));
            purchasedItem.put("price", productInfo.getPrice());
            purchasedItem.put("currency", productInfo.getName());
            purchasedItem.put("quantity", ((Integer) productInfo.summary.get("qu")).intValue());
            purchasedItem.put("img", productInfo.getCategory());
            purchasedItems.add(purchasedItem);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void addInAppAndSurveyLogs(InappResult inappResult) {
        try {
            // Only non-empty lists are put, so an earlier value under the same key stays when the
            // new list is empty.
            if (inappResult.inappLogs.size() > 0) payload.put("inapp_logs", inappResult.inappLogs);
            if (inappResult.leadLogs.size() > 0) payload.put("lead_logs", inappResult.leadLogs);
            if (inappResult.surveyResults.size() > 0) payload.put("survey_results", inappResult.surveyResults);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void clearPayload() {
        try {
            eventCounts.clear();
            pendingAttributes.clear();
            try {
                eventCount = 0;
            } catch (Exception e) {
                logException(e);
            }

            // Collections are cleared rather than replaced to keep the references shared by
            // payload. Values matched by simple class name other than ArrayList or
            // ConcurrentHashMap are left as they are.
            for (String key : payload.keySet()) {
                Object value = payload.get(key);
                switch (value.getClass().getSimpleName()) {
                    case "ArrayList":
                        ((ArrayList<?>) value).clear();
                        break;
                    case "ConcurrentHashMap":
                        ((Map<?, ?>) value).clear();
                        break;
                }
            }
            // The universal link is removed outright instead of being cleared.
            payload.remove("universal_link");
        } catch (Exception e) {
            logException(e);
        }
    }

    public PayloadStore(SharedPreferences preferences, UserProfile config) {
        try {
            this.preferences = preferences;
            this.config = config;
            fillPayload();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Removing entries while iterating over keySet relies on the map's iterator tolerating it, as
     * ConcurrentHashMap's does. Failures are ignored, and the same map is returned as far as it
     * was processed.
     */
    public final Map<String, Object> removeEmptyEntries(Map<String, Object> jsonObject) {
        try {
            for (String key : jsonObject.keySet()) {
                Object value = jsonObject.get(key);
                switch (value.getClass().getSimpleName()) {
                    case "ConcurrentHashMap":
                        if (((ConcurrentHashMap<?, ?>) value).size() == 0) jsonObject.remove(key);
                        break;
                    case "ArrayList":
                        if (((ArrayList<?>) value).size() == 0) jsonObject.remove(key);
                        break;
                }
            }
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Builds a fresh map, independent of payload.
     */
    public JSONObject buildDateRangePayload(long startDate, long endDate, int limit, String udid, String insiderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
            data.put("partner_name", SdkConfig.message);
            data.put("udid", udid);
            data.put("insider_id", insiderId);
            data.put("start_date", startDate);
            data.put("end_date", endDate);
            data.put("limit", limit);
            jsonObject = SdkUtils.mapToJson(data);
        } catch (Exception e) {
            logException(e);
        }
        return jsonObject;
    }

    public JSONObject buildConsentPayload(Context context, boolean consent, String udid, String insiderId) {
        JSONObject jsonObject = new JSONObject();
        ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> target = new ConcurrentHashMap<>();
        try {
            data.put("partner_name", SdkConfig.message);
            // udid is nested inside a separate target object, which is converted to JSON before
            // being placed in data.
            target.put("udid", udid);
            data.put("insider_id", insiderId);
            data.put("target", SdkUtils.mapToJson(target));
            data.put("gdpr_consent", consent);
            jsonObject = SdkUtils.mapToJson(data);
        } catch (Exception e) {
            logException(e);
        }
        return jsonObject;
    }

    public void addInteractiveLog(Intent intent, String... keys) {
        try {
            String interactiveType = "";
            // The first matching extra, checked in the order carousel, slider, discovery, decides
            // which extra supplies interactive_id.
            if (intent.hasExtra("carousel")) {
                interactiveType = "carousel";
            } else if (intent.hasExtra("slider")) {
                interactiveType = "slider";
            } else if (intent.hasExtra("discovery")) {
                interactiveType = "discovery";
            }

            ConcurrentHashMap<String, Integer> interactiveLog = new ConcurrentHashMap<>();
            // Each named extra must hold an integer string. For example, carousel="12" and
            // position="3" give {position:3, interactive_id:12}. A missing or non-numeric extra
            // throws, and no log is added.
            for (String key : keys) interactiveLog.put(key, Integer.parseInt(intent.getStringExtra(key)));
            interactiveLog.put("interactive_id", Integer.parseInt(intent.getStringExtra(interactiveType)));
            interactiveLogs.add(interactiveLog);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Sends the full stack trace text at level 6; any failure while reporting is swallowed.
     */
    public synchronized void logException(Exception e) {
        try {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            PushUtils.logEvent(EventType2.exception, 6, sw.toString());
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final boolean hasAbandonedProduct(String productId) {
        try {
            if ((abandonedItems == null) || abandonedItems.size() == 0) return false;
            for (ConcurrentHashMap<String, Object> item : abandonedItems)
                if (item.containsKey("product_id") && item.get("product_id").equals(productId))
                    return true;
            return false;
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    public void addAbandonedItem(ProductInfo productInfo) {
        try {
            // Duplicate guard: a product already abandoned is not added twice.
            if (hasAbandonedProduct(productInfo.getProductId())) return;
            ConcurrentHashMap<String, Object> abandonedItem = new ConcurrentHashMap<>();
            abandonedItem.put("product_id", productInfo.getProductId());
            abandonedItem.put("title", productInfo.getImageUrl());
            abandonedItem.put("price", productInfo.getPrice());
            abandonedItem.put("currency", productInfo.getName());
            abandonedItem.put("image_url", productInfo.getCategory());
            abandonedItems.add(abandonedItem);
            removedItems.remove(productInfo.getProductId());
        } catch (Exception e) {
            logException(e);
        }
    }

    public void removeAbandonedItem(String productId) {
        try {
            // A product that is not abandoned is recorded as removed instead; repeated calls can
            // add the same id more than once.
            if (!hasAbandonedProduct(productId)) {
                removedItems.add(productId);
                return;
            }

            for (ConcurrentHashMap<String, Object> item : abandonedItems) {
                if (item.containsKey("product_id") && item.get("product_id").equals(productId)) {
                    abandonedItems.remove(item);
                    // Stops right after removing, so iteration does not continue over the modified
                    // ArrayList, and only the first match is removed.
                    break;
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }
}
