package com.peldalix.trace.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for push click broadcasts. It currently takes no action.
 */
public class PushClickBroadcastReceiver extends BroadcastReceiver {

    /**
     * Intent action for push clicks. Action matching is exact, so a change here must match
     * wherever this action is sent or filtered.
     */
    public static final String PUSH_CLICK_ACTION = "com.peldalix.traceSample.trace.PUSH_CLICK";

    /**
     * Every broadcast delivered here is dropped without effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
