/*
 * Contract for handing a request's response or error back, optionally along with a Runnable.
 */
package com.peldalix.torc.network.volley;

public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response);

    void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    void postError(Request<?> request, VolleyError error);
}
