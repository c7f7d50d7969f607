/*
 * Connects BuyTicketFlightSummaryFragment to its layout. bind looks up each view by resource id
 * under source, casts it, stores it in the matching field of target and hooks click handlers to
 * the fragment's methods. unbind clears those fields again. Data flows one way, from the view tree
 * into the fragment's fields, and clicks flow back into the fragment through debouncing listeners.
 * bind must run before the fragment touches any bound field, and after unbind those fields are
 * null until the next bind; the binder itself keeps no state.
 */
package com.obvevex.atlasjet.buyticket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * Generic in T so the same binder serves any subclass of the fragment; each field's declared type
 * decides the cast, so a layout whose view has another type fails at bind time rather than on
 * first use.
 */
public class BuyTicketFlightSummaryFragment$$ViewBinder<T extends BuyTicketFlightSummaryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if no view with that id exists under source, and castView
   * throws if the view is not of the field's type. So bind stops at the first failure, with the
   * fields before it already set and the rest still unset. The local view is reused for every
   * lookup, and each listener is attached right after its field is set, while view still points at
   * that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method this id feeds; it is used only in the exception
    // message when the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.rl_flight_summer_buy_sum, "field 'mRlBuyBtn' and method 'paymentBtnClick'");
    target.mRlBuyBtn = finder.castView(view, R.id.rl_flight_summer_buy_sum, "field 'mRlBuyBtn'");
    // DebouncingOnClickListener drops a click that arrives before the library re-enables clicks on
    // the main thread after the previous one, so two taps in quick succession on the buy area
    // normally reach paymentBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.paymentBtnClick();
      }
    });
    // From here to the next listener the views are stored in fields only; no click behaviour is
    // attached to them.
    view = finder.findRequiredView(source, R.id.rl_flight_info_list_sum, "field 'mRlFlightInfoList'");
    target.mRlFlightInfoList = finder.castView(view, R.id.rl_flight_info_list_sum, "field 'mRlFlightInfoList'");
    view = finder.findRequiredView(source, R.id.rv_pass_info_list_sum, "field 'mRVPassengerInfoList'");
    target.mRVPassengerInfoList = finder.castView(view, R.id.rv_pass_info_list_sum, "field 'mRVPassengerInfoList'");
    view = finder.findRequiredView(source, R.id.rv_pass_list_sum, "field 'mRVPassengerList'");
    target.mRVPassengerList = finder.castView(view, R.id.rv_pass_list_sum, "field 'mRVPassengerList'");
    view = finder.findRequiredView(source, R.id.rv_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");
    target.mRVPassengerTypeCountList = finder.castView(view, R.id.rv_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_amount_sum, "field 'ctvFlightListAmountSum'");
    target.ctvFlightListAmountSum = finder.castView(view, R.id.ctv_flight_list_amount_sum, "field 'ctvFlightListAmountSum'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_currency_sum, "field 'ctvFlightListCurrencySum'");
    target.ctvFlightListCurrencySum = finder.castView(view, R.id.ctv_flight_list_currency_sum, "field 'ctvFlightListCurrencySum'");
    // Each of the three arrow images drives one collapsible panel, and the fragment's toggle
    // methods keep at most one of those panels open.
    view = finder.findRequiredView(source, R.id.iv_flight_plan_date_trns_arrow_sum, "field 'ivArrowTrnsFlightInf' and method 'flightInfoShowing'");
    target.ivArrowTrnsFlightInf = finder.castView(view, R.id.iv_flight_plan_date_trns_arrow_sum, "field 'ivArrowTrnsFlightInf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.flightInfoShowing();
      }
    });
    // passengerInfoList is wired twice, here and on the passenger-count title further down, so
    // both views toggle the same panel.
    view = finder.findRequiredView(source, R.id.iv_flight_plan_pass_sum, "field 'ivArrowTrnsPassListInf' and method 'passengerInfoList'");
    target.ivArrowTrnsPassListInf = finder.castView(view, R.id.iv_flight_plan_pass_sum, "field 'ivArrowTrnsPassListInf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.passengerInfoList();
      }
    });
    // passengerPriceList is likewise wired twice, to this arrow and to the top bar, so a tap on
    // either toggles the price panel.
    view = finder.findRequiredView(source, R.id.iv_arrow_sum, "field 'ivArrow' and method 'passengerPriceList'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow_sum, "field 'ivArrow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.passengerPriceList();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_from_to_where_top_trns_sum, "field 'ivFromWhereTrns'");
    target.ivFromWhereTrns = finder.castView(view, R.id.iv_from_to_where_top_trns_sum, "field 'ivFromWhereTrns'");
    view = finder.findRequiredView(source, R.id.iv_from_to_where_plane_icon_sum, "field 'ivFromWherePlaneIcon'");
    target.ivFromWherePlaneIcon = finder.castView(view, R.id.iv_from_to_where_plane_icon_sum, "field 'ivFromWherePlaneIcon'");
    view = finder.findRequiredView(source, R.id.iv_flight_plan_summary_calender_icon_sum, "field 'ivCalendarIcon'");
    target.ivCalendarIcon = finder.castView(view, R.id.iv_flight_plan_summary_calender_icon_sum, "field 'ivCalendarIcon'");
    view = finder.findRequiredView(source, R.id.iv_flight_plan_passenger_icon_sum, "field 'ivFlightPlanDepArrTop'");
    target.ivFlightPlanDepArrTop = finder.castView(view, R.id.iv_flight_plan_passenger_icon_sum, "field 'ivFlightPlanDepArrTop'");
    view = finder.findRequiredView(source, R.id.rl_flight_plan_price, "field 'rlPrice'");
    target.rlPrice = finder.castView(view, R.id.rl_flight_plan_price, "field 'rlPrice'");
    view = finder.findRequiredView(source, R.id.rl_flight_summary_discount, "field 'mRlDiscount'");
    target.mRlDiscount = finder.castView(view, R.id.rl_flight_summary_discount, "field 'mRlDiscount'");
    view = finder.findRequiredView(source, R.id.rl_flight_summary_ticket_info, "field 'mRlTicketInfo'");
    target.mRlTicketInfo = finder.castView(view, R.id.rl_flight_summary_ticket_info, "field 'mRlTicketInfo'");
    view = finder.findRequiredView(source, R.id.tv_flight_summary_discount_value, "field 'mTvDiscountValue'");
    target.mTvDiscountValue = finder.castView(view, R.id.tv_flight_summary_discount_value, "field 'mTvDiscountValue'");
    view = finder.findRequiredView(source, R.id.tv_flight_summary_ticket_info_departure_value, "field 'mTvInfoDepartureValue'");
    target.mTvInfoDepartureValue = finder.castView(view, R.id.tv_flight_summary_ticket_info_departure_value, "field 'mTvInfoDepartureValue'");
    view = finder.findRequiredView(source, R.id.tv_flight_summary_ticket_info_arrival_name, "field 'mTvInfoArrivalName'");
    target.mTvInfoArrivalName = finder.castView(view, R.id.tv_flight_summary_ticket_info_arrival_name, "field 'mTvInfoArrivalName'");
    view = finder.findRequiredView(source, R.id.tv_flight_summary_ticket_info_arrival_value, "field 'mTvInfoArrivalValue'");
    target.mTvInfoArrivalValue = finder.castView(view, R.id.tv_flight_summary_ticket_info_arrival_value, "field 'mTvInfoArrivalValue'");
    view = finder.findRequiredView(source, R.id.ll_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");
    target.mLlFromToWhereGeneral = finder.castView(view, R.id.ll_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");
    view = finder.findRequiredView(source, R.id.lr_from_to_where_left_sum, "field 'mLlLeftFrom'");
    target.mLlLeftFrom = finder.castView(view, R.id.lr_from_to_where_left_sum, "field 'mLlLeftFrom'");
    view = finder.findRequiredView(source, R.id.lr_from_to_where_left_trns_sum, "field 'mRlTrnsArea'");
    target.mRlTrnsArea = finder.castView(view, R.id.lr_from_to_where_left_trns_sum, "field 'mRlTrnsArea'");
    view = finder.findRequiredView(source, R.id.lr_from_to_where_left_general_trns_sum, "field 'mRlTrnsFromWhere'");
    target.mRlTrnsFromWhere = finder.castView(view, R.id.lr_from_to_where_left_general_trns_sum, "field 'mRlTrnsFromWhere'");
    view = finder.findRequiredView(source, R.id.rl_from_to_where_top_sum_trns, "field 'mRlTrnsFromFromImg'");
    target.mRlTrnsFromFromImg = finder.castView(view, R.id.rl_from_to_where_top_sum_trns, "field 'mRlTrnsFromFromImg'");
    view = finder.findRequiredView(source, R.id.lr_from_to_where_right_sum, "field 'mLlRightWhere'");
    target.mLlRightWhere = finder.castView(view, R.id.lr_from_to_where_right_sum, "field 'mLlRightWhere'");
    // Second hook for passengerPriceList; removing only this listener would leave the arrow still
    // working.
    view = finder.findRequiredView(source, R.id.ll_flight_list_top_bar_sum, "field 'mLlPriceAnimArea' and method 'passengerPriceList'");
    target.mLlPriceAnimArea = finder.castView(view, R.id.ll_flight_list_top_bar_sum, "field 'mLlPriceAnimArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.passengerPriceList();
      }
    });
    view = finder.findRequiredView(source, R.id.lr_flight_plan_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    target.mLlLeftDepDate = finder.castView(view, R.id.lr_flight_plan_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    view = finder.findRequiredView(source, R.id.lr_flight_plan_dep_arr_right_sum, "field 'mLlRightArrDate'");
    target.mLlRightArrDate = finder.castView(view, R.id.lr_flight_plan_dep_arr_right_sum, "field 'mLlRightArrDate'");
    view = finder.findRequiredView(source, R.id.ll_flight_summer_flight_date_time_info_area, "field 'mLlFlightDateTimeInfoArea'");
    target.mLlFlightDateTimeInfoArea = finder.castView(view, R.id.ll_flight_summer_flight_date_time_info_area, "field 'mLlFlightDateTimeInfoArea'");
    view = finder.findRequiredView(source, R.id.ctv_flight_plan_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");
    target.mTvArrDescRightDefault = finder.castView(view, R.id.ctv_flight_plan_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");
    view = finder.findRequiredView(source, R.id.ctv_flight_plan_pass_type_left_default_sum, "field 'mTvPassCountTitle' and method 'passengerInfoList'");
    target.mTvPassCountTitle = finder.castView(view, R.id.ctv_flight_plan_pass_type_left_default_sum, "field 'mTvPassCountTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.passengerInfoList();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");
    target.mLlDepArrDateGenArea = finder.castView(view, R.id.ll_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");
    view = finder.findRequiredView(source, R.id.rl_flight_plan_date_trns_gen_sum, "field 'mRlDateArrowArea'");
    target.mRlDateArrowArea = finder.castView(view, R.id.rl_flight_plan_date_trns_gen_sum, "field 'mRlDateArrowArea'");
    // The three animated areas are looked up in the order 3, 2, 1; each lookup is independent, so
    // this order has no effect.
    view = finder.findRequiredView(source, R.id.rl_anim_area_3, "field 'rlAnimArea3'");
    target.rlAnimArea3 = finder.castView(view, R.id.rl_anim_area_3, "field 'rlAnimArea3'");
    view = finder.findRequiredView(source, R.id.rl_anim_area_2, "field 'rlAnimArea2'");
    target.rlAnimArea2 = finder.castView(view, R.id.rl_anim_area_2, "field 'rlAnimArea2'");
    view = finder.findRequiredView(source, R.id.rl_anim_area_1, "field 'rlAnimArea1'");
    target.rlAnimArea1 = finder.castView(view, R.id.rl_anim_area_1, "field 'rlAnimArea1'");
    // The checkbox gets no listener here; the fragment adds its own checked-change listener in
    // onViewCreated.
    view = finder.findRequiredView(source, R.id.flight_plan_flight_summary_agreement_check, "field 'mAgreementCheck'");
    target.mAgreementCheck = finder.castView(view, R.id.flight_plan_flight_summary_agreement_check, "field 'mAgreementCheck'");
    // This view is looked up only to attach a listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.flight_plan_flight_summary_agreement_clickable_text, "method 'agreementClickableTextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.agreementClickableTextClicked();
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, so the fragment no longer holds those views.
   * The listeners set in bind are not removed here. Calling this twice only writes nulls again.
   */
  @Override public void unbind(T target) {
    target.mRlBuyBtn = null;
    target.mRlFlightInfoList = null;
    target.mRVPassengerInfoList = null;
    target.mRVPassengerList = null;
    target.mRVPassengerTypeCountList = null;
    target.ctvFlightListAmountSum = null;
    target.ctvFlightListCurrencySum = null;
    target.ivArrowTrnsFlightInf = null;
    target.ivArrowTrnsPassListInf = null;
    target.ivArrow = null;
    target.ivFromWhereTrns = null;
    target.ivFromWherePlaneIcon = null;
    target.ivCalendarIcon = null;
    target.ivFlightPlanDepArrTop = null;
    target.rlPrice = null;
    target.mRlDiscount = null;
    target.mRlTicketInfo = null;
    target.mTvDiscountValue = null;
    target.mTvInfoDepartureValue = null;
    target.mTvInfoArrivalName = null;
    target.mTvInfoArrivalValue = null;
    target.mLlFromToWhereGeneral = null;
    target.mLlLeftFrom = null;
    target.mRlTrnsArea = null;
    target.mRlTrnsFromWhere = null;
    target.mRlTrnsFromFromImg = null;
    target.mLlRightWhere = null;
    target.mLlPriceAnimArea = null;
    target.mLlLeftDepDate = null;
    target.mLlRightArrDate = null;
    target.mLlFlightDateTimeInfoArea = null;
    target.mTvArrDescRightDefault = null;
    target.mTvPassCountTitle = null;
    target.mLlDepArrDateGenArea = null;
    target.mRlDateArrowArea = null;
    target.rlAnimArea3 = null;
    target.rlAnimArea2 = null;
    target.rlAnimArea1 = null;
    target.mAgreementCheck = null;
  }
}
