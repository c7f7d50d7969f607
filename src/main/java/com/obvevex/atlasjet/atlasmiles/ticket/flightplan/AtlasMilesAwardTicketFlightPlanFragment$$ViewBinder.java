/*
 * Connects the flight plan fragment to its layout through ButterKnife. bind looks up each required
 * view by resource id in the source, casts it to the field's type and stores it on the target. For
 * the two trip-type labels and the continue layout, it also installs click listeners that forward
 * to the target's handler methods. unbind clears the same six fields, so the fragment keeps no
 * view references after its view is gone. bind has to run before the target touches any of these
 * fields, because they stay null until then.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesAwardTicketFlightPlanFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.ticket.flightplan.AtlasMilesAwardTicketFlightPlanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted descriptions are used only to name the field or method in the error raised when a
   * required view is missing or has the wrong type. Views that feed both a field and a click
   * handler mention both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_plan_flight_date_container, "field 'llFlightPlanFlightDate'");
    target.llFlightPlanFlightDate = (FrameLayout) finder.castView(view, R.id.ll_atlasmiles_flight_plan_flight_date_container, "field 'llFlightPlanFlightDate'");
    view = finder.findRequiredView(source, R.id.ll_atlasmiles_flight_plan_passenger_type, "field 'llFlightPlanPassengerType'");
    target.llFlightPlanPassengerType = (FrameLayout) finder.castView(view, R.id.ll_atlasmiles_flight_plan_passenger_type, "field 'llFlightPlanPassengerType'");
    view = finder.findRequiredView(source, R.id.atlasmiles_round_trip_label, "field 'roundtripLabel' and method 'roundTripLabelClicked'");
    target.roundtripLabel = (CoreTextView) finder.castView(view, R.id.atlasmiles_round_trip_label, "field 'roundtripLabel'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a burst of taps
    // reaches roundTripLabelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.roundTripLabelClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_one_way_label, "field 'onewayLabel' and method 'oneWayLabelClicked'");
    target.onewayLabel = (CoreTextView) finder.castView(view, R.id.atlasmiles_one_way_label, "field 'onewayLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oneWayLabelClicked(clickedView);
      }
    });
    // One lookup serves both the mLLContinue field and continueOnclick, so performClick on
    // mLLContinue runs continueOnclick through this listener.
    view = finder.findRequiredView(source, R.id.lr_atlasmiles_travel_type_dep_arr_continue, "field 'mLLContinue' and method 'continueOnclick'");
    target.mLLContinue = (LinearLayout) finder.castView(view, R.id.lr_atlasmiles_travel_type_dep_arr_continue, "field 'mLLContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollViewAtlasMilesFlightPlan, "field 'svFlightPlan'");
    target.svFlightPlan = (ScrollView) finder.castView(view, R.id.scrollViewAtlasMilesFlightPlan, "field 'svFlightPlan'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.llFlightPlanFlightDate = null;
    target.llFlightPlanPassengerType = null;
    target.roundtripLabel = null;
    target.onewayLabel = null;
    target.mLLContinue = null;
    target.svFlightPlan = null;
  }
}
