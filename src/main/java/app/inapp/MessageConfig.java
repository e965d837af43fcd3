/*
 * Parses an inapp's JSON once, at construction, into a map of its non-null top-level values plus
 * three typed parts: the hint, the style and an optional layout position. Callers then read
 * through hasKey, getString, getInt and getFloat, which turn an absent key into an empty string or
 * zero. A null JSON leaves the map empty, hint and style at their blank defaults, and
 * layoutPosition null.
 */
package app.inapp;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content of an inapp as read from its JSON: every top-level value by key (values), the lead
 * form's hint, the style's texts and, when the content gives a position, its layout position.
 */
public class MessageConfig {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why nulls are filtered out before
     * each put below.
     */
    public final Map<String, Object> values = new ConcurrentHashMap<>();
    public HintConfig hintConfig = new HintConfig();
    public StyleConfig styleConfig = new StyleConfig();
    public PositionConfig layoutPosition;

    public static class HintConfig {
        public String attributeKey = "";
        public String errorMessage = "";
        public int validationType;
    }

    public static class StyleConfig {
        public String termsErrorMessage = "";
        public String value = "";
    }

    public static class PositionConfig {
        public final float width;
        public final float height;
        public final int position;
        public final float verticalMargin;
        public final float horizontalMargin;

        public PositionConfig(float width, float height, int position, float verticalMargin, float horizontalMargin) {
            this.width = width;
            this.height = height;
            this.position = position;
            this.verticalMargin = verticalMargin;
            this.horizontalMargin = horizontalMargin;
        }
    }

    public MessageConfig(JSONObject json) {
        if (json == null) return;
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // JSONObject.NULL is skipped too, so a key holding JSON null reads as absent: hasKey
            // gives false and getString gives "".
            if (value != null && value != JSONObject.NULL) values.put(key, value);
        }
        JSONObject hint = json.optJSONObject("hint");
        if (hint != null) {
            hintConfig.attributeKey = hint.optString("attributeKey", "");
            hintConfig.errorMessage = hint.optString("errorMessage", "");
            hintConfig.validationType = hint.optInt("validationType", 0);
        }
        JSONObject style = json.optJSONObject("style");
        if (style != null) {
            styleConfig.termsErrorMessage = style.optString("termsErrorMessage", "");
            styleConfig.value = style.optString("value", "");
        }
        // The presence of "position" alone decides this. Width, height and margins are read from
        // the top level, not from inside "position". Width and height default to 100 and margins
        // to 0, and optInt gives 0 when "position" cannot be read as a number.
        if (json.has("position")) {
            layoutPosition = new PositionConfig((float) json.optDouble("width", 100), (float) json.optDouble("height", 100),
                    json.optInt("position"), (float) json.optDouble("verticalMargin", 0), (float) json.optDouble("horizontalMargin", 0));
        }
    }

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getInt(String key) {
        Object value = values.get(key);
        // A Number is truncated, so 3.7 gives 3. A numeric string such as "12" parses to 12, while
        // "abc" or a Boolean's "true" throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }

    public float getFloat(String key) {
        Object value = values.get(key);
        // The same order applies as in getInt: a Number converts directly, null gives 0f, and any
        // other value is parsed from its text, where a non-numeric value throws
        // NumberFormatException.
        return value instanceof Number ? ((Number) value).floatValue() : value == null ? 0f : Float.parseFloat(value.toString());
    }
}
