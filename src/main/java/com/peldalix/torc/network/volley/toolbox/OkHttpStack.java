/*
 * Runs a Request over OkHttp. Each call copies the shared client to apply that request's timeout,
 * merges the request's headers with the extra headers, picks POST or GET, and executes
 * synchronously. The OkHttp Response is returned to the caller as it is.
 */
package com.peldalix.torc.network.volley.toolbox;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.Request;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * HttpStack on OkHttp: the request's headers, method and body, with the request's timeout.
 */
public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The clone takes the timeouts, so the shared client passed to the constructor keeps its
        // own settings.
        OkHttpClient callClient = client.clone();
        // One value serves as the connect, read and write limit alike.
        int timeoutMs = request.getTimeoutMs();
        callClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        callClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        callClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.getUrl());
        // Copying keeps the request's own map unchanged. On an identical key, the entry from
        // additionalHeaders replaces the request's entry; keys that differ only in case are both
        // sent.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Only POST carries a body; every other method value is sent as GET.
        if (request.getMethod() == Request.Method.POST) {
            byte[] body = request.getBody();
            // A null body is sent as zero bytes, with the request's content type.
            builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), body == null ? new byte[0] : body));
        } else {
            builder.get();
        }
        // execute blocks the calling thread and returns any HTTP status as a Response; connection
        // failures surface as IOException.
        return callClient.newCall(builder.build()).execute();
    }
}
