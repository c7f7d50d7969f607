/*
 * Binds the passenger-info fragment's views to its fields. Each view is looked up by id in the
 * source and cast into the matching field of the target, and the continue button gets a click
 * handler that calls onClickContinue. unbind clears the same five fields so the fragment holds no
 * views after teardown.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class FlightPlanPassengerInfoApisFragment$$ViewBinder<T extends FlightPlanPassengerInfoApisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.flight_plan_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
    target.mPassengerInformationAccordionContainer = finder.castView(view, R.id.flight_plan_passenger_information_accordion_container, "field 'mPassengerInformationAccordionContainer'");
    view = finder.findRequiredView(source, R.id.iv_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
    target.mAddPassengerPassIcon = finder.castView(view, R.id.iv_add_passenger_pass_icon, "field 'mAddPassengerPassIcon'");
    view = finder.findRequiredView(source, R.id.btn_add_passenger_continue, "field 'mContinueTv' and method 'onClickContinue'");
    target.mContinueTv = finder.castView(view, R.id.btn_add_passenger_continue, "field 'mContinueTv'");
    // The debouncing listener drops rapid repeat taps, so a double tap calls onClickContinue once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickContinue();
        }
      });
    view = finder.findRequiredView(source, R.id.secondBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.secondBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ctv_checkin_pass_type_list, "field 'mCtvPassengerTypeCountList'");
    target.mCtvPassengerTypeCountList = finder.castView(view, R.id.ctv_checkin_pass_type_list, "field 'mCtvPassengerTypeCountList'");
  }

  @Override public void unbind(T target) {
    target.mPassengerInformationAccordionContainer = null;
    target.mAddPassengerPassIcon = null;
    target.mContinueTv = null;
    target.mProgressBar = null;
    target.mCtvPassengerTypeCountList = null;
  }
}
