/*
 * Runs the flight-date step of an award ticket. It hosts a DatePickerFragment as a child fragment
 * and receives its selections through mDatePicketSelectionListener. It shows the chosen dates in
 * the departure and arrival rows, copies them into atlasMilesData, and posts a bus event that
 * opens the passenger-type row. mSelectingState records which date is expected next. Clicking a
 * row or pressing back clears that date and any later one, and posts events that close the
 * passenger row again. For "ONEWAY" a departure alone completes the step, and for "ROUNDTRIP" an
 * arrival earlier than the departure is rejected with a toast.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.bus.AtlasMilesTicketRowOpenEvent;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.bus.TravelTypeChangedEvent;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerFragment;
import com.obvevex.atlasjet.custom.ui.datepicker.DatePickerSelectionListener;
import com.obvevex.atlasjet.data.datatransferobjects.DatePickerFragmentDataTransferObject;
import com.obvevex.atlasjet.utils.DateUtils;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.Calendar;
import java.util.Date;

/**
 * Flight plan page for atlas miles ticket. This page
 * selects the departure date and, for round trips,
 * the arrival date.
 */

public class AtlasMilesAwardTicketFlightPlanFlightDateFragment extends BaseMilesTicketStepsFragment {



    /* UI field */
    @Bind(R.id.lr_atlasmiles_flight_plan_dep_arr_left)
    RelativeLayout llDepartureArea;
    @Bind(R.id.lr_atlasmiles_flight_plan_dep_arr_right)
    RelativeLayout mLlRight;
    @Bind(R.id.tv_atlasmiles_flight_plan_flight_date_title)
    CoreTextView tvFlightDateTitle;
    @Bind(R.id.tv_atlasmiles_flight_plan_flight_date_departure)
    CoreTextView tvDepartureDateTitle;
    @Bind(R.id.ctv_atlasmiles_flight_plan_flight_date_right_default)
    CoreTextView tvArrivalDateTitle;

    /**
     * Child views of llDepartureArea, assigned in setUI, so they are null until onViewCreated has
     * run.
     */
    CoreTextView mTvDepTitle;
    CoreTextView mTvDepDesc;
    CoreTextView mTvDepDescLeft;

    /**
     * The same row children, looked up inside mLlRight for the arrival date.
     */
    CoreTextView mTvArrTitle;
    CoreTextView mTvArrDesc;
    CoreTextView mTvArrDescRight;


    /* static instance for fragment */
    private static AtlasMilesAwardTicketFlightPlanFlightDateFragment mInstance;

    /* calendar classes */
    private DatePickerFragment mDatePickerFragment;

    /* Date objects that user selected */
    private Date mDepartureDate, mArrivalDate;

    /* ticket type about this visiting */
    String travelType;


    /* whether the selected dates can be clicked to select them again */
    boolean isClicklebalArrDate = true;
    /**
     * Both flags are cleared in onBeginDateSelected when the page was not opened from the flight
     * list, and set again in showPassengerTypeFragment. While a flag is false, the matching click
     * handler returns at once.
     */
    boolean isClicklebalDepDate = true;

    /* which date is being selected now */
    private AtlasMilesState mSelectingState = AtlasMilesState.DEPARTURE;

    /* Date picker fragment events */
    private final DatePickerSelectionListener mDatePicketSelectionListener = new DatePickerSelectionListener() {

        // Called by the picker, and also directly by setUI to replay a saved departure through the
        // same display path.
        @Override
        public void onBeginDateSelected(Calendar start) {
            /*
             dates stay clickable only when the page was opened from the flight list fragment
            */
            if (AtlasMilesAwardTicketFlightPlanFragment.isFromAtlasMilesFlightListFragment) {

                // arrTitleOnClick sets this static flag to false, so any later departure selection
                // locks both rows until showPassengerTypeFragment runs.
                isClicklebalArrDate = true;
                isClicklebalDepDate = true;
            } else {
                isClicklebalArrDate = false;
                isClicklebalDepDate = false;
            }

            mDepartureDate = start.getTime();

            mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
            mTvDepDesc.setText(DateUtils.getDay(mDepartureDate));
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(mDepartureDate));

            // Restores full opacity to the arrival title, which setDefaultValueFlightDateFields
            // dims to half for round trips.
            tvArrivalDateTitle.setAlpha(1);
            hideView(tvDepartureDateTitle);
            showView(llDepartureArea);

            // travelType must be non-null here. A one-way trip finishes on the departure, while a
            // round trip moves on to expect an arrival.
            if (travelType.equals("ONEWAY")) {
                showPassengerTypeFragment();
                // This runs after showPassengerTypeFragment copied mArrivalDate in, so a one-way
                // trip ends with no arrival in atlasMilesData even if mArrivalDate still holds an
                // earlier one.
                atlasMilesData.dateArr=null;
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
            } else {
                tvFlightDateTitle.setText(getText("flight_plan_select_arrival_date"));
                mSelectingState = AtlasMilesState.ARRIVAL;
            }

        }

