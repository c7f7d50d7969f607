/*
 * Shows the booking summary screen built from the shared mBuyTicketData and leads on to payment.
 * onViewCreated runs createUI, which finds child views inside included rows and gives the three
 * RecyclerViews horizontal layout managers, and then setUI, which fills in route, dates,
 * passengers and prices. That order is needed because setUI writes into the views that createUI
 * found. Three collapsible panels slide by animating translationY, and each toggle closes
 * whichever other panel is open. The buy button depends on the agreement checkbox: a tap requests
 * the campaign list, and both the success and the error reply go on to the payment type list.
 * Tapping the agreement text fetches the contract and opens the agreement page.
 */
package com.obvevex.atlasjet.buyticket;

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
import com.obvevex.atlasjet.adapter.PassengerTypeDataAdapter;
import com.obvevex.atlasjet.buyticket.passengers.ContactPeopleFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentAgreementFragmentData;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.CampaignListData;
import com.obvevex.data.CampaignListRequest;
import com.obvevex.data.CampaignListResponse;
import com.obvevex.data.FareQuoteFareData;
import com.obvevex.data.GetContractResponse;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;

public class BuyTicketFlightSummaryFragment extends BaseTicketStepsFragment {
    public static final  String               SHARED_PREF_KEY_SCROLL_POSITION = "SHARED_PREF_KEY_SCROLL_POSITION";
    //layouts
    @Bind(R.id.rl_flight_summer_buy_sum) RelativeLayout       mRlBuyBtn;
    @Bind(R.id.rl_flight_info_list_sum) RelativeLayout        mRlFlightInfoList;
    @Bind(R.id.rv_pass_info_list_sum) RecyclerView            mRVPassengerInfoList;
    @Bind(R.id.rv_pass_list_sum) RecyclerView                 mRVPassengerList;
    @Bind(R.id.rv_pass_type_list_sum) RecyclerView            mRVPassengerTypeCountList;
    @Bind(R.id.ctv_flight_list_amount_sum) CoreTextView                 ctvFlightListAmountSum;
    @Bind(R.id.ctv_flight_list_currency_sum) CoreTextView                 ctvFlightListCurrencySum;
    @Bind(R.id.iv_flight_plan_date_trns_arrow_sum) ImageView                   ivArrowTrnsFlightInf;
    @Bind(R.id.iv_flight_plan_pass_sum) ImageView                   ivArrowTrnsPassListInf;
    @Bind(R.id.iv_arrow_sum) ImageView                   ivArrow;
    @Bind(R.id.iv_from_to_where_top_trns_sum) ImageView                   ivFromWhereTrns;
    @Bind(R.id.iv_from_to_where_plane_icon_sum) ImageView                   ivFromWherePlaneIcon;
    @Bind(R.id.iv_flight_plan_summary_calender_icon_sum) ImageView                   ivCalendarIcon;
    @Bind(R.id.iv_flight_plan_passenger_icon_sum) ImageView                   ivFlightPlanDepArrTop;
    @Bind(R.id.rl_flight_plan_price) RelativeLayout       rlPrice;



    @Bind(R.id.rl_flight_summary_discount) RelativeLayout       mRlDiscount;
    @Bind(R.id.rl_flight_summary_ticket_info) RelativeLayout       mRlTicketInfo;
    @Bind(R.id.tv_flight_summary_discount_value) CoreTextView                 mTvDiscountValue;
    @Bind(R.id.tv_flight_summary_ticket_info_departure_value) CoreTextView                 mTvInfoDepartureValue;
    @Bind(R.id.tv_flight_summary_ticket_info_arrival_name) CoreTextView                 mTvInfoArrivalName;
    @Bind(R.id.tv_flight_summary_ticket_info_arrival_value) CoreTextView                 mTvInfoArrivalValue;




    //Flight From To Where
    @Bind(R.id.ll_from_to_where_area_sum) LinearLayout         mLlFromToWhereGeneral;
    @Bind(R.id.lr_from_to_where_left_sum) RelativeLayout        mLlLeftFrom;
    @Bind(R.id.lr_from_to_where_left_trns_sum) RelativeLayout        mRlTrnsArea;
    @Bind(R.id.lr_from_to_where_left_general_trns_sum) RelativeLayout        mRlTrnsFromWhere;
    @Bind(R.id.rl_from_to_where_top_sum_trns) RelativeLayout        mRlTrnsFromFromImg;
    @Bind(R.id.lr_from_to_where_right_sum) RelativeLayout        mLlRightWhere;
    @Bind(R.id.ll_flight_list_top_bar_sum) LinearLayout         mLlPriceAnimArea;
    /**
     * Text views inside the included route rows. They have no binding and stay null until
     * createFromToWhere looks them up, so nothing may use them before createUI runs.
     */
    CoreTextView mTvFromTitle,mTvFromDesc, mTvFromDescLeft, mTvWhereTitle, mTvWhereDesc,
            mTvWhereDescRight,mTvTrnsTitle, mTvTrnsFromWhereDesc;


