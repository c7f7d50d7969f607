/*
 * Dialog message with a type, theme, cancel flag, title, text and up to three buttons, any of
 * which may be null.
 */
package com.peldalix.torc.network.model;

import java.io.Serializable;

public class FMDialog extends FMessageBase  implements Serializable{
    public int Type;
    public int Theme;
    public boolean Cancelable;
    public String Message;
    public String Title;
    public FMDialogButton Button1, Button2, Button3;
}
