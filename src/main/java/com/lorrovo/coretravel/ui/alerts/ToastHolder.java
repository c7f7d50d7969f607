/*
 * Pairs a toast layout resource with the ids of its animated root view and its text view.
 */
package com.lorrovo.coretravel.ui.alerts;

public class ToastHolder {
    int layoutId;
    int rootId;
    int textId;

    public ToastHolder(int layoutId, int rootId, int textId) {
        this.layoutId = layoutId;
        this.rootId = rootId;
        this.textId = textId;
    }
}
