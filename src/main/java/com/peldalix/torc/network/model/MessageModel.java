/*
 * Response whose only own field is a public status code.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;

public class MessageModel extends JsonData implements Serializable{
    public int StatusCode;
}
