/*
 * bind looks up the passenger list container by id and stores it in the target's llPassengers
 * field, and unbind clears that field again.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class BoardingCardPassengerSelectionFragment$$ViewBinder<T extends BoardingCardPassengerSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_boarding_card_list, "field 'llPassengers'");
    target.llPassengers = (LinearLayout) finder.castView(view, R.id.ll_boarding_card_list, "field 'llPassengers'");
  }

  @Override public void unbind(T target) {
    target.llPassengers = null;
  }
}
