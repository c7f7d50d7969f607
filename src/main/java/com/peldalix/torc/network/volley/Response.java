package com.peldalix.torc.network.volley;

@SuppressWarnings("unused")
public class Response<T> {
    
    public interface Listener<T> {
        public void onResponse(T response);
    }


    public interface ErrorListener {
        /**
         * The method id travels with the error, so one listener can serve many requests.
         */
        public void onErrorResponse(VolleyError error, int methodId);
    }

    /**
     * A null cacheEntry means the result is not cached.
     */
    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }
    
    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(error);
    }

    /**
     * This is null for an error response, but a success may also carry a null result.
     */
    public final T result;

    /** Cache metadata for this response, or null if it should not be cached. */
    public final Cache.Entry cacheEntry;

    /** Detailed error information, or null if the response succeeded. */
    public final VolleyError error;
    
    /** True if this response was a soft-expired one and a second one MAY be coming. */
    public boolean intermediate = false;
    
    /**
     * Success depends only on error, so a null result still counts as a success.
     */
    public boolean isSuccess() {
        return error == null;
    }
    
    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }
    
    /**
     * cacheEntry is always null on errors, so failures are never cached through this object.
     */
    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

}
