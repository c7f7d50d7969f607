/*
 * Shows short messages as long-duration toasts.
 */
package com.peldalix.torc.alert;

import android.view.View;
import android.widget.Toast;

/**
 * Short messages shown over a view.
 */
public final class Alerts {

    private Alerts() {
    }

    /**
     * Uses the view only for its context.
     */
    public static void showAlert(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
