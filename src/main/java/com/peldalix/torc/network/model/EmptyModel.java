/*
 * Response with no payload, only its own public status code and message.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;

public class EmptyModel extends JsonData implements Serializable {
    public int StatusCode;
    public String Message;
}
