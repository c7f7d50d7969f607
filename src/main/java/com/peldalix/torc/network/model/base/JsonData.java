/*
 * Base class for the network models: it keeps a type name, a method id, a status code and a
 * message in private fields reached through getters and setters. Subclasses that declare public
 * StatusCode or Message fields hold those apart from these private ones.
 */
package com.peldalix.torc.network.model.base;

import java.io.Serializable;

public class JsonData implements Serializable {
    private String __type;
    private int mMethodId;
    private int mStatusCode;
    private String mMessage;


    /**
     * Uses the runtime class, so new TRequest(5) gets the name TRequest, not JsonData.
     */
    public JsonData() {
        __type = this.getClass().getSimpleName();
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public void setMethodId(int mMethodId) {
        this.mMethodId = mMethodId;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public int getMethodId() {
        return mMethodId;
    }

    public String get__type() {
        return __type;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
