/*
 * Error payload holding a message and a status code in its own public fields.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;

public class ErrorModel extends JsonData implements Serializable {
    public String Message;
    public int StatusCode;
}
