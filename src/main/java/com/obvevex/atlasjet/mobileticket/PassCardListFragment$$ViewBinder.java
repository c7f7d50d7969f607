/*
 * Binds the pass card list screen's two views, the ListView and the title text, into a
 * PassCardListFragment. unbind nulls both again. findRequiredView fails if either id is missing
 * from the layout.
 */
package com.obvevex.atlasjet.mobileticket;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class PassCardListFragment$$ViewBinder<T extends PassCardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_pass_cards_list, "field 'lvPassCards'");
    target.lvPassCards = finder.castView(view, R.id.lv_pass_cards_list, "field 'lvPassCards'");
    view = finder.findRequiredView(source, R.id.ctv_pass_card_list_title, "field 'mCtvPassCardInfo'");
    target.mCtvPassCardInfo = finder.castView(view, R.id.ctv_pass_card_list_title, "field 'mCtvPassCardInfo'");
  }

  @Override public void unbind(T target) {
    target.lvPassCards = null;
    target.mCtvPassCardInfo = null;
  }
}
