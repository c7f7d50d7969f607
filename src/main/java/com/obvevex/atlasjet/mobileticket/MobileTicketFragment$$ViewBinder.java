/*
 * Binds the mobile ticket login screen's views into a MobileTicketFragment. Each view is looked up
 * by id and cast to the type of its field. The continue button also gets a click listener that
 * forwards to onClickContinue. unbind clears every field that bind set.
 */
package com.obvevex.atlasjet.mobileticket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class MobileTicketFragment$$ViewBinder<T extends MobileTicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, so the layout must contain all five
   * views. Otherwise bind stops at the first one it cannot find.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile_ticket_login_surname, "field 'mEdtSurname'");
    target.mEdtSurname = finder.castView(view, R.id.et_mobile_ticket_login_surname, "field 'mEdtSurname'");
    view = finder.findRequiredView(source, R.id.et_mobile_ticket_pnr, "field 'mEdtPnrNo'");
    target.mEdtPnrNo = finder.castView(view, R.id.et_mobile_ticket_pnr, "field 'mEdtPnrNo'");
    view = finder.findRequiredView(source, R.id.btn_mobile_ticket_continue, "field 'mBtnContinue' and method 'onClickContinue'");
    target.mBtnContinue = finder.castView(view, R.id.btn_mobile_ticket_continue, "field 'mBtnContinue'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled. Only the first tap of a rapid burst reaches onClickContinue.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContinue(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobil_ticket_label, "field 'mTvPnrLabel'");
    target.mTvPnrLabel = finder.castView(view, R.id.tv_mobil_ticket_label, "field 'mTvPnrLabel'");
    view = finder.findRequiredView(source, R.id.tv_mobile_ticket_login_surname, "field 'mTvSurnameLabel'");
    target.mTvSurnameLabel = finder.castView(view, R.id.tv_mobile_ticket_login_surname, "field 'mTvSurnameLabel'");
  }

  /**
   * Nulls the same five fields that bind assigns, so the fragment stops holding views of a layout
   * that has gone.
   */
  @Override public void unbind(T target) {
    target.mEdtSurname = null;
    target.mEdtPnrNo = null;
    target.mBtnContinue = null;
    target.mTvPnrLabel = null;
    target.mTvSurnameLabel = null;
  }
}
