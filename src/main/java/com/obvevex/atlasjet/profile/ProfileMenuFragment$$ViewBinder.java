/*
 * Wires the four rows of the profile menu layout to the fragment's click handlers. Each handler
 * gets one required view and a debouncing listener. No fields are bound, so unbind has nothing to
 * clear.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class ProfileMenuFragment$$ViewBinder<T extends ProfileMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup. If any of the four ids is missing,
    // findRequiredView fails and the rows after it are left unwired.
    view = finder.findRequiredView(source, R.id.profile_menu_credit_card_list_rl, "method 'onClickCreditCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreditCard();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_passenger_list_rl, "method 'onClickProfile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_airport_list_rl, "method 'onClickAirport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAirport();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_menu_travel_info_rl, "method 'onClickFlight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFlight();
      }
    });
  }

  /**
   * bind stores no view references in the fragment, so this is empty; the listeners stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
  }
}