    //Flight Info Date
    @Bind(R.id.lr_flight_plan_dep_arr_left_sum) RelativeLayout mLlLeftDepDate;
    @Bind(R.id.lr_flight_plan_dep_arr_right_sum) RelativeLayout mLlRightArrDate;
    @Bind(R.id.ll_flight_summer_flight_date_time_info_area) LinearLayout mLlFlightDateTimeInfoArea;
    @Bind(R.id.ctv_flight_plan_flight_date_right_default_sum) CoreTextView                 mTvArrDescRightDefault;
    @Bind(R.id.ctv_flight_plan_pass_type_left_default_sum) CoreTextView                 mTvPassCountTitle;
    @Bind(R.id.ll_flight_date_area_sum) LinearLayout mLlDepArrDateGenArea;
    @Bind(R.id.rl_flight_plan_date_trns_gen_sum) RelativeLayout mRlDateArrowArea;



    /**
     * Date, flight-code and transfer-row views, likewise unbound; createDepArrDate fills them in.
     */
    LinearLayout mLlDepDateTimeArea, mLlArrDateTimeArea;
    CoreTextView mTvDepFlightCode, mTvArrFlightCode, mTvDepTransFlightCode, mTvArrTransFlightCode, mtvTransOrRoundtrip, mTvDepTitle,
            mTvDepDesc, mTvDepDescLeft, mTvDepDescLeftClock, mTvArrTitle, mTvArrDesc, mTvArrDescRight, mTvArrDescRightClock,

    //1. Satır Dep Trns Flight info
    mTvDepartureDepTrnsAirportName, mTvDepartureDepTrnsDate, mTvDepartureDepTrnsTime, mTvDepartureTrnsArrAirportName,   mTvDepartureTrnsArrDate,mTvDepartureTrnsArrTime,
    //2. Satır Ret Trns Flight info
    mTvArrivalDepTrnsAirportName, mTvArrivalDepTrnsDate, mTvArrivalDepTrnsTime, mTvArrivalTrnsArrAirportName,   mTvArrivalTrnsArrDate,mTvArrivalTrnsArrTime;

    //Animated areas
    @Bind(R.id.rl_anim_area_1) RelativeLayout rlAnimArea1;
    @Bind(R.id.rl_anim_area_2) RelativeLayout rlAnimArea2;
    @Bind(R.id.rl_anim_area_3) RelativeLayout rlAnimArea3;

    @Bind(R.id.flight_plan_flight_summary_agreement_check) CheckBox mAgreementCheck;

    /**
     * Open state of the three panels: flight info, passenger info and price. Each toggle closes
     * the others before flipping its own flag, so after any tap at most one of them is true; all
     * start false.
     */
    private                  boolean          mFlightInfoShowing             = false, mPassengerInfoListShowing = false, mPassengerPriceListShowing = false;

    /*-----------------------------------------------------------------------------------
     *      Fragment Methods
     *-----------------------------------------------------------------------------------*/
    public BuyTicketFlightSummaryFragment() {
    }

    /**
     * Returns a new instance of this fragment.
     */
    public static BuyTicketFlightSummaryFragment getInstance() {
        // No arguments bundle is set; the screen reads everything it shows from mBuyTicketData.
        BuyTicketFlightSummaryFragment fragment = new BuyTicketFlightSummaryFragment();
        return fragment;
    }

