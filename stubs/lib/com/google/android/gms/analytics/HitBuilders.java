// Stand-in for Google Analytics (not served; an outside service): builders of the hits a Tracker sends, as maps of values.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {

    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> mValues = new LinkedHashMap<String, String>();
        private int mProductCount;

        protected HitBuilder(String hitType) {
            set("&t", hitType);
        }

        protected T set(String key, String value) {
            mValues.put(key, value);
            return (T) this;
        }

        public T setAll(Map<String, String> values) {
            mValues.putAll(values);
            return (T) this;
        }

        public T setCustomDimension(int index, String value) {
            return set("&cd" + index, value);
        }

        /**
         * Copies the product's values at the moment it is added, so setters called on that Product
         * afterwards are missed; Google Analytics keeps the Product itself and reads it when
         * build() runs.
         */
        public T addProduct(Product product) {
            mProductCount++;
            if (product != null) {
                for (Map.Entry<String, String> entry : product.getValues().entrySet()) {
                    set("&pr" + mProductCount + entry.getKey(), entry.getValue());
                }
            }
            return (T) this;
        }

        /**
         * Merges the action's current values into this hit at once, so a second action leaves keys
         * only the first had and later changes to the action are missed; Google Analytics keeps
         * only the last action given and reads it in build().
         */
        public T setProductAction(ProductAction action) {
            return setAll(action.getValues());
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(mValues);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class SocialBuilder extends HitBuilder<SocialBuilder> {
        public SocialBuilder() {
            super("social");
        }

        public SocialBuilder setNetwork(String network) {
            return set("&sn", network);
        }

        public SocialBuilder setAction(String action) {
            return set("&sa", action);
        }

        public SocialBuilder setTarget(String target) {
            return set("&st", target);
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            super("timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&utc", category);
        }

        public TimingBuilder setVariable(String variable) {
            return set("&utv", variable);
        }

        public TimingBuilder setValue(long value) {
            return set("&utt", String.valueOf(value));
        }

        public TimingBuilder setLabel(String label) {
            return set("&utl", label);
        }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
        public TransactionBuilder() {
            super("transaction");
        }

        public TransactionBuilder setTransactionId(String transactionId) {
            return set("&ti", transactionId);
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            return set("&ta", affiliation);
        }

        public TransactionBuilder setRevenue(double revenue) {
            return set("&tr", String.valueOf(revenue));
        }

        public TransactionBuilder setTax(double tax) {
            return set("&tt", String.valueOf(tax));
        }

        public TransactionBuilder setShipping(double shipping) {
            return set("&ts", String.valueOf(shipping));
        }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {
        public ItemBuilder() {
            super("item");
        }

        public ItemBuilder setTransactionId(String transactionId) {
            return set("&ti", transactionId);
        }

        public ItemBuilder setName(String name) {
            return set("&in", name);
        }

        public ItemBuilder setSku(String sku) {
            return set("&ic", sku);
        }

        public ItemBuilder setCategory(String category) {
            return set("&iv", category);
        }

        public ItemBuilder setPrice(double price) {
            return set("&ip", String.valueOf(price));
        }

        public ItemBuilder setQuantity(long quantity) {
            return set("&iq", String.valueOf(quantity));
        }
    }
}
