/*
 * Connects a CancelTicketFragment to its inflated views. bind looks up three required views by id,
 * casts them into the fragment's price, fee and payback text fields, and gives the continue and
 * cancel views debounced click listeners that forward to the fragment's handlers. unbind clears
 * only the three text fields and leaves the listeners on the views. bind must run before the
 * fragment reads those fields.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class CancelTicketFragment$$ViewBinder<T extends CancelTicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description and stops binding if the id is absent from
    // source, so the layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.cancel_ticket_flight_price_value, "field 'mFlightPriceTv'");
    target.mFlightPriceTv = finder.castView(view, R.id.cancel_ticket_flight_price_value, "field 'mFlightPriceTv'");
    view = finder.findRequiredView(source, R.id.cancel_ticket_procedure_fee_value, "field 'mServiceFeeTv'");
    target.mServiceFeeTv = finder.castView(view, R.id.cancel_ticket_procedure_fee_value, "field 'mServiceFeeTv'");
    view = finder.findRequiredView(source, R.id.cancel_ticket_total_payback_value, "field 'mTotalPaybackTv'");
    target.mTotalPaybackTv = finder.castView(view, R.id.cancel_ticket_total_payback_value, "field 'mTotalPaybackTv'");
    view = finder.findRequiredView(source, R.id.cancel_ticket_continue, "method 'onContinueClicked'");
    // The debouncing listener drops clicks that arrive before its pending reset, so a quick double
    // tap on continue reaches onContinueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_ticket_cancel, "method 'onCancelClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners are not removed here.
    target.mFlightPriceTv = null;
    target.mServiceFeeTv = null;
    target.mTotalPaybackTv = null;
  }
}
