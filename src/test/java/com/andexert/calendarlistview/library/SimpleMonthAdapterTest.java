/*
 * Drives SimpleMonthAdapter through onDayClick with days counted from today. A stub controller
 * records each callback as a string in mCalls, and the tests compare that list and the adapter's
 * selected days with what the flight calendar should hand back. Robolectric supplies the
 * application context the adapter is built with.
 */
package com.andexert.calendarlistview.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The days the flight date calendar hands back: departure, return, and the range between. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleMonthAdapterTest {

    /**
     * JUnit makes a new test instance per test method, so the list starts empty in each test.
     */
    private final List<String> mCalls = new ArrayList<>();

    private final DatePickerController mController = new DatePickerController() {
        @Override
        public int getMaxYear() {
            return Calendar.getInstance().get(Calendar.YEAR) + 10;
        }

        @Override
        public void onDayOfMonthSelected(int year, int month, int day, boolean beginDate, int selectedId) {
            // Expected strings are built with the same CalendarDay text, so the same date compares
            // equal.
            mCalls.add((beginDate ? "begin " : "end ") + new SimpleMonthAdapter.CalendarDay(year, month, day));
        }

        @Override
        public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
            mCalls.add("range " + selectedDays.getFirst() + " " + selectedDays.getLast());
        }

        @Override
        public void smoothScrollToToday(int height) {
        }
    };

    /**
     * Counted from the current time, so the dates depend on the day the test runs.
     */
    private static SimpleMonthAdapter.CalendarDay inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleMonthAdapter.CalendarDay(calendar);
    }

    private SimpleMonthAdapter adapter(boolean single, boolean orderIgnored) {
        return new SimpleMonthAdapter(RuntimeEnvironment.getApplication(), mController, null, null, single, false, orderIgnored);
    }

    @Test
    public void rangeIsBeginThenEndAndAThirdTapStartsAgain() {
        SimpleMonthAdapter adapter = adapter(false, true);
        // Yesterday's tap produces no callback: the expected list starts with the tap ten days
        // ahead.
        adapter.onDayClick(inDays(-1));
        adapter.onDayClick(inDays(10));
        adapter.onDayClick(inDays(40));
        // After begin, end and range, the next tap starts a new selection and leaves no end day.
        adapter.onDayClick(inDays(3));

        List<String> expected = new ArrayList<>();
        expected.add("begin " + inDays(10));
        expected.add("end " + inDays(40));
        expected.add("range " + inDays(10) + " " + inDays(40));
        expected.add("begin " + inDays(3));
        assertEquals(expected, mCalls);
        assertEquals(inDays(3), adapter.getSelectedDays().getFirst());
        assertNull(adapter.getSelectedDays().getLast());
    }

    @Test
    public void anEarlierSecondDayIsHandedOnOrBecomesTheBegin() {
        // With the order check off, an earlier second day is handed on as the end unchanged. No
        // range callback follows, and the stored end stays null.
        SimpleMonthAdapter ignored = adapter(false, true);
        ignored.onDayClick(inDays(10));
        ignored.onDayClick(inDays(5));
        assertEquals("end " + inDays(5), mCalls.get(1));
        assertEquals(2, mCalls.size());
        assertNull(ignored.getSelectedDays().getLast());

        mCalls.clear();
        // With the order check on, the same earlier day replaces the begin day instead.
        SimpleMonthAdapter ordered = adapter(false, false);
        ordered.onDayClick(inDays(10));
        ordered.onDayClick(inDays(5));
        assertEquals("begin " + inDays(5), mCalls.get(1));
        assertEquals(inDays(5), ordered.getSelectedDays().getFirst());
    }

    @Test
    public void singleSelectionHandsBackOnlyBeginDays() {
        // In single mode every tap is reported as a begin day, with no end or range callback.
        SimpleMonthAdapter adapter = adapter(true, true);
        adapter.onDayClick(inDays(2));
        adapter.onDayClick(inDays(9));
        assertEquals("begin " + inDays(2), mCalls.get(0));
        assertEquals("begin " + inDays(9), mCalls.get(1));
        assertEquals(2, mCalls.size());

        // Clearing the first selected day leaves getFirst null.
        adapter.clearFirstSelectedDay();
        assertNull(adapter.getSelectedDays().getFirst());
    }
}
