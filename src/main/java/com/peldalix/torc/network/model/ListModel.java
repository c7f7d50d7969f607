/*
 * Response carrying an untyped array of items plus its own status code.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;

public class ListModel extends JsonData implements Serializable {
    public int StatusCode;
    public Object[] list;
}
