/*
 * Drives the flight-date step of ticket purchase: the user picks a departure date, and for round
 * trips an arrival date, in a child DatePickerFragment placed in cal_flight_plan_flight_date.
 * Picks arrive through mDatePicketSelectionListener, which fills the summary rows. Once the
 * selection is complete, it copies the dates into mBuyTicketData and posts a TicketRowOpenEvent
 * for the passenger-type step. Tapping a date row, pressing back or receiving a
 * TravelTypeChangedEvent clears dates, rebuilds the picker or closes the passenger row.
 * mDepartureDate, mArrivalDate and mSelectingState carry the progress shared by these handlers,
 * and setUI must run before any handler writes to the row text views.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.bus.TicketRowOpenEvent;
import com.obvevex.atlasjet.bus.TravelTypeChangedEvent;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerSelectionListener;
import com.obvevex.atlasjet.data.datatransferobjects.DatePickerFragmentDataTransferObject;
import com.obvevex.atlasjet.utils.DateUtils;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.Calendar;
import java.util.Date;

public class FlightPlanFlightDateFragment extends BaseTicketStepsFragment {
    private static FlightPlanFlightDateFragment mInstance;
    private Date mDepartureDate;
    private Date mArrivalDate;
    private DatePickerFragment mDatePickerFragment;

    /**
     * Text views inside the two row layouts. They are looked up in setUI instead of being bound,
     * because both rows reuse the same child IDs. They stay null until onViewCreated runs.
     */
    CoreTextView mTvDepDescLeft;
    CoreTextView mTvDepDesc;
    CoreTextView mTvDepTitle;
    CoreTextView mTvArrDescRight;
    CoreTextView mTvArrDesc;
    CoreTextView mTvArrTitle;

    /**
     * Compared against "ONEWAY" and "ROUNDTRIP" below. It is taken from mBuyTicketData.direction
     * on view creation and replaced by each TravelTypeChangedEvent.
     */
    String travelType;

    @Bind(R.id.lr_flight_plan_dep_arr_left)
    RelativeLayout llDepartureArea;

    @Bind(R.id.lr_flight_plan_dep_arr_right)
    RelativeLayout mLlRight;

    @Bind(R.id.tv_flight_plan_flight_date_title)
    CoreTextView tvFlightDateTitle;
    @Bind(R.id.tv_flight_plan_flight_date_departure)
    CoreTextView tvDepartureDateTitle;
    @Bind(R.id.ctv_flight_plan_flight_date_right_default)
    CoreTextView tvArrivalDateTitle;

    /**
     * Gate taps on the two date rows. onBeginDateSelected clears both after a departure pick
     * unless PassengerTypeFragment.isFromAtlasMilesFlightListFragment is set, and
     * showPassengerTypeFragment sets them again.
     */
    boolean isClicklebalArrDate = true;
    boolean isClicklebalDepDate = true;

    private enum State {
        DEPARTURE,
        ARRIVAL
    }

    /**
     * Which end of the range the next pick fills; onBackPressed uses it to choose between undoing
     * the arrival and leaving the page.
     */
    private State mSelectingState = State.DEPARTURE;


    public FlightPlanFlightDateFragment() {
    }

    /**
     * Returns a fresh fragment on every call.
     */
    public static FlightPlanFlightDateFragment getInstance() {
        return new FlightPlanFlightDateFragment();
    }

    /**
     * Switching to one-way with a known departure keeps that date and goes straight to passengers,
     * while one-way with a null date changes nothing. Any other type clears both dates and
     * rebuilds the rows from mBuyTicketData's stored state.
     */
    @Subscribe
    public void onEventReceive(TravelTypeChangedEvent event) {
        travelType = event.travelType;
        if (travelType.equals("ONEWAY")) {
            startFragmentWithDate(event.travelType,event.depDate);
        }else{
            resetAll();
            setFlightUiConfig(travelType);

        }
    }


    /**
     * Collapses the page to a one-way trip: it hides the arrival row, rebuilds the picker with
     * only the departure preset and opens the passenger row. dateArr is nulled after
     * showPassengerTypeFragment, which copies mArrivalDate into it, so no old return date remains
     * in mBuyTicketData.
     */
    private void startFragmentWithDate(String travelType, Date departureDate) {
        if (departureDate != null) {
            // Relies on mDatePickerFragment having been created earlier by initializeCalendar or
            // initializeCalendarWithDate.
            mDatePickerFragment.clearArrival();
            hideView(mLlRight);
            showView(tvArrivalDateTitle);
            mDepartureDate = departureDate;
            Calendar departureCal = Calendar.getInstance();
            departureCal.setTime(departureDate);
            initializeCalendarWithDate(departureCal, null);
            showPassengerTypeFragment();
            mBuyTicketData.dateArr = null;
            tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
        }

    }


    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment c) {
        super.getConfigurationsForFragment(c);
        // Tells the base fragment which layout to inflate for this step.
        c.layoutID = R.layout.fragment_flight_plan_flight_date;
    }

    /**
     * Receives picks from the child date picker. setFlightUiConfig also calls it directly to
     * replay dates saved in mBuyTicketData, and developmentEnabled calls it to autofill.
     */
    private final DatePickerSelectionListener mDatePicketSelectionListener = new DatePickerSelectionListener() {
        @Override
        public void onBeginDateSelected(Calendar date) {

            // Coming from the miles flight list keeps both rows tappable. Otherwise taps are
            // blocked until showPassengerTypeFragment re-enables them, so in a round trip the rows
            // cannot be tapped while the arrival pick is pending.
            if (PassengerTypeFragment.isFromAtlasMilesFlightListFragment) {
                isClicklebalArrDate = true;
                isClicklebalDepDate=true;
            }else{
                isClicklebalArrDate = false;
                isClicklebalDepDate=false;
            }

            mDepartureDate = date.getTime();
            mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
            mTvDepDesc.setText(DateUtils.getDay(mDepartureDate));
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(mDepartureDate));
            // Full opacity undoes the 0.5 dimming that setDefaultValueFlightDateFields and
            // resetAll give the round-trip arrival title before a departure exists.
            tvArrivalDateTitle.setAlpha(1.0f);
            hideView(tvDepartureDateTitle);
            showView(llDepartureArea);
            // One-way ends here. Round trip switches to ARRIVAL so the next back press is treated
            // as concerning the return date.
            if (travelType.equals("ONEWAY")) {
                showPassengerTypeFragment();
                mBuyTicketData.dateArr = null;
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));

            } else {
                tvFlightDateTitle.setText(getText("flight_plan_select_arrival_date"));
                mSelectingState = State.ARRIVAL;

            }

        }

        @Override
        public void onEndDateSelected(Calendar date) {
            // An arrival earlier than the departure is rejected with an error toast and nothing
            // else changes. The same day passes because before is strict: with a departure on the
            // 10th, the 9th is refused and the 10th is accepted.
            if (mDepartureDate != null && date.getTime().before(mDepartureDate)) {
                CoreToast.show(getText("alert_select_future_date_for_arrival_date"), MessageType.ERROR);
            } else {
                mArrivalDate = date.getTime();
                mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
                mTvArrDesc.setText(DateUtils.getDay(mArrivalDate));
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(mArrivalDate));
                hideView(tvArrivalDateTitle);
                showView(mLlRight);
                // The picker is rebuilt with the departure as its only preset. The arrival is kept
                // in mArrivalDate and handed to mBuyTicketData by showPassengerTypeFragment.
                Calendar departureCal = Calendar.getInstance();
                departureCal.setTime(mDepartureDate);
                initializeCalendarWithDate(departureCal, null);
                showPassengerTypeFragment();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // direction from mBuyTicketData seeds travelType before setUI and the listener read it.
        travelType = mBuyTicketData.direction;
        setUI(travelType);


    }

    /**
     * Must run before anything touches the row text views. Both rows contain children with
     * identical IDs, so each set is found inside its own parent.
     */
    private void setUI(String travelType) {
        mTvDepTitle = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDesc = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDescLeft = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvArrTitle = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvArrDesc = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvArrDescRight = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_desc_right);

        setFlightUiConfig(travelType);

    }

    /**
     * When dates are already stored, replays them through the selection listener so the rows,
     * state and passenger row match a fresh pick. Otherwise it shows empty rows and a blank
     * picker. The listener's one-way check reads the travelType field, so that field must be set
     * before this runs.
     */
    private void setFlightUiConfig(String travelType) {
        if (mBuyTicketData.isFlightDateSelected()) {
            tvFlightDateTitle.setVisibility(View.GONE);
            tvDepartureDateTitle.setVisibility(View.GONE);
            if (mDatePicketSelectionListener != null) {
                if (mBuyTicketData.dateDep != null) {
                    mDepartureDate = mBuyTicketData.dateDep;
                    Calendar tmpCal = Calendar.getInstance();
                    tmpCal.setTime(mDepartureDate);
                    mDatePicketSelectionListener.onBeginDateSelected(tmpCal);
                }
                if (mBuyTicketData.dateArr != null) {
                    mArrivalDate = mBuyTicketData.dateArr;
                    Calendar tmpCal = Calendar.getInstance();
                    tmpCal.setTime(mArrivalDate);
                    mDatePicketSelectionListener.onEndDateSelected(tmpCal);
                }
            }
            if(mBuyTicketData.direction.equals("ONEWAY")){
                tvArrivalDateTitle.setVisibility(View.VISIBLE);
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
            }
        } else {
            setDefaultValueFlightDateFields(travelType);
            initializeCalendar();
        }
    }

    /**
     * Restarts the whole selection: both dates are dropped, the passenger row is destroyed and
     * closed, a scroll event is posted and a blank picker replaces the old one. With no departure
     * yet, only the text fields are reset and the picker is left as it is.
     */
    @OnClick(R.id.lr_flight_plan_flight_date_left_general)
    public void depTitleOnClick(View view) {
        if (isClicklebalDepDate) {
            setDefaultValueFlightDateFields(travelType);
            mSelectingState = State.DEPARTURE;
            if (mDepartureDate != null) {
                if (mArrivalDate == null) {
                    mDatePickerFragment.clearDeparture();
                } else {
                    mDatePickerFragment.clearDeparture();
                    mDatePickerFragment.clearArrival();
                }
                mDepartureDate = null;
                mArrivalDate = null;

                getBus().post(new TicketRowDestroyEvent(AtlasFragments.PASSENGER_TYPE));
                getBus().post(new PassengerTypeOpenEvent(false, false));
                getBus().post(new ScrollEvent(true));

                initializeCalendar();
            }
        }
    }


    /**
     * Replaces whatever occupies cal_flight_plan_flight_date with a new picker, with no back stack
     * entry and no animation, so repeated calls do not stack pickers. One-way trips get single
     * selection. If building fails, the exception is logged and mDatePickerFragment keeps its
     * previous value.
     */
    private void initializeCalendar() {
        try {

            DatePickerFragmentDataTransferObject dto = new DatePickerFragmentDataTransferObject(null, null, mDatePicketSelectionListener);
            dto.mIsSingleSelection = mBuyTicketData.direction.equals("ONEWAY");
            mDatePickerFragment = (DatePickerFragment) FragmentController.newBuilder(AtlasFragments.DATE_PICKER, getChildFragmentManager())
                    .dataTransferObject(dto)
                    .containerLayoutResId(R.id.cal_flight_plan_flight_date)
                    .addToBackStack(false)
                    .animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION)
                    .build()
                    .replace();
        } catch (Exception e) {
            L.e(e);
        }
    }

    /**
     * Like initializeCalendar, but with preset dates; every caller in this class passes null for
     * the arrival.
     */
    private void initializeCalendarWithDate(Calendar departureCal, Calendar arrivalCal) {
        try {

            DatePickerFragmentDataTransferObject dto = new DatePickerFragmentDataTransferObject(departureCal, arrivalCal, mDatePicketSelectionListener);
            dto.mIsSingleSelection = mBuyTicketData.direction.equals("ONEWAY");
            mDatePickerFragment = (DatePickerFragment) FragmentController.newBuilder(AtlasFragments.DATE_PICKER, getChildFragmentManager())
                    .dataTransferObject(dto)
                    .containerLayoutResId(R.id.cal_flight_plan_flight_date)
                    .addToBackStack(false)
                    .animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION)
                    .build()
                    .replace();
        } catch (Exception e) {
            L.e(e);
        }
    }


    /**
     * Round trips with a chosen departure only: reopens arrival selection by rebuilding the picker
     * from the departure, emptying the arrival row and closing the passenger row.
     */
    @OnClick(R.id.lr_flight_plan_flight_date_right_general)
    public void arrTitleOnClick(View view) {
        if (travelType.equals("ROUNDTRIP")) {
            if (mDepartureDate != null) {
                if (isClicklebalArrDate) {
                    PassengerTypeFragment.isFromAtlasMilesFlightListFragment = false;
                    // Uses the departure currently selected on this page.
                    Calendar departureCal = Calendar.getInstance();
                    departureCal.setTime(mDepartureDate);
                    initializeCalendarWithDate(departureCal, null);
                    mTvArrDesc.setText("");
                    mTvArrDescRight.setText("");
                    hideView(mLlRight);
                    showView(tvArrivalDateTitle);
                    if (PassengerTypeFragment.isFromAtlasMilesFlightListFragment) {
                        PassengerTypeFragment.isFromAtlasMilesFlightListFragment = false;
                    }
                    if (mArrivalDate != null) {
                        mDatePickerFragment.clearArrival();

                    }

                    mSelectingState = State.ARRIVAL;
                    mArrivalDate = null;

                    // These three posts match those in depTitleOnClick, so either row tap tears
                    // the passenger step down the same way.
                    getBus().post(new TicketRowDestroyEvent(AtlasFragments.PASSENGER_TYPE));
                    getBus().post(new PassengerTypeOpenEvent(false, false));
                    getBus().post(new ScrollEvent(true));
                }
            }
        }
    }

    /**
     * Re-enables both rows, copies the current dates into the shared mBuyTicketData and posts it
     * with the event that opens the passenger-type row. For one-way, callers null dateArr
     * afterwards because mArrivalDate may still hold an earlier value.
     */
    private void showPassengerTypeFragment() {
        isClicklebalArrDate = true;
        isClicklebalDepDate=true;
        mBuyTicketData.dateDep = mDepartureDate;
        mBuyTicketData.dateArr = mArrivalDate;
        getBus().post(new TicketRowOpenEvent(AtlasFragments.PASSENGER_TYPE, mBuyTicketData));
    }

    /**
     * Resets both rows to their empty look. Round trip dims the arrival title to half opacity and
     * gives it larger text. A travel type matching neither case leaves the arrival title's size
     * and text unchanged.
     */
    private void setDefaultValueFlightDateFields(String travelType) {
        mTvDepDesc.setText("");
        mTvDepDescLeft.setText("");
        mTvArrDesc.setText("");
        mTvArrDescRight.setText("");
        tvFlightDateTitle.setText(getText("flight_plan_select_departure_date"));
        tvArrivalDateTitle.setTextColor(getResources().getColor(R.color.white));
        switch (travelType) {
            case "ONEWAY":
                tvArrivalDateTitle.setTextSize(16);
                tvArrivalDateTitle.setAlpha(1.0f);
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
                break;
            case "ROUNDTRIP":
                tvArrivalDateTitle.setAlpha(0.5f);
                tvArrivalDateTitle.setTextSize(22);
                tvArrivalDateTitle.setText(getText("flight_plan_calendar_arrival"));
                break;
        }
        hideView(mLlRight);
        hideView(llDepartureArea);
        showView(tvDepartureDateTitle);
        showView(tvArrivalDateTitle);
    }

    /**
     * Always consumes the back press. In ARRIVAL with no return date, the whole selection is
     * reset, while with a return date only that date is undone. In DEPARTURE the page itself is
     * left.
     */
    @Override
    public boolean onBackPressed() {
        L.d("onBackPressed");
        if (mSelectingState.equals(State.ARRIVAL)) {
            if (mArrivalDate == null) {
                resetAll();
            } else {
                resetArrivalState();
            }
        } else {
            goBackToPreviousPage();
        }
        return true;
    }

    /**
     * Clears only the return date and leaves the departure and mSelectingState as they are, so the
     * next back press finds ARRIVAL with no arrival and calls resetAll.
     */
    private void resetArrivalState() {
        mDatePickerFragment.clearArrival();
        mArrivalDate = null;
        hideView(mLlRight);
        showView(tvArrivalDateTitle);

    }

    /**
     * Clears picker selections only for dates that are set, then restores the empty-row look and
     * DEPARTURE state. mDatePickerFragment must exist whenever a departure is set.
     */
    public void resetAll() {

        if (mDepartureDate != null && mArrivalDate != null) {
            mDatePickerFragment.clearDeparture();
            mDatePickerFragment.clearArrival();
        } else if (mDepartureDate != null) {
            mDatePickerFragment.clearDeparture();
        }
        hideView(llDepartureArea);
        showView(tvDepartureDateTitle);
        hideView(mLlRight);
        showView(tvArrivalDateTitle);
        if (travelType.equals("ROUNDTRIP")) {
            tvArrivalDateTitle.setAlpha(0.5f);
        }
        tvFlightDateTitle.setText(getText("flight_plan_select_departure_date"));
        mSelectingState = State.DEPARTURE;
        mDepartureDate = null;
        mArrivalDate = null;
    }


    /**
     * In development autofill mode, picks a fixed departure after 1500 milliseconds through the
     * same listener path as a user pick, so setUI must have run by then.
     */
    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Calendar departureDate = Calendar.getInstance();
                    departureDate.set(Calendar.DAY_OF_MONTH, 28);
                    departureDate.set(Calendar.MONTH, Calendar.MARCH);
                    departureDate.set(Calendar.YEAR, 2016);
                    mDatePicketSelectionListener.onBeginDateSelected(departureDate);

                }
            }, 1500);
        }
    }
}