    @Override public String getScreenName() {
        // The screen name comes from a text key, so it follows the loaded texts rather than a
        // fixed string.
        return getText("GAI_PaymentScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        super.getConfigurationsForFragment(configurationsForFragment);
        // Written after the super calls, so this layout takes the place of any layoutID set there.
        configurationsForFragment.layoutID = R.layout.fragment_buy_ticket_flight_summary;
    }

    /**
     * Base setup runs first. createUI must come before setUI, since setUI writes into the views
     * that createUI looks up.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createUI();
        setUI();

        // The listener reacts only to later changes; until the first toggle, the buy button keeps
        // the enabled state and background that the layout gives it.
        mAgreementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked enables the button with the cyan background; unchecked disables it and
                // greys it. paymentBtnClick still checks the box itself, so a click that reaches
                // it while the box is unchecked only shows a toast.
                if(isChecked){
                    mRlBuyBtn.setEnabled(true);
                    mRlBuyBtn.setBackgroundResource(R.color.cyan_strong);
                }else{
                    mRlBuyBtn.setEnabled(false);
                    mRlBuyBtn.setBackgroundResource(R.color.gray_inactive);
                }
            }
        });
    }

    /**
     * Only finds views and sets layout managers; no booking data is read here.
     */
    private void createUI() {
        createFromToWhere();
        createDepArrDate();
        createPassInfo();
        createFlightPrice();
    }

    /**
     * The left, transfer and right route rows reuse the same child ids, so each lookup is scoped
     * to its own container to pick the right copy. The left row's desc_right view goes into
     * mTvFromDescLeft, and the transfer row has no third view.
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
     * The two date rows share child ids, so lookups are scoped to mLlLeftDepDate and
     * mLlRightArrDate. The clock views found here are the ones setDepArrDate shows or hides
     * depending on the kind of flight.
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



        //Dynamic Page Create
        mLlDepDateTimeArea = (LinearLayout) mLlFlightDateTimeInfoArea.findViewById(R.id.ll_flight_summary_date_time_departure_area);
        // The transfer rows have ids of their own, so they are all searched for under the shared
        // date-time area.
        mTvDepartureDepTrnsAirportName = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_trns_airportname);
        mtvTransOrRoundtrip = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_passenger_typdde);
        mTvDepFlightCode = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_flight_code);
        mTvDepTransFlightCode = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_dep_sum_dep_trns_flight_code);
        mTvArrFlightCode = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_arr_flight_code);
        mTvArrTransFlightCode = (CoreTextView) mLlFlightDateTimeInfoArea.findViewById(R.id.ctv_flight_arr_sum_trns_arr_flight_code);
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
     * Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be attached
     * to two RecyclerViews. setHasFixedSize(true) tells RecyclerView that adapter changes don't
     * alter its own size, so it can skip a full layout pass for them.
     */
    private void createPassInfo() {
        mRVPassengerTypeCountList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        mRVPassengerTypeCountList.setLayoutManager(linearLayoutManager);


        mRVPassengerInfoList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_ = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager_.setOrientation(LinearLayout.HORIZONTAL);
        mRVPassengerInfoList.setLayoutManager(linearLayoutManager_);
    }

    /**
     * The price list gets the same horizontal setup, again with a manager of its own.
     */
    private void createFlightPrice() {
        mRVPassengerList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_ = new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager_.setOrientation(LinearLayout.HORIZONTAL);
        mRVPassengerList.setLayoutManager(linearLayoutManager_);
    }

    /**
     * Fills the views in the order route, dates, passengers, price. Each step reads mBuyTicketData
     * and writes only its own group of views.
     */
    private void setUI(){
        setFromToWhere();
        setDepArrDate();
        setPassInfo();
        setFlightPrice();
    }

    private void setFromToWhere() {


        // Titles come from text keys; the descriptions below take codes and names straight from
        // mBuyTicketData.
        mTvFromTitle.setText(getText("flight_plan_from"));
        mTvWhereTitle.setText(getText("flight_plan_to"));

        mTvTrnsTitle.setText(getText("transfer"));


        mTvFromDesc.setText(mBuyTicketData.origin);
        mTvFromDescLeft.setText(mBuyTicketData.originName);
        mTvWhereDesc.setText(mBuyTicketData.destination);
        mTvWhereDescRight.setText(mBuyTicketData.destinationName);

        // Only an indirect trip with tripType "2" or "3" gets the transfer column; an indirect
        // trip of type "1" and every direct trip fall to the same plain layout. tripType must be
        // non-null whenever isIndrect is true, since equals is called on it.
        if(mBuyTicketData.isIndrect) {
            if(mBuyTicketData.tripType.equals("2") || mBuyTicketData.tripType.equals("3")){//trans

                // A weight sum of 7.75 instead of 5 gives room to the transfer column and its
                // image, now visible, while the side names are hidden. Each child's share becomes
                // its weight over 7.75.
                mLlFromToWhereGeneral.setWeightSum(7.75f);
                mTvTrnsFromWhereDesc.setText(mBuyTicketData.transport);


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
        }else{
            mLlFromToWhereGeneral.setWeightSum(5f);

            mTvFromDescLeft.setVisibility(View.VISIBLE);
            mTvWhereDescRight.setVisibility(View.VISIBLE);


            mRlTrnsFromWhere.setVisibility(View.GONE);
            mRlTrnsFromFromImg.setVisibility(View.GONE);
        }
    }

    private void setDepArrDate() {
        // Switching on a null direction throws NullPointerException. A value other than the three
        // cases runs none of them and leaves these views as the layout set them. ONEWAY and OPEN
        // hide the arrival date row and show a label in its place; ROUNDTRIP does the reverse.
        switch (mBuyTicketData.direction) {
            case "ONEWAY":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1);
                mTvArrDescRightDefault.setText(getText("flight_plan_one_way"));
                mLlRightArrDate.setVisibility(View.GONE);
                mTvArrDescRightDefault.setVisibility(View.VISIBLE);
                break;
            case "ROUNDTRIP":
                mTvArrDescRightDefault.setText(getText("flight_plan_departure_arrival"));
                mTvArrDescRightDefault.setVisibility(View.GONE);
                mLlRightArrDate.setVisibility(View.VISIBLE);
                break;
            case "OPEN":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1);
                mTvArrDescRightDefault.setText(getText("flight_plan_open_date"));
                mLlRightArrDate.setVisibility(View.GONE);
                mTvArrDescRightDefault.setVisibility(View.VISIBLE);
                break;
        }

        // The departure row is always filled from dateDep. The arrival row is filled only when
        // dateArr is set, so a one-way booking leaves that row untouched.
        mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDesc.setText(DateUtils.getDay(mBuyTicketData.dateDep));
        mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateDep).toUpperCase(getCoreApplication().getLocale()));

        if(mBuyTicketData.dateArr != null) {
            mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
            mTvArrDesc.setText(DateUtils.getDay(mBuyTicketData.dateArr));
            mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateArr).toUpperCase(getCoreApplication().getLocale()));
        }

        if(mBuyTicketData.isIndrect){//trns

            // Both start empty, so a missing date shows as blank text.
            String depTrnsDate = "";
            String arrTrnsDate = "";
            if(mBuyTicketData.dateDep != null)
                depTrnsDate = DateUtils.getFullDate(mBuyTicketData.dateDep);

            if(mBuyTicketData.dateArr != null)
                arrTrnsDate = DateUtils.getFullDate(mBuyTicketData.dateArr);


            // tripType "1" fills one row per direction from segment 0 of depData and retData. "2"
            // fills both rows from depData segments 0 and 1, the outbound leg with its transfer,
            // so it needs two segments there. "3" fills four rows from segments 0 and 1 of both
            // directions, so it needs at least two segments in each. Any other value fills no row.
            if(mBuyTicketData.tripType.equals("1")) {//gidiş dönüş // Interdate

                mtvTransOrRoundtrip.setText(getText("flight_plan_calendar_arrival"));

                // trim and then replace remove every space, not only those at the ends: a depdesc
                // of " AB C " becomes "ABC", and the row reads "ABC - " followed by the arrival
                // text treated the same way.
                mTvDepartureDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrdesc.trim().replace(" ", ""));

                mTvDepartureDepTrnsDate.setText(depTrnsDate);
                mTvDepFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).flightno);
                // Times are joined with " - ", with spaces, unlike the direct-flight clock below,
                // which uses "-" alone.
                mTvDepartureDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);


                mTvArrivalDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrdesc.trim().replace(" ", ""));

                mTvArrivalDepTrnsDate.setText(arrTrnsDate);
                mTvArrFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).flightno);
                mTvArrivalDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);

            } else if(mBuyTicketData.tripType.equals("2")){//tek yön trns //ONEWAY

                mtvTransOrRoundtrip.setText(getText("transfer"));

                mTvDepartureDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrdesc.trim().replace(" ", ""));

                mTvDepartureDepTrnsDate.setText(depTrnsDate);
                mTvDepFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).flightno);
                mTvDepartureDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);


                mTvArrivalDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrdesc.trim().replace(" ", ""));

                // The second leg's date comes from that segment's own depdate, not from dateArr,
                // because both legs of a one-way transfer lie on the outbound side.
                mTvArrivalDepTrnsDate.setText(DateUtils.getDayAndMonthAndYear(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdate));
                mTvArrFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).flightno);
                mTvArrivalDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrtime);
            }else if(mBuyTicketData.tripType.equals("3")){ // Trns GidisDonus

                mtvTransOrRoundtrip.setText(getText("flight_plan_calendar_arrival"));

                mTvDepartureDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrdesc.trim().replace(" ", ""));

                mTvDepartureDepTrnsDate.setText(depTrnsDate);
                mTvDepFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).flightno);
                mTvDepartureDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);


                mTvDepartureTrnsArrAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrdesc.trim().replace(" ", ""));

                mTvDepartureTrnsArrDate.setText(DateUtils.getDayAndMonthAndYear(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).depdate));
                mTvDepTransFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).flightno);
                mTvDepartureTrnsArrTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(1).arrtime);

                // Only this branch makes the return date-time area visible; branches "1" and "2"
                // leave it as the layout set it.
                mLlArrDateTimeArea.setVisibility(View.VISIBLE);

                mTvArrivalDepTrnsAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrdesc.trim().replace(" ", ""));

                mTvArrivalDepTrnsDate.setText(arrTrnsDate);
                mTvArrFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).flightno);
                mTvArrivalDepTrnsTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);


                mTvArrivalTrnsArrAirportName.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).depdesc.trim().replace(" ", "")
                        + " - " +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).arrdesc.trim().replace(" ", ""));

                mTvArrivalTrnsArrDate.setText(DateUtils.getDayAndMonthAndYear(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).depdate));
                mTvArrTransFlightCode.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).flightno);
                mTvArrivalTrnsArrTime.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).deptime + " - "
                        + mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(1).arrtime);
            }


            // Indirect trips show the per-leg rows instead of clocks. So both clocks are hidden,
            // the date row's weight sum rises to 5.5, and the date arrow area is shown.
            mTvDepDescLeftClock.setVisibility(View.GONE);
            mTvArrDescRightClock.setVisibility(View.GONE);

            mLlDepArrDateGenArea.setWeightSum(5.5f);
            mRlDateArrowArea.setVisibility(View.VISIBLE);

        }else{//Direct flight       //OneWay Return
            // Direct flights show times on the date rows. Departure comes from depData segment 0
            // as "deptime-arrtime" without spaces, e.g. "08:00-09:15".
            mTvDepDescLeftClock.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime
                    + "-" +
                    mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);

            // Only ROUNDTRIP has a return segment to read. For ONEWAY and OPEN the arrival clock
            // keeps its layout text, and it sits inside mLlRightArrDate, which the switch above
            // hid.
            if(mBuyTicketData.direction.equals("ROUNDTRIP")) {
                mTvArrDescRightClock.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime
                        + "-" +
                        mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);
            }


            mTvDepDescLeftClock.setVisibility(View.VISIBLE);
            mTvArrDescRightClock.setVisibility(View.VISIBLE);

            // Weight sum 5, and the date arrow area is hidden for direct flights.
            mLlDepArrDateGenArea.setWeightSum(5f);
            mRlDateArrowArea.setVisibility(View.GONE);
        }
    }

    private void setPassInfo() {
        // Icon visibility is settled before the adapters are set; both lists take their data
        // straight from mBuyTicketData.
        checkPassengerIconVisibility();


        mRVPassengerTypeCountList.setAdapter(new PassengerTypeDataAdapter(getActivity(), mBuyTicketData.passengerTypeDataList,mBuyTicketData));
        // The edit callback ignores the clicked position. Every row pops the back stack down to
        // and including the entry named after ContactPeopleFragment, after first turning off the
        // enter animation.
        mRVPassengerInfoList.setAdapter(new FlightSummaryPassengerInfoAdapter(mBuyTicketData.passengers, new FlightSummaryPassengerInfoAdapter.EditOnClickListener() {
            @Override
            public void onClicked(int position) {
                setDisableFragmentAnimationEnter(true);
                getActivity().getSupportFragmentManager().popBackStack(ContactPeopleFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }));

        // The passenger info arrow is always shown once the lists are filled.
        ivArrowTrnsPassListInf.setVisibility(View.VISIBLE);

    }

    private void setFlightPrice() {

        // Per-fare rows come from the fare quote; the total and currency below come from
        // recalculateTotalPriceData instead.
        ArrayList<FareQuoteFareData> fareData = mBuyTicketData.faresResponse.fareQuoteData.faresData.fareData;
        mRVPassengerList.setAdapter(new FlightListPassengerPriceInfoAdapter( fareData));

        ctvFlightListAmountSum.setText(String.valueOf(mBuyTicketData.recalculateTotalPriceData.flightTotalprice));
        ctvFlightListCurrencySum.setText(mBuyTicketData.recalculateTotalPriceData.currency);



        // The ticket info block is always shown; only its arrival line depends on the data.
        mRlTicketInfo.setVisibility(View.VISIBLE);

        mTvInfoDepartureValue.setText(mBuyTicketData.depclassDesc);

        // Only a zero discount hides the discount row. A discount of 0.75 shows "0.75".
        if(mBuyTicketData.recalculateTotalPriceData.discountprice == 0){
            mRlDiscount.setVisibility(View.GONE);
        }else {
            mTvDiscountValue.setText(String.valueOf(mBuyTicketData.recalculateTotalPriceData.discountprice));
            mRlDiscount.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty is true for both null and "", so a missing return class hides the
        // line. The value becomes INVISIBLE and keeps its space, while the name becomes GONE.
        if(!TextUtils.isEmpty(mBuyTicketData.retclassDesc)) {
            mTvInfoArrivalName.setVisibility(View.VISIBLE);
            mTvInfoArrivalValue.setVisibility(View.VISIBLE);
            mTvInfoArrivalValue.setText(mBuyTicketData.retclassDesc);

        }else{
            mTvInfoArrivalValue.setVisibility(View.INVISIBLE);
            mTvInfoArrivalName.setVisibility(View.GONE);
        }
    }

    private void checkPassengerIconVisibility() {
        // Mixed passenger types hide the icon; a single type shows it.
        if (mBuyTicketData.isDifferentTypePassengerExist()) {
            ivFlightPlanDepArrTop.setVisibility(View.GONE);
        } else {
            ivFlightPlanDepArrTop.setVisibility(View.VISIBLE);
        }
    }

    /*-----------------------------------------------------------------------------------
     *      Click Methods
     *-----------------------------------------------------------------------------------*/
    @OnClick(R.id.iv_flight_plan_date_trns_arrow_sum) public void flightInfoShowing() {
        // Closing the other panels first keeps at most one open. Each call folds an open panel
        // back down, and since only one panel can be open, neither call comes back here.
        if (mPassengerInfoListShowing) passengerInfoList();
        if (mPassengerPriceListShowing) passengerPriceList();

        // Opening slides rlAnimArea1 down by the info list height plus 10 for tripType "3", or
        // half of that otherwise, using integer division: a height of 301 gives 311 or 155. A
        // height read before layout is 0, which gives a shift of 10 or 5. Closing always returns
        // the shift to 0.
        if (mFlightInfoShowing) {
            viewReturnDownAnimation(ivArrowTrnsFlightInf);
            ObjectAnimator.ofFloat(rlAnimArea1, "translationY", 0).start();
        } else {
            // tripType must be non-null here, since equals is called on it.
            if(mBuyTicketData.tripType.equals("3")){
                viewReturnUpAnimation(ivArrowTrnsFlightInf);
                ObjectAnimator.ofFloat(rlAnimArea1, "translationY", mRlFlightInfoList.getHeight() + 10).start();
            }else {
                viewReturnUpAnimation(ivArrowTrnsFlightInf);
                ObjectAnimator.ofFloat(rlAnimArea1, "translationY", (mRlFlightInfoList.getHeight() + 10)/2).start();
            }
        }

        // The flag flips after the animation starts, so the next tap takes the other branch.
        mFlightInfoShowing = !mFlightInfoShowing;
    }

    /**
     * Wired to the arrow and to the passenger-count title. Opening slides rlAnimArea2 down by the
     * passenger info list's height, which is 0 before layout; closing returns it to 0.
     */
    @OnClick({R.id.iv_flight_plan_pass_sum, R.id.ctv_flight_plan_pass_type_left_default_sum}) public void passengerInfoList() {
        if (mFlightInfoShowing) flightInfoShowing();
        if (mPassengerPriceListShowing) passengerPriceList();

        if (mPassengerInfoListShowing) {
            viewReturnDownAnimation(ivArrowTrnsPassListInf);
            ObjectAnimator.ofFloat(rlAnimArea2, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivArrowTrnsPassListInf);
            ObjectAnimator.ofFloat(rlAnimArea2, "translationY",  mRVPassengerInfoList.getHeight()).start();
        }

        mPassengerInfoListShowing = !mPassengerInfoListShowing;
    }

    /**
     * An unchecked box only shows a toast. A checked box asks for campaigns, and navigation waits
     * for the reply in onResponse or onEventReceive.
     */
    @OnClick(R.id.rl_flight_summer_buy_sum) public void paymentBtnClick() {

        if(!mAgreementCheck.isChecked()){
            CoreToast.show(getText("alerts_flight_summary_unchecked_agreement"));}
        else
        getCampaigns();

    }

    /**
     * Wired to the arrow and to the top bar. Opening slides rlAnimArea3 down by rlPrice's height;
     * like the other two toggles, it first closes any other open panel.
     */
    @OnClick({R.id.iv_arrow_sum,R.id.ll_flight_list_top_bar_sum})public void passengerPriceList() {
        if (mFlightInfoShowing) flightInfoShowing();
        if (mPassengerInfoListShowing) passengerInfoList();

        if (mPassengerPriceListShowing) {
            viewReturnDownAnimation(ivArrow);
            ObjectAnimator.ofFloat(rlAnimArea3, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivArrow);
            ObjectAnimator.ofFloat(rlAnimArea3, "translationY", rlPrice.getHeight()).start();
        }

        mPassengerPriceListShowing = !mPassengerPriceListShowing;
    }

    @OnClick(R.id.flight_plan_flight_summary_agreement_clickable_text) public void agreementClickableTextClicked() {
        // Only queues the request; the contract arrives through the GetContractResponse
        // subscriber.
        addToMainQueue(ARequests.getContractRequest());
    }

    /**
     * A null or empty contractText leaves the screen as it is, with no message. Otherwise the text
     * is stored on mBuyTicketData and handed to the agreement page, which replaces this fragment.
     */
    @Subscribe
    public void onResponse(GetContractResponse response) {

        if(!TextUtils.isEmpty(response.contractText)) {
            mBuyTicketData.agreementText = response.contractText;
            // 137: payment agreement page
            FragmentController.newBuilder(AtlasFragments.PAYMENT_AGREEMENT, getActivityFragmentManager()).dataTransferObject
                    (new PaymentAgreementFragmentData(PaymentAgreementFragmentData.PaymentAgreementPageType.SALES_AGREEMENT,mBuyTicketData.agreementText)).build().replace();
        }
    }

    @Override
    protected void developmentEnabled() {
        // Order matters here. Checking the box first enables the button through the listener and
        // lets paymentBtnClick pass its check, so performClick goes on to request campaigns.
        if(CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            mAgreementCheck.setChecked(true);
            mRlBuyBtn.performClick();
        }
    }

    private void getCampaigns(){
        // The request carries the reference number and currency of the recalculated total; the
        // reply arrives through one of the two subscribers below.
        CampaignListRequest request = new CampaignListRequest();
        request.referenceNumber = mBuyTicketData.recalculateTotalPriceData.referenceNumber;
        request.currency=mBuyTicketData.recalculateTotalPriceData.currency;

        addToMainQueue(ARequests.getCampaignList(request));
    }

    /**
     * Errors from other request ids, such as the contract request, fall through untouched. On this
     * error, campaigns is replaced by a new empty list, so a list from an earlier reply is not
     * kept.
     */
    @Subscribe public void onEventReceive(ErrorModel errorModel) {
        // 74: campaign list request; on failure continue without campaigns
        if (errorModel.getMethodId() == ARequests.Types.GET_CAMPAIGN_LIST) {
            ArrayList<CampaignListData> campignDataList = new ArrayList<>();
            mBuyTicketData.campaigns = campignDataList;
            FragmentController.newBuilder(AtlasFragments.PAYMENT_TYPE_LIST, getActivityFragmentManager()).build().replace();
        }
    }

    /**
     * campaigns takes the response list as given. This path and the error path both end on the
     * same payment type list, so the payment step follows either way.
     */
    @Subscribe public void onResponse(CampaignListResponse response) {
        mBuyTicketData.campaigns = response.campaignListData;

        // 113: credit card payment page
        FragmentController.newBuilder(AtlasFragments.PAYMENT_TYPE_LIST, getActivityFragmentManager()).build().replace();
    }

}
