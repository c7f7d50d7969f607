/*
 * Holds a boolean result with its own public status code and message fields.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;

public class BooleanModel extends JsonData implements Serializable {
    public boolean value;
    public int StatusCode;
    public String Message;
}
