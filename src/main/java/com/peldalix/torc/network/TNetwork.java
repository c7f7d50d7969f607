/*
 * Runs one request through the HttpStack in a loop until it yields a response or throws. A 200 or
 * 204 returns the body bytes, and a 304 returns the cached entry's data. Socket and connect
 * timeouts and 401 or 403 replies ask the request's retry policy whether to try again. The policy
 * either lets the loop run another attempt or rethrows its error. Other failures end at once as
 * NoConnectionError, NetworkError, ServerError, or a RuntimeException for a bad URL.
 */
package com.peldalix.torc.network;

import android.os.SystemClock;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.StatusLine;
import com.peldalix.torc.network.volley.AuthFailureError;
import com.peldalix.torc.network.volley.Cache;
import com.peldalix.torc.network.volley.DateUtils;
import com.peldalix.torc.network.volley.Network;
import com.peldalix.torc.network.volley.NetworkError;
import com.peldalix.torc.network.volley.NetworkResponse;
import com.peldalix.torc.network.volley.NoConnectionError;
import com.peldalix.torc.network.volley.Request;
import com.peldalix.torc.network.volley.RetryPolicy;
import com.peldalix.torc.network.volley.ServerError;
import com.peldalix.torc.network.volley.TimeoutError;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.network.volley.toolbox.ByteArrayPool;
import com.peldalix.torc.network.volley.toolbox.HttpStack;
import com.peldalix.torc.tools.L;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;

public class TNetwork implements Network {
	/**
	 * The number of ms after which a request is considered too slow and a
	 * log message is issued.
	 */
	public static int SLOW_REQUEST_THRESHOLD_MS = 5000;

	/**
	 * The default size of the {@link ByteArrayPool} used when none is given.
	 */
	public static int DEFAULT_POOL_SIZE = 4096;

	protected final HttpStack mHttpStack;

	protected final ByteArrayPool mPool;

	/**
	 * Uses a pool of DEFAULT_POOL_SIZE bytes; Connection passes its own size through the other
	 * constructor.
	 */
	public TNetwork(HttpStack httpStack) {
		this(httpStack, new ByteArrayPool(DEFAULT_POOL_SIZE));
	}

	public TNetwork(HttpStack httpStack, ByteArrayPool pool) {
		mHttpStack = httpStack;
		mPool = pool;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) throws VolleyError {
		long requestStart = SystemClock.elapsedRealtime();
		// Each pass is one attempt. The loop exits only by return or throw, and a normal return
		// from attemptRetryOnException means another pass.
		while (true) {
			Response response = null;
			byte[] responseContents = null;
			Headers responseHeaders = null;
			StatusLine statusLine = null;
			int constantStatusCode = 0;
			try {
				// Gather headers.
				Map<String, String> headers = new HashMap<String, String>();
				// Conditional headers are rebuilt on each attempt from the current cache entry;
				// with no entry, none are added.
				addCacheHeaders(headers, request.getCacheEntry());
				response = mHttpStack.performRequest(request, headers);

				statusLine = StatusLine.get(response);
				constantStatusCode = statusLine.code;

				responseHeaders = response.headers();

				// Handle cache validation.
				if (constantStatusCode == HttpStatus.SC_NOT_MODIFIED) {
					// A 304 answers the conditional headers above, so the cached body is returned
					// with the not-modified flag set.
					return new NetworkResponse(HttpStatus.SC_NOT_MODIFIED, request.getCacheEntry().data,
							responseHeaders, true);
				}

				responseContents = response.body().bytes();

				// if the request is slow, log it.
				long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
				logSlowRequests(requestLifetime, request, responseContents, statusLine);

				if (constantStatusCode == HttpStatus.SC_OK || constantStatusCode == HttpStatus.SC_NO_CONTENT) {
					return new NetworkResponse(constantStatusCode, responseContents, responseHeaders, false);
				}

				// Any other status, such as 500 or 401, goes to the IOException handler below with
				// response and body already set.
				throw new IOException();
			} catch (SocketTimeoutException e) {
				attemptRetryOnException("socket", request, new TimeoutError());
			} catch (ConnectTimeoutException e) {
				attemptRetryOnException("connection", request, new TimeoutError());
			} catch (MalformedURLException e) {
				throw new RuntimeException("Bad URL " + request.getUrl(), e);
			} catch (IOException e) {
				// No response means the stack failed before any reply arrived.
				if (response == null) {
					throw new NoConnectionError(e);
				}
				constantStatusCode = StatusLine.get(response).code;
				L.e("Unexpected response code %d for %s", constantStatusCode, request.getUrl());
				// A reply whose body could not be read gives NetworkError with no response
				// attached.
				if (responseContents == null) {
					throw new NetworkError((NetworkResponse) null);
				} else {
					NetworkResponse networkResponse = new NetworkResponse(constantStatusCode, responseContents,
							responseHeaders, false);

					// Only 401 and 403 are retried; a 500 with a body, for example, becomes
					// ServerError at once.
					if (constantStatusCode == HttpStatus.SC_UNAUTHORIZED || constantStatusCode == HttpStatus.SC_FORBIDDEN) {
						attemptRetryOnException("auth", request, new AuthFailureError(networkResponse));
					} else {
						throw new ServerError(networkResponse);
					}
				}
			}
		}
	}

	private void logSlowRequests(long requestLifetime, Request<?> request, byte[] responseContents,
			StatusLine statusLine) {
		// Only attempts slower than SLOW_REQUEST_THRESHOLD_MS are reported, with the body size (or
		// null) and the current retry count.
		if (requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
			L.e("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", request,
					requestLifetime, responseContents != null ? responseContents.length : "null",
					statusLine.code, request.getRetryPolicy().getCurrentRetryCount());
		}
	}

	/**
	 * If retry returns normally, a retry marker is added and the caller loops again. If it throws,
	 * a give-up marker is added before the error is rethrown. Both markers record the timeout read
	 * before retry was called.
	 */
	private static void attemptRetryOnException(String logPrefix, Request<?> request, VolleyError exception)
			throws VolleyError {
		RetryPolicy retryPolicy = request.getRetryPolicy();
		int oldTimeout = request.getTimeoutMs();

		try {
			retryPolicy.retry(exception);
		} catch (VolleyError e) {
			request.addMarker(String.format("%s-timeout-giveup [timeout=%s]", logPrefix, oldTimeout));
			throw e;
		}
		request.addMarker(String.format("%s-retry [timeout=%s]", logPrefix, oldTimeout));
	}

	private void addCacheHeaders(Map<String, String> headers, Cache.Entry entry) {
		if (entry != null) {
			if (entry.etag != null) {
				headers.put("If-None-Match", entry.etag);
			}
			// A serverDate of 0 or less leaves out If-Modified-Since.
			if (entry.serverDate > 0) {
				Date refTime = new Date(entry.serverDate);
				headers.put("If-Modified-Since", DateUtils.formatDate(refTime));
			}
		}
	}

	protected void logError(String what, String url, long start) {
		long now = SystemClock.elapsedRealtime();
		L.v("HTTP ERROR(%s) %d ms to fetch %s", what, (now - start), url);
	}
}
