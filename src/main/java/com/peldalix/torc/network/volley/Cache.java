/*
 * Keyed store of Entry records holding response bytes, validators and OkHttp headers.
 */
package com.peldalix.torc.network.volley;

import com.squareup.okhttp.Headers;

public interface Cache {

    public Entry get(String key);

    public void put(String key, Entry entry);


    public void initialize();

    public void invalidate(String key, boolean fullExpire);

    public void remove(String key);

    public void clear();

    public static class Entry {

        public byte[] data;

        public String etag;

        public long serverDate;

        public long lastModified;

        public long ttl;

        public long softTtl;

        public Headers responseHeaders = null;

        /**
         * ttl is compared with System.currentTimeMillis, so it is an absolute time in
         * milliseconds, not a duration. A ttl one second in the past already counts as expired;
         * softTtl is checked the same way.
         */
        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }

    }
}
