/*
 * Reply to a language change, carrying parameters in insertion order.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.LinkedHashMap;

public class SetLanguageResponse extends JsonData {
    public LinkedHashMap<String, Object> Params;
}
