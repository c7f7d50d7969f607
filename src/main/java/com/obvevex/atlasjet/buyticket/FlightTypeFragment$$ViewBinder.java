/*
 * Wires the three flight type areas of the layout to their click handlers on a FlightTypeFragment.
 * Each lookup uses findRequiredView, so a missing view fails binding with the given description.
 * Each listener is a DebouncingOnClickListener, which drops repeat taps that come in quick
 * succession.
 */
package com.obvevex.atlasjet.buyticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class FlightTypeFragment$$ViewBinder<T extends FlightTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flight_type_round_trip_area, "method 'departureArrival'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.departureArrival(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_type_one_way_area, "method 'oneWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.oneWay(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.flight_type_round_trip_open_area, "method 'departureArrivalOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.departureArrivalOpen(clickedView);
      }
    });
  }

  /**
   * Only listeners were set and no fields were bound, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
