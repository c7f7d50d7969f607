/*
 * Request that sends a JSON object as UTF-8 and turns the reply body into a JSONObject. It decodes
 * the body with the charset from the reply headers and attaches the cache entry that
 * HttpHeaderParser derives. Any failure while parsing becomes a ParseError response instead of an
 * exception.
 */
package com.peldalix.torc.network.volley.toolbox;

import com.peldalix.torc.network.volley.NetworkResponse;
import com.peldalix.torc.network.volley.ParseError;
import com.peldalix.torc.network.volley.Request;
import com.peldalix.torc.network.volley.Response;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Sends a JSON object (or no body when null) and delivers the JSON object of the reply.
 */
public class JsonObjectRequest extends Request<JSONObject> {
    private final JSONObject jsonRequest;
    private final Response.Listener<JSONObject> listener;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.jsonRequest = jsonRequest;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null object gives a null body; OkHttpStack then sends an empty POST body.
        return jsonRequest == null ? null : jsonRequest.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response, boolean suppressHandlers) {
        try {
            // An unknown charset name, bad JSON or a cache-header problem is caught below. A null
            // cache entry (no-store) still yields a success.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // With no listener the parsed object is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
