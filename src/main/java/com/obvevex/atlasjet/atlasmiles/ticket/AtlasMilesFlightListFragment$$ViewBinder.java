/*
 * Connects the flight list fragment to its layout. bind looks up each view by resource id in the
 * source, casts it to its field's type and stores it on the target. It also wires four views to
 * click handlers on the fragment, and unbind clears the same fields. The ids here match the
 * fragment's @Bind and @OnClick declarations, so a field or handler renamed or retyped there must
 * match here. bind must run before any fragment code reads those fields.
 */
package com.obvevex.atlasjet.atlasmiles.ticket;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * The binder is typed to T so it serves AtlasMilesFlightListFragment and any subclass. It writes
 * package-visible fragment fields directly, which only works because both classes share this
 * package.
 */
public class AtlasMilesFlightListFragment$$ViewBinder<T extends AtlasMilesFlightListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order. findRequiredView fails with the quoted description when an id
   * is missing from the inflated layout, so the layout must contain every view listed here,
   * including the two date arrows that have no field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each castView call converts it to the type
    // of the field it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.atlasmiles_rv_flight_list, "field 'mRVFlightList'");
    target.mRVFlightList = finder.castView(view, R.id.atlasmiles_rv_flight_list, "field 'mRVFlightList'");
    view = finder.findRequiredView(source, R.id.atlasmiles_rv_passenger_list, "field 'mRVPassengerList'");
    target.mRVPassengerList = finder.castView(view, R.id.atlasmiles_rv_passenger_list, "field 'mRVPassengerList'");
    view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_plan_info, "field 'tvFlightPlanInfo'");
    target.tvFlightPlanInfo = finder.castView(view, R.id.tv_atlasmiles_flight_plan_info, "field 'tvFlightPlanInfo'");
    // This view is stored as a field and also gets a click handler, so its lookup description
    // names both.
    view = finder.findRequiredView(source, R.id.iv_atlasmiles_passenger_list_arrow, "field 'ivPassengerListArrow' and method 'passengerInfoList'");
    target.ivPassengerListArrow = (ImageView) finder.castView(view, R.id.iv_atlasmiles_passenger_list_arrow, "field 'ivPassengerListArrow'");
    // ButterKnife's listener for filtering rapid repeat clicks. doClick passes the clicked view on
    // to the fragment's passengerInfoList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passengerInfoList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_date_info_title, "field 'mCtvFlightDateInfoTitle'");
    target.mCtvFlightDateInfoTitle = finder.castView(view, R.id.ctv_atlasmiles_flight_list_date_info_title, "field 'mCtvFlightDateInfoTitle'");
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_list_header_area, "field 'mLlFlightListHeaderArea'");
    target.mLlFlightListHeaderArea = finder.castView(view, R.id.ll_atlasmiles_flight_list_header_area, "field 'mLlFlightListHeaderArea'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_no_flight_text, "field 'mCtvFlightListNoFlightInfo'");
    target.mCtvFlightListNoFlightInfo = finder.castView(view, R.id.ctv_atlasmiles_flight_list_no_flight_text, "field 'mCtvFlightListNoFlightInfo'");
    // The continue button works like the arrow above: a field plus the handler continueBtnClick,
    // whose effect depends on the fragment's selection status.
    view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_plan_flight_list_continue, "field 'tvContinue' and method 'continueBtnClick'");
    target.tvContinue = finder.castView(view, R.id.tv_atlasmiles_flight_plan_flight_list_continue, "field 'tvContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueBtnClick(p0);
      }
    });
    // The layout the fragment slides vertically when the passenger price list is toggled.
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_animatable_area, "field 'animatableArea'");
    target.animatableArea = finder.castView(view, R.id.ll_atlasmiles_animatable_area, "field 'animatableArea'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_amount, "field 'mCtvAmount'");
    target.mCtvAmount = finder.castView(view, R.id.ctv_atlasmiles_flight_list_amount, "field 'mCtvAmount'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_taxes, "field 'mCtvTaxes'");
    target.mCtvTaxes = finder.castView(view, R.id.ctv_atlasmiles_flight_list_taxes, "field 'mCtvTaxes'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_currency, "field 'mCtvAmountCurrency'");
    target.mCtvAmountCurrency = finder.castView(view, R.id.ctv_atlasmiles_flight_list_currency, "field 'mCtvAmountCurrency'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_info_title, "field 'mCtvInfoTitle'");
    target.mCtvInfoTitle = finder.castView(view, R.id.ctv_atlasmiles_flight_list_info_title, "field 'mCtvInfoTitle'");
    // Header layouts for the two class columns. setUI looks up a title view inside each one.
    view = finder.findRequiredView(source, R.id.atlasmiles_item_flight_list_type_header_eko, "field 'mLFlightListEko'");
    target.mLFlightListEko = finder.castView(view, R.id.atlasmiles_item_flight_list_type_header_eko, "field 'mLFlightListEko'");
    view = finder.findRequiredView(source, R.id.atlasmiles_item_flight_list_type_header_business, "field 'mLFlightListBusiness'");
    target.mLFlightListBusiness = finder.castView(view, R.id.atlasmiles_item_flight_list_type_header_business, "field 'mLFlightListBusiness'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_mil, "field 'mCtvMilText'");
    target.mCtvMilText = finder.castView(view, R.id.ctv_atlasmiles_flight_list_mil, "field 'mCtvMilText'");
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_list_top_bar, "field 'rlFlightListTopBar'");
    target.rlFlightListTopBar = finder.castView(view, R.id.ll_atlasmiles_flight_list_top_bar, "field 'rlFlightListTopBar'");
    view = finder.findRequiredView(source, R.id.rl_atlasmiles_flight_list_weather, "field 'rlWeatherBar'");
    target.rlWeatherBar = finder.castView(view, R.id.rl_atlasmiles_flight_list_weather, "field 'rlWeatherBar'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_weather_city, "field 'ctvWeatherCityName'");
    target.ctvWeatherCityName = finder.castView(view, R.id.ctv_atlasmiles_flight_list_weather_city, "field 'ctvWeatherCityName'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_list_weather, "field 'ctvWeatherTemp'");
    target.ctvWeatherTemp = finder.castView(view, R.id.ctv_atlasmiles_flight_list_weather, "field 'ctvWeatherTemp'");
    view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_list_weather_image, "field 'ivWeatherIcon'");
    target.ivWeatherIcon = finder.castView(view, R.id.iv_atlasmiles_flight_list_weather_image, "field 'ivWeatherIcon'");
    // The next and previous date arrows are looked up only to attach handlers. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_list_next_date, "method 'nextDateOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextDateOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_list_previous_date, "method 'prevDateOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prevDateOnClick(p0);
      }
    });
  }

  /**
   * Nulls all twenty-one fields that bind assigned, so the fragment keeps no view references once
   * its view is gone. The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.mCtvTaxes = null;
    target.mCtvAmountCurrency = null;
    target.mCtvInfoTitle = null;
    target.mLFlightListEko = null;
    target.mLFlightListBusiness = null;
    target.mCtvMilText = null;
    target.rlFlightListTopBar = null;
    target.rlWeatherBar = null;
    target.ctvWeatherCityName = null;
    target.ctvWeatherTemp = null;
    target.ivWeatherIcon = null;
  }
}
