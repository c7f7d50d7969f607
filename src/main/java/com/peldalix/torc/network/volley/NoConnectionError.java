/*
 * A NetworkError subtype, built empty or with an underlying cause.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError
{
    public NoConnectionError()
    {
        super();
    }

    public NoConnectionError(Throwable reason)
    {
        super(reason);
    }
}
