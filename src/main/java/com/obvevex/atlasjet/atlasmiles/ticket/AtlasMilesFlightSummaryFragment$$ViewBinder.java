/*
 * Connects AtlasMilesFlightSummaryFragment to the views of its inflated layout. bind looks up each
 * view by resource id under source, casts it to the type of the matching field and stores it on
 * the fragment. For views that act as buttons, bind also attaches a click listener that calls one
 * of the fragment's handler methods. unbind sets the same fields back to null, so the fragment
 * must not read them between unbind and the next bind.
 */
package com.obvevex.atlasjet.atlasmiles.ticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * Works on T directly and assigns the fragment's fields from outside the class, which compiles
 * only because those fields have default access and this binder sits in the same package; moving
 * either class to another package breaks every assignment below.
 */
public class AtlasMilesFlightSummaryFragment$$ViewBinder<T extends AtlasMilesFlightSummaryFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * Every lookup here is required: a missing id stops binding with an error whose text comes
	 * from the quoted description, and castView fails the same way when the view's class does not
	 * fit the field. A layout change that drops or retypes any of these ids therefore fails when
	 * the fragment is set up, not later when the field is first used.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, so each listener attaches to the view just found
		// before the next lookup replaces it; a listener must therefore be set right after its own
		// findRequiredView.
		View view;
		// castView takes its target type from the field being assigned, here CoreTextView, so the
		// view behind this id must be that class or a subclass.
		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_taxes, "field 'mCtvTaxesSum'");
		target.mCtvTaxesSum = finder.castView(view, R.id.ctv_atlasmiles_flight_list_taxes, "field 'mCtvTaxesSum'");

		// This view is both a field and a click target, and the description names both so an error
		// says which use failed. The debouncing listener drops a burst of rapid repeated taps, so
		// a quick double tap on buy reaches paymentBtnClick once.
		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_summer_buy_sum, "field 'mRlBuyBtn' and method 'paymentBtnClick'");
		target.mRlBuyBtn = finder.castView(view, R.id.rl_atlasmiles_flight_summer_buy_sum, "field 'mRlBuyBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			// The tapped view p0 is ignored because every handler on the fragment takes no
			// arguments.
			@Override public void doClick(
				View p0
			) {
				target.paymentBtnClick();
			}
		});

		// Plain find-then-cast with no listener; the fragment later gives this list its slide
		// distance through its height.
		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_info_list_sum, "field 'mRlFlightInfoList'");
		target.mRlFlightInfoList = finder.castView(view, R.id.rl_atlasmiles_flight_info_list_sum, "field 'mRlFlightInfoList'");

		view = finder.findRequiredView(source, R.id.rv_atlasmiles_pass_info_list_sum, "field 'mRVPassengerInfoList'");
		target.mRVPassengerInfoList = finder.castView(view, R.id.rv_atlasmiles_pass_info_list_sum, "field 'mRVPassengerInfoList'");

		view = finder.findRequiredView(source, R.id.rv_atlasmiles_pass_list_sum, "field 'mRVPassengerList'");
		target.mRVPassengerList = finder.castView(view, R.id.rv_atlasmiles_pass_list_sum, "field 'mRVPassengerList'");

		view = finder.findRequiredView(source, R.id.rv_atlasmiles_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");
		target.mRVPassengerTypeCountList = finder.castView(view, R.id.rv_atlasmiles_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");

		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_mil_sum, "field 'ctvFlightListAmountSum'");
		target.ctvFlightListAmountSum = finder.castView(view, R.id.ctv_atlasmiles_flight_list_mil_sum, "field 'ctvFlightListAmountSum'");

		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_currency_sum, "field 'ctvFlightListCurrencySum'");
		target.ctvFlightListCurrencySum = finder.castView(view, R.id.ctv_atlasmiles_flight_list_currency_sum, "field 'ctvFlightListCurrencySum'");

		// Tapping this arrow runs flightInfoShowing, which toggles the flight info panel and
		// closes any other open panel first.
		view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_plan_date_trns_arrow_sum, "field 'ivArrowTrnsFlightInf' and method 'flightInfoShowing'");
		target.ivArrowTrnsFlightInf = finder.castView(view, R.id.iv_atlasmiles_flight_plan_date_trns_arrow_sum, "field 'ivArrowTrnsFlightInf'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.flightInfoShowing();
			}
		});

		// passengerInfoList is also wired to the passenger count title further down, so two
		// different views open and close the same panel.
		view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_plan_pass_sum, "field 'ivArrowTrnsPassListInf' and method 'passengerInfoList'");
		target.ivArrowTrnsPassListInf = finder.castView(view, R.id.iv_atlasmiles_flight_plan_pass_sum, "field 'ivArrowTrnsPassListInf'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.passengerInfoList();
			}
		});

		// This arrow and the top price bar bound further down both call passengerPriceList, so
		// either one toggles the price panel.
		view = finder.findRequiredView(source, R.id.iv_atlasmiles_arrow_sum, "field 'ivArrow' and method 'passengerPriceList'");
		target.ivArrow = finder.castView(view, R.id.iv_atlasmiles_arrow_sum, "field 'ivArrow'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.passengerPriceList();
			}
		});

		view = finder.findRequiredView(source, R.id.iv_atlasmiles_from_to_where_top_trns_sum, "field 'ivFromWhereTrns'");
		target.ivFromWhereTrns = finder.castView(view, R.id.iv_atlasmiles_from_to_where_top_trns_sum, "field 'ivFromWhereTrns'");

		view = finder.findRequiredView(source, R.id.iv_atlasmiles_from_to_where_plane_icon_sum, "field 'ivFromWherePlaneIcon'");
		target.ivFromWherePlaneIcon = finder.castView(view, R.id.iv_atlasmiles_from_to_where_plane_icon_sum, "field 'ivFromWherePlaneIcon'");

		view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_plan_summary_calender_icon_sum, "field 'ivCalendarIcon'");
		target.ivCalendarIcon = finder.castView(view, R.id.iv_atlasmiles_flight_plan_summary_calender_icon_sum, "field 'ivCalendarIcon'");

		view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_plan_passenger_icon_sum, "field 'ivFlightPlanDepArrTop'");
		target.ivFlightPlanDepArrTop = finder.castView(view, R.id.iv_atlasmiles_flight_plan_passenger_icon_sum, "field 'ivFlightPlanDepArrTop'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_plan_price, "field 'rlPrice'");
		target.rlPrice = finder.castView(view, R.id.rl_atlasmiles_flight_plan_price, "field 'rlPrice'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_summary_discount, "field 'mRlDiscount'");
		target.mRlDiscount = finder.castView(view, R.id.rl_atlasmiles_flight_summary_discount, "field 'mRlDiscount'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_summary_ticket_info, "field 'mRlTicketInfo'");
		target.mRlTicketInfo = finder.castView(view, R.id.rl_atlasmiles_flight_summary_ticket_info, "field 'mRlTicketInfo'");

		view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_summary_discount_value, "field 'mTvDiscountValue'");
		target.mTvDiscountValue = finder.castView(view, R.id.tv_atlasmiles_flight_summary_discount_value, "field 'mTvDiscountValue'");

		view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_summary_ticket_info_departure_value, "field 'mTvInfoDepartureValue'");
		target.mTvInfoDepartureValue = finder.castView(view, R.id.tv_atlasmiles_flight_summary_ticket_info_departure_value, "field 'mTvInfoDepartureValue'");

		view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_name, "field 'mTvInfoArrivalName'");
		target.mTvInfoArrivalName = finder.castView(view, R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_name, "field 'mTvInfoArrivalName'");

		view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_value, "field 'mTvInfoArrivalValue'");
		target.mTvInfoArrivalValue = finder.castView(view, R.id.tv_atlasmiles_flight_summary_ticket_info_arrival_value, "field 'mTvInfoArrivalValue'");

		view = finder.findRequiredView(source, R.id.ll_atlasmiles_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");
		target.mLlFromToWhereGeneral = finder.castView(view, R.id.ll_atlasmiles_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");

		// Although the field is named like a LinearLayout, castView infers RelativeLayout from its
		// declared type, so the view behind this id must be a RelativeLayout in the layout.
		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_left_sum, "field 'mLlLeftFrom'");
		target.mLlLeftFrom = finder.castView(view, R.id.lr_atlasmiles_from_to_where_left_sum, "field 'mLlLeftFrom'");

		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_left_trns_sum, "field 'mRlTrnsArea'");
		target.mRlTrnsArea = finder.castView(view, R.id.lr_atlasmiles_from_to_where_left_trns_sum, "field 'mRlTrnsArea'");

		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_left_general_trns_sum, "field 'mRlTrnsFromWhere'");
		target.mRlTrnsFromWhere = finder.castView(view, R.id.lr_atlasmiles_from_to_where_left_general_trns_sum, "field 'mRlTrnsFromWhere'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_from_to_where_top_sum_trns, "field 'mRlTrnsFromFromImg'");
		target.mRlTrnsFromFromImg = finder.castView(view, R.id.rl_atlasmiles_from_to_where_top_sum_trns, "field 'mRlTrnsFromFromImg'");

		view = finder.findRequiredView(source, R.id.lr_atlasmiles_from_to_where_right_sum, "field 'mLlRightWhere'");
		target.mLlRightWhere = finder.castView(view, R.id.lr_atlasmiles_from_to_where_right_sum, "field 'mLlRightWhere'");

		// Second trigger for passengerPriceList; a tap anywhere on this top bar behaves like a tap
		// on ivArrow.
		view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_list_top_bar_sum, "field 'mLlPriceAnimArea' and method 'passengerPriceList'");
		target.mLlPriceAnimArea = finder.castView(view, R.id.ll_atlasmiles_flight_list_top_bar_sum, "field 'mLlPriceAnimArea'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.passengerPriceList();
			}
		});

		view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_dep_arr_left_sum, "field 'mLlLeftDepDate'");
		target.mLlLeftDepDate = finder.castView(view, R.id.lr_atlasmiles_flight_plan_dep_arr_left_sum, "field 'mLlLeftDepDate'");

		view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_dep_arr_right_sum, "field 'mLlRightArrDate'");
		target.mLlRightArrDate = finder.castView(view, R.id.lr_atlasmiles_flight_plan_dep_arr_right_sum, "field 'mLlRightArrDate'");

		view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_summer_flight_date_time_info_area, "field 'mLlFlightDateTimeInfoArea'");
		target.mLlFlightDateTimeInfoArea = finder.castView(view, R.id.ll_atlasmiles_flight_summer_flight_date_time_info_area, "field 'mLlFlightDateTimeInfoArea'");

		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_plan_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");
		target.mTvArrDescRightDefault = finder.castView(view, R.id.ctv_atlasmiles_flight_plan_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");

		// The title text doubles as a button for passengerInfoList, next to the
		// ivArrowTrnsPassListInf arrow.
		view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_plan_pass_type_left_default_sum, "field 'mTvPassCountTitle' and method 'passengerInfoList'");
		target.mTvPassCountTitle = finder.castView(view, R.id.ctv_atlasmiles_flight_plan_pass_type_left_default_sum, "field 'mTvPassCountTitle'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.passengerInfoList();
			}
		});

		view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");
		target.mLlDepArrDateGenArea = finder.castView(view, R.id.ll_atlasmiles_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_plan_date_trns_gen_sum, "field 'mRlDateArrowArea'");
		target.mRlDateArrowArea = finder.castView(view, R.id.rl_atlasmiles_flight_plan_date_trns_gen_sum, "field 'mRlDateArrowArea'");

		// The three animation areas are what the panel toggles slide; their binding order here has
		// no effect.
		view = finder.findRequiredView(source, R.id.rl_atlasmiles_anim_area_3, "field 'rlAnimArea3'");
		target.rlAnimArea3 = finder.castView(view, R.id.rl_atlasmiles_anim_area_3, "field 'rlAnimArea3'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_anim_area_2, "field 'rlAnimArea2'");
		target.rlAnimArea2 = finder.castView(view, R.id.rl_atlasmiles_anim_area_2, "field 'rlAnimArea2'");

		view = finder.findRequiredView(source, R.id.rl_atlasmiles_anim_area_1, "field 'rlAnimArea1'");
		target.rlAnimArea1 = finder.castView(view, R.id.rl_atlasmiles_anim_area_1, "field 'rlAnimArea1'");

		// The fragment reads this checkbox to gate buying and to enable or disable the buy button.
		view = finder.findRequiredView(source, R.id.atlasmiles_flight_plan_flight_summary_agreement_check, "field 'mAgreementCheck'");
		target.mAgreementCheck = finder.castView(view, R.id.atlasmiles_flight_plan_flight_summary_agreement_check, "field 'mAgreementCheck'");

		// Only a listener is attached here: no field holds this view, so unbind has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.atlasmiles_flight_plan_flight_summary_agreement_clickable_text, "method 'agreementClickableTextClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.agreementClickableTextClicked();
			}
		});
	}

	/**
	 * Nulls every field that bind assigned, so the fragment no longer refers to those views. The
	 * click listeners stay on the views and still refer to target until the views themselves are
	 * released.
	 */
	@Override public void unbind(T target) {
		target.mCtvTaxesSum = null;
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
