/*
 * Immutable result of one network exchange: status code, body bytes, OkHttp headers, a
 * not-modified flag and the elapsed time. All fields are final and set once through the chained
 * constructors.
 */
package com.peldalix.torc.network.volley;

import com.squareup.okhttp.Headers;

public class NetworkResponse {
    
    public final int statusCode;

    public final byte[] data;

    public final Headers headers;

    public final boolean notModified;

    
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Headers headers,
                           boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    public NetworkResponse(int statusCode, byte[] data, Headers headers,
                           boolean notModified) {
        // The elapsed time is not given here, so it is recorded as 0.
        this(statusCode, data, headers, notModified, 0);
    }

    
    public NetworkResponse(byte[] data, Headers headers) {
        // Assumes success: status 200, notModified false and time 0.
        this(200, data, headers, false, 0);
    }
}
