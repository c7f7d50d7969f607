/*
 * Connects AtlasMilesDemandMilesFragment to its inflated layout. bind looks up each required view
 * by resource id in source, casts it to the field's declared type and stores it on the target. For
 * the tappable views it also attaches a debouncing click listener that forwards to the target's
 * handler. unbind clears the stored view fields, so the fragment no longer holds them. bind must
 * run before any of the fragment's view fields or handlers are used.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * Implements ButterKnife's ViewBinder contract for the fragment or any subclass of it, so each
 * field assignment and handler call is checked against the target type T.
 */
@SuppressWarnings({ "InnerClassFieldHidesOuterClassField", "UnusedAssignment" })
public class AtlasMilesDemandMilesFragment$$ViewBinder<T extends com.obvevex.atlasjet.atlasmiles.AtlasMilesDemandMilesFragment> implements ButterKnife.ViewBinder<T> {
  // findRequiredView fails with an error built from the quoted description if the id is absent
  // from source. castView fails the same way if the view is not of the field's type. A layout
  // mismatch therefore surfaces here rather than as a null field later.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning this local does not change which handler an earlier listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_from_value_et, "field 'mCtvFlightFromValue'");
    target.mCtvFlightFromValue = (CoreTextView) finder.castView(view, R.id.atlasmiles_flight_from_value_et, "field 'mCtvFlightFromValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_to_value_et, "field 'mCtvFlightToValue'");
    target.mCtvFlightToValue = (CoreTextView) finder.castView(view, R.id.atlasmiles_flight_to_value_et, "field 'mCtvFlightToValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_no_value_et, "field 'mEdtFlightNo'");
    target.mEdtFlightNo = (CoreEditText) finder.castView(view, R.id.atlasmiles_flight_no_value_et, "field 'mEdtFlightNo'");
    view = finder.findRequiredView(source, R.id.atlasmiles_pnr_no_label_tv, "field 'mCtvPnrNoLabel'");
    target.mCtvPnrNoLabel = (CoreTextView) finder.castView(view, R.id.atlasmiles_pnr_no_label_tv, "field 'mCtvPnrNoLabel'");
    view = finder.findRequiredView(source, R.id.atlasmiles_pnr_no_value_et, "field 'mEdtPnrNo'");
    target.mEdtPnrNo = (CoreEditText) finder.castView(view, R.id.atlasmiles_pnr_no_value_et, "field 'mEdtPnrNo'");
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_date_value, "field 'mCtvFlightDateValue'");
    target.mCtvFlightDateValue = (CoreTextView) finder.castView(view, R.id.atlasmiles_flight_date_value, "field 'mCtvFlightDateValue'");
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_type_label_tv, "field 'mCtvFlighTypeLabel'");
    target.mCtvFlighTypeLabel = (CoreTextView) finder.castView(view, R.id.atlasmiles_flight_type_label_tv, "field 'mCtvFlighTypeLabel'");
    // This view is both stored in a field and made clickable, so the description names both the
    // field and the handler for any error message.
    view = finder.findRequiredView(source, R.id.atlasmiles_roundtrip_tv, "field 'mCtvRoundTrip' and method 'onClickRoundTripTv'");
    target.mCtvRoundTrip = (CoreTextView) finder.castView(view, R.id.atlasmiles_roundtrip_tv, "field 'mCtvRoundTrip'");
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap calls onClickRoundTripTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoundTripTv();
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_oneway_tv, "field 'mCtvOneWay' and method 'onClickOneWwayTv'");
    target.mCtvOneWay = (CoreTextView) finder.castView(view, R.id.atlasmiles_oneway_tv, "field 'mCtvOneWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOneWwayTv();
      }
    });
    // Views bound only to a method, here the date, from, to and continue areas, get no field. That
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_date, "method 'addFlightDateOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFlightDateOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_from_area, "method 'addFlightFromOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFlightFromOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.atlasmiles_flight_to_area, "method 'addFlightToOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFlightToOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'btnContinueOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnContinueOnclick(p0);
      }
    });
  }

  // Only the nine view fields are set to null; the click listeners attached in bind stay on their
  // views.
  @Override public void unbind(T target) {
    target.mCtvFlightFromValue = null;
    target.mCtvFlightToValue = null;
    target.mEdtFlightNo = null;
    target.mCtvPnrNoLabel = null;
    target.mEdtPnrNo = null;
    target.mCtvFlightDateValue = null;
    target.mCtvFlighTypeLabel = null;
    target.mCtvRoundTrip = null;
    target.mCtvOneWay = null;
  }
}
