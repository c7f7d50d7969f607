/*
 * Binds the mile status fragment's header, card icon, card number and point views to its fields
 * and wires three layout rows to its click handlers. Each id must exist in the inflated layout,
 * because findRequiredView throws when one is missing.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class AtlasMilesMilStatusFragment$$ViewBinder<T extends AtlasMilesMilStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_atlasmiles_mil_status_header, "field 'mRlMilStatusHeader'");
    target.mRlMilStatusHeader = finder.castView(view, R.id.rl_atlasmiles_mil_status_header, "field 'mRlMilStatusHeader'");
    view = finder.findRequiredView(source, R.id.card_icon_mil_status, "field 'mIvMilStatusCardIcon'");
    target.mIvMilStatusCardIcon = finder.castView(view, R.id.card_icon_mil_status, "field 'mIvMilStatusCardIcon'");
    view = finder.findRequiredView(source, R.id.ctv_atlasmiles_mil_status_card_no_value, "field 'mCtvMilStatusCardNo'");
    target.mCtvMilStatusCardNo = finder.castView(view, R.id.ctv_atlasmiles_mil_status_card_no_value, "field 'mCtvMilStatusCardNo'");
    view = finder.findRequiredView(source, R.id.ctv_miles_mil_status_score_value, "field 'mCtvMilStatusMilPoint'");
    target.mCtvMilStatusMilPoint = finder.castView(view, R.id.ctv_miles_mil_status_score_value, "field 'mCtvMilStatusMilPoint'");
    // These three rows are only looked up to attach a listener. They have no field, so the
    // description names just the method and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_atlasmiles_buy_miles, "method 'onClickBuyMiles'");
    // Debouncing drops a second tap that lands while the first is still being handled, so each tap
    // calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyMiles();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_atlasmiles_expend_miles, "method 'onClickExpendMiles'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpendMiles();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_atlasmiles_combine_card, "method 'onClickCombineCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCombineCard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRlMilStatusHeader = null;
    target.mIvMilStatusCardIcon = null;
    target.mCtvMilStatusCardNo = null;
    target.mCtvMilStatusMilPoint = null;
  }
}
