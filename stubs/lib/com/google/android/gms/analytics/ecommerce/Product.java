// Stand-in for Google Analytics (not served; an outside service): a product added to a hit.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    public Product setId(String id) {
        mValues.put("id", id);
        return this;
    }

    public Product setName(String name) {
        mValues.put("nm", name);
        return this;
    }

    public Product setCategory(String category) {
        mValues.put("ca", category);
        return this;
    }

    public Product setPrice(double price) {
        mValues.put("pr", String.valueOf(price));
        return this;
    }

    public Product setQuantity(int quantity) {
        mValues.put("qt", String.valueOf(quantity));
        return this;
    }

    public Map<String, String> getValues() {
        return mValues;
    }
}
