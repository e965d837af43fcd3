/*
 * Builds a named custom event as a chain of calls: each add method validates one parameter, stores
 * it in a thread-safe map and returns this. send stamps the time and hands the event to
 * buildEvent; toMap exposes name, timestamp and parameters. Every method catches its own
 * exceptions and passes them to putException, so one bad parameter never stops the chain.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.push.util.PushUtils;

public class CustomEvent implements Serializable {

    public String name;
    public Map<String, Object> parameters;
    /**
     * Stays 0 until send is called, so toMap on an unsent event reports timestamp 0.
     */
    public long timestamp;

    public CustomEvent(String pageName) {
        try {
            this.name = pageName;
            // ConcurrentHashMap does not accept null values, which is why every add method skips
            // nulls before putParameter.
            this.parameters = new ConcurrentHashMap<>();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public CustomEvent addDouble(String paramName, double value) {
        try {
            this.putParameter(paramName, value);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public CustomEvent addInt(String paramName, int value) {
        try {
            this.putParameter(paramName, value);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public CustomEvent addString(String paramName, String value) {
        try {
            // Null and empty strings are dropped silently rather than stored.
            if (value == null || value.length() == 0) return this;
            this.putParameter(paramName, value);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public CustomEvent addDate(String paramName, Date value) {
        try {
            String formattedDate = SdkUtils.formatDate(value);
            // A date that formatDate cannot turn into a string is skipped.
            if (formattedDate == null) return this;
            this.putParameter(paramName, formattedDate);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public CustomEvent addBoolean(String paramName, boolean value) {
        try {
            this.putParameter(paramName, value);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public void send() {
        try {
            this.timestamp = SdkUtils.currentTimeSeconds();
            Insider.Instance.buildEvent(this);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public CustomEvent addParameters(Map<String, ?> parameters) {
        try {
            // Entries are handled one at a time, and each add method catches its own errors, so a
            // failing entry does not stop the others.
            for (String key : parameters.keySet()) {
                Object value = parameters.get(key);
                if (value == null) continue;

                // Dispatch uses the runtime simple class name. Example: 5L has class Long, which
                // matches no case, so it only logs a warning and is not stored; 5 (an Integer)
                // goes through addInt.
                switch (value.getClass().getSimpleName()) {
                    case "String" -> addString(key, (String) value);
                    case "Integer" -> addInt(key, (int) value);
                    case "Double" -> addDouble(key, (double) value);
                    case "Boolean" -> addBoolean(key, (boolean) value);
                    case "Date" -> addDate(key, (Date) value);
                    case "String[]" -> {
                        try {
                            // Null elements are removed first. A null result from
                            // removeNullStrings means nothing is stored, and continue moves on to
                            // the next key.
                            String[] filtered = SdkUtils.removeNullStrings((String[]) value);
                            if (filtered == null) continue;
                            putParameter(key, filtered);
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }
                    default -> {
                        PushUtils.logEvent(EventType2.warningMessageForEventValue, 5, value);
                    }
                }

            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return this;
    }

    public final void putParameter(String key, Object value) {
        try {
            // Keys rejected by isValidName are ignored. A repeated key replaces the earlier value,
            // so the last add wins.
            if (!SdkUtils.isValidName(key)) return;
            this.parameters.put(key, value);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public Map<String, Object> toMap() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        try {
            map.put("event_name", this.name);
            map.put("timestamp", this.timestamp);
            // Puts the event's own parameters map, not a copy, so later additions also show up
            // through this map.
            map.put("event_params", this.parameters);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return map;
    }
}
