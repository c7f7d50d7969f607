package com.andexert.calendarlistview.library;

/**
 * The host of a DayPickerView: bounds the months shown and is told of the days the user picks.
 */
public interface DatePickerController {

    /**
     * The last year the picker shows (through its December).
     */
    int getMaxYear();

    /**
     * A day was picked; month is 0-based as in Calendar.
     *
     * @param beginDate  true for the first day of a range (or the only day), false for its last day
     * @param selectedId the list position of the picked day's month
     */
    void onDayOfMonthSelected(int year, int month, int day, boolean beginDate, int selectedId);

    /**
     * Both ends of a range are picked.
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /**
     * Asks the host to scroll the list down by height pixels, which brings the week of the first
     * selected day (or of today) to the top.
     */
    void smoothScrollToToday(int height);
}
