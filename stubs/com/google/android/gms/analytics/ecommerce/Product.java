// Stand-in for com.google.android.gms.analytics.ecommerce.Product (Google Analytics for Android,
// not served): a product's fields under the Measurement Protocol keys (id, nm, ca, br, pr, qt).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> fields = new LinkedHashMap<>();

    public Product setId(String value) { fields.put("id", value); return this; }
    public Product setName(String value) { fields.put("nm", value); return this; }
    public Product setCategory(String value) { fields.put("ca", value); return this; }
    public Product setBrand(String value) { fields.put("br", value); return this; }
    public Product setPrice(double value) { fields.put("pr", Double.toString(value)); return this; }
    public Product setQuantity(int value) { fields.put("qt", Integer.toString(value)); return this; }

    public Map<String, String> build(String prefix) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) result.put(prefix + e.getKey(), e.getValue());
        return result;
    }
}
