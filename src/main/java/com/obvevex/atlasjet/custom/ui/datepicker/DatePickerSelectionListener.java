/*
 * Callbacks for a picked begin date and a picked end date.
 */
package com.obvevex.atlasjet.custom.ui.datepicker;

import java.util.Calendar;

public interface DatePickerSelectionListener {

    void onBeginDateSelected(Calendar calendar);
    void onEndDateSelected(Calendar calendar);
}
