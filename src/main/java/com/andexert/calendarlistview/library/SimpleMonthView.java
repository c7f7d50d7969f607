/*
 * Draws one month as a header with its name and year, a strip of short weekday names and a
 * seven-column grid of day numbers, with sizes in dp scaled by display density. Layout and hit
 * testing share one piece of arithmetic: a day's cell is getOffset plus day minus one, and its row
 * is that cell divided by seven. The adapter supplies the picked days and the selectable and today
 * tests, and it receives the day under a finished tap.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * One month of a DayPickerView: its name, the week day initials and a grid of days. Picked days
 * are drawn as filled circles, the days between them on a band, days that can't be picked grey.
 * A tap on a day goes to the adapter.
 */
public class SimpleMonthView extends View {

    /**
     * Section heights in dp: the header, the weekday strip and each week row. getHeight,
     * getRowTop, onDraw and getDayAt all scale them by density, so changing one moves drawing and
     * tapping together.
     */
    private static final int HEADER_DP = 48;
    private static final int WEEK_DAYS_DP = 24;
    private static final int ROW_DP = 44;

    private static final int COLOR_TEXT = Color.rgb(33, 33, 33);
    private static final int COLOR_DISABLED = Color.rgb(189, 189, 189);
    private static final int COLOR_SELECTED = Color.rgb(21, 101, 192);
    private static final int COLOR_RANGE = Color.rgb(187, 222, 251);
    private static final int COLOR_TODAY = Color.rgb(230, 81, 0);

    private final SimpleMonthAdapter mAdapter;
    private final float mDensity;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mYear;
    private int mMonth;

    public SimpleMonthView(Context context, SimpleMonthAdapter adapter) {
        super(context);
        mAdapter = adapter;
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        // A recycled view may get a month with a different number of week rows, so its height must
        // be measured again before it is redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * Where the week of the given day starts from the top of its month, in pixels.
     */
    public static int getRowTop(Context context, int year, int month, int day) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example at density 1: with offset 2, day 10 sits in cell 11, which is row 1, so the top
        // is 48 + 24 + 44 = 116 pixels.
        return (int) ((HEADER_DP + WEEK_DAYS_DP + ROW_DP * ((getOffset(year, month) + day - 1) / 7)) * density);
    }

    public static int getHeight(Context context, int year, int month) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: offset 2 and 31 days give 5 rows, so the height is 48 + 24 + 220 = 292 dp, or
        // 584 pixels at density 2.
        return (int) ((HEADER_DP + WEEK_DAYS_DP + ROW_DP * getRowCount(year, month)) * density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getHeight(getContext(), mYear, mMonth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float row = ROW_DP * mDensity;
        float top = (HEADER_DP + WEEK_DAYS_DP) * mDensity;

        mTextPaint.setColor(COLOR_TEXT);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextSize(16 * mDensity);
        String[] monthNames = new DateFormatSymbols().getMonths();
        canvas.drawText(monthNames[mMonth] + " " + mYear, getWidth() / 2f, HEADER_DP * mDensity * 0.65f, mTextPaint);

        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextSize(12 * mDensity);
        String[] dayNames = new DateFormatSymbols().getShortWeekdays();
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by Calendar's day constants 1 to 7. With Monday first, i
            // = 6 gives (2 - 1 + 6) % 7 + 1 = 1, which is Sunday.
            String name = dayNames[(firstDayOfWeek - 1 + i) % 7 + 1];
            canvas.drawText(name, cellWidth * (i + 0.5f), (HEADER_DP + WEEK_DAYS_DP * 0.7f) * mDensity, mTextPaint);
        }

        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected = mAdapter.getSelectedDays();
        SimpleMonthAdapter.CalendarDay first = selected.getFirst();
        SimpleMonthAdapter.CalendarDay last = selected.getLast();
        mTextPaint.setTextSize(15 * mDensity);
        int offset = getOffset(mYear, mMonth);
        int dayCount = getDayCount(mYear, mMonth);
        for (int day = 1; day <= dayCount; day++) {
            SimpleMonthAdapter.CalendarDay calendarDay = new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day);
            int cell = offset + day - 1;
            float centerX = cellWidth * (cell % 7 + 0.5f);
            float centerY = top + row * (cell / 7 + 0.5f);
            boolean isEnd = calendarDay.equals(first) || calendarDay.equals(last);
            // equals is false against a null end. The band covers only days strictly between both
            // ends, and only once the last day is picked; the end circles are drawn over it.
            if (first != null && last != null && calendarDay.compareTo(first) > 0 && calendarDay.compareTo(last) < 0) {
                mFillPaint.setColor(COLOR_RANGE);
                canvas.drawRect(centerX - cellWidth / 2f, centerY - row * 0.4f, centerX + cellWidth / 2f, centerY + row * 0.4f, mFillPaint);
            }
            if (isEnd) {
                mFillPaint.setColor(COLOR_SELECTED);
                canvas.drawCircle(centerX, centerY, row * 0.42f, mFillPaint);
            }
            // A picked end gets white text on its circle; otherwise unpickable grey wins over
            // today's colour.
            mTextPaint.setColor(isEnd ? Color.WHITE : !mAdapter.isSelectable(calendarDay) ? COLOR_DISABLED
                    : mAdapter.isToday(calendarDay) ? COLOR_TODAY : COLOR_TEXT);
            // ascent is negative, so this lowers the baseline by half the text height and centres
            // the digits on centerY.
            canvas.drawText(String.valueOf(day), centerX, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            SimpleMonthAdapter.CalendarDay day = getDayAt(event.getX(), event.getY());
            if (day != null) {
                mAdapter.onDayClick(day);
            }
        }
        // Every event is consumed so that, after ACTION_DOWN, the view goes on to receive
        // ACTION_UP.
        return true;
    }

    private SimpleMonthAdapter.CalendarDay getDayAt(float x, float y) {
        float top = (HEADER_DP + WEEK_DAYS_DP) * mDensity;
        // Taps on the header or outside the width hit no day. The x check keeps a column 7 from
        // spilling into the next row.
        if (y < top || x < 0 || x >= getWidth()) {
            return null;
        }
        // Example at density 1 and width 700: a tap at (250, 130) is row (130 - 72) / 44 = 1 and
        // column 2, so cell 9; with offset 2 that is day 8.
        int cell = (int) ((y - top) / (ROW_DP * mDensity)) * 7 + (int) (x / (getWidth() / 7f));
        int day = cell - getOffset(mYear, mMonth) + 1;
        return day >= 1 && day <= getDayCount(mYear, mMonth) ? new SimpleMonthAdapter.CalendarDay(mYear, mMonth, day) : null;
    }

    /**
     * Empty cells before the 1st, counted from the locale's first day of the week.
     */
    private static int getOffset(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Example: a 1st on Wednesday (4) with Monday first (2) gives (4 - 2 + 7) % 7 = 2 empty
        // cells. Adding 7 keeps the result non-negative.
        return (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
    }

    private static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int getRowCount(int year, int month) {
        // Rounds up to whole rows: a 28-day month starting in the first column fills exactly (0 +
        // 28 + 6) / 7 = 4 rows.
        return (getOffset(year, month) + getDayCount(year, month) + 6) / 7;
    }
}
