/*
 * Collects dialog texts in a Bundle, and the listener and cancel flag in fields, through chained
 * setters. buildAndShow then creates a SimpleDialogFragment, hands it all three and shows it
 * through the activity's support fragment manager.
 */
package com.peldalix.torc.alert;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Builds a SimpleDialogFragment and shows it on the given activity. A button is shown only when
 * its text is set.
 */
public class SimpleDialogFragmentBuilder {
    private final FragmentActivity activity;
    /**
     * Texts are keyed by the SimpleDialogFragment argument keys; calling a setter twice keeps only
     * its last value.
     */
    private final Bundle args = new Bundle();
    /**
     * Kept out of the arguments and set straight on the fragment's field, so it is null when
     * setButtonListener was never called.
     */
    private ISimpleDialogListener listener;
    /**
     * Defaults to true, so the dialog is cancelable unless setCancelable(false) is called.
     */
    private boolean cancelable = true;

    public SimpleDialogFragmentBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static SimpleDialogFragmentBuilder from(FragmentActivity activity) {
        return new SimpleDialogFragmentBuilder(activity);
    }

    public SimpleDialogFragmentBuilder setTitle(String title) {
        args.putString(SimpleDialogFragment.ARG_TITLE, title);
        return this;
    }

    public SimpleDialogFragmentBuilder setMessage(String message) {
        args.putString(SimpleDialogFragment.ARG_MESSAGE, message);
        return this;
    }

    public SimpleDialogFragmentBuilder setPositiveButtonText(String text) {
        args.putString(SimpleDialogFragment.ARG_POSITIVE, text);
        return this;
    }

    public SimpleDialogFragmentBuilder setNegativeButtonText(String text) {
        args.putString(SimpleDialogFragment.ARG_NEGATIVE, text);
        return this;
    }

    public SimpleDialogFragmentBuilder setNeutralButtonText(String text) {
        args.putString(SimpleDialogFragment.ARG_NEUTRAL, text);
        return this;
    }

    public SimpleDialogFragmentBuilder setButtonListener(ISimpleDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public SimpleDialogFragmentBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void buildAndShow() {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(args);
        fragment.listener = listener;
        fragment.setCancelable(cancelable);
        // Each call creates a new fragment, so calling this twice shows two dialogs under the same
        // tag.
        fragment.show(activity.getSupportFragmentManager(), SimpleDialogFragment.TAG);
    }
}
