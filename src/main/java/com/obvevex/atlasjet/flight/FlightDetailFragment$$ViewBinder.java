/*
 * Binds the views of a FlightDetailFragment's layout to its package-visible fields by resource id
 * and wires two buttons to the fragment's click handlers. bind finds each view in source, casts it
 * to the field's declared type and stores it. unbind later sets the same ten fields to null, so
 * the fragment holds no views after that. The kiosk button is looked up only to attach a listener,
 * so it has no field and unbind has nothing to clear for it.
 */
package com.obvevex.atlasjet.flight;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class FlightDetailFragment$$ViewBinder<T extends FlightDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_flight_detail_pass_type, "field 'rlPassType'");
    target.rlPassType = finder.castView(view, R.id.rl_flight_detail_pass_type, "field 'rlPassType'");
    view = finder.findRequiredView(source, R.id.lv_flight_detail_passenger, "field 'lvFlightDetailPassenger'");
    target.lvFlightDetailPassenger = finder.castView(view, R.id.lv_flight_detail_passenger, "field 'lvFlightDetailPassenger'");
    view = finder.findRequiredView(source, R.id.iv_flight_detail_pass_down_arrow, "field 'ivPassengerList'");
    target.ivPassengerList = finder.castView(view, R.id.iv_flight_detail_pass_down_arrow, "field 'ivPassengerList'");
    view = finder.findRequiredView(source, R.id.ctv_flight_detail_flight_no, "field 'ctvFlightNo'");
    target.ctvFlightNo = finder.castView(view, R.id.ctv_flight_detail_flight_no, "field 'ctvFlightNo'");
    view = finder.findRequiredView(source, R.id.ctv_flight_detail_pnr, "field 'ctvPnr'");
    target.ctvPnr = finder.castView(view, R.id.ctv_flight_detail_pnr, "field 'ctvPnr'");
    view = finder.findRequiredView(source, R.id.lr_flight_detail_left_sum, "field 'mLlLeftFrom'");
    target.mLlLeftFrom = finder.castView(view, R.id.lr_flight_detail_left_sum, "field 'mLlLeftFrom'");
    view = finder.findRequiredView(source, R.id.lr_flight_detail_right_sum, "field 'mLlRightWhere'");
    target.mLlRightWhere = finder.castView(view, R.id.lr_flight_detail_right_sum, "field 'mLlRightWhere'");
    view = finder.findRequiredView(source, R.id.ctv_flight_detail_pass_type_list_sum, "field 'tvPassengerTotalCount'");
    target.tvPassengerTotalCount = finder.castView(view, R.id.ctv_flight_detail_pass_type_list_sum, "field 'tvPassengerTotalCount'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_flight_detail_boarding_card, "field 'btnBoardingCard' and method 'OnBoardingCardClicked'");
    target.btnBoardingCard = finder.castView(view, R.id.btn_flight_detail_boarding_card, "field 'btnBoardingCard'");
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts has run on the
    // main thread, so one tap cannot enter the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnBoardingCardClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lr_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    target.mLlLeftDepDate = finder.castView(view, R.id.lr_flight_detail_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    view = finder.findRequiredView(source, R.id.btn_flight_detail_kiosk_checkin, "method 'OnKioskCheckinClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnKioskCheckinClicked(p0);
        }
      });
  }

  /**
   * Only fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rlPassType = null;
    target.lvFlightDetailPassenger = null;
    target.ivPassengerList = null;
    target.ctvFlightNo = null;
    target.ctvPnr = null;
    target.mLlLeftFrom = null;
    target.mLlRightWhere = null;
    target.tvPassengerTotalCount = null;
    target.btnBoardingCard = null;
    target.mLlLeftDepDate = null;
  }
}
