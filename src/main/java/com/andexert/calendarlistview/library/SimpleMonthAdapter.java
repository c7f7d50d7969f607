package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One SimpleMonthView per month, from the current month (January of last year when earlier days
 * are allowed) through December of the controller's max year, and the days the user picked.
 * In single selection each tap picks the one day. In range selection the first tap picks the
 * begin day, the second the end day, and a third starts a new range. A second tap before the
 * begin day is handed on as the end day when the selection order is ignored (the host decides),
 * otherwise it becomes the new begin day.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthViewHolder> {

    private final Context mContext;
    private final DatePickerController mController;
    private final CalendarDay mToday;
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<CalendarDay>();
    private boolean mIsSingleSelection;
    private boolean mIsPreviousDateAllowed;
    private boolean mIsSelectionOrderIgnored;

    public SimpleMonthAdapter(Context context, DatePickerController controller, CalendarDay firstSelectedDay, CalendarDay lastSelectedDay,
                              boolean isSingleSelection, boolean isPreviousDateAllowed, boolean isSelectionOrderIgnored) {
        mContext = context;
        mController = controller;
        mToday = new CalendarDay(Calendar.getInstance());
        mSelectedDays.setFirst(firstSelectedDay);
        mSelectedDays.setLast(isSingleSelection ? null : lastSelectedDay);
        setOptions(isSingleSelection, isPreviousDateAllowed, isSelectionOrderIgnored);
    }

    /**
     * Changes the options and keeps the picked days; single selection drops the end day.
     */
    public void setOptions(boolean isSingleSelection, boolean isPreviousDateAllowed, boolean isSelectionOrderIgnored) {
        mIsSingleSelection = isSingleSelection;
        mIsPreviousDateAllowed = isPreviousDateAllowed;
        mIsSelectionOrderIgnored = isSelectionOrderIgnored;
        if (isSingleSelection) {
            mSelectedDays.setLast(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView monthView = new SimpleMonthView(mContext, this);
        monthView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthViewHolder(monthView);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        ((SimpleMonthView) holder.itemView).setMonth(getYearAt(position), getMonthAt(position));
    }

    @Override
    public int getItemCount() {
        return (mController.getMaxYear() - getFirstYear()) * 12 + 12 - getFirstMonth();
    }

    public void clearFirstSelectedDay() {
        mSelectedDays.setFirst(null);
        notifyDataSetChanged();
    }

    public void clearLastSelectedDay() {
        mSelectedDays.setLast(null);
        notifyDataSetChanged();
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return mSelectedDays;
    }

    /**
     * A tap on a day of a month view.
     */
    public void onDayClick(CalendarDay day) {
        if (!isSelectable(day)) {
            return;
        }
        CalendarDay first = mSelectedDays.getFirst();
        boolean isBegin = mIsSingleSelection || first == null || mSelectedDays.getLast() != null
                || (day.compareTo(first) < 0 && !mIsSelectionOrderIgnored);
        if (isBegin) {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
        } else if (day.compareTo(first) >= 0) {
            mSelectedDays.setLast(day);
        }
        notifyDataSetChanged();
        mController.onDayOfMonthSelected(day.year, day.month, day.day, isBegin, getPosition(day.year, day.month));
        if (mSelectedDays.getLast() != null && !isBegin) {
            mController.onDateRangeSelected(mSelectedDays);
        }
    }

    boolean isSelectable(CalendarDay day) {
        return (mIsPreviousDateAllowed || day.compareTo(mToday) >= 0) && day.year <= mController.getMaxYear()
                && getPosition(day.year, day.month) >= 0;
    }

    boolean isToday(CalendarDay day) {
        return day.compareTo(mToday) == 0;
    }

    /**
     * The list position of a month, -1 before the first month shown.
     */
    public int getPosition(int year, int month) {
        int position = (year - getFirstYear()) * 12 + month - getFirstMonth();
        return position >= 0 && position < getItemCount() ? position : -1;
    }

    int getYearAt(int position) {
        return getFirstYear() + (getFirstMonth() + position) / 12;
    }

    int getMonthAt(int position) {
        return (getFirstMonth() + position) % 12;
    }

    private int getFirstYear() {
        return mIsPreviousDateAllowed ? mToday.year - 1 : mToday.year;
    }

    private int getFirstMonth() {
        return mIsPreviousDateAllowed ? Calendar.JANUARY : mToday.month;
    }

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public MonthViewHolder(SimpleMonthView itemView) {
            super(itemView);
        }
    }

    /**
     * A day; month is 0-based as in Calendar.
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = 1L;

        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public CalendarDay(Calendar calendar) {
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public int compareTo(CalendarDay other) {
            return (year * 12 + month) * 32 + day - ((other.year * 12 + other.month) * 32 + other.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 32 + day;
        }

        @Override
        public String toString() {
            return year + "-" + (month + 1) + "-" + day;
        }
    }

    /**
     * The first and last day of a range; the last is null until it is picked.
     */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 1L;

        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }
}
