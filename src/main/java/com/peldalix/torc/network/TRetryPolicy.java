package com.peldalix.torc.network;

import com.peldalix.torc.network.volley.RetryPolicy;
import com.peldalix.torc.network.volley.VolleyError;

/**
 * Retry policy of the framework's requests: one retry after a timeout or auth failure, with the
 * timeout doubled. The default timeout can be changed by a framework message.
 */
public class TRetryPolicy implements RetryPolicy {
	public static int DEFAULT_TIMEOUT_MS = 30000;
	public static final int DEFAULT_MAX_RETRIES = 1;

	private int currentTimeoutMs;
	private int currentRetryCount;

	public TRetryPolicy() {
		currentTimeoutMs = DEFAULT_TIMEOUT_MS;
	}

	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	@Override
	public int getCurrentRetryCount() {
		return currentRetryCount;
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		currentRetryCount++;
		currentTimeoutMs += currentTimeoutMs;
		if (currentRetryCount > DEFAULT_MAX_RETRIES) {
			throw error;
		}
	}
}
