/*
 * Shows the last summary step of a miles ticket purchase: the route, the dates with per-segment
 * transfer details, passenger types, the passenger list and the miles and tax totals, all read
 * from atlasMilesData. onViewCreated first resolves child views and sets up the lists in the
 * create methods, then fills them from the data in the set methods, so creation has to come first.
 * Three panels slide open with animations, and each toggle method closes whichever other panel is
 * open, using three shared boolean flags. Buying is gated on the agreement checkbox, and the
 * agreement link queues a contract request whose response opens the agreement page.
 */
package com.obvevex.atlasjet.atlasmiles.ticket;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FlightListPassengerPriceInfoAdapter;
import com.obvevex.atlasjet.adapter.FlightSummaryPassengerInfoAdapter;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesPassengerTypeDataAdapter;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentAgreementFragmentData;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.FareQuoteFareData;
import com.obvevex.data.GetContractResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class AtlasMilesFlightSummaryFragment extends BaseMilesTicketStepsFragment {

    private static AtlasMilesFlightSummaryFragment mInstance;

    /**
     * Open state of the flight info, passenger info and price panels. The toggle methods keep at
     * most one of the three true, which also limits how deeply they call one another.
     */
    private boolean mFlightInfoShowing = false;
    private boolean mPassengerInfoListShowing = false;
    private boolean mPassengerPriceListShowing = false;

    @Bind(R.id.ctv_atlasmiles_flight_list_taxes)  CoreTextView mCtvTaxesSum;
    @Bind(R.id.rl_atlasmiles_flight_summer_buy_sum) RelativeLayout mRlBuyBtn;
    @Bind(R.id.rl_atlasmiles_flight_info_list_sum)  RelativeLayout mRlFlightInfoList;
    @Bind(R.id.rv_atlasmiles_pass_info_list_sum)  RecyclerView mRVPassengerInfoList;
    @Bind(R.id.rv_atlasmiles_pass_list_sum) RecyclerView mRVPassengerList;
    @Bind(R.id.rv_atlasmiles_pass_type_list_sum)  RecyclerView mRVPassengerTypeCountList;
    @Bind(R.id.ctv_atlasmiles_flight_list_mil_sum)  CoreTextView ctvFlightListAmountSum;
    @Bind(R.id.ctv_atlasmiles_flight_list_currency_sum) CoreTextView ctvFlightListCurrencySum;
    @Bind(R.id.iv_atlasmiles_flight_plan_date_trns_arrow_sum) ImageView ivArrowTrnsFlightInf;
    @Bind(R.id.iv_atlasmiles_flight_plan_pass_sum) ImageView ivArrowTrnsPassListInf;
    @Bind(R.id.iv_atlasmiles_arrow_sum) ImageView ivArrow;
    @Bind(R.id.iv_atlasmiles_from_to_where_top_trns_sum) ImageView ivFromWhereTrns;
    @Bind(R.id.iv_atlasmiles_from_to_where_plane_icon_sum) ImageView ivFromWherePlaneIcon;
    @Bind(R.id.iv_atlasmiles_flight_plan_summary_calender_icon_sum) ImageView ivCalendarIcon;
    @Bind(R.id.iv_atlasmiles_flight_plan_passenger_icon_sum) ImageView ivFlightPlanDepArrTop; 
    @Bind(R.id.rl_atlasmiles_flight_plan_price) RelativeLayout rlPrice; // Fiyat layout üst layout

    @Bind(R.id.rl_atlasmiles_flight_summary_discount) RelativeLayout mRlDiscount;
    @Bind(R.id.rl_atlasmiles_flight_summary_ticket_info) RelativeLayout mRlTicketInfo;
    @Bind(R.id.tv_atlasmiles_flight_summary_discount_value) CoreTextView mTvDiscountValue;
    @Bind(R.id.tv_atlasmiles_flight_summary_ticket_info_departure_value) CoreTextView mTvInfoDepartureValue;
    @Bind(R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_name) CoreTextView mTvInfoArrivalName;
    @Bind(R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_value) CoreTextView mTvInfoArrivalValue;
    
     //Kalkış varış info
    @Bind(R.id.ll_atlasmiles_from_to_where_area_sum) LinearLayout mLlFromToWhereGeneral;
    @Bind(R.id.lr_atlasmiles_from_to_where_left_sum) RelativeLayout mLlLeftFrom;
    @Bind(R.id.lr_atlasmiles_from_to_where_left_trns_sum) RelativeLayout mRlTrnsArea;
    @Bind(R.id.lr_atlasmiles_from_to_where_left_general_trns_sum) RelativeLayout mRlTrnsFromWhere;
    @Bind(R.id.rl_atlasmiles_from_to_where_top_sum_trns) RelativeLayout mRlTrnsFromFromImg;
    @Bind(R.id.lr_atlasmiles_from_to_where_right_sum) RelativeLayout mLlRightWhere;
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;
    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;
    CoreTextView mTvTrnsTitle;
    CoreTextView mTvTrnsFromWhereDesc;

    // uçuş ücreti info
    @Bind(R.id.ll_atlasmiles_flight_list_top_bar_sum) LinearLayout mLlPriceAnimArea;

    //Kalkış varış info
    @Bind(R.id.lr_atlasmiles_flight_plan_dep_arr_left_sum) RelativeLayout mLlLeftDepDate;
    @Bind(R.id.lr_atlasmiles_flight_plan_dep_arr_right_sum) RelativeLayout mLlRightArrDate;
    @Bind(R.id.ll_atlasmiles_flight_summer_flight_date_time_info_area) LinearLayout mLlFlightDateTimeInfoArea;

    @Bind(R.id.ctv_atlasmiles_flight_plan_flight_date_right_default_sum) CoreTextView mTvArrDescRightDefault;
    CoreTextView mTvDepTitle;
    CoreTextView mTvDepDesc;
    CoreTextView mTvDepDescLeft;
    CoreTextView mTvDepDescLeftClock;
    CoreTextView mTvArrTitle;
    CoreTextView mTvArrDesc;
    CoreTextView mTvArrDescRight;
    CoreTextView mTvArrDescRightClock;


    // aktarmalı uçuş info
    LinearLayout mLlDepDateTimeArea; // kalkış aktarma areası
    CoreTextView mTvDepartureDepTrnsAirportName; // kalkış aktarma üst kısım havaalanı info
    CoreTextView mTvDepartureDepTrnsDate; // kalkış aktarma üst kısım kalkış tarihi info
    CoreTextView mTvDepartureDepTrnsTime; // kalkış aktarma üst kısım kalkış zamanı info
    CoreTextView mTvDepartureTrnsArrAirportName; // kalkış aktarma alt kısım havaalanı info
    CoreTextView mTvDepartureTrnsArrDate; // kalkış aktarma alt kısım kalkış tarihi info
    CoreTextView mTvDepartureTrnsArrTime; // kalkış aktarma alt kısım kalkış zamanı info

    LinearLayout mLlArrDateTimeArea; // dönüş aktarma areası
    CoreTextView mTvArrivalDepTrnsAirportName; // dönüş aktarma üst kısım havaalanı info
    CoreTextView mTvArrivalDepTrnsDate; // dönüş aktarma üst kısım kalkış tarihi info
    CoreTextView mTvArrivalDepTrnsTime; // dönüş aktarma üst kısım kalkış zamanı info
    CoreTextView mTvArrivalTrnsArrAirportName; // dönüş aktarma alt kısım havaalanı info
    CoreTextView mTvArrivalTrnsArrDate; // dönüş aktarma alt kısım kalkış tarihi info
    CoreTextView mTvArrivalTrnsArrTime; // dönüş aktarma alt kısım kalkış zamanı info

     //yolcu bilgileri
    @Bind(R.id.ctv_atlasmiles_flight_plan_pass_type_left_default_sum) CoreTextView mTvPassCountTitle;

    @Bind(R.id.ll_atlasmiles_flight_date_area_sum) LinearLayout mLlDepArrDateGenArea;
    @Bind(R.id.rl_atlasmiles_flight_plan_date_trns_gen_sum) RelativeLayout mRlDateArrowArea;
    @Bind(R.id.rl_atlasmiles_anim_area_3) RelativeLayout rlAnimArea3;
    @Bind(R.id.rl_atlasmiles_anim_area_2) RelativeLayout rlAnimArea2;
    @Bind(R.id.rl_atlasmiles_anim_area_1) RelativeLayout rlAnimArea1;

    @Bind(R.id.atlasmiles_flight_plan_flight_summary_agreement_check) CheckBox mAgreementCheck; // Sözleşmelerden okudum.
    
    
    public static final String SHARED_PREF_KEY_SCROLL_POSITION = "SHARED_PREF_KEY_SCROLL_POSITION";
    

    /**
     * Builds a new fragment on each call and sets no arguments, since the screen reads its data
     * from atlasMilesData.
     */
    public static AtlasMilesFlightSummaryFragment getInstance() {
        AtlasMilesFlightSummaryFragment fragment = new AtlasMilesFlightSummaryFragment();
        return fragment;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        super.getConfigurationsForFragment(configurationsForFragment);
        // The layout id is the only configuration value this class sets itself.
        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_flight_summary;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first; createUI then reads the @Bind fields, so they must already be bound at
        // this point.
        super.onViewCreated(view, savedInstanceState);

        createUI();
        setUI();

        // The listener fires only when the checked state changes, so before the first toggle the
        // buy button looks as the layout defines it. Checking enables the button with the cyan
        // background, and unchecking disables it and turns it grey.
        mAgreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mRlBuyBtn.setEnabled(true);
                    mRlBuyBtn.setBackgroundResource(R.color.cyan_strong);
                } else {
                    mRlBuyBtn.setEnabled(false);
                    mRlBuyBtn.setBackgroundResource(R.color.gray_inactive);
                }
            }
        });
    }
    
      /**
       * Does lookups and list setup only and reads no data, so setUI must follow it.
       */
      private void createUI() {
        createFromToWhere();
        createDepArrDate();
        createPassInfo();
        createFlightPrice();
    }

    /**
     * The three rows share the same child ids, so each findViewById is scoped to its own parent to
     * pick the right copy. mTvFromDescLeft is the desc_right view of the left row.
     */
    private void createFromToWhere() {
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);
        mTvTrnsTitle = (CoreTextView) mRlTrnsFromWhere.findViewById(R.id.ctv_row_item_title);
        mTvTrnsFromWhereDesc = (CoreTextView) mRlTrnsFromWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    /**
     * Uses the same per-parent scoping for the two date rows. The transfer detail views for both
     * legs are searched under mLlFlightDateTimeInfoArea.
     */
    private void createDepArrDate() {
        mTvDepTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);
        mTvArrTitle = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvArrDesc = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvArrDescRight = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvArrDescRightClock = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);

        mLlDepDateTimeArea = (LinearLayout) mLlFlightDateTimeInfoArea.findViewById(R.id.ll_flight_summary_date_time_departure_area);
        mTvDepartureDepTrnsAirportName = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_trns_airportname);
        mTvDepartureDepTrnsDate = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_trns_date);
        mTvDepartureDepTrnsTime = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_trns_time);
        mTvDepartureTrnsArrAirportName = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_trns_arr_airportname);
        mTvDepartureTrnsArrDate = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_trns_arr_date);
        mTvDepartureTrnsArrTime = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_trns_arr_time);

        mLlArrDateTimeArea = (LinearLayout) mLlFlightDateTimeInfoArea.findViewById(R.id.ll_flight_summary_date_time_arrival_area);
        mTvArrivalDepTrnsAirportName = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_dep_trns_airportname);
        mTvArrivalDepTrnsDate = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_dep_trns_date);
        mTvArrivalDepTrnsTime = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_dep_trns_time);
        mTvArrivalTrnsArrAirportName = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_trns_arr_airportname);
        mTvArrivalTrnsArrDate = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_trns_arr_date);
        mTvArrivalTrnsArrTime = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_trns_arr_time);
    }
    
    /**
     * Both lists scroll horizontally, and setHasFixedSize tells RecyclerView that adapter changes
     * do not alter the list's own size. getActivity() must be non-null, which holds while
     * onViewCreated runs.
     */
    private void createPassInfo() {
        mRVPassengerTypeCountList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerTypeCountList.setLayoutManager(manager);

        mRVPassengerInfoList.setHasFixedSize(true);
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity().getApplicationContext());
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerInfoList.setLayoutManager(manager2);
    }
    
    /**
     * The fare list needs its own manager, because a LinearLayoutManager can be attached to only
     * one RecyclerView at a time.
     */
    private void createFlightPrice() {
        mRVPassengerList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerList.setLayoutManager(manager);
    }
    
     /**
      * Each step writes to views found in createUI and reads atlasMilesData, so a null view or
      * null data fails here.
      */
     private void setUI() {
        setFromToWhere();
        setDepArrDate();
        setPassInfo();
        setFlightPrice();
    }

    private void setFromToWhere() {
        mTvFromTitle.setText(getText("flight_plan_from"));
        mTvWhereTitle.setText(getText("flight_plan_to"));
        mTvTrnsTitle.setText(getText("transfer"));

        mTvFromDesc.setText(atlasMilesData.origin);
        mTvFromDescLeft.setText(atlasMilesData.originName);
        mTvWhereDesc.setText(atlasMilesData.destination);
        mTvWhereDescRight.setText(atlasMilesData.destinationName);

        // With a transfer, the weight sum rises from 5 to 7.75 while the transfer column and image
        // are shown, and the names beside the codes are hidden. Without a transfer, the sum drops
        // back to 5 and those views swap visibility.
        if (atlasMilesData.isIndrect) {
            mLlFromToWhereGeneral.setWeightSum(7.75f);
            mTvTrnsFromWhereDesc.setText(atlasMilesData.transport);
            mTvFromDescLeft.setVisibility(View.GONE);
            mTvWhereDescRight.setVisibility(View.GONE);
            mRlTrnsFromWhere.setVisibility(View.VISIBLE);
            mRlTrnsFromFromImg.setVisibility(View.VISIBLE);
        } else {
            mLlFromToWhereGeneral.setWeightSum(5f);
            mTvFromDescLeft.setVisibility(View.VISIBLE);
            mTvWhereDescRight.setVisibility(View.VISIBLE);
            mRlTrnsFromWhere.setVisibility(View.GONE);
            mRlTrnsFromFromImg.setVisibility(View.GONE);
        }
    }
    
    private void setDepArrDate() {
        // A null direction throws here because a switch on a String calls hashCode. Any value
        // other than ONEWAY or ROUNDTRIP leaves the right column as the layout set it.
        switch (atlasMilesData.direction) {
            case "ONEWAY":
                // For one-way trips the right column shows a fixed one-way label at full opacity
                // and size 16 in place of the return date row.
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1f);
                mTvArrDescRightDefault.setText(getText("flight_plan_one_way"));
                mLlRightArrDate.setVisibility(View.GONE);
                mTvArrDescRightDefault.setVisibility(View.VISIBLE);
                break;
            case "ROUNDTRIP":
                mTvArrDescRightDefault.setText(getText("flight_plan_departure_arrival"));
                mTvArrDescRightDefault.setVisibility(View.GONE);
                mLlRightArrDate.setVisibility(View.VISIBLE);
                break;
        }
        mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDesc.setText(DateUtils.getDay(atlasMilesData.dateDep));
        mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateDep).toUpperCase(getCoreApplication().getLocale()));

        // The arrival texts are written only when a return date exists; otherwise they keep the
        // layout's text.
        if (atlasMilesData.dateArr != null) {
            mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
            mTvArrDesc.setText(DateUtils.getDay(atlasMilesData.dateArr));
            mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateArr).toUpperCase(getCoreApplication().getLocale()));
        }

        // Transfer flights read get(0) and get(1), so depData needs at least two segments, and
        // retData too when the trip is ROUNDTRIP; fewer throws IndexOutOfBoundsException. Each
        // time row joins two values with " - ", so a deptime of 09:15 and an arrtime of 10:40 give
        // "09:15 - 10:40".
        if (atlasMilesData.isIndrect) {
            // The first outbound segment shows the search's departure date, while the second
            // segment's date comes from its own depdate.
            String depData = DateUtils.getFullDate(atlasMilesData.dateDep);

            /* Dep - Aktarma */
            mTvDepartureDepTrnsAirportName.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).depdesc + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrdesc);
            mTvDepartureDepTrnsDate.setText(depData);
            mTvDepartureDepTrnsTime.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);

            /* Aktarma - Arr */
            mTvDepartureTrnsArrAirportName.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdesc + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrdesc);
            mTvDepartureTrnsArrDate.setText(DateUtils.getDayAndMonthAndYear(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdate));
            mTvDepartureTrnsArrTime.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).deptime + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrtime);

            if (atlasMilesData.direction.equals("ROUNDTRIP")) {
                mLlArrDateTimeArea.setVisibility(View.VISIBLE);
                // The return's first segment date is built from dateArr with getDayNameAndMonth, a
                // different format from getFullDate used for the outbound leg.
                String depDate = DateUtils.getDayNameAndMonth(atlasMilesData.dateArr);

                /* Dep - Aktarma */
                mTvArrivalDepTrnsAirportName.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).depdesc + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrdesc);
                mTvArrivalDepTrnsDate.setText(depDate);
                mTvArrivalDepTrnsTime.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);

                /* Aktarma - Arr */
                mTvArrivalTrnsArrAirportName.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).depdesc + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).arrdesc);
                mTvArrivalTrnsArrDate.setText(DateUtils.getDayAndMonthAndYear(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).depdate));
                mTvArrivalTrnsArrTime.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).deptime + " - " + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).arrtime);
            } else {
                invisibleView(mLlArrDateTimeArea);
            }

            // The clock texts are hidden in favour of the segment rows above, and the weight sum
            // goes from 5 to 5.5 while the arrow area between the dates is shown.
            mTvDepDescLeftClock.setVisibility(View.GONE);
            mTvArrDescRightClock.setVisibility(View.GONE);
            mLlDepArrDateGenArea.setWeightSum(5.5f);
            mRlDateArrowArea.setVisibility(View.VISIBLE);
        } else {
            /* Normal Uçuş */
            mTvDepDescLeftClock.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + "-" + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);

            // Direct flights read segment 0 only and join the times without spaces, for example
            // "09:15-10:40". The return clock is filled only for ROUNDTRIP.
            if (atlasMilesData.direction.equals("ROUNDTRIP")) {
                mTvArrDescRightClock.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime + "-" + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);
            }

            // The return clock is made visible even for ONEWAY, but it sits inside
            // mLlRightArrDate, which is GONE in that case, so it stays hidden.
            mTvDepDescLeftClock.setVisibility(View.VISIBLE);
            mTvArrDescRightClock.setVisibility(View.VISIBLE);
            mLlDepArrDateGenArea.setWeightSum(5);
            mRlDateArrowArea.setVisibility(View.GONE);
        }
    }

    private void setPassInfo() {

        checkPassengerIconVisibility(); // Ikonların konumlanması için ayarlamalarının yapılması

        AtlasMilesPassengerTypeDataAdapter passengerTypeDataAdapter = new AtlasMilesPassengerTypeDataAdapter(getActivity(), atlasMilesData.passengerTypeDataList, atlasMilesData);
        mRVPassengerTypeCountList.setAdapter(passengerTypeDataAdapter);

        // The edit callback ignores position: editing any passenger pops every back stack entry
        // above the latest one named after ContactPeopleFragment, and that entry too. The enter
        // animation is disabled before the pop starts.
        FlightSummaryPassengerInfoAdapter passengerInfoAdapter = new FlightSummaryPassengerInfoAdapter(atlasMilesData.passengers, new FlightSummaryPassengerInfoAdapter.EditOnClickListener() {
            @Override
            public void onClicked(int position) {
                setDisableFragmentAnimationEnter(true);
                getActivity().getSupportFragmentManager().popBackStack(ContactPeopleFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        mRVPassengerInfoList.setAdapter(passengerInfoAdapter);
        ivArrowTrnsPassListInf.setVisibility(View.VISIBLE);
    }

    private void setFlightPrice() {
        // fareData must hold at least one item, because the miles total shown is the first fare's
        // atlasmilesPoint, not a sum over all fares.
        ArrayList<FareQuoteFareData> fareData = atlasMilesData.faresResponse.fareQuoteData.faresData.fareData;
        FlightListPassengerPriceInfoAdapter priceInfoAdapter = new FlightListPassengerPriceInfoAdapter(fareData);
        mRVPassengerList.setAdapter(priceInfoAdapter);

        ctvFlightListAmountSum.setText(String.valueOf(atlasMilesData.faresResponse.fareQuoteData.faresData.fareData.get(0).atlasmilesPoint));
        // The tax is prefixed so it reads as an addition to the miles, so a tax of 120.5 shows " +
        // 120.5". The currency label appends " (Vergi)", so TRY becomes "TRY (Vergi)".
        mCtvTaxesSum.setText(" + " + String.valueOf(atlasMilesData.faresResponse.fareQuoteData.faresData.grandTotalData.tax));
        ctvFlightListCurrencySum.setText(atlasMilesData.recalculateTotalPriceData.currency + " (Vergi)");

        mRlTicketInfo.setVisibility(View.VISIBLE);
        mTvInfoDepartureValue.setText(atlasMilesData.depclassDesc);

        // Only a zero discount hides the row. A discount of 0.75 shows "0.75", while
        // 1.2 shows "1.2".
        if (atlasMilesData.recalculateTotalPriceData.discountprice == 0) {
            mRlDiscount.setVisibility(View.GONE);
        } else {
            mTvDiscountValue.setText(String.valueOf(atlasMilesData.recalculateTotalPriceData.discountprice));
            mRlDiscount.setVisibility(View.VISIBLE);
        }

        // A null or empty retclassDesc hides the return class: the value becomes INVISIBLE and
        // keeps its space, while the name becomes GONE and frees its space.
        if (!TextUtils.isEmpty(atlasMilesData.retclassDesc)) {
            mTvInfoArrivalName.setVisibility(View.VISIBLE);
            mTvInfoArrivalValue.setVisibility(View.VISIBLE);
            mTvInfoArrivalValue.setText(atlasMilesData.retclassDesc);
        } else {
            mTvInfoArrivalValue.setVisibility(View.INVISIBLE);
            mTvInfoArrivalName.setVisibility(View.GONE);
        }
    }
    
    /**
     * Hides the top passenger icon when isDifferentTypePassengerExist returns true and shows it
     * otherwise.
     */
    private void checkPassengerIconVisibility() {
        if (atlasMilesData.isDifferentTypePassengerExist()) {
            ivFlightPlanDepArrTop.setVisibility(View.GONE);
        } else {
            ivFlightPlanDepArrTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes any other open panel first by calling that panel's own toggle. Because at most one
     * panel is open, that call finds nothing else to close, so the chain stops after one step.
     * Opening slides rlAnimArea1 down by the current height of mRlFlightInfoList, for example 300
     * px, and closing returns it to 0; a height of 0 before layout produces no visible move.
     */
    @OnClick(R.id.iv_atlasmiles_flight_plan_date_trns_arrow_sum)
    public void flightInfoShowing() { // uçuş başlığı
        if (mPassengerInfoListShowing) {
            passengerInfoList();
        }
        if (mPassengerPriceListShowing) {
            passengerPriceList();
        }

        if (mFlightInfoShowing) {
            viewReturnDownAnimation(ivArrowTrnsFlightInf);
            ObjectAnimator.ofFloat(rlAnimArea1, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivArrowTrnsFlightInf);
            ObjectAnimator.ofFloat(rlAnimArea1, "translationY", mRlFlightInfoList.getHeight()).start();
        }
        // The flag flips right after the animation starts, so it records the requested state, not
        // the end of the animation.
        mFlightInfoShowing = !mFlightInfoShowing;
    }

    /**
     * Bound to both the arrow and the passenger count title. It follows the same close-others rule
     * and slides rlAnimArea2 by the height of the passenger info list.
     */
    @OnClick({R.id.iv_atlasmiles_flight_plan_pass_sum, R.id.ctv_atlasmiles_flight_plan_pass_type_left_default_sum})
    public void passengerInfoList() { // Yolcu başlığı
        if (mFlightInfoShowing) {
            flightInfoShowing();
        }
        if (mPassengerPriceListShowing) {
            passengerPriceList();
        }

        if (mPassengerInfoListShowing) {
            viewReturnDownAnimation(ivArrowTrnsPassListInf);
            ObjectAnimator.ofFloat(rlAnimArea2, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivArrowTrnsPassListInf);
            ObjectAnimator.ofFloat(rlAnimArea2, "translationY", mRVPassengerInfoList.getHeight()).start();
        }
        mPassengerInfoListShowing = !mPassengerInfoListShowing;
    }

    /**
     * Reads the checkbox again rather than relying on the button's enabled state. Before
     * navigating, it sets existingCardSelectionPosition on atlasMilesData to -1, so a value left
     * from an earlier visit is not passed on.
     */
    @OnClick(R.id.rl_atlasmiles_flight_summer_buy_sum)
    public void paymentBtnClick() {
        if (!mAgreementCheck.isChecked()) {
            //miles agreement
            CoreToast.show(getText("alerts_flight_summary_unchecked_agreement"));
        } else {
            // check true
            atlasMilesData.existingCardSelectionPosition = -1;
            // replace swaps this fragment for the credit card step and hands atlasMilesData to it.
            FragmentController.newBuilder(AtlasFragments.ATLASMILES_CREDIT_CARDS, getActivityFragmentManager()).dataTransferObject(atlasMilesData).build().replace();
        }
    }

    /**
     * Bound to the arrow and to the whole top price bar; it slides rlAnimArea3 by the height of
     * rlPrice.
     */
    @OnClick({R.id.iv_atlasmiles_arrow_sum, R.id.ll_atlasmiles_flight_list_top_bar_sum})
    public void passengerPriceList() {
        if (mFlightInfoShowing) {
            flightInfoShowing();
        }
        if (mPassengerInfoListShowing) {
            passengerInfoList();
        }

        if (mPassengerPriceListShowing) {
            viewReturnDownAnimation(ivArrow);
            ObjectAnimator.ofFloat(rlAnimArea3, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivArrow);
            ObjectAnimator.ofFloat(rlAnimArea3, "translationY", rlPrice.getHeight()).start();
        }
        mPassengerPriceListShowing = !mPassengerPriceListShowing;
    }

    /**
     * Only queues the request; the result arrives as a GetContractResponse in onResponse.
     */
    @OnClick(R.id.atlasmiles_flight_plan_flight_summary_agreement_clickable_text)
    public void agreementClickableTextClicked() {
        addToMainQueue(ARequests.getContractRequest());
    }

    /**
     * A null or empty contract text leaves the screen unchanged and shows no message. Otherwise
     * the text is kept on atlasMilesData and the agreement page opens as a sales agreement.
     */
    @Subscribe
    public void onResponse(GetContractResponse getContractResponse) {
        if (!TextUtils.isEmpty(getContractResponse.contractText)) {
            atlasMilesData.agreementText = getContractResponse.contractText;
            FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT, getActivityFragmentManager())
                    .dataTransferObject(new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.SALES_AGREEMENT, atlasMilesData.agreementText))
                    .build()
                    .replace();
        }
    }

    /**
     * Checking the box first fires the checked listener, which enables the buy button.
     * performClick then runs the click handling, so paymentBtnClick passes its agreement check and
     * moves on.
     */
    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            mAgreementCheck.setChecked(true);
            mRlBuyBtn.performClick();
        }
    }
}
