// Stand-in for com.google.android.gms.analytics.ecommerce.ProductAction (Google Analytics for
// Android, not served): the action (&pa) and transaction fields (&ti, &ta, &tr) of a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    private final Map<String, String> fields = new HashMap<>();

    public ProductAction(String action) {
        fields.put("&pa", action);
    }

    public ProductAction setTransactionId(String value) { fields.put("&ti", value); return this; }
    public ProductAction setTransactionAffiliation(String value) { fields.put("&ta", value); return this; }
    public ProductAction setTransactionRevenue(double value) { fields.put("&tr", Double.toString(value)); return this; }

    public Map<String, String> build() {
        return new HashMap<>(fields);
    }
}
