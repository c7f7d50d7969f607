/*
 * A VolleyError subtype built either from a NetworkResponse or with none.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
        super();
    }
}
