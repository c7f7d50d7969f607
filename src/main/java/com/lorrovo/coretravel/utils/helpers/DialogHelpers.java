/*
 * Builds alert dialogs: one method returns a configured platform builder that the caller still has
 * to create and show, another builds and shows the project's CoreAlertDialog, and a third only
 * checks its text.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.ui.alerts.CoreAlertDialog;

public class DialogHelpers {

    public static AlertDialog.Builder createDefaultAlertDialogWithRunnable(
            Context context,
            String titleText,
            String requestInfo,
            String okText,
            String cancelText,
            final Runnable okButtonPressed
    ) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context);

        // set title
        alertDialogBuilder.setTitle(titleText);

        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(requestInfo);

        // The negative button is added only for non-empty text and has no listener, so it just
        // closes the dialog.
        if (!TextUtils.isEmpty(cancelText))
            alertDialogBuilder.setNegativeButton(cancelText, null);

        alertDialogBuilder.setPositiveButton(
                okText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is closed first, then the optional callback runs.
                        dialog.cancel();

                        if (okButtonPressed != null)
                            okButtonPressed.run();
                    }
                }
        );

        return alertDialogBuilder;
    }

    public static void showAlertDialog(
            Context context,
            String alertTitle,
            String alertDescription,
            String alertToastMessage,
            boolean cancellable,
            CoreAlertDialog.CustomAlertDialogButtonListener alertDialogButtonListener
    ) {
        // An empty title is only logged and no dialog is shown.
        if (TextUtils.isEmpty(alertTitle))
            L.e("The alert request is ignored due null or empty 'message'.");
        else {
            CoreAlertDialog alertDialog = new CoreAlertDialog(
                    context,
                    alertTitle,
                    alertDialogButtonListener,
                    cancellable
            );

            // The two texts are applied after show(); a Dialog runs its onCreate during the first
            // show, so moving these calls earlier changes what has been set up when they run.
            alertDialog.show();

            alertDialog.setPositiveText(alertDescription);
            alertDialog.setNegativeText(alertToastMessage);
        }
    }

    public static void showAnimatedToast(
            Context context,
            String text
    ) {
        // Only the empty-text check is done; no toast is shown in either case.
        if (TextUtils.isEmpty(text)) {
            L.e("The alert request is ignored due null or empty 'message'.");
        }
    }
}
