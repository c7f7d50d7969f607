/*
 * Binds the check-in passenger fragment's view fields to views found in an inflated layout, and
 * clears them again. `bind` looks up each of the eighteen ids under `source` through the
 * ButterKnife finder. It then casts each view to the type of the field it is stored in. `unbind`
 * nulls the same eighteen fields. The fragment reads these fields between the two calls, so `bind`
 * has to run before any of them is used.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

/**
 * T is bounded to `CheckinPassengerSelectionFragment` so that `bind` and `unbind` can assign its
 * package-private fields directly; that works because both classes sit in the same package.
 */
public class CheckinPassengerSelectionFragment$$ViewBinder<T extends com.obvevex.atlasjet.checkin.CheckinPassengerSelectionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent, but they run in sequence. A required view that is missing under
   * `source` makes `findRequiredView` fail at that point, so later fields are left unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted "field '...'" text is only a description for the failure message. It does not
    // affect which view is found.
    view = finder.findRequiredView(source, R.id.ll_checkin_passenger_list_from_to_where_area_sum, "field 'llCheckinFromToWhereArea'");
    // `castView` infers the target type from the field being assigned, here `LinearLayout`. A view
    // of an incompatible type fails at this cast, not later in the fragment.
    target.llCheckinFromToWhereArea = finder.castView(view, R.id.ll_checkin_passenger_list_from_to_where_area_sum, "field 'llCheckinFromToWhereArea'");
    // `rl_weather` is bound to the flight-date-right container. The fragment later searches inside
    // this container for the three weather views.
    view = finder.findRequiredView(source, R.id.lr_checkin_passenger_list_payment_success_flight_date_right_general_sum, "field 'rl_weather'");
    target.rl_weather = finder.castView(view, R.id.lr_checkin_passenger_list_payment_success_flight_date_right_general_sum, "field 'rl_weather'");
    view = finder.findRequiredView(source, R.id.lr_checkin_passenger_list_from_to_where_left_general_sum, "field 'rlCheckinFromToWhereLeftGeneral'");
    target.rlCheckinFromToWhereLeftGeneral = finder.castView(view, R.id.lr_checkin_passenger_list_from_to_where_left_general_sum, "field 'rlCheckinFromToWhereLeftGeneral'");
    view = finder.findRequiredView(source, R.id.lr_checkin_passenger_list_flight_detail_left_sum, "field 'mLlLeftFrom'");
    target.mLlLeftFrom = finder.castView(view, R.id.lr_checkin_passenger_list_flight_detail_left_sum, "field 'mLlLeftFrom'");
    view = finder.findRequiredView(source, R.id.lr_checkin_passenger_list_flight_detail_right_sum, "field 'mLlRightWhere'");
    target.mLlRightWhere = finder.castView(view, R.id.lr_checkin_passenger_list_flight_detail_right_sum, "field 'mLlRightWhere'");
    view = finder.findRequiredView(source, R.id.lr_checkin_passenger_list_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    target.mLlLeftDepDate = finder.castView(view, R.id.lr_checkin_passenger_list_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    // The fragment sets its passenger adapter on this `ListView`, so a layout without this id
    // cannot show the list.
    view = finder.findRequiredView(source, R.id.lv_checkin_passenger, "field 'lvCheckinPassenger'");
    target.lvCheckinPassenger = finder.castView(view, R.id.lv_checkin_passenger, "field 'lvCheckinPassenger'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_pass_type_list, "field 'mCtvPassengerTypeCountList'");
    target.mCtvPassengerTypeCountList = finder.castView(view, R.id.ctv_checkin_pass_type_list, "field 'mCtvPassengerTypeCountList'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_flight_no_title, "field 'ctvCheckinFlightNoTitle'");
    target.ctvCheckinFlightNoTitle = finder.castView(view, R.id.ctv_checkin_flight_no_title, "field 'ctvCheckinFlightNoTitle'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_flight_no, "field 'ctvCheckinFlightNo'");
    target.ctvCheckinFlightNo = finder.castView(view, R.id.ctv_checkin_flight_no, "field 'ctvCheckinFlightNo'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_pnr_title, "field 'ctvCheckinPnrTitle'");
    target.ctvCheckinPnrTitle = finder.castView(view, R.id.ctv_checkin_pnr_title, "field 'ctvCheckinPnrTitle'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_pnr, "field 'ctvCheckinPnr'");
    target.ctvCheckinPnr = finder.castView(view, R.id.ctv_checkin_pnr, "field 'ctvCheckinPnr'");
    view = finder.findRequiredView(source, R.id.iv_checkin_passenger_icon_sum, "field 'ivCheckinPassengerIconSum'");
    target.ivCheckinPassengerIconSum = finder.castView(view, R.id.iv_checkin_passenger_icon_sum, "field 'ivCheckinPassengerIconSum'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_info_title, "field 'ctvCheckinInfoTitle'");
    target.ctvCheckinInfoTitle = finder.castView(view, R.id.ctv_checkin_info_title, "field 'ctvCheckinInfoTitle'");
    view = finder.findRequiredView(source, R.id.btn_checkin_login_continue, "field 'btnCheckinLoginContinue'");
    target.btnCheckinLoginContinue = finder.castView(view, R.id.btn_checkin_login_continue, "field 'btnCheckinLoginContinue'");
    // These three weather views are bound here, and the fragment also looks them up again inside
    // `rl_weather` with `findViewById`. The same ids must therefore appear inside that container.
    view = finder.findRequiredView(source, R.id.tv_checkin_weather_place, "field 'tv_checkin_weather_place'");
    target.tv_checkin_weather_place = finder.castView(view, R.id.tv_checkin_weather_place, "field 'tv_checkin_weather_place'");
    view = finder.findRequiredView(source, R.id.tv_checkin_weather_temp, "field 'tv_checkin_weather_temp'");
    target.tv_checkin_weather_temp = finder.castView(view, R.id.tv_checkin_weather_temp, "field 'tv_checkin_weather_temp'");
    view = finder.findRequiredView(source, R.id.iv_checkin_weather_img, "field 'iv_checkin_weather_img'");
    target.iv_checkin_weather_img = finder.castView(view, R.id.iv_checkin_weather_img, "field 'iv_checkin_weather_img'");
  }

  /**
   * Only the fragment's references are cleared; the views themselves are left untouched. Any
   * fragment code that reads these fields after this call gets null.
   */
  @Override public void unbind(T target) {
    target.llCheckinFromToWhereArea = null;
    target.rl_weather = null;
    target.rlCheckinFromToWhereLeftGeneral = null;
    target.mLlLeftFrom = null;
    target.mLlRightWhere = null;
    target.mLlLeftDepDate = null;
    target.lvCheckinPassenger = null;
    target.mCtvPassengerTypeCountList = null;
    target.ctvCheckinFlightNoTitle = null;
    target.ctvCheckinFlightNo = null;
    target.ctvCheckinPnrTitle = null;
    target.ctvCheckinPnr = null;
    target.ivCheckinPassengerIconSum = null;
    target.ctvCheckinInfoTitle = null;
    target.btnCheckinLoginContinue = null;
    target.tv_checkin_weather_place = null;
    target.tv_checkin_weather_temp = null;
    target.iv_checkin_weather_img = null;
  }
}
