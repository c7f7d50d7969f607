/*
 * Looks up a day's color and selectable flag by scanning the DateColorObject groups in list order
 * and returning the first group that holds a matching date. When a date appears in two groups, the
 * earlier group wins; days in no group get the default color or false.
 */
package com.andexert.calendarlistview.library;

import java.util.Iterator;
import java.util.List;

public class DateColorConfigurations {
    public List<DateColorObject> mDateColorList;

    public int mDefaultDateColor;
    public boolean mIsEnabled = true;

    public DateColorConfigurations(List<DateColorObject> dateColorObjectList) {
        this.mDateColorList = dateColorObjectList;
    }

    // Returns color of given date
    public int getColorForDate(int year, int month, int day) {
        // With no match this stays mDefaultDateColor, which is 0 unless a caller assigned it.
        int tmp_color = mDefaultDateColor;
        if (mDateColorList != null) {
            for (DateColorObject obj:mDateColorList) {
                if (obj.mDateObjectList == null) continue;
                for (DateObject dObj: obj.mDateObjectList) {
                    // The month arrives zero-based and is shifted by one before the comparison, so
                    // month 0 is checked as 1.
                    if (dObj.equals(year, month + 1, day)) {
                        return obj.mColor;
                    }
                }
            }
        }
        return tmp_color;
    }

    // Checks if a given date is selectable
    public boolean isDaySelectable(int year, int month, int day) {
        boolean isSelectable = false;

        // A null list makes every day selectable, but a non-null list with no matching date makes
        // the day unselectable.
        if (mDateColorList != null) {
            for (DateColorObject obj:mDateColorList) {
                if (obj.mDateObjectList == null) continue;
                for (DateObject dObj : obj.mDateObjectList) {
                    if (dObj.equals(year, month + 1, day)) {
                        return obj.mIsSelectable;
                    }
                }
            }
        } else {
            isSelectable = true;
        }
        return isSelectable;
    }
}
