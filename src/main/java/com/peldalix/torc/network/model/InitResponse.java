/*
 * Startup reply with a security code, welcome text and insertion-ordered parameters.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.LinkedHashMap;

public class InitResponse extends JsonData {
    public String SecurityCode;
    public String WelcomeMessage;
    public LinkedHashMap<String, Object> Params;
}
