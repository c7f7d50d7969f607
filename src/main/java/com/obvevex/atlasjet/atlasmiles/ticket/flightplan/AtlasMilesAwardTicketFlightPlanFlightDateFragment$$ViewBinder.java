/*
 * Connects the fragment to its layout. bind looks up each required view by id, casts it into the
 * matching field of the target, and attaches click listeners to the departure and arrival areas
 * that forward to the target's click methods. unbind clears the five view fields so the fragment
 * no longer holds the views.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class AtlasMilesAwardTicketFlightPlanFlightDateFragment$$ViewBinder<T extends AtlasMilesAwardTicketFlightPlanFlightDateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the hierarchy, and the quoted text names
    // the field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_dep_arr_left, "field 'llDepartureArea'");
    target.llDepartureArea = finder.castView(view, R.id.lr_atlasmiles_flight_plan_dep_arr_left, "field 'llDepartureArea'");
    view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_dep_arr_right, "field 'mLlRight'");
    target.mLlRight = finder.castView(view, R.id.lr_atlasmiles_flight_plan_dep_arr_right, "field 'mLlRight'");
    view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_plan_flight_date_title, "field 'tvFlightDateTitle'");
    target.tvFlightDateTitle = finder.castView(view, R.id.tv_atlasmiles_flight_plan_flight_date_title, "field 'tvFlightDateTitle'");
    view = finder.findRequiredView(source, R.id.tv_atlasmiles_flight_plan_flight_date_departure, "field 'tvDepartureDateTitle'");
    target.tvDepartureDateTitle = finder.castView(view, R.id.tv_atlasmiles_flight_plan_flight_date_departure, "field 'tvDepartureDateTitle'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_flight_plan_flight_date_right_default, "field 'tvArrivalDateTitle'");
    target.tvArrivalDateTitle = finder.castView(view, R.id.ctv_atlasmiles_flight_plan_flight_date_right_default, "field 'tvArrivalDateTitle'");
    // The two clickable areas are looked up only to attach listeners, and no field is set for
    // them.
    view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_flight_date_left_general, "method 'depTitleOnClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls depTitleOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.depTitleOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lr_atlasmiles_flight_plan_flight_date_right_general, "method 'arrTitleOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.arrTitleOnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five bound view fields are cleared here, and the click listeners set in bind stay
    // on their views.
    target.llDepartureArea = null;
    target.mLlRight = null;
    target.tvFlightDateTitle = null;
    target.tvDepartureDateTitle = null;
    target.tvArrivalDateTitle = null;
  }
}
