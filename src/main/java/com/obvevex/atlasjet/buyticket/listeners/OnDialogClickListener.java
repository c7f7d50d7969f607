/*
 * Base callback for a dialog's buttons and actions. Subclasses must handle the positive button,
 * and every other hook does nothing by default. The exceptions are the phone-dialog positive hook
 * and the negative hook, which dismiss the dialog.
 */
package com.obvevex.atlasjet.buyticket.listeners;

import android.content.DialogInterface;

public abstract class OnDialogClickListener {
    public abstract void onPositiveButtonClicked(DialogInterface dialog);

    public void onReminderButtonClicked(DialogInterface dialog) {
    }

    /**
     * The default only closes the dialog and ignores the code and number, so an override that
     * still wants the dialog closed must dismiss it or call super.
     */
    public void onPositiveButtonClickedPhoneDialog(DialogInterface dialog, String countryCode, String phoneNumber) {
        dialog.dismiss();
    }

    public void onPositiveButtonClickedAtllasMilesDialog(DialogInterface dialog, String A_miles, String A_passw) {
    }

    public void onRezervationsCheckBoxChecked(DialogInterface dialog, boolean isChecked) {
    }

    public void onNegativeButtonClicked(DialogInterface dialog) {
        dialog.dismiss();
    }

    public void onSendEmailClickedSendFlightInfoDialog() {
    }

    public void onSendSmsClickedSendFlightInfoDialog() {
    }

    public void onRootViewClickedSendFlightInfoDialog() {
    }


    public void onPositiveButtonClickedMailDialog(DialogInterface dialog, String mail) {
    }
}
