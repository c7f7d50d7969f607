package com.peldalix.torc.network.volley.toolbox;

import com.squareup.okhttp.Response;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * Performs the HTTP call of a request, with extra headers (cache validation) added.
 */
public interface HttpStack {
    Response performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
