/*
 * Connects the seat selection fragment's view fields and three click handlers to the views found
 * in a source layout, and clears those fields again. bind looks up each required view by resource
 * id, casts it to the field's declared type and assigns it to the target. Three more ids get
 * debounced click listeners that call the target's KVKK handlers. unbind sets the same nineteen
 * fields back to null.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

/**
 * Fields are assigned through the type parameter T, so one binder works for the fragment and for
 * any subclass of it.
 */
public class SeatSelectionFragment$$ViewBinder<T extends SeatSelectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each lookup replaces the previous view.
    View view;
    // findRequiredView fails when the id is not in the source. The quoted description names the
    // field in the error, so a layout change that drops a view points straight to the field.
    view = finder.findRequiredView(source, R.id.rv_seat_selection_left, "field 'gridViewLeft'");
    // castView turns the found view into the field's declared type. A widget type in the layout
    // that does not match the field raises an error that carries the same description.
    target.gridViewLeft = finder.castView(view, R.id.rv_seat_selection_left, "field 'gridViewLeft'");
    view = finder.findRequiredView(source, R.id.tv_seat_selection_seat_name, "field 'tvSeatName'");
    target.tvSeatName = finder.castView(view, R.id.tv_seat_selection_seat_name, "field 'tvSeatName'");
    view = finder.findRequiredView(source, R.id.tv_seat_selection_passenger_name, "field 'tvPassengerName'");
    target.tvPassengerName = finder.castView(view, R.id.tv_seat_selection_passenger_name, "field 'tvPassengerName'");
    view = finder.findRequiredView(source, R.id.tv_seat_selection_passenger_type, "field 'tvPassengerType'");
    target.tvPassengerType = finder.castView(view, R.id.tv_seat_selection_passenger_type, "field 'tvPassengerType'");
    view = finder.findRequiredView(source, R.id.iv_seat_selection_seat, "field 'ivSeat'");
    target.ivSeat = finder.castView(view, R.id.iv_seat_selection_seat, "field 'ivSeat'");
    view = finder.findRequiredView(source, R.id.cb_seat_selection_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_seat_selection_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.tv_seat_selection_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_seat_selection_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.btn_seat_selection_continue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btn_seat_selection_continue, "field 'btnContinue'");
    view = finder.findRequiredView(source, R.id.seat_selection_nationality_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.seat_selection_nationality_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.ll_seat_selection_spinner, "field 'mllSpinner'");
    target.mllSpinner = finder.castView(view, R.id.ll_seat_selection_spinner, "field 'mllSpinner'");
    view = finder.findRequiredView(source, R.id.ll_seat_selection_tckn, "field 'mllTCKN'");
    target.mllTCKN = finder.castView(view, R.id.ll_seat_selection_tckn, "field 'mllTCKN'");
    view = finder.findRequiredView(source, R.id.ll_seat_selection_nationality, "field 'mllNationality'");
    target.mllNationality = finder.castView(view, R.id.ll_seat_selection_nationality, "field 'mllNationality'");
    view = finder.findRequiredView(source, R.id.tv_seat_selection_spinner, "field 'mCtvSpinnerLabel'");
    target.mCtvSpinnerLabel = finder.castView(view, R.id.tv_seat_selection_spinner, "field 'mCtvSpinnerLabel'");
    view = finder.findRequiredView(source, R.id.seat_selection_passenger_area, "field 'seatSelectionPassengerArea'");
    target.seatSelectionPassengerArea = finder.castView(view, R.id.seat_selection_passenger_area, "field 'seatSelectionPassengerArea'");
    view = finder.findRequiredView(source, R.id.iv_seat_selection_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_seat_selection_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.et_seat_selection_tckn, "field 'mCetTCKN'");
    target.mCetTCKN = finder.castView(view, R.id.et_seat_selection_tckn, "field 'mCetTCKN'");
    view = finder.findRequiredView(source, R.id.ll_seat_selection_kvkk, "field 'llKvk'");
    target.llKvk = finder.castView(view, R.id.ll_seat_selection_kvkk, "field 'llKvk'");
    view = finder.findRequiredView(source, R.id.seat_selection_kvk_not_accept_cb, "field 'rbKvkNotAccept'");
    target.rbKvkNotAccept = finder.castView(view, R.id.seat_selection_kvk_not_accept_cb, "field 'rbKvkNotAccept'");
    view = finder.findRequiredView(source, R.id.seat_selection_kvk_accept_cb, "field 'rbKvkAccept'");
    target.rbKvkAccept = finder.castView(view, R.id.seat_selection_kvk_accept_cb, "field 'rbKvkAccept'");
    // This view is needed only for its click handler, so the description says "method" and names
    // the handler rather than a field.
    view = finder.findRequiredView(source, R.id.pseat_selection_kvk_part_3_tv, "method 'onKvkClicked'");
    // DebouncingOnClickListener drops quick repeat taps, so a double tap triggers the handler only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The handler takes no arguments, so the clicked view p0 is ignored. target is final so
          // that the anonymous listener can capture it.
          target.onKvkClicked();
        }
      });
    // The whole not-accept row is clickable, not only its radio button.
    view = finder.findRequiredView(source, R.id.seat_selection_kvk_not_accept_ll, "method 'onKvkNotAcceptClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onKvkNotAcceptClicked();
        }
      });
    // The accept row is wired the same way as the not-accept row above.
    view = finder.findRequiredView(source, R.id.seat_selection_kvk_accept_ll, "method 'onKvkAcceptClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onKvkAcceptClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners set in bind stay attached to
    // their views.
    target.gridViewLeft = null;
    target.tvSeatName = null;
    target.tvPassengerName = null;
    target.tvPassengerType = null;
    target.ivSeat = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnContinue = null;
    target.mSpinner = null;
    target.mllSpinner = null;
    target.mllTCKN = null;
    target.mllNationality = null;
    target.mCtvSpinnerLabel = null;
    target.seatSelectionPassengerArea = null;
    target.ivArrow = null;
    target.mCetTCKN = null;
    target.llKvk = null;
    target.rbKvkNotAccept = null;
    target.rbKvkAccept = null;
  }
}
