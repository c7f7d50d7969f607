/*
 * A dialog fragment whose push data lives in one static field shared by every instance; Trace sets
 * it, and dismissing any instance clears it.
 */
package com.peldalix.trace;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.peldalix.torc.network.model.FMDialogButton;
import com.peldalix.trace.model.PushData;

/**
 * Basit bir dialog
 */
public final class TraceDialogFragment extends DialogFragment {

    public static final String TAG = "simple_dialog";
    public static final String FM_DIALOG_KEY = "fm_dialog";

    private static PushData mPushData = null;

    public static void setPushData(PushData pushData) {
        mPushData = pushData;
    }

    private FMDialogButton fmDialogButton = null;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After any dismissal the shared push stays null until Trace sets a new one.
        mPushData = null;
    }
}
