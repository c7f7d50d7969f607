/*
 * Binds the unregistered-passengers fragment's description text and list container into its fields
 * and routes the positive and negative buttons to its click methods. Each view is looked up
 * through ButterKnife's finder, which reports the quoted field or method name if the view is
 * missing from the layout. Unbinding clears only the two view fields; the click listeners stay
 * attached to the buttons.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class FlightPlanUnregisteredPassengersFragment$$ViewBinder<T extends FlightPlanUnregisteredPassengersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_plan_unregistered_passenger_description, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.flight_plan_unregistered_passenger_description, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.flight_plan_unregistered_passenger_container, "field 'mUnregisteredPassengerListContainerVg'");
    target.mUnregisteredPassengerListContainerVg = finder.castView(view, R.id.flight_plan_unregistered_passenger_container, "field 'mUnregisteredPassengerListContainerVg'");
    // The positive button has no field of its own; it is looked up only to attach the listener
    // that calls onPossitiveClicked.
    view = finder.findRequiredView(source, R.id.flight_plan_unregistered_passenger_btn_possitive, "method 'onPossitiveClicked'");
    // ButterKnife's debouncing listener drops a repeat click that comes right after the first one,
    // so a double tap does not register passengers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onPossitiveClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.flight_plan_unregistered_passenger_btn_negative, "method 'onNegativeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onNegativeClicked();
      }
    });
  }

  /**
   * Only view fields are nulled here, because the buttons were never stored on the target.
   */
  @Override
  public void unbind(T target) {
    target.mDescriptionTv = null;
    target.mUnregisteredPassengerListContainerVg = null;
  }
}
