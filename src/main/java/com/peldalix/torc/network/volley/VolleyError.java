/*
 * Base checked exception for network failures, holding an optional NetworkResponse, an action id
 * and the time spent on the network.
 */
package com.peldalix.torc.network.volley;

@SuppressWarnings("serial")
public class VolleyError extends Exception {
    
    /**
     * Set only by the NetworkResponse constructor; every other constructor leaves it null.
     */
    public final NetworkResponse networkResponse;

    public int actionId;
    private long networkTimeMs;

    public VolleyError()
    {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response)
    {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage)
    {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason)
    {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VolleyError(Throwable cause)
    {
        super(cause);
        networkResponse = null;
    }

   
    /**
     * This setter is package-private, so only classes in this package can record the time. If it
     * is never called, the value stays 0.
     */
    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public void setActionId(int actionId)
    {
        this.actionId = actionId;
    }

   
    public long getNetworkTimeMs()
    {
        return networkTimeMs;
    }
}
