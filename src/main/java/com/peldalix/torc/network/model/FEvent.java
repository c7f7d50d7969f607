/*
 * One tracked event: an identifier, an extra parameter, when it happened, its text and its numeric
 * value.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.Date;

public class FEvent extends JsonData {
    public String EventIdentifier;
    public String ExtraParameter;
    public Date EventDate;
    public String EventText;
    public double EventValue;
}
