/*
 * The title, the message and the texts of the three buttons travel in the fragment's arguments
 * under the ARG_ keys. onCreateDialog reads them back and adds only the buttons that have text,
 * all sharing one click handler. The handler sends each click to the listener method that matches
 * the button.
 */
package com.peldalix.torc.alert;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * A dialog with a title, a message and up to three buttons whose clicks go to an
 * ISimpleDialogListener. Built by SimpleDialogFragmentBuilder.
 */
public class SimpleDialogFragment extends DialogFragment {
    static final String TAG = "SimpleDialogFragment";
    /**
     * onCreateDialog reads these argument keys, so whatever fills the arguments must write to the
     * same keys.
     */
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_POSITIVE = "positive";
    static final String ARG_NEGATIVE = "negative";
    static final String ARG_NEUTRAL = "neutral";

    /**
     * A plain field that is not stored in the arguments. While it is null, a button click only
     * closes the dialog and no callback runs.
     */
    ISimpleDialogListener listener;

    /**
     * Shows a message with an OK button.
     */
    public static void show(FragmentActivity activity, ISimpleDialogListener listener, String message, String title) {
        // Only the positive button gets text, so this dialog can only call
        // onPositiveButtonClicked.
        SimpleDialogFragmentBuilder.from(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButtonText(activity.getString(android.R.string.ok))
                .setButtonListener(listener)
                .buildAndShow();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, an empty Bundle is used, so every getString returns null: no title,
        // no message and no buttons.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE));
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }
                // which holds the DialogInterface.BUTTON_ constant of the pressed button and is
                // passed through to the listener unchanged.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onPositiveButtonClicked(which);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    listener.onNegativeButtonClicked(which);
                } else {
                    // Only three buttons can be added, so a click that is neither positive nor
                    // negative comes from the neutral button.
                    listener.onNeutralButtonClicked(which);
                }
            }
        };
        // A null text leaves that button out, so callers choose the buttons by setting their
        // texts.
        if (args.getString(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE), onClick);
        }
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), onClick);
        }
        if (args.getString(ARG_NEUTRAL) != null) {
            builder.setNeutralButton(args.getString(ARG_NEUTRAL), onClick);
        }
        return builder.create();
    }
}
