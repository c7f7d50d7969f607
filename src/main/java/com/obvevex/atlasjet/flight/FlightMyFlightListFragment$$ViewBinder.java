/*
 * Binds the flight list screen's title view and list view onto the fragment's fields; unbind
 * clears them again.
 */
package com.obvevex.atlasjet.flight;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class FlightMyFlightListFragment$$ViewBinder<T extends FlightMyFlightListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes binding fail at once if the layout lacks either id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ctvFlightTitle = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.ctv_flight_flights_title, "field 'ctvFlightTitle'"), R.id.ctv_flight_flights_title, "field 'ctvFlightTitle'");
    target.lvFlight = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_flight_flight, "field 'lvFlight'"), R.id.lv_flight_flight, "field 'lvFlight'");
  }

  /**
   * Only the two field references are cleared, since this binder attaches no listeners.
   */
  @Override public void unbind(T target) {
    target.ctvFlightTitle = null;
    target.lvFlight = null;
  }
}
