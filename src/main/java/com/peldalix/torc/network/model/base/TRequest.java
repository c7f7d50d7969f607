/*
 * Outgoing call: each constructor stores the method id in MethodID along with a data list. Two of
 * the constructors read TApplication.sessionId at the moment of construction. The behind flag and
 * the request tag are set by setters that return this for chaining.
 */
package com.peldalix.torc.network.model.base;

import com.peldalix.torc.TApplication;

import java.util.ArrayList;
import java.util.List;

public class TRequest extends TMessage {

    private boolean isBehind = false;
    private String requestTag = "";

    public TRequest(int methodId, List<Object> data) {
        super(data, TApplication.sessionId);
        this.MethodID = methodId;
    }
    public TRequest(int methodId, String sessionId, List<Object> data) {
        super(data, sessionId);
        this.MethodID = methodId;
    }
    public TRequest(int methodId) {
        // A fresh empty list, so getData on this request returns an empty list rather than null.
        super(new ArrayList<Object>(), TApplication.sessionId);
        this.MethodID = methodId;
    }

    public TRequest setBehind(boolean behind) {
        isBehind = behind;
        return this;
    }

    public TRequest setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    public boolean isBehind() {
        return isBehind;
    }

    public String getRequestTag() {
        return requestTag;
    }
}
