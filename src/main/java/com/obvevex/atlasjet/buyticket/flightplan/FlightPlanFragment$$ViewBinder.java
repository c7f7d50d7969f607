/*
 * Looks up each bound view in the fragment's inflated layout, casts it into the fragment field of
 * the same name, and attaches click listeners that forward to the fragment's round-trip, one-way
 * and continue handlers. Every lookup is required, so bind only succeeds once the layout holds all
 * seven ids. unbind clears the same seven fields so the fragment keeps no view references after
 * its view is gone.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class FlightPlanFragment$$ViewBinder<T extends FlightPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description only names the
    // missing field or method in that error.
    view = finder.findRequiredView(source, R.id.ll_flight_plan_flight_date_container, "field 'llFlightPlanFlightDate'");
    target.llFlightPlanFlightDate = finder.castView(view, R.id.ll_flight_plan_flight_date_container, "field 'llFlightPlanFlightDate'");
    view = finder.findRequiredView(source, R.id.ll_flight_plan_passenger_type, "field 'llFlightPlanPassengerType'");
    target.llFlightPlanPassengerType = finder.castView(view, R.id.ll_flight_plan_passenger_type, "field 'llFlightPlanPassengerType'");
    view = finder.findRequiredView(source, R.id.round_trip_label, "field 'roundtripLabel' and method 'roundTripLabelClicked'");
    target.roundtripLabel = finder.castView(view, R.id.round_trip_label, "field 'roundtripLabel'");
    // The listener goes on the same view object stored in roundtripLabel, so roundTripLabelClicked
    // receives that label as its argument; the debouncing base class suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.roundTripLabelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.one_way_label, "field 'onewayLabel' and method 'oneWayLabelClicked'");
    target.onewayLabel = finder.castView(view, R.id.one_way_label, "field 'onewayLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.oneWayLabelClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollViewFlightPlan, "field 'svFlightPlan'");
    target.svFlightPlan = finder.castView(view, R.id.scrollViewFlightPlan, "field 'svFlightPlan'");
    view = finder.findRequiredView(source, R.id.tv_travel_type_dep_arr_continue, "field 'tvContinue'");
    target.tvContinue = finder.castView(view, R.id.tv_travel_type_dep_arr_continue, "field 'tvContinue'");
    // The continue container gets both the field binding and the click listener; tvContinue is
    // only its text and has no listener.
    view = finder.findRequiredView(source, R.id.lr_travel_type_dep_arr_continue, "field 'mLLContinue' and method 'continueOnclick'");
    target.mLLContinue = finder.castView(view, R.id.lr_travel_type_dep_arr_continue, "field 'mLLContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.continueOnclick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.llFlightPlanFlightDate = null;
    target.llFlightPlanPassengerType = null;
    target.roundtripLabel = null;
    target.onewayLabel = null;
    target.svFlightPlan = null;
    target.tvContinue = null;
    target.mLLContinue = null;
  }
}
