/*
 * Supplies the current timeout and retry count; retry may throw a VolleyError.
 */
package com.peldalix.torc.network.volley;

public interface RetryPolicy {

    int getCurrentTimeout();

    int getCurrentRetryCount();

    void retry(VolleyError error) throws VolleyError;
}
