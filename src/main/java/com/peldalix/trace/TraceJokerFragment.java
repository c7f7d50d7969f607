/*
 * Dialog fragment whose PushData lives in a static field shared by all instances; setPushData
 * stores it and any dismissal clears it again.
 */
package com.peldalix.trace;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.peldalix.trace.model.PushData;

public final class TraceJokerFragment extends DialogFragment {

    public static final String FM_JOKER_KEY = "fm_joker";
    public static final String TAG = "jocker_dialog";

    private static PushData mPushData = null;

    public static void setPushData(PushData pushData) {
        mPushData = pushData;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mPushData = null;
    }
}
