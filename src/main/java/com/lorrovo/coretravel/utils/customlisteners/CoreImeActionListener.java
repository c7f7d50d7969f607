package com.lorrovo.coretravel.utils.customlisteners;

import android.view.KeyEvent;
import android.view.View;

/**
 * Callback for IME editor actions; returning true marks the action as consumed.
 */
public interface CoreImeActionListener {

    /**
     * Called when an action is being performed.  Return true to consume the
     * event.  False to indicate that the event was not handled.
     */
    boolean onImeAction(View v, int actionId, KeyEvent event);
}
