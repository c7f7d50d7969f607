/*
 * Network failure error, built empty, from a cause, or from a NetworkResponse.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse response) {
        super(response);
    }
}
