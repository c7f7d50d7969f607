/*
 * Copies the fragment's title text view and flight list view from a view tree into its fields, and
 * nulls both fields again on unbind.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class MyFlightListFragment$$ViewBinder<T extends MyFlightListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is found first and then cast to the field's type, with the field name passed along
    // for use in error messages.
    view = finder.findRequiredView(source, R.id.ctv_checkin_flights_title, "field 'ctvCheckinFlightTitle'");
    target.ctvCheckinFlightTitle = (CoreTextView) finder.castView(view, R.id.ctv_checkin_flights_title, "field 'ctvCheckinFlightTitle'");
    view = finder.findRequiredView(source, R.id.lv_checkin_flight, "field 'lvCheckinFlight'");
    target.lvCheckinFlight = (ListView) finder.castView(view, R.id.lv_checkin_flight, "field 'lvCheckinFlight'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references stops the fragment from holding views after they are unbound.
    target.ctvCheckinFlightTitle = null;
    target.lvCheckinFlight = null;
  }
}
