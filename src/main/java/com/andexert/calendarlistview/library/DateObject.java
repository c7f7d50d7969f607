/*
 * Holds a year, month and day in public fields; equals(int, int, int) matches all three against a
 * given date, with no normalising.
 */
package com.andexert.calendarlistview.library;

/**
 * One date of a DateColorObject; month runs 1 to 12.
 */
public class DateObject {
    public int mYear;
    public int mMonth;
    public int mDay;

    public DateObject(int year, int month, int day) {
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
    }

    public boolean equals(int year, int month, int day) {
        return mYear == year && mMonth == month && mDay == day;
    }
}
