/*
 * Holds the toast layouts that show picks per message type, by ordinal.
 */
package com.lorrovo.coretravel.ui.alerts;

public class CoreToastConfiguration {
    public final ToastHolder[] holder;

    public CoreToastConfiguration(ToastHolder... holder) {
        this.holder = holder;
    }
}
