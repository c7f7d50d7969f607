/*
 * Incoming reply that adds its own public status code and message to the TMessage envelope.
 */
package com.peldalix.torc.network.model.base;

import java.util.List;

public class TResponse extends TMessage {
    public int StatusCode;
    public String Message;

    public TResponse() {
    }

    public TResponse(List<Object> data, String sessionId) {
        super(data, sessionId);
    }
}
