/*
 * Push payload with a collapse key, a numeric sender, a push code, a message and a title.
 */
package com.peldalix.torc.network.model.base;

public class PushData extends JsonData {
    public String collapse_key;
    public Long from;
    public int PushCode;
    public String Message;
    public String Title;
}
