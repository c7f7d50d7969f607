package com.obvevex.atlasjet.custom.ui.datepicker;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.TravelTypeChangedEvent;
import com.obvevex.atlasjet.data.datatransferobjects.DatePickerFragmentDataTransferObject;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.base.CoreFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.Calendar;

/**
 * Calendar screen that shows the begin and end dates from its DTO and forwards day taps to the
 * DTO's selection listener.
 */
public class DatePickerFragment extends CoreFragment implements DatePickerController {

    private DatePickerFragmentDataTransferObject mData;
    private Calendar mStartDate = null;
    private Calendar mEndDate = null;

    protected DayPickerView mDatePickerComponent;
    private boolean mIsSingleSelection = false;
    private static DatePickerFragment mInstance;

    public DatePickerFragment() {
    }

    /**
     * Returns new instance.
     *
     * @return new instance.
     */
    public static DatePickerFragment getInstance() {
        // Returns a new fragment on every call. mInstance is not used here.
        DatePickerFragment fragment = new DatePickerFragment();
        return fragment;
    }

    /**
     * Overridden method of CoreFragment.
     * Called when DTO received.
     *
     * @param data      received DTO.
     * @param newScreen flag passed on to CoreFragment.
     */
    @Override
    protected void onDataReceived(DataTransferObject data, boolean newScreen) {

        // The DTO must be a DatePickerFragmentDataTransferObject or this cast throws
        // ClassCastException. The dates are copied before super runs.
        mData = (DatePickerFragmentDataTransferObject) data;
        mStartDate = mData.mBeginDate;
        mEndDate = mData.mEndDate;
        rectf = new Rect();
        super.onDataReceived(data, newScreen);
    }

    /**
     * Overridden method of CoreFragment.
     * Called while generating ConfigurationsForFragment.
     *
     * @param configuration ConfigurationsForFragment to modify.
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configuration) {
        configuration.layoutID = R.layout.fragment_date_picker;

        configuration.topBarConfig.pageTitle = "";

        configuration.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
        configuration.topBarConfig.contentConfigurations.overall.contentTextSize = getTopBar().getDefaultContentTextSize();
        configuration.topBarConfig.contentConfigurations.overall.contentImageColor = getResources().getColor(R.color.development_blue);
    }

    private Rect rectf;

    /**
     * Overridden method of CoreFragment.
     * onViewCreated.
     *
     * @param view               onViewCreated returned view.
     * @param savedInstanceState onViewCreated saved instance state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDatePickerComponent = (DayPickerView) view.findViewById(R.id.date_picker_component);
        mDatePickerComponent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // While the finger moves, the parent is asked to stop intercepting, so a drag
                // scrolls the calendar and the parent does not take it. Returning false leaves the
                // event to the list.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    default:
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // setUi reads mData, so onDataReceived must run before the view is created.
        setUi();
    }

    @Subscribe
    public void onEvent(TravelTypeChangedEvent travelTypeChangedEvent) {
        // Only the exact string "ONEWAY" selects single day mode, and every other travel type
        // turns range mode on. The flag is also written to mData because setUi reads it back from
        // there.
        mIsSingleSelection = travelTypeChangedEvent.travelType.equals("ONEWAY");
        mData.mIsSingleSelection = travelTypeChangedEvent.travelType.equals("ONEWAY");
        setUi();
    }

    private void setUi() {
        // mData is what counts, and this field is overwritten from it on every call.
        mIsSingleSelection = mData.mIsSingleSelection;
        SimpleMonthAdapter.CalendarDay startDate = null;
        SimpleMonthAdapter.CalendarDay endDate = null;
        // In single selection the end date is never passed to the picker, even when mEndDate is
        // set.
        if (mIsSingleSelection) {
            startDate = mStartDate == null ? null : new SimpleMonthAdapter.CalendarDay(mStartDate);
        } else {
            startDate = mStartDate == null ? null : new SimpleMonthAdapter.CalendarDay(mStartDate);
            endDate = mEndDate == null ? null : new SimpleMonthAdapter.CalendarDay(mEndDate);
        }
        mDatePickerComponent.setController(
                DatePickerFragment.this,
                startDate,
                endDate, mIsSingleSelection, mData.mIsPreviousDateAllowed, mData.mIsSelectionOrderIgnored);
        // Each call sets a new scroll listener. scrollDy keeps adding across calls and is never
        // reset.
        mDatePickerComponent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDy = scrollDy + dy;
            }
        });
    }

    int scrollDy = 0;

    /**
     * Returns maximum year value of date picker.
     *
     * @return maximum year value of date picker.
     */
    @Override
    public int getMaxYear() {
        // Allows dates up to ten years after the current year.
        return Calendar.getInstance().get(Calendar.YEAR) + 10;
    }

    /**
     * Calls {@link DatePickerSelectionListener#onBeginDateSelected(Calendar)}
     * or {@link DatePickerSelectionListener#onEndDateSelected(Calendar)}.
     *
     * @param year       year of the selected day.
     * @param month      month of the selected day.
     * @param day        day of month.
     * @param beginDate  `true` if begin date, `false` if end date.
     * @param selectedId unused.
     */
    @Override
    public void onDayOfMonthSelected(int year, int month, int day, boolean beginDate, int selectedId) {
        // Taps are dropped when no listener is set.
        if (mData.mDatePickerSelectionListener != null) {
            // Starts from now, so the time of day stays current and only year, month and day are
            // replaced. month goes into Calendar.set as it is, and there 0 means January.
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            L.i(cal.get(Calendar.DAY_OF_MONTH));
            if (beginDate) {
                mData.mDatePickerSelectionListener.onBeginDateSelected(cal);
            } else {
                mData.mDatePickerSelectionListener.onEndDateSelected(cal);
            }
        }
    }

    /**
     * Not used.
     *
     * @param selectedDays SelectedDays array.
     */
    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

        // Do nothing
    }

    /**
     * Overridden method of CoreFragment.
     * Called when TopBar created. Not used.
     *
     * @param topBar TopBar.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    /**
     * Overridden method of CoreFragment.
     * Called when TopBar touched. Not used.
     *
     * @param touchedView   Touched view.
     * @param touchedItemId Touched id.
     */
    @Override
    protected void onTopBarContentClicked(View touchedView, int touchedItemId) {

    }

    /**
     * Clears the selected arrival date.
     */
    public void clearArrival() {
        // The local end date and the adapter's last selected day are both cleared before setUi
        // rebuilds the picker.
        mEndDate = null;
        if (mDatePickerComponent != null) {
            // Assumes the adapter is a SimpleMonthAdapter.
            SimpleMonthAdapter simpleMonthAdapter = (SimpleMonthAdapter) mDatePickerComponent.getAdapter();
            simpleMonthAdapter.clearLastSelectedDay();
            setUi();
        }
    }

    /**
     * Clears the selected departure date.
     */
    public void clearDeparture() {
        mStartDate = null;

        if (mDatePickerComponent != null) {
            SimpleMonthAdapter simpleMonthAdapter = (SimpleMonthAdapter) mDatePickerComponent.getAdapter();
            simpleMonthAdapter.clearFirstSelectedDay();
            setUi();
        }
    }

    @Override
    public void smoothScrollToToday(int height) {

        // Scrolls 40 pixels less than asked. For example, 500 scrolls by 460.
        mDatePickerComponent.smoothScrollBy(0, height - 40);

    }
}
