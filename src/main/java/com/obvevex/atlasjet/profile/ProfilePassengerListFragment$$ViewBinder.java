/*
 * Binds the passenger list container and the no-passenger label of a ProfilePassengerListFragment
 * by id. Clicks on the add-passenger view go to addPassenger through a debouncing listener. unbind
 * sets both fields to null, so the fragment must not touch them after its view is gone.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class ProfilePassengerListFragment$$ViewBinder<T extends ProfilePassengerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the bind here. castView then fits the found view to the field's type and
    // names the field if that cast fails.
    view = finder.findRequiredView(source, R.id.profile_passenger_list_container, "field 'llPassengers'");
    target.llPassengers = finder.castView(view, R.id.profile_passenger_list_container, "field 'llPassengers'");
    view = finder.findRequiredView(source, R.id.profile_passenger_list_no_passenger, "field 'tvNoPassenger'");
    target.tvNoPassenger = finder.castView(view, R.id.profile_passenger_list_no_passenger, "field 'tvNoPassenger'");
    view = finder.findRequiredView(source, R.id.profile_passenger_list_add_passenger, "method 'addPassenger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPassenger();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.llPassengers = null;
    target.tvNoPassenger = null;
  }
}
