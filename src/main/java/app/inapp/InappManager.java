/*
 * Keeps in-app message views built from backend JSON, grouped by trigger label, and decides which
 * one to show on an activity when an event fires. Backend entries flow through processResponse,
 * processInapp and createInapp into addInapp, which keeps each label's list ordered by
 * PriorityComparator. findInapp and tryShowInapp then pick the first non-skipped view whose
 * conditions match the event parameters. Three maps hold the shared state: inappsByEvent holds
 * every created view, activeInapps maps an activity's simple class name to the view shown there,
 * and pendingInapps holds views moved aside. Frequency caps are stored as a JSON object of expiry
 * times in SharedPreferences.
 */
package app.inapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.useinsider.insider.Insider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InappManager {
    /**
     * Keyed by trigger label (the possibly relabelled trigger from createInapp, or test_inapp).
     * Each list is kept sorted by PriorityComparator, so index 0 is the candidate used by
     * getInappIds and setSocialProofBody.
     */
    public HashMap<String, ArrayList<InappWebView>> inappsByEvent = new HashMap<String, ArrayList<InappWebView>>();
    /**
     * Keyed by the activity's simple class name, so two instances of the same activity class share
     * one slot; canShowOnActivity handles that case by moving a drawn view to the newer instance.
     */
    public HashMap<String, InappWebView> activeInapps = new HashMap<String, InappWebView>();
    /**
     * Holds views taken off an activity by dismissInapp or showInappWithAction, under the same
     * activity key; only collectInapps with isStoppingInapps set clears it.
     */
    public HashMap<String, InappWebView> pendingInapps = new HashMap<String, InappWebView>();

    /**
     * Walks the event's list in sorted order and returns the first view that shouldSkip does not
     * reject and whose conditions match the event parameters. Returns null when the event name has
     * no list or nothing matches.
     */
    public InappWebView findInapp(CustomEvent event) {
        if (inappsByEvent.size() > 0 && inappsByEvent.get(event.name) != null) {
            ArrayList<InappWebView> inappWebViews = inappsByEvent.get(event.name);
            for (final InappWebView inapp : inappWebViews) {
                if (inapp.shouldSkip()) {
                    continue;
                }
                if (matchesConditions(inapp.config.conditions, event.parameters)) {
                    return inapp;
                }
            }
        }
        return null;
    }

    public InappWebView consumeInapp(CustomEvent event) {
        // pendingData is cleared only after createInapp has run, because createInapp relabels a
        // session_start_from_push trigger as push_session only while pendingData is still set.
        createInapp(RuntimeState.pendingData);
        RuntimeState.pendingData = null;
        // The search from here on is the same as in findInapp.
        if (inappsByEvent.size() > 0 && inappsByEvent.get(event.name) != null) {
            ArrayList<InappWebView> inappWebViews = inappsByEvent.get(event.name);
            for (final InappWebView inapp : inappWebViews) {
                if (inapp.shouldSkip()) {
                    continue;
                }
                if (matchesConditions(inapp.config.conditions, event.parameters)) {
                    return inapp;
                }
            }
        }
        return null;
    }

    /**
     * Gives the ids of the first view in sort order for the event. The result is an empty object
     * when the event has no views or the lookup fails.
     */
    public JSONObject getInappIds(String eventName) {
        JSONObject result = new JSONObject();
        try {
            ArrayList<InappWebView> inapps = getInappsFor(eventName);
            if (inapps.size() > 0) {
                InappWebView inapp = inapps.get(0);
                result.put("inapp_id", inapp.config.inappId);
                result.put("variant_id", inapp.config.variantId);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return result;
    }

    /**
     * Stores bodyText in the inappData values of the first view listed under ins_social_proof.
     * Nothing happens when that list is empty or any step throws.
     */
    public void setSocialProofBody(String bodyText) {
        MessageConfig params;
        try {
            ArrayList<InappWebView> inapps = getInappsFor("ins_social_proof");
            if (inapps.size() <= 0) {
                return;
            }
            InappWebView inapp = inapps.get(0);
            try {
                params = inapp.inappData;
            } catch (Exception e) {
                Insider.Instance.putException(e);
                return;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return;
        }
        try {
            params.values.put("bodyText", bodyText);
        } catch (Exception e) {
            // Failures while setting the body text are ignored.
        }
    }

    /**
     * Visits every view in every list, gathers its logs, its non-empty input map and each survey
     * answer object, then marks it undrawn and destroys it. A result field is set only when its
     * collection is non-empty, so otherwise it keeps its default. With isStoppingInapps false, the
     * destroyed views stay registered in all maps.
     */
    public InappResult collectInapps(boolean isStoppingInapps) {
        InappResult result = new InappResult();
        try {
            ArrayList inappLogs = new ArrayList();
            ArrayList inappEnteredDatas = new ArrayList();
            ArrayList inappAnswers = new ArrayList();
            for (String key : inappsByEvent.keySet()) {
                ArrayList<InappWebView> inapps = inappsByEvent.get(key);
                if (inapps != null && inapps.size() > 0) {
                    for (InappWebView inapp : inapps) {
                        ArrayList logs = inapp.logs;
                        if (logs.size() > 0) {
                            inappLogs.addAll(logs);
                        }
                        // The result is cast to ConcurrentHashMap. A ClassCastException here
                        // leaves the loop for the outer catch, and the result stays empty.
                        ConcurrentHashMap inputData = (ConcurrentHashMap) inapp.getInputData();
                        if (inputData.size() > 0) {
                            inappEnteredDatas.add(inputData);
                        }
                        JSONArray answers = inapp.getQuestionAnswers();
                        if (answers.length() > 0) {
                            for (int i = 0; i < answers.length(); i++) {
                                inappAnswers.add(answers.getJSONObject(i));
                            }
                        }
                        // Destroy failures are caught for each view separately, so the remaining
                        // views are still collected.
                        try {
                            inapp.drawn = false;
                            RuntimeState.inappShowing = false;
                            inapp.destroy();
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }
                }
            }
            if (inappLogs.size() > 0) {
                result.inappLogs = inappLogs;
            }
            if (inappEnteredDatas.size() > 0) {
                result.leadLogs = inappEnteredDatas;
            }
            if (inappAnswers.size() > 0) {
                result.surveyResults = inappAnswers;
            }
            // Only a stop clears all three maps; otherwise registration survives for later events.
            if (isStoppingInapps) {
                inappsByEvent.clear();
                activeInapps.clear();
                pendingInapps.clear();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return result;
    }

    /**
     * Destroys the view shown for the activity and forgets it without parking it in pendingInapps,
     * unlike dismissInapp. Nothing happens when the activity has no active view.
     */
    public void hideInapp(String activityName) {
        try {
            if (hasActiveInapp(activityName)) {
                InappWebView inappWebView = activeInapps.get(activityName);
                try {
                    inappWebView.drawn = false;
                    RuntimeState.inappShowing = false;
                    inappWebView.destroy();
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                // Removal runs even when destroy threw, so a view that fails to destroy does not
                // keep the slot.
                activeInapps.remove(activityName);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Turns one backend entry into a configured view and registers it under its trigger label.
     * trigger, content, show_type and priority are required, and a missing one throws before
     * anything is added. delay, inapp_id, variant_id and frequency default to 0, and trigger_count
     * defaults to -1, which PriorityComparator ignores when ordering.
     */
    public final void createInapp(JSONObject inappContent) {
        try {
            JSONArray triggerParams = new JSONArray();
            String trigger = inappContent.getString("trigger");
            if (trigger.equals("session_start_from_push") && RuntimeState.pendingData != null) {
                trigger = "push_session";
            }
            if (inappContent.has("trigger_params")) {
                triggerParams = inappContent.getJSONArray("trigger_params");
            }
            int delay = 0;
            if (inappContent.has("delay")) {
                delay = inappContent.getInt("delay");
            }
            int inappId = 0;
            if (inappContent.has("inapp_id")) {
                inappId = inappContent.getInt("inapp_id");
            }
            int variantId = 0;
            if (inappContent.has("variant_id")) {
                variantId = inappContent.getInt("variant_id");
            }
            int frequency = 0;
            if (inappContent.has("frequency")) {
                frequency = inappContent.getInt("frequency");
            }
            int triggerCount = -1;
            if (inappContent.has("trigger_count")) {
                triggerCount = inappContent.getInt("trigger_count");
            }
            // The entry is dropped when RuntimeState.requestCount is nonzero and differs from this
            // inapp_id, or when errorCount is exactly 1. For example, requestCount 42 keeps only
            // inapp_id 42, while requestCount 0 keeps every entry unless errorCount is 1.
            if (RuntimeState.requestCount != 0 && inappId != RuntimeState.requestCount || RuntimeState.errorCount == 1) {
                return;
            }
            InappWebView.InappConfig config = new InappWebView.InappConfig();
            config.json = inappContent.getJSONObject("content");
            config.variantId = variantId;
            config.frequency = frequency;
            config.inappId = inappId;
            config.triggerEvent = inappContent.getString("show_type");
            config.priority = inappContent.getInt("priority");
            config.delaySeconds = delay;
            config.label = trigger;
            config.conditions = triggerParams;
            config.displayLimit = triggerCount;
            // The view and its config reference each other. webView can only be set after the view
            // has been constructed from this config.
            InappWebView inapp = new InappWebView(config, null);
            config.webView = inapp;
            addInapp(trigger, inapp);
            InsiderLogger.logInfo("inapp", "Inapp object created.", "{'inapp_id': '" + inappId + "', 'variant_id': '" + variantId + "' }", "InappFactory-createInapp");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Returns true only when every condition object in params holds for the event parameters; a
     * null or empty array matches everything. Each condition has key, op and value. A missing key,
     * a tracked value of the wrong type, or any exception gives false, while an op the switch does
     * not handle lets that condition pass.
     */
    public final boolean matchesConditions(JSONArray params, Map<String, Object> parameters) {
        try {
            if (params == null || params.length() == 0) {
                return true;
            }
            for (int i = 0; i < params.length(); i++) {
                JSONObject param = params.getJSONObject(i);
                String key = param.getString("key");
                if (!parameters.containsKey(key)) {
                    return false;
                }
                // The type check uses only the tracked value, and the condition value is cast
                // without a check. A String condition value under lt therefore throws
                // ClassCastException, and a null tracked value throws here; both give false.
                String valType = parameters.get(key).getClass().getSimpleName();
                Object value = param.get("value");
                Object trackedValue = parameters.get(key);
                // True when the tracked value does not satisfy the condition or has the wrong type.
                boolean mismatch = false;
                String operation = param.getString("op");
                switch (operation) {
                    // Numeric ops compare as doubles and accept only Integer or Double tracked
                    // values. For tracked 3 against value 3.0, lt fails because 3 >= 3, lte
                    // passes, gt fails and gte passes.
                    case "lt":
                        if (valType.equals("Integer") || valType.equals("Double")) {
                            mismatch = ((Number) trackedValue).doubleValue() >= ((Number) value).doubleValue();
                        } else {
                            mismatch = true;
                        }
                        break;
                    case "lte":
                        if (valType.equals("Integer") || valType.equals("Double")) {
                            mismatch = ((Number) trackedValue).doubleValue() > (((Number) value).doubleValue());
                        } else {
                            mismatch = true;
                        }
                        break;
                    case "gt":
                        if (valType.equals("Integer") || valType.equals("Double")) {
                            mismatch = ((Number) trackedValue).doubleValue() <= (((Number) value).doubleValue());
                        } else {
                            mismatch = true;
                        }
                        break;
                    case "gte":
                        if (valType.equals("Integer") || valType.equals("Double")) {
                            mismatch = ((Number) trackedValue).doubleValue() < (((Number) value).doubleValue());
                        } else {
                            mismatch = true;
                        }
                        break;
                    // Both string ops ignore case. dnc fails when the tracked string contains the
                    // value, and cnt is its inverse. For tracked "Red Shoes" and value "shoe", cnt
                    // passes and dnc fails.
                    case "dnc":
                        if (valType.equals("String")) {
                            String lowerCaseVal = ((String) value).toLowerCase();
                            String lowerCaseTrackedVal = ((String) trackedValue).toLowerCase();
                            mismatch = lowerCaseTrackedVal.contains(lowerCaseVal);
                        } else {
                            mismatch = true;
                        }
                        break;
                    case "cnt":
                        if (valType.equals("String")) {
                            String lowerCaseVal = ((String) value).toLowerCase();
                            String lowerCaseTrackedVal = ((String) trackedValue).toLowerCase();
                            mismatch = !lowerCaseTrackedVal.contains(lowerCaseVal);
                        } else {
                            mismatch = true;
                        }
                        break;
                    // ne and eq rely on equals, so the types must match: an Integer 5 does not
                    // equal a Double 5.0, so eq fails and ne passes.
                    case "ne":
                        if (isPrimitiveType(valType)) {
                            mismatch = trackedValue.equals(value);
                        } else {
                            mismatch = true;
                        }
                        break;
                    case "eq":
                        if (isPrimitiveType(valType)) {
                            mismatch = !trackedValue.equals(value);
                        } else {
                            mismatch = true;
                        }
                        break;
                }
                if (mismatch) {
                    return false;
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return false;
        }
        return true;
    }

    /**
     * Returns the live list stored in inappsByEvent, so changes a caller makes alter the registry.
     * An unknown event gets a fresh empty list instead.
     */
    public ArrayList<InappWebView> getInappsFor(String event) {
        ArrayList<InappWebView> result = new ArrayList<InappWebView>();
        try {
            if (inappsByEvent.containsKey(event)) {
                result = inappsByEvent.get(event);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return result;
    }

    /**
     * Synchronized so that concurrent calls do not interleave their registrations into the shared
     * HashMaps.
     */
    public synchronized void processInapp(JSONObject inappJSON) {
        try {
            final JSONObject inapp = inappJSON;
            final JSONObject content = inapp.getJSONObject("content");

            // Connected entries are registered before the parent, and the connected_inapps key is
            // stripped from the content object the parent then stores.
            createConnectedInapps(content);
            createInapp(inapp);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Each entry under connected_inapps goes through createInapp with the same filters. The key is
     * removed afterwards, so running this again on the same object creates nothing more.
     */
    public final void createConnectedInapps(JSONObject inappContent) {
        try {
            final JSONObject content = inappContent;
            if (content.has("connected_inapps")) {
                JSONArray connectedInapps = content.getJSONArray("connected_inapps");
                for (int i = 0; i < connectedInapps.length(); i++) {
                    JSONObject concInapp = connectedInapps.getJSONObject(i);
                    createInapp(concInapp);
                }
                content.remove("connected_inapps");
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }


    /**
     * processInapp catches its own errors. An entry without inapp_id or variant_id still throws at
     * the logging step, which ends the loop before later entries are registered and skips the log.
     */
    public void processResponse(final JSONArray inappsArray, final SharedPreferences prefs) {
        try {
            final int len = inappsArray.length();
            JSONArray inappsResponse = new JSONArray();
            for (int i = 0; i < len; i++) {
                JSONObject inapp = inappsArray.getJSONObject(i);
                processInapp(inapp);
                inappsResponse.put(new JSONObject().put("inapp_id", inapp.getInt("inapp_id")).put("variant_id", inapp.getInt("variant_id")));
            }

            InsiderLogger.logInfo("inapp", "Inapps response received from backend.", new JSONObject().put("inapps", inappsResponse), "InappFactory-data");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Hides the activity's active view with onDone as the callback and parks it in pendingInapps.
     * If the activity has only a pending view and that view is still drawn, it is hidden with no
     * callback, so onDone is passed on only in the active case.
     */
    public void showInappWithAction(String activityName, CompletionListener onDone) {
        try {
            if (hasActiveInapp(activityName)) {
                InappWebView inappWebView = activeInapps.get(activityName);
                pendingInapps.put(activityName, inappWebView);
                inappWebView.hide(onDone);
                activeInapps.remove(activityName);
            } else if (hasPendingInapp(activityName)) {
                InappWebView inappWebView = pendingInapps.get(activityName);
                if (inappWebView != null && inappWebView.drawn) {
                    inappWebView.hide(null);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Decides whether a new inapp may be shown on the activity, first handling any view already
     * registered for its class. In portrait, a drawn view is shown again on this activity, after
     * being destroyed if it belonged to another instance, and blocks a new one. In other
     * orientations a drawn view also blocks, and an undrawn view is dropped. Apart from those
     * cases, only landscape is refused.
     */
    public boolean canShowOnActivity(Activity activity) {
        // Because the default is portrait, an exception before the orientation is read still lets
        // showing go ahead.
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            orientation = activity.getResources().getConfiguration().orientation;

            InappWebView currentInapp = activeInapps.get(activity.getClass().getSimpleName());
            if (currentInapp != null) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT && currentInapp.drawn) {
                    if (currentInapp.activity != null && !activity.equals(currentInapp.activity)) {
                        try {
                            currentInapp.destroy();
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }
                    currentInapp.show(activity, false);
                    return false;
                }
                // Otherwise, if an Inapp is shown before and it has not been destroyed, no other Inapp is shown.
                if (currentInapp.drawn) {
                    return false;
                }

                // An undrawn leftover frees the slot so tryShowInapp can record a new view there.
                activeInapps.remove(activity.getClass().getSimpleName());
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // Any orientation other than landscape, including undefined, allows showing.
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Builds a preview view straight from raw content JSON, skipping the request and error filters
     * in createInapp. It registers the view as active for the activity and as the only entry under
     * test_inapp, then tags a test_inapp event.
     */
    public void showTestInapp(String json, Activity activity) {
        try {
            JSONObject content = new JSONObject(json);
            try {
                // Earlier ins_thankyou_page views are dropped before the connected entries of this
                // content are registered.
                inappsByEvent.remove("ins_thankyou_page");
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            createConnectedInapps(content);

            InappWebView.InappConfig config = new InappWebView.InappConfig();
            config.json = content;
            config.variantId = 0;
            config.inappId = 0;
            config.triggerEvent = "event";
            config.priority = 30;
            config.delaySeconds = 0;
            config.label = "test_inapp";
            InappWebView testInapp = new InappWebView(config, null);
            config.webView = testInapp;
            try {
                // Removing the old list first means addInapp starts a new list holding only this
                // view.
                inappsByEvent.remove("test_inapp");
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            // The view takes this activity's active slot before the event is tagged.
            activeInapps.put(activity.getClass().getSimpleName(), testInapp);
            addInapp("test_inapp", testInapp);
            Insider.Instance.tagEvent("test_inapp").send();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Lists the simple class names that eq and ne accept as tracked values.
     */
    public final boolean isPrimitiveType(String type) {
        return type.equals("String") || type.equals("Integer") || type.equals("Double") || type.equals("Boolean");
    }


    /**
     * Shows the best matching view for the event when canShowOnActivity allows it. If that view is
     * already attached to an activity, it is first dismissed from that activity's slot (which
     * parks it in pendingInapps), then shown here and recorded as this activity's active view.
     */
    public void tryShowInapp(CustomEvent event, Activity activity) {
        try {
            if (!canShowOnActivity(activity)) return;

            if (inappsByEvent.size() > 0 && inappsByEvent.get(event.name) != null) {
                InappWebView foundInapp = findInapp(event);
                if (foundInapp != null) {
                    if (foundInapp.activity != null) {
                        // If there is any Inapp that was found previously, destroy it firstly.
                        dismissInapp(foundInapp.activity.getClass().getSimpleName());
                    }
                    foundInapp.show(activity, true);
                    activeInapps.put(activity.getClass().getSimpleName(), foundInapp);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Stores the next time the inapp may show, as epoch millis, under its id in the
     * insider_inapp_frequency JSON. frequency is in seconds: 3600 stores now + 3,600,000, 0 stores
     * now so the inapp is allowed again at once, and -1 stores -1, which means show only once.
     */
    public final void recordFrequency(InappWebView inapp, SharedPreferences prefs) {
        if (inapp == null) return;

        try {
            int inappId = inapp.config.inappId;
            long freq = inapp.config.frequency;
            boolean highFreq = false;

            if (freq == -1) {
                freq = 1;
                highFreq = true;
            } else {
                freq = freq * 1000;
            }

            long millis = System.currentTimeMillis() + freq;
            long value = millis;

            if (highFreq) {
                value = -1;
            }

            JSONObject freqData = new JSONObject();

            String freqStr = prefs.getString("insider_inapp_frequency", "{}");
            // An empty or "{}" string starts a new object; any other stored string is parsed and
            // extended, so other ids keep their entries.
            if (freqStr.length() > 0 && !freqStr.equals("{}")) {
                freqData = new JSONObject(freqStr);
            }

            freqData.put(String.valueOf(inappId), value);

            String newFreqStr = String.valueOf(freqData);
            prefs.edit().putString("insider_inapp_frequency", newFreqStr).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Returns true while the inapp must not show. The first time an id is seen, with no data or no
     * entry, it records a time and allows. A stored -1 blocks. Otherwise it allows, and records a
     * new time, once the stored time has passed. Example: frequency 60 recorded at t stores
     * t+60000; a check at t+30000 is capped, and one at t+60000 allows and stores t+120000.
     */
    public boolean isFrequencyCapped(InappWebView inapp, SharedPreferences prefs) {
        if (inapp == null) return false;

        try {
            String inappId = String.valueOf(inapp.config.inappId);

            String data = prefs.getString("insider_inapp_frequency", "{}");
            if (data.length() == 0 || data.equals("{}")) {
                recordFrequency(inapp, prefs);
                return false;
            }

            JSONObject freqData = new JSONObject(data);
            if (!freqData.has(inappId)) {
                recordFrequency(inapp, prefs);
                return false;
            }

            if (!freqData.has(inappId)) {
                return false;
            }

            long allowedTime = freqData.getLong(inappId);
            if (allowedTime == -1) {
                // It does not have any expire date. ONLY-ONCE setting.
                return true;
            }

            boolean cond = System.currentTimeMillis() >= freqData.getLong(inappId);
            if (cond) {
                recordFrequency(inapp, prefs);
            }
            return !cond;
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return false;
    }

    /**
     * Removes entries whose time has passed and keeps -1 entries for show-only-once inapps. An
     * empty object writes nothing, and a value that is not a number throws before anything is
     * written.
     */
    public void cleanFrequencies(SharedPreferences prefs) {
        try {
            String freqStr = prefs.getString("insider_inapp_frequency", "{}");

            JSONObject freqData = new JSONObject(freqStr);
            // Keys are removed from this second parsed copy because the iterator walks freqData.
            JSONObject oldFreqData = new JSONObject(freqStr);

            if (freqData.length() == 0 || freqStr.equals("{}")) {
                return;
            }

            Iterator<String> keys = freqData.keys();
            while (keys.hasNext()) {
                final String inappId = keys.next();
                long expireDate = freqData.getLong(inappId);
                if (expireDate != -1 && System.currentTimeMillis() >= expireDate) {
                    oldFreqData.remove(inappId);
                }
            }

            prefs.edit().putString("insider_inapp_frequency", oldFreqData.toString()).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Like hideInapp, but the destroyed view stays in pendingInapps under the activity's name. If
     * the activity has only a pending view that is still drawn, that view is hidden instead.
     */
    public void dismissInapp(String activityName) {
        try {
            if (hasActiveInapp(activityName)) {
                InappWebView inappWebView = activeInapps.get(activityName);
                pendingInapps.put(activityName, inappWebView);
                try {
                    inappWebView.drawn = false;
                    RuntimeState.inappShowing = false;
                    inappWebView.destroy();
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                activeInapps.remove(activityName);
            } else if (hasPendingInapp(activityName)) {
                InappWebView inappWebView = pendingInapps.get(activityName);
                if (inappWebView != null && inappWebView.drawn) {
                    inappWebView.hide(null);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Appends the view and re-sorts the whole list on each add, so findInapp always walks it in
     * order. put stores the list back for the case where it was newly created.
     */
    public final void addInapp(String event, InappWebView inapp) {
        try {
            ArrayList<InappWebView> arr = inappsByEvent.get(event);

            if (arr == null) {
                arr = new ArrayList<InappWebView>();
            }

            arr.add(inapp);
            Collections.sort(arr, new PriorityComparator());

            inappsByEvent.put(event, arr);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * A key mapped to null counts as absent.
     */
    public boolean hasActiveInapp(String key) {
        return activeInapps != null && activeInapps.size() > 0 && activeInapps.containsKey(key) && activeInapps.get(key) != null;
    }

    public final boolean hasPendingInapp(String key) {
        return pendingInapps != null && pendingInapps.size() > 0 && pendingInapps.containsKey(key) && pendingInapps.get(key) != null;
    }

    /**
     * Orders ascending by displayLimit when both views have one other than -1 and the two differ;
     * otherwise orders ascending by priority. Limits 2 and 5 put the 2 first whatever the
     * priorities, while limits -1 and 5 fall back to priority, with the lower value first.
     */
    public class PriorityComparator implements Comparator<InappWebView> {
        @Override
        public int compare(InappWebView lhs, InappWebView rhs) {
            try {
                if (lhs.config.displayLimit != -1 && rhs.config.displayLimit != -1 && lhs.config.displayLimit != rhs.config.displayLimit) {
                    return lhs.config.displayLimit > rhs.config.displayLimit ? 1 : (lhs.config.displayLimit < rhs.config.displayLimit ? -1 : 0);
                }
                return lhs.config.priority > rhs.config.priority ? 1 : (lhs.config.priority < rhs.config.priority ? -1 : 0);
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            // A comparison that throws, for example on a null config, treats the two views as
            // equal.
            return 0;
        }
    }
}
