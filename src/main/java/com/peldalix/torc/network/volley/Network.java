package com.peldalix.torc.network.volley;

/**
 * Single-method contract that turns a Request into a NetworkResponse or throws a VolleyError.
 */
public interface Network {
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
