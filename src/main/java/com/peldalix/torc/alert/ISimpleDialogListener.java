package com.peldalix.torc.alert;

/**
 * Receives the button clicks of a SimpleDialogFragment.
 */
public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int which);

    void onNegativeButtonClicked(int which);

    void onNeutralButtonClicked(int which);
}
