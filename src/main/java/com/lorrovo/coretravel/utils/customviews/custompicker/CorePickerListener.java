package com.lorrovo.coretravel.utils.customviews.custompicker;

/**
 * Basic listener to monitor picker activity. Contains 2 callbacks, one per cancel button and one per confirm button.
 */
public interface CorePickerListener {
    /**
     * This callback is called when the CANCEL button is pressed.
     */
    void onCorePickerCanceled(Object data);

    /**
     * This callback is called when the CONFIRM button is pressed.
     */
    void onCorePickerConfirmed(Object data);
}
