/*
 * Binds the passenger-type screen's views by finding four views by id in the layout source and
 * casting each into the matching field of the target fragment. It also routes taps on the continue
 * row to the fragment's continueOnclick. bind must run before the fragment reads any of these
 * fields, and unbind clears them again so the fragment no longer holds the views.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class AtlasMilesAwardTicketPassengerTypeFragment$$ViewBinder<T extends AtlasMilesAwardTicketPassengerTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent, so a layout
        // missing any of these four ids fails at bind time rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.iv_atlasmiles_flight_plan_passenger_type_icon, "field 'ivFlightPlanDepArrTop'");
        target.ivFlightPlanDepArrTop = finder.castView(view, R.id.iv_atlasmiles_flight_plan_passenger_type_icon, "field 'ivFlightPlanDepArrTop'");
        view = finder.findRequiredView(source, R.id.atlasmiles_passenger_type_selected_passengers, "field 'mSelectedPassengersRV'");
        target.mSelectedPassengersRV = finder.castView(view, R.id.atlasmiles_passenger_type_selected_passengers, "field 'mSelectedPassengersRV'");
        view = finder.findRequiredView(source, R.id.lr_atlasmiles_travel_type_dep_arr_continue, "field 'mLLContinue' and method 'continueOnclick'");
        target.mLLContinue = finder.castView(view, R.id.lr_atlasmiles_travel_type_dep_arr_continue, "field 'mLLContinue'");
        // DebouncingOnClickListener ignores a second tap that arrives before the first one's
        // handling is reset, so a quick double tap calls continueOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.continueOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.atlasmiles_passenger_type_available_passengers, "field 'mAvailablePassengersRV'");
        target.mAvailablePassengersRV = finder.castView(view, R.id.atlasmiles_passenger_type_available_passengers, "field 'mAvailablePassengersRV'");
    }

    /**
     * Only the fields are cleared; the click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.ivFlightPlanDepArrTop = null;
        target.mSelectedPassengersRV = null;
        target.mLLContinue = null;
        target.mAvailablePassengersRV = null;
    }
}
