package com.peldalix.torc.network.model;

/*
    The event when a dialog is shown and the user clicks one of its buttons
 */
public class FMDialogClickedEvent {
    /**
     * The button numbers start at 1, and BUTTON_EXIT is -1, which keeps it apart from any real
     * button.
     */
    final public static int BUTTON_1 = 1;
    final public static int BUTTON_2 = 2;
    final public static int BUTTON_3 = 3;
    final public static int BUTTON_EXIT = -1;

    public final int methodID;
    public final int button;

    /**
     * Both values are final, so one event describes exactly one click for one method id.
     */
    public FMDialogClickedEvent (int methodID,int button){
        this.methodID = methodID;
        this.button = button;
    }
}
