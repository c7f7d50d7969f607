/*
 * Singleton that posts Trace requests to the service URL chosen by the app's environment meta-data
 * and receives their responses. setContext must run first, because it sets both the context for
 * the main queue and the URL used by every request. Main-queue requests are cached by default.
 * When the server answers one with status 9, its method id is recorded, and callCachedRequests
 * later resends matching cached requests and then empties both lists.
 */
package com.peldalix.trace;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.peldalix.torc.network.BaseRequest;
import com.peldalix.torc.network.Connection;
import com.peldalix.torc.network.model.base.TRequest;
import com.peldalix.torc.network.model.base.TResponse;
import com.peldalix.torc.network.volley.RequestQueue;
import com.peldalix.torc.network.volley.Response;
import com.peldalix.torc.network.volley.VolleyError;
import com.peldalix.torc.tools.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TraceNetworkHelper implements Response.ErrorListener, Response.Listener<TResponse> {

    private static TraceNetworkHelper instance = null;
    private Context mContext;
    private String mServiceUrl;
    private List<TRequest> cachedRequests = new ArrayList<>();
    /**
     * Holds one entry per status-9 response; each resend consumes one matching entry.
     */
    private List<Integer> requestsRequireInit = new ArrayList<>();

    public static TraceNetworkHelper getInstance() {
        if (instance == null) {
            instance = new TraceNetworkHelper();
        }
        return instance;
    }

    private TraceNetworkHelper() {
    }

    /**
     * The request is cached before the queue is looked up, so it stays cached even when no queue
     * exists and false is returned.
     */
    public boolean addToMainQueue(TRequest request, boolean caching) {
        if (request != null && caching) {
            cachedRequests.add(request);
        }
        RequestQueue requestQueue = Connection.applicationRequestQueue(mContext);
        if (requestQueue == null) {
            return false;
        }
        requestQueue.add(new BaseRequest<>(mServiceUrl, null, request, this, this));
        return true;
    }

    public boolean addToMainQueue(TRequest request) {
        return addToMainQueue(request, true);
    }

    /**
     * Uses the given context's queue and never caches, but still depends on the URL set by
     * setContext.
     */
    public boolean addToNewQueue(Context context, TRequest request) {
        RequestQueue requestQueue = Connection.applicationRequestQueue(context);
        if (requestQueue == null) {
            return false;
        }
        requestQueue.add(new BaseRequest<>(mServiceUrl, null, request, this, this));
        return true;
    }

    public TraceEnvironment getEnvironment(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String environmentName = appInfo.metaData.getString("com.peldalix.trace.env");
            // Locale.ENGLISH keeps upper-casing independent of the device language, such as the
            // Turkish dotted i.
            environmentName = environmentName.toUpperCase(Locale.ENGLISH);
            return TraceEnvironment.parse(environmentName);
        } catch (PackageManager.NameNotFoundException e) {
            L.e("Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            L.e("Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        // Reached when the package or the meta-data entry is missing; a missing entry surfaces as
        // a NullPointerException from metaData or toUpperCase.
        return TraceEnvironment.Development;
    }

    public void setContext(Context context) {
        this.mContext = context;
        TraceEnvironment env = getEnvironment(context);
        this.mServiceUrl = env.getUrl();
    }

    @Override
    public void onErrorResponse(VolleyError error, int methodId) {

    }

    @Override
    public void onResponse(TResponse response) {
        // Status code 9: the request has to wait for initialization
        if (response.StatusCode == 9) {
            requestsRequireInit.add(response.MethodID);
        } else {
            ResponseHandler.handleResponse(response);
        }
    }

    public void callCachedRequests() {
        try {
            // Example: with cached requests of method ids 3, 5 and 3 and recorded ids [3], only
            // the first id-3 request is resent, since its entry is removed. The other two are
            // dropped when the lists clear.
            for (int i = 0; i < cachedRequests.size(); i++) {
                TRequest request = cachedRequests.get(i);
                if (requestsRequireInit.contains(request.MethodID)) {
                    // Looks up the boxed value's position, because remove(int) takes a position,
                    // not the id itself.
                    int index = requestsRequireInit.indexOf(new Integer(request.MethodID));
                    requestsRequireInit.remove(index);
                    // Resent without caching, so the list being walked does not grow.
                    addToMainQueue(request, false);
                }
            }
            cachedRequests.clear();
            requestsRequireInit.clear();
        } catch (Exception exp) {
        }
    }
}
