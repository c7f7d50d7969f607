/*
 * One dialog button: its theme, its label, an action code, and a list of untyped values attached
 * to that action.
 */
package com.peldalix.torc.network.model;

import com.peldalix.torc.network.model.base.JsonData;

import java.io.Serializable;
import java.util.ArrayList;

public class FMDialogButton extends JsonData implements Serializable {
    public int Theme;
    public String Text;
    public int Action;
    public ArrayList<Object> ActionRequestData;
}
