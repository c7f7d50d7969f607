// Stand-in for Google Analytics (not served; an outside service): what was done with a hit's products.
package com.google.android.gms.analytics.ecommerce;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    public ProductAction(String action) {
        mValues.put("&pa", action);
    }

    public ProductAction setCheckoutStep(int step) {
        mValues.put("&cos", String.valueOf(step));
        return this;
    }

    public ProductAction setTransactionId(String transactionId) {
        mValues.put("&ti", transactionId);
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        mValues.put("&tr", String.valueOf(revenue));
        return this;
    }

    public Map<String, String> getValues() {
        return mValues;
    }
}
