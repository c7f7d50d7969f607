/*
 * Binds PassengerTypeFragment's view fields to views in its layout by id and routes clicks on the
 * continue layout to continueOnclick. bind must run before the fragment uses these fields, and
 * unbind sets every one of them back to null.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class PassengerTypeFragment$$ViewBinder<T extends PassengerTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_flight_plan_passenger_type_icon, "field 'ivFlightPlanDepArrTop'");
    target.ivFlightPlanDepArrTop = finder.castView(view, R.id.iv_flight_plan_passenger_type_icon, "field 'ivFlightPlanDepArrTop'");
    view = finder.findRequiredView(source, R.id.tv_travel_type_dep_arr_continue, "field 'tvContinue'");
    target.tvContinue = finder.castView(view, R.id.tv_travel_type_dep_arr_continue, "field 'tvContinue'");
    view = finder.findRequiredView(source, R.id.passenger_type_selected_passengers, "field 'mSelectedPassengersRV'");
    target.mSelectedPassengersRV = finder.castView(view, R.id.passenger_type_selected_passengers, "field 'mSelectedPassengersRV'");
    view = finder.findRequiredView(source, R.id.lr_travel_type_dep_arr_continue, "field 'mLLContinue' and method 'continueOnclick'");
    target.mLLContinue = finder.castView(view, R.id.lr_travel_type_dep_arr_continue, "field 'mLLContinue'");
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so one tap cannot start continueOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.continueOnclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.passenger_type_available_passengers, "field 'mAvailablePassengersRV'");
    target.mAvailablePassengersRV = finder.castView(view, R.id.passenger_type_available_passengers, "field 'mAvailablePassengersRV'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the fragment's delayed scroll sees a null list field and skips its work.
    target.ivFlightPlanDepArrTop = null;
    target.tvContinue = null;
    target.mSelectedPassengersRV = null;
    target.mLLContinue = null;
    target.mAvailablePassengersRV = null;
  }
}
