/*
 * Connects a ProfileCreditCardsListFragment to its inflated layout. bind looks up the no-card
 * label and the card container by id, casts them into the fragment's fields, and routes clicks on
 * the add button to onClickAddCreditCard. unbind sets the two fields back to null.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class ProfileCreditCardsListFragment$$ViewBinder<T extends ProfileCreditCardsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so all three ids must exist. The quoted
    // text names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.profile_credit_card_list_no_card_tv, "field 'mCtvNoCreditCard'");
    target.mCtvNoCreditCard = finder.castView(view, R.id.profile_credit_card_list_no_card_tv, "field 'mCtvNoCreditCard'");
    view = finder.findRequiredView(source, R.id.profile_credit_card_list_container, "field 'mCCContainerSv'");
    target.mCCContainerSv = finder.castView(view, R.id.profile_credit_card_list_container, "field 'mCCContainerSv'");
    view = finder.findRequiredView(source, R.id.profile_credit_card_list_add_edit_btn, "method 'onClickAddCreditCard'");
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCreditCard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two field references are released; the click listener stays attached to the button
    // view.
    target.mCtvNoCreditCard = null;
    target.mCCContainerSv = null;
  }
}
