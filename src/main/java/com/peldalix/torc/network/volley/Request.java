package com.peldalix.torc.network.volley;

import com.peldalix.torc.network.TRetryPolicy;
import com.peldalix.torc.tools.L;

import java.util.Collections;
import java.util.Map;

/**
 * A request of the queue: its method, URL, headers and body, how to parse the network response
 * and where to deliver the result. Requests run by priority, then in the order they were added.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    private final int mMethod;
    private final String mUrl;
    private final Response.ErrorListener mErrorListener;
    private int mSequence;
    private RequestQueue mRequestQueue;
    private boolean mShouldCache = true;
    private volatile boolean mCanceled;
    private RetryPolicy mRetryPolicy;
    private Cache.Entry mCacheEntry;
    private Object mTag;

    public Request(int method, String url, Response.ErrorListener listener) {
        mMethod = method;
        mUrl = url;
        mErrorListener = listener;
        setRetryPolicy(new TRetryPolicy());
    }

    public int getMethod() {
        return mMethod;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCacheKey() {
        return mUrl;
    }

    public Request<?> setTag(Object tag) {
        mTag = tag;
        return this;
    }

    public Object getTag() {
        return mTag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    public int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public void addMarker(String tag) {
        L.v("%s %s", tag, mUrl);
    }

    public Request<?> setShouldCache(boolean shouldCache) {
        mShouldCache = shouldCache;
        return this;
    }

    public boolean shouldCache() {
        return mShouldCache;
    }

    public Request<?> setCacheEntry(Cache.Entry entry) {
        mCacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Null means no body. */
    public byte[] getBody() throws AuthFailureError {
        return null;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /**
     * Runs on a network thread. suppressHandlers is true for a reply taken from the cache, whose
     * side effects already ran when it first arrived.
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response, boolean suppressHandlers);

    /** Runs on the main thread. */
    protected abstract void deliverResponse(T response);

    /** Runs on the main thread; the error carries the action id of the request. */
    public void deliverError(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error, error.actionId);
        }
    }

    void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    void setSequence(int sequence) {
        mSequence = sequence;
    }

    void finish() {
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (mCanceled ? "[X] " : "[ ] ") + mUrl + " " + getPriority() + " " + mSequence;
    }
}
