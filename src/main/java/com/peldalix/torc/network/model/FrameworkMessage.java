/*
 * Parameter map whose LinkedHashMap keeps entries in insertion order.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.LinkedHashMap;

public class FrameworkMessage extends JsonData {
    public LinkedHashMap<String, Object> Params;
}
