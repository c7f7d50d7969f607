/*
 * Connects the flight list fragment to its layout. bind looks up each required view by resource id
 * under the given source, casts it to the type of the matching fragment field and stores it there.
 * It also attaches debouncing click listeners that forward taps on four views to the fragment's
 * handler methods. bind must run once the layout exists and before any of those fields is read.
 * unbind clears the same nineteen view fields.
 */
package com.obvevex.atlasjet.buyticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * Works only for FlightListFragment or a subclass of it, because it writes that class's
 * package-visible view fields and calls its click handlers directly.
 */
public class FlightListFragment$$ViewBinder<T extends com.obvevex.atlasjet.buyticket.FlightListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each entry, findRequiredView throws instead of returning null when the id is absent under
   * source. The quoted description names the field or method in that error, so a layout missing
   * any of these ids fails here rather than later with a NullPointerException.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_flight_list, "field 'mRVFlightList'");
    target.mRVFlightList = finder.castView(view, R.id.rv_flight_list, "field 'mRVFlightList'");
    view = finder.findRequiredView(source, R.id.rv_passenger_list, "field 'mRVPassengerList'");
    target.mRVPassengerList = finder.castView(view, R.id.rv_passenger_list, "field 'mRVPassengerList'");
    view = finder.findRequiredView(source, R.id.tv_flight_plan_info, "field 'tvFlightPlanInfo'");
    target.tvFlightPlanInfo = finder.castView(view, R.id.tv_flight_plan_info, "field 'tvFlightPlanInfo'");
    // This view is stored in a field and is also a click target, so the listener goes on the same
    // view object that was just cast and assigned.
    view = finder.findRequiredView(source, R.id.iv_passenger_list_arrow, "field 'ivPassengerListArrow' and method 'passengerInfoList'");
    target.ivPassengerListArrow = finder.castView(view, R.id.iv_passenger_list_arrow, "field 'ivPassengerListArrow'");
    // The debouncing base class collapses rapid repeated taps into one call, so passengerInfoList
    // does not toggle the panel twice for one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.passengerInfoList(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ctv_flight_list_date_info_title, "field 'mCtvFlightDateInfoTitle'");
    target.mCtvFlightDateInfoTitle = finder.castView(view, R.id.ctv_flight_list_date_info_title, "field 'mCtvFlightDateInfoTitle'");
    view = finder.findRequiredView(source, R.id.ll_flight_list_header_area, "field 'mLlFlightListHeaderArea'");
    target.mLlFlightListHeaderArea = finder.castView(view, R.id.ll_flight_list_header_area, "field 'mLlFlightListHeaderArea'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_no_flight_text, "field 'mCtvFlightListNoFlightInfo'");
    target.mCtvFlightListNoFlightInfo = finder.castView(view, R.id.ctv_flight_list_no_flight_text, "field 'mCtvFlightListNoFlightInfo'");
    // The continue button follows the same pattern: it is kept as tvContinue, and its taps go to
    // continueBtnClick.
    view = finder.findRequiredView(source, R.id.tv_flight_plan_flight_list_continue, "field 'tvContinue' and method 'continueBtnClick'");
    target.tvContinue = finder.castView(view, R.id.tv_flight_plan_flight_list_continue, "field 'tvContinue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.continueBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_animatable_area, "field 'animatableArea'");
    target.animatableArea = finder.castView(view, R.id.ll_animatable_area, "field 'animatableArea'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_amount, "field 'mCtvAmount'");
    target.mCtvAmount = finder.castView(view, R.id.ctv_flight_list_amount, "field 'mCtvAmount'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_currency, "field 'mCtvAmountCurrency'");
    target.mCtvAmountCurrency = finder.castView(view, R.id.ctv_flight_list_currency, "field 'mCtvAmountCurrency'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_info_title, "field 'mCtvInfoTitle'");
    target.mCtvInfoTitle = finder.castView(view, R.id.ctv_flight_list_info_title, "field 'mCtvInfoTitle'");
    view = finder.findRequiredView(source, R.id.rl_buyticket_flight_list_top_bar, "field 'rlFlightListTopBar'");
    target.rlFlightListTopBar = finder.castView(view, R.id.rl_buyticket_flight_list_top_bar, "field 'rlFlightListTopBar'");
    view = finder.findRequiredView(source, R.id.rl_flight_list_weather, "field 'rlFlightListWeather'");
    target.rlFlightListWeather = finder.castView(view, R.id.rl_flight_list_weather, "field 'rlFlightListWeather'");
    view = finder.findRequiredView(source, R.id.iv_flight_list_weather, "field 'ivFlightListWeather'");
    target.ivFlightListWeather = finder.castView(view, R.id.iv_flight_list_weather, "field 'ivFlightListWeather'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_weateher, "field 'mCtvFlightListWeather'");
    target.mCtvFlightListWeather = finder.castView(view, R.id.ctv_flight_list_weateher, "field 'mCtvFlightListWeather'");
    view = finder.findRequiredView(source, R.id.ctv_flight_list_weateher_city, "field 'mCtvFlightListWeatherCity'");
    target.mCtvFlightListWeatherCity = finder.castView(view, R.id.ctv_flight_list_weateher_city, "field 'mCtvFlightListWeatherCity'");
    view = finder.findRequiredView(source, R.id.item_flight_list_type_header_eko, "field 'mLFlightListEko'");
    target.mLFlightListEko = finder.castView(view, R.id.item_flight_list_type_header_eko, "field 'mLFlightListEko'");
    view = finder.findRequiredView(source, R.id.item_flight_list_type_header_business, "field 'mLFlightListBusiness'");
    target.mLFlightListBusiness = finder.castView(view, R.id.item_flight_list_type_header_business, "field 'mLFlightListBusiness'");
    // The next and previous date arrows have only click handlers and no fields, so neither is
    // stored on the target and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_flight_list_next_date, "method 'nextDateOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.nextDateOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_flight_list_previous_date, "method 'prevDateOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.prevDateOnClick(p0);
        }
      });
  }

  /**
   * Nulls every view field set in bind, so the fragment stops holding views from a destroyed
   * layout. The click listeners stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mRVFlightList = null;
    target.mRVPassengerList = null;
    target.tvFlightPlanInfo = null;
    target.ivPassengerListArrow = null;
    target.mCtvFlightDateInfoTitle = null;
    target.mLlFlightListHeaderArea = null;
    target.mCtvFlightListNoFlightInfo = null;
    target.tvContinue = null;
    target.animatableArea = null;
    target.mCtvAmount = null;
    target.mCtvAmountCurrency = null;
    target.mCtvInfoTitle = null;
    target.rlFlightListTopBar = null;
    target.rlFlightListWeather = null;
    target.ivFlightListWeather = null;
    target.mCtvFlightListWeather = null;
    target.mCtvFlightListWeatherCity = null;
    target.mLFlightListEko = null;
    target.mLFlightListBusiness = null;
  }
}
