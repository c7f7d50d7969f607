/*
 * Connects a FlightPlanFlightDateFragment to its inflated views through ButterKnife. bind looks up
 * five required views by resource ID and stores them in the target's fields. It also attaches
 * debounced click listeners that forward taps on the two date row containers to depTitleOnClick
 * and arrTitleOnClick. unbind clears the same five fields, while the click listeners stay attached
 * to the views themselves.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class FlightPlanFlightDateFragment$$ViewBinder<T extends FlightPlanFlightDateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in ButterKnife's error if the view is missing
        // from source or is not of the field's type.
        target.llDepartureArea = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_flight_plan_dep_arr_left, "field 'llDepartureArea'"), R.id.lr_flight_plan_dep_arr_left, "field 'llDepartureArea'");
        target.mLlRight = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.lr_flight_plan_dep_arr_right, "field 'mLlRight'"), R.id.lr_flight_plan_dep_arr_right, "field 'mLlRight'");
        target.tvFlightDateTitle = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flight_plan_flight_date_title, "field 'tvFlightDateTitle'"), R.id.tv_flight_plan_flight_date_title, "field 'tvFlightDateTitle'");
        target.tvDepartureDateTitle = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_flight_plan_flight_date_departure, "field 'tvDepartureDateTitle'"), R.id.tv_flight_plan_flight_date_departure, "field 'tvDepartureDateTitle'");
        target.tvArrivalDateTitle = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.ctv_flight_plan_flight_date_right_default, "field 'tvArrivalDateTitle'"), R.id.ctv_flight_plan_flight_date_right_default, "field 'tvArrivalDateTitle'");
        // One local View is reused for both click targets, because each listener captures target
        // rather than the view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.lr_flight_plan_flight_date_left_general, "method 'depTitleOnClick'");
        // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not run
        // depTitleOnClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.depTitleOnClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lr_flight_plan_flight_date_right_general, "method 'arrTitleOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.arrTitleOnClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are nulled, so the target must be bound again before any of them
        // is read.
        target.llDepartureArea = null;
        target.mLlRight = null;
        target.tvFlightDateTitle = null;
        target.tvDepartureDateTitle = null;
        target.tvArrivalDateTitle = null;
    }
}
