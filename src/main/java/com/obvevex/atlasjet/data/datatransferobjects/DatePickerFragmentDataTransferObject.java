/*
 * Carries the settings for a date picker screen: selection flags, an optional header, begin and
 * end dates, their labels, and the listener that receives the selection.
 */
package com.obvevex.atlasjet.data.datatransferobjects;

import android.text.TextUtils;

import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerSelectionListener;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.Calendar;

public class DatePickerFragmentDataTransferObject extends DataTransferObject {

    public boolean mIsPreviousDateAllowed = false;

    public boolean mIsSingleSelection = false;

    /**
     * Defaults to true, unlike the other two flags, which default to false.
     */
    public boolean mIsSelectionOrderIgnored = true;

    public String mPageHeader;

    public Calendar mBeginDate;

    public Calendar mEndDate;

    public String mBeginDateText;

    public String mEndDateText;

    public DatePickerSelectionListener mDatePickerSelectionListener;

    /**
     * Either date may be null. Both labels are read from LanguageSupportHandler once, here, so a
     * later language change does not update them.
     */
    public DatePickerFragmentDataTransferObject(Calendar beginDate, Calendar endDate, DatePickerSelectionListener datePickerSelectionListener) {

        mBeginDate = beginDate;
        mEndDate = endDate;
        mDatePickerSelectionListener = datePickerSelectionListener;

        mBeginDateText = LanguageSupportHandler.getText("date_picker_enter_date");
        mEndDateText = LanguageSupportHandler.getText("date_picker_exit_date");

    }

    /**
     * A non-empty mPageHeader wins. Otherwise a null begin date picks the exit header, a null end
     * date picks the enter header, and two set dates pick the combined one. When both dates are
     * null the begin check comes first, so the exit header is shown.
     */
    public String getTitle() {
        return !TextUtils.isEmpty(mPageHeader) ? mPageHeader :
                mBeginDate == null ? LanguageSupportHandler.getText("header_date_picker_exit") :
                        mEndDate == null ? LanguageSupportHandler.getText("header_date_picker_enter") :
                                LanguageSupportHandler.getText("header_date_picker_enter_exit");
    }
}