        @Override
        public void onEndDateSelected(Calendar end) {

            // before() is strict, so an arrival at the same instant as the departure is accepted.
            // The check is skipped when no departure is set.
            if (mDepartureDate != null && end.getTime().before(mDepartureDate)){
                CoreToast.show(getText("alert_select_future_date_for_arrival_date"), MessageType.ERROR);
            } else {
                mArrivalDate = end.getTime();

                mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
                mTvArrDesc.setText(DateUtils.getDay(mArrivalDate));
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(mArrivalDate));

                hideView(tvArrivalDateTitle);
                showView(mLlRight);

                // Rebuilds the picker with only the departure preset, passing null for the
                // arrival.
                Calendar departCal = Calendar.getInstance();
                departCal.setTime(mDepartureDate);
                initializeCalendarWithDate(departCal, null);

                showPassengerTypeFragment();
            }

        }
    };

    /**
     * Returns a new fragment on every call.
     */
    public static AtlasMilesAwardTicketFlightPlanFlightDateFragment getInstance() {
        return new AtlasMilesAwardTicketFlightPlanFlightDateFragment();
    }



    /**
     * If ticket type has changed , take new data. With these
     * data , fragment configure my selected mTicketType and make page
     * according to my selected mTicketType.
     */
    @Subscribe
    public void onEventReceive(TravelTypeChangedEvent data) {
        // The new type is stored before branching, so the methods called below and later clicks
        // use it.
        travelType = data.travelType;

        if (travelType.equals("ONEWAY")) {
            // A one-way switch keeps the departure carried by the event, and drops any arrival.
            startFragmentWithDate(data.travelType, data.depDate);
        } else {
            // A switch to another type clears both dates and rebuilds the rows and picker from
            // atlasMilesData.
            resetAll();
            setUI(travelType);
        }

    }

    private void startFragmentWithDate(String ticketType, Date selectedDateForNewType) {
        // With no date in the event, nothing is changed and the rows keep their previous state.
        if (selectedDateForNewType != null) {
            // mDatePickerFragment must already exist, created by initializeCalendar or
            // initializeCalendarWithDate.
            mDatePickerFragment.clearArrival();
            hideView(mLlRight);
            showView(tvArrivalDateTitle);

            mDepartureDate = selectedDateForNewType;
            Calendar departCal = Calendar.getInstance();
            departCal.setTime(mDepartureDate);

            initializeCalendarWithDate(departCal, null);
            showPassengerTypeFragment();
            atlasMilesData.dateArr=null;
            tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
        }
    }

    /**
     * This method can use for set up fragment ui features
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configForFragment) {
        super.getConfigurationsForFragment(configForFragment);

        configForFragment.layoutID = R.layout.fragment_atlasmiles_flight_plan_flight_date;
        configForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }



    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved direction becomes the initial travel type. onEventReceive replaces it when the
        // type changes.
        travelType = atlasMilesData.direction;
        setUI(travelType);
    }


    private void setUI(String ticketType) {

        /* set desc field veriables*/
        mTvDepTitle = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDesc = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDescLeft = (CoreTextView) llDepartureArea.findViewById(R.id.ctv_flight_date_row_item_desc_right);

        mTvArrTitle = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvArrDesc = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvArrDescRight = (CoreTextView) mLlRight.findViewById(R.id.ctv_flight_date_row_item_desc_right);



        // Restore path when atlasMilesData already holds a selection, otherwise fresh defaults
        // with an empty picker.
        if(atlasMilesData.isFlightDateSelected()){

            tvFlightDateTitle.setVisibility(View.GONE);
            tvDepartureDateTitle.setVisibility(View.GONE);

            if (mDatePicketSelectionListener != null) {
                if(atlasMilesData.dateDep != null) {
                    mDepartureDate = atlasMilesData.dateDep;
                    Calendar departCal = Calendar.getInstance();
                    departCal.setTime(mDepartureDate);
                    // Replaying the listener sets the departure row. For a round trip it moves to
                    // ARRIVAL, and for a one-way trip it posts the passenger-row event.
                    mDatePicketSelectionListener.onBeginDateSelected(departCal);
                }

                if(atlasMilesData.dateArr!=null){
                    mArrivalDate = atlasMilesData.dateArr;
                    Calendar arrCal = Calendar.getInstance();
                    arrCal.setTime(mArrivalDate);
                    // Replaying the arrival fills the arrival row, rebuilds the picker with the
                    // departure, and posts the passenger-row event.
                    mDatePicketSelectionListener.onEndDateSelected(arrCal);
                }
            }
            // Runs after the replay so the one-way label is shown even if an earlier call changed
            // the arrival title.
            if(atlasMilesData.direction.equals("ONEWAY")) {
                tvArrivalDateTitle.setVisibility(View.VISIBLE);
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
            }


        }else {

            setDefaultValueFlightDateFields(ticketType);
            initializeCalendar();

        }
    }





    /**
     * This method can use for calendar  configurations.
     */
    private void initializeCalendar() {
        // The picker is created with no preset dates. replace() swaps it into the container
        // without a back-stack entry, and any exception is only logged, which leaves
        // mDatePickerFragment unchanged.
        try {
            DatePickerFragmentDataTransferObject dataTransferObject = new DatePickerFragmentDataTransferObject(null, null, mDatePicketSelectionListener);
            // For "ONEWAY" the picker is told to accept a single date.
            dataTransferObject.mIsSingleSelection = atlasMilesData.direction.equals("ONEWAY");
            mDatePickerFragment = (DatePickerFragment) FragmentController.newBuilder(AtlasFragments.DATE_PICKER, getChildFragmentManager())
                    .dataTransferObject(dataTransferObject)
                    .containerLayoutResId(R.id.cal_flight_plan_flight_date)
                    .addToBackStack(false)
                    .animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION)
                    .build().replace();


        } catch (Exception exc) {
            L.e(exc);
        }
    }


    /**
     * Stores the selected dates, makes the dates clickable again
     * and opens the passenger type row.
     */
    private void showPassengerTypeFragment() {

        isClicklebalArrDate = true;
        isClicklebalDepDate = true;
        // mArrivalDate is null for a one-way trip or when no arrival has been chosen.
        atlasMilesData.dateDep = mDepartureDate;
        atlasMilesData.dateArr = mArrivalDate;
        // The passenger-type row is opened only through this bus event, which carries the shared
        // atlasMilesData.
        getBus().post(new AtlasMilesTicketRowOpenEvent(AtlasFragments.ATLASMILES_PASSENGER_TYPE, atlasMilesData));
    }


    private void setDefaultValueFlightDateFields(String ticketType){
        // Clears both rows' texts, and requires setUI to have assigned the row views.
        mTvDepDesc.setText("");
        mTvDepDescLeft.setText("");
        mTvArrDesc.setText("");
        mTvArrDescRight.setText("");

        tvFlightDateTitle.setText(getText("flight_plan_select_departure_date"));
        tvArrivalDateTitle.setTextColor(getResources().getColor(R.color.white));
        // A null ticketType throws in this String switch. An unknown type leaves the arrival
        // title's size, opacity and text unchanged.
        switch (ticketType) {
            case "ONEWAY":
                tvArrivalDateTitle.setTextSize(16);
                tvArrivalDateTitle.setAlpha(1);
                tvArrivalDateTitle.setText(getText("flight_plan_one_way"));
                break;
            case "ROUNDTRIP":
                // Half opacity while no departure is chosen, and onBeginDateSelected restores it
                // to 1.
                tvArrivalDateTitle.setAlpha(1 / 2f);
                tvArrivalDateTitle.setTextSize(22);
                tvArrivalDateTitle.setText(getText("flight_plan_calendar_arrival"));
                break;

            default:
                break;


        }


        // Both date rows collapse back to their placeholder titles.
        hideView(mLlRight);
        hideView(llDepartureArea);
        showView(tvDepartureDateTitle);
        showView(tvArrivalDateTitle);

    }

    @OnClick(R.id.lr_atlasmiles_flight_plan_flight_date_left_general)
    public void depTitleOnClick(View v) {
        // Rows are locked between a departure selection (outside the flight-list path) and the
        // next passenger-row opening.
        if (!isClicklebalDepDate) return;
        setDefaultValueFlightDateFields(travelType);
        mSelectingState = AtlasMilesState.DEPARTURE;
        // With no departure yet, only the fields are reset and the picker is left as it is.
        if (mDepartureDate != null) {

            if (mArrivalDate == null) {
                mDatePickerFragment.clearDeparture();
            } else {
                mDatePickerFragment.clearDeparture();
                mDatePickerFragment.clearArrival();
            }
            mDepartureDate = null;
            mArrivalDate = null;
            // Closes the passenger-type row, asks for a scroll, and posts the passenger-type
            // state, because the dates it depended on are gone.
            getBus().post(new TicketRowDestroyEvent(AtlasFragments.ATLASMILES_PASSENGER_TYPE));
            getBus().post(new ScrollEvent(true));
            getBus().post(new PassengerTypeOpenEvent(false,false));
            // Replaces the picker with an empty one so selection starts again from the departure.
            initializeCalendar();

        }

    }

    @OnClick({R.id.lr_atlasmiles_flight_plan_flight_date_right_general})
    public void arrTitleOnClick(View v) {
        // Only a round trip with a chosen departure can reopen the arrival.
        if (!travelType.equals("ROUNDTRIP") || mDepartureDate == null || !isClicklebalArrDate)
            return;

        Calendar departCal = Calendar.getInstance();
        // Uses the departure currently selected on this page.
        departCal.setTime(mDepartureDate);

        // The new picker keeps the departure so only the arrival is chosen again.
        initializeCalendarWithDate(departCal, null);

        AtlasMilesAwardTicketFlightPlanFragment.isFromAtlasMilesFlightListFragment = false;
        mTvArrDesc.setText("");
        mTvArrDescRight.setText("");

        hideView(mLlRight);

        showView(tvArrivalDateTitle);

        // clearArrival is called only when an arrival had been chosen.
        if (mArrivalDate != null) {
            mDatePickerFragment.clearArrival();
        }

        mSelectingState = AtlasMilesState.ARRIVAL;
        mArrivalDate = null;
        getBus().post(new TicketRowDestroyEvent(AtlasFragments.ATLASMILES_PASSENGER_TYPE));
        getBus().post(new ScrollEvent(true));
        getBus().post(new PassengerTypeOpenEvent(false,false));
    }

    /**
     * Works like initializeCalendar but presets the picker with the given dates, either of which
     * may be null.
     */
    private void initializeCalendarWithDate(Calendar departure, Calendar arrival) {
        try {
            DatePickerFragmentDataTransferObject dataTransferObject = new DatePickerFragmentDataTransferObject(departure, arrival, mDatePicketSelectionListener);
            dataTransferObject.mIsSingleSelection = atlasMilesData.direction.equals("ONEWAY");
            mDatePickerFragment = (DatePickerFragment) FragmentController.newBuilder(AtlasFragments.DATE_PICKER, getChildFragmentManager())
                    .dataTransferObject(dataTransferObject)
                    .containerLayoutResId(R.id.cal_flight_plan_flight_date)
                    .addToBackStack(false)
                    .animationType(CoreFragmentAnimation.ANIMATION_TYPE_NO_ANIMATION)
                    .build().replace();
        } catch (Exception exc) {
            L.e(exc);
        }
    }


    @Override
    public boolean onBackPressed() {
        L.d("onBackPressed");
        // For example, in ARRIVAL with no arrival back clears everything, and with an arrival it
        // drops only that arrival and stays in ARRIVAL. In DEPARTURE it leaves the page. The press
        // is always reported as handled.
        if (mSelectingState.equals(AtlasMilesState.ARRIVAL)) {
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

    private void resetArrivalState() {
        // mDatePickerFragment must exist, because clearArrival is called without a null check.
        mDatePickerFragment.clearArrival();
        mArrivalDate = null;
        hideView(mLlRight);
        showView(tvArrivalDateTitle);
    }

    public void resetAll() {
        // Clears the picker's selections only for the dates that are set. With no departure, the
        // picker is not touched.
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

        // Dims the arrival title again, matching the round-trip default.
        if (travelType.equals("ROUNDTRIP")) {
            tvArrivalDateTitle.setAlpha(1 / 2f);
        }

        tvFlightDateTitle.setText(getText("flight_plan_select_departure_date"));
        mSelectingState = AtlasMilesState.DEPARTURE;
        mDepartureDate = null;
        mArrivalDate = null;
    }

    /**
     * Which picker selection the page expects next. It drives the back-press handling.
     */
    private enum AtlasMilesState {
        DEPARTURE,
        ARRIVAL
    }

}
