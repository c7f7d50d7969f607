/*
 * Binds the payment-success fragment's annotated view fields to views in its inflated layout, and
 * clears them again later. bind looks each id up under source through the Finder, casts the view
 * to the field's declared type and assigns it to target. It also gives the PNR text view a click
 * listener that calls pnrCopyClick. unbind sets the same fields back to null. The fragment calls
 * ButterKnife.unbind in onDestroyView, and that call reaches unbind here.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * Generic over T, so the binder also serves subclasses of the fragment. It writes the fragment's
 * package-private fields directly, which Java only allows from inside the fragment's own package.
 */
public class PaymentSuccessFragment$$ViewBinder<T extends PaymentSuccessFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each inflated view. findRequiredView throws when an id is missing from the
   * layout, and the quoted text names the field in that error. castView then casts to the field's
   * type, so a layout view of the wrong class fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctv_payment_success_flight_no_title, "field 'ctvPaymentSuccessFlightNoTitle'");
    target.ctvPaymentSuccessFlightNoTitle = finder.castView(view, R.id.ctv_payment_success_flight_no_title, "field 'ctvPaymentSuccessFlightNoTitle'");
    view = finder.findRequiredView(source, R.id.ctv_payment_success_pnr_title, "field 'ctvPaymentSuccessPnrTitle'");
    target.ctvPaymentSuccessPnrTitle = finder.castView(view, R.id.ctv_payment_success_pnr_title, "field 'ctvPaymentSuccessPnrTitle'");
    view = finder.findRequiredView(source, R.id.ctv_payment_success_flight_no, "field 'ctvPaymentSuccessFlightNo'");
    target.ctvPaymentSuccessFlightNo = finder.castView(view, R.id.ctv_payment_success_flight_no, "field 'ctvPaymentSuccessFlightNo'");
    // The description names both the field and the click method because this one view serves both.
    // The next line casts it again for the field alone.
    view = finder.findRequiredView(source, R.id.ctv_payment_success_pnr, "field 'ctvPaymentSuccessPnr' and method 'pnrCopyClick'");
    target.ctvPaymentSuccessPnr = finder.castView(view, R.id.ctv_payment_success_pnr, "field 'ctvPaymentSuccessPnr'");
    // The anonymous listener captures target and forwards the clicked view to pnrCopyClick. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked) {
        target.pnrCopyClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");
    target.mLlFromToWhereGeneral = finder.castView(view, R.id.ll_from_to_where_area_sum, "field 'mLlFromToWhereGeneral'");
    view = finder.findRequiredView(source, R.id.lr_payment_success_left_sum, "field 'mLlLeftFrom'");
    target.mLlLeftFrom = finder.castView(view, R.id.lr_payment_success_left_sum, "field 'mLlLeftFrom'");
    view = finder.findRequiredView(source, R.id.lr_payment_successe_right_sum, "field 'mLlRightWhere'");
    target.mLlRightWhere = finder.castView(view, R.id.lr_payment_successe_right_sum, "field 'mLlRightWhere'");
    view = finder.findRequiredView(source, R.id.rl_payment_success_left_trns_sum, "field 'mRlTrnsGenFromWhere'");
    target.mRlTrnsGenFromWhere = finder.castView(view, R.id.rl_payment_success_left_trns_sum, "field 'mRlTrnsGenFromWhere'");
    view = finder.findRequiredView(source, R.id.lr_payment_success_left_general_trns_sum, "field 'mRlTrnsGenFromWhereGen'");
    target.mRlTrnsGenFromWhereGen = finder.castView(view, R.id.lr_payment_success_left_general_trns_sum, "field 'mRlTrnsGenFromWhereGen'");
    view = finder.findRequiredView(source, R.id.rl_payment_success_plane_icon_sum, "field 'mRlIvFromTrnsImg'");
    target.mRlIvFromTrnsImg = finder.castView(view, R.id.rl_payment_success_plane_icon_sum, "field 'mRlIvFromTrnsImg'");
    view = finder.findRequiredView(source, R.id.rl_payment_success_top_sum_trns, "field 'mRlIvTrnsWhereImg'");
    target.mRlIvTrnsWhereImg = finder.castView(view, R.id.rl_payment_success_top_sum_trns, "field 'mRlIvTrnsWhereImg'");
    view = finder.findRequiredView(source, R.id.iv_payment_success_top_trns_sum, "field 'mIvFromTrnsImg'");
    target.mIvFromTrnsImg = finder.castView(view, R.id.iv_payment_success_top_trns_sum, "field 'mIvFromTrnsImg'");
    view = finder.findRequiredView(source, R.id.iv_payment_success_plane_icon_sum, "field 'mIvTrnsWhereImg'");
    target.mIvTrnsWhereImg = finder.castView(view, R.id.iv_payment_success_plane_icon_sum, "field 'mIvTrnsWhereImg'");
    view = finder.findRequiredView(source, R.id.lr_payment_success_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    target.mLlLeftDepDate = finder.castView(view, R.id.lr_payment_success_dep_arr_left_sum, "field 'mLlLeftDepDate'");
    view = finder.findRequiredView(source, R.id.lr_payment_success_dep_arr_right_sum, "field 'mLlRightArrDate'");
    target.mLlRightArrDate = finder.castView(view, R.id.lr_payment_success_dep_arr_right_sum, "field 'mLlRightArrDate'");
    view = finder.findRequiredView(source, R.id.iv_payment_success_callender_icon_sum, "field 'mIvCalendarIcon'");
    target.mIvCalendarIcon = finder.castView(view, R.id.iv_payment_success_callender_icon_sum, "field 'mIvCalendarIcon'");
    view = finder.findRequiredView(source, R.id.ctv_payment_success_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");
    target.mTvArrDescRightDefault = finder.castView(view, R.id.ctv_payment_success_flight_date_right_default_sum, "field 'mTvArrDescRightDefault'");
    view = finder.findRequiredView(source, R.id.ll_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");
    target.mLlDepArrDateGenArea = finder.castView(view, R.id.ll_flight_date_area_sum, "field 'mLlDepArrDateGenArea'");
    // Only the RecyclerView itself is bound here. The fragment sets its layout manager and adapter
    // afterwards.
    view = finder.findRequiredView(source, R.id.rv_payment_success_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");
    target.mRVPassengerTypeCountList = finder.castView(view, R.id.rv_payment_success_pass_type_list_sum, "field 'mRVPassengerTypeCountList'");
    view = finder.findRequiredView(source, R.id.iv_payment_success_passenger_icon_sum, "field 'mIvPassengerCount'");
    target.mIvPassengerCount = finder.castView(view, R.id.iv_payment_success_passenger_icon_sum, "field 'mIvPassengerCount'");
    view = finder.findRequiredView(source, R.id.ctv_payment_success_pass_type_left_default_sum, "field 'mTvpassengerTypeTitle'");
    target.mTvpassengerTypeTitle = finder.castView(view, R.id.ctv_payment_success_pass_type_left_default_sum, "field 'mTvpassengerTypeTitle'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order, so the fragment stops
   * referring to views of a destroyed layout. The row text views that the fragment finds itself
   * with findViewById are not touched here. The PNR click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.ctvPaymentSuccessFlightNoTitle = null;
    target.ctvPaymentSuccessPnrTitle = null;
    target.ctvPaymentSuccessFlightNo = null;
    target.ctvPaymentSuccessPnr = null;
    target.mLlFromToWhereGeneral = null;
    target.mLlLeftFrom = null;
    target.mLlRightWhere = null;
    target.mRlTrnsGenFromWhere = null;
    target.mRlTrnsGenFromWhereGen = null;
    target.mRlIvFromTrnsImg = null;
    target.mRlIvTrnsWhereImg = null;
    target.mIvFromTrnsImg = null;
    target.mIvTrnsWhereImg = null;
    target.mLlLeftDepDate = null;
    target.mLlRightArrDate = null;
    target.mIvCalendarIcon = null;
    target.mTvArrDescRightDefault = null;
    target.mLlDepArrDateGenArea = null;
    target.mRVPassengerTypeCountList = null;
    target.mIvPassengerCount = null;
    target.mTvpassengerTypeTitle = null;
  }
}
