// Stand-in for Google Analytics (not served; an outside service): a hit sent is logged with the tracker's values.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mValues = new LinkedHashMap<String, String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mValues.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        mValues.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    /**
     * Only logs the hit; Google Analytics queues it for sending unless dry run is set.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> values = new LinkedHashMap<String, String>(mValues);
        values.putAll(hit);
        Log.i("GoogleAnalytics", (mAnalytics.isDryRun() ? "hit (dry run) " : "hit ") + values);
    }
}
