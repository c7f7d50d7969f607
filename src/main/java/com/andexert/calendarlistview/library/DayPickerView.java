package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * A vertical list of months in which the user picks a day or a range (see SimpleMonthAdapter).
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The first call fills the list with the given days picked and, once laid out, asks the
     * controller to scroll to the first of them (or to today). Later calls change only the
     * options: the days picked since stay.
     */
    public void setController(DatePickerController controller, SimpleMonthAdapter.CalendarDay firstSelectedDay,
                              SimpleMonthAdapter.CalendarDay lastSelectedDay, boolean isSingleSelection,
                              boolean isPreviousDateAllowed, boolean isSelectionOrderIgnored) {
        if (getAdapter() instanceof SimpleMonthAdapter) {
            ((SimpleMonthAdapter) getAdapter()).setOptions(isSingleSelection, isPreviousDateAllowed, isSelectionOrderIgnored);
            return;
        }
        final SimpleMonthAdapter adapter = new SimpleMonthAdapter(getContext(), controller, firstSelectedDay, lastSelectedDay,
                isSingleSelection, isPreviousDateAllowed, isSelectionOrderIgnored);
        setAdapter(adapter);
        final DatePickerController scrollController = controller;
        final SimpleMonthAdapter.CalendarDay target = firstSelectedDay != null ? firstSelectedDay
                : new SimpleMonthAdapter.CalendarDay(Calendar.getInstance());
        post(new Runnable() {
            @Override
            public void run() {
                int position = adapter.getPosition(target.year, target.month);
                if (position < 0) {
                    return;
                }
                int height = 0;
                for (int i = 0; i < position; i++) {
                    height += SimpleMonthView.getHeight(getContext(), adapter.getYearAt(i), adapter.getMonthAt(i));
                }
                scrollController.smoothScrollToToday(height + SimpleMonthView.getRowTop(getContext(), target.year, target.month, target.day));
            }
        });
    }
}
