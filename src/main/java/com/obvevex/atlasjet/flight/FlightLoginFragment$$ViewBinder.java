/*
 * Binds the login screen's views and click handlers onto a FlightLoginFragment. The button, the
 * two labels and the two inputs go into the fragment's fields. Click handlers go on the continue
 * button and on the two row containers. unbind clears only the fields it set.
 */
package com.obvevex.atlasjet.flight;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreAutoCompleteEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class FlightLoginFragment$$ViewBinder<T extends FlightLoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so binding fails here if the inflated layout lacks any of
   * these ids, rather than leaving a field null for later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local `view` is reused for each view that needs a listener, so each listener is
    // attached right after its own lookup.
    view = (View) finder.findRequiredView(source, R.id.btn_flight_login_continue, "field 'mContinue' and method 'onClickContinue'");
    target.mContinue = (TextView) finder.castView(view, R.id.btn_flight_login_continue, "field 'mContinue'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on continue
    // should not queue the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.mCtvPnrLabel = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_login_pnr_label, "field 'mCtvPnrLabel'"), R.id.flight_login_pnr_label, "field 'mCtvPnrLabel'");
    target.mEdtPnrValue = (CoreAutoCompleteEditText) finder.castView((View) finder.findRequiredView(source, R.id.flight_login_pnr_value, "field 'mEdtPnrValue'"), R.id.flight_login_pnr_value, "field 'mEdtPnrValue'");
    target.mCtvSurnameLabel = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.flight_login_surname_label, "field 'mCtvSurnameLabel'"), R.id.flight_login_surname_label, "field 'mCtvSurnameLabel'");
    target.mEdtSurnameValue = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.flight_login_surname_value, "field 'mEdtSurnameValue'"), R.id.flight_login_surname_value, "field 'mEdtSurnameValue'");
    // The two row containers are looked up only to attach click handlers and are not stored in any
    // field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.ll_flight_login_pnr, "method 'onClickPnr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPnr();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_flight_login_surname, "method 'onClickSurname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSurname();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay on the views and still
   * reference the target until the views themselves go away.
   */
  @Override public void unbind(T target) {
    target.mContinue = null;
    target.mCtvPnrLabel = null;
    target.mEdtPnrValue = null;
    target.mCtvSurnameLabel = null;
    target.mEdtSurnameValue = null;
  }
}
