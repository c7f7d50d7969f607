/*
 * Error for a failed parse, built empty, from a cause, or from a NetworkResponse.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class ParseError extends VolleyError {

    public ParseError() {
    }

    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }

}
