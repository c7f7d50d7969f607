/*
 * Envelope for a call: a method id, a session id, a framework message map and a private data list
 * that callers read through getData.
 */
package com.peldalix.torc.network.model.base;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TMessage extends JsonData {
    public HashMap<String, Object> FrameworkMessage;
    public int MethodID;
    public String SessionID;

    private List<Object> Data;

    public TMessage() {
    }

    public TMessage(List<Object> data, String sessionId) {
        this.Data = data;
        this.SessionID = sessionId;
    }

    public List<Object> getData() {
        // Returns a read-only view of the stored list, so changes made to the original list still
        // show through. Returns null when no list was set.
        return Data == null ? null : Collections.unmodifiableList(Data);
    }

    public void setData(List<Object> data) {
        this.Data = data;
    }

    @Override
    public String toString() {
        return "\nMethodID: " + MethodID +
                "\nSessionID: " + (SessionID != null ? SessionID : "null") +
                "\nData: " + (Data != null ? Data.toString():"null") ;

    }

}
