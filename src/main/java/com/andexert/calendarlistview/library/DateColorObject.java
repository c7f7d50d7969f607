/*
 * Pairs a list of dates with one color and one selectable flag that apply to all of those dates.
 */
package com.andexert.calendarlistview.library;

import java.util.List;

public class DateColorObject {
    public List<DateObject> mDateObjectList;

    public boolean mIsSelectable;
    public int mColor;

    public DateColorObject (List<DateObject> dateObjectList, boolean isSelectable, int color) {
        this.mDateObjectList = dateObjectList;
        this.mIsSelectable = isSelectable;
        this.mColor = color;
    }
}
