/*
 * Holds one product's fields in a summary map filled by the constructor, with getters that read
 * entries back through String.valueOf and a validity flag copied from the caller.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import java.util.Map;
import java.util.HashMap;

public class ProductInfo {

    public Map<String, Object> summary;

    public boolean isProductValid = false;

    public ProductInfo(String id, String name, String[] imageUrl, String groupCode, double price, String category, boolean isValid) {
        try {
            isProductValid = isValid;
            summary = new HashMap<>();
            summary.put("pid", id);
            summary.put("", name);
            // The clone keeps later edits to the caller's array out of the summary; a null array
            // throws here, leaving only the earlier entries.
            summary.put("", imageUrl.clone());
            summary.put("", groupCode);
            summary.put("", category);
            summary.put("", price);
            summary.put("", 1);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public String getName() {
        return String.valueOf(summary.get(""));
    }

    public String getCurrency() {
        return String.valueOf(summary.get(""));
    }

    /**
     * Returns null when the entry is missing (String.valueOf gives "null") or empty, otherwise its
     * text.
     */
    public String getGroupCode() {
        if (String.valueOf(summary.get("groupcode")).equals("") || String.valueOf(summary.get("groupcode")).equals("null"))
            return null;
        return String.valueOf(summary.get("groupcode"));
    }

    public String getCategory() {
        return String.valueOf(summary.get(""));
    }

    public String getImageUrl() {
        return String.valueOf(summary.get(""));
    }

    public String getProductId() {
        return String.valueOf(summary.get("pid"));
    }

    public double getPrice() {
        // The cast throws NullPointerException if the entry is missing and ClassCastException if
        // it is not a Double.
        return (double) summary.get("");
    }
}
