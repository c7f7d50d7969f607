/*
 * Binds the credit card form's views and click handlers. bind finds each required view by resource
 * ID and casts seven of them into fragment fields. Five views get a DebouncingOnClickListener that
 * calls a fragment handler. Two of those, the expiry-date row and the continue button, get only a
 * listener and no field. unbind clears only the seven field references.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class ProfileAddEditCreditCardFragment$$ViewBinder<T extends ProfileAddEditCreditCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The card number row serves as both a field and a click target, so the description string
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_number, "field 'mCreditCardNumberVg' and method 'onClickCardNumber'");
    target.mCreditCardNumberVg = finder.castView(view, R.id.profile_add_edit_credit_card_card_number, "field 'mCreditCardNumberVg'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // onClickCardNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // target is declared final so this listener can call back into the fragment after bind
        // returns.
        target.onClickCardNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_expire_date_value, "field 'mExpireDateValueTv'");
    target.mExpireDateValueTv = finder.castView(view, R.id.profile_add_edit_credit_card_card_expire_date_value, "field 'mExpireDateValueTv'");
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_expire_date_text, "field 'mExpireDateTv'");
    target.mExpireDateTv = finder.castView(view, R.id.profile_add_edit_credit_card_card_expire_date_text, "field 'mExpireDateTv'");
    // Tapping the card name label focuses the name input through onClickCardName.
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_name, "field 'mCardNameTv' and method 'onClickCardName'");
    target.mCardNameTv = finder.castView(view, R.id.profile_add_edit_credit_card_card_name, "field 'mCardNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClickCardName();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_name_value, "field 'mCardNameEt'");
    target.mCardNameEt = finder.castView(view, R.id.profile_add_edit_credit_card_card_name_value, "field 'mCardNameEt'");
    // The owner name label follows the same pattern: it is bound as a field and its clicks focus
    // the owner name input.
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_owner_name, "field 'mCardOwnerNameTv' and method 'onClickOwnerName'");
    target.mCardOwnerNameTv = finder.castView(view, R.id.profile_add_edit_credit_card_owner_name, "field 'mCardOwnerNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClickOwnerName();
      }
    });
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_owner_name_value, "field 'mCardOwnerNameEt'");
    target.mCardOwnerNameEt = finder.castView(view, R.id.profile_add_edit_credit_card_owner_name_value, "field 'mCardOwnerNameEt'");
    // Only a listener is set here, and the clicked view is passed through to addExpireDateOnclick.
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_card_expire_date, "method 'addExpireDateOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.addExpireDateOnclick(v);
      }
    });
    // The continue button triggers validation and saving in onClickContinue.
    view = finder.findRequiredView(source, R.id.profile_add_edit_credit_card_continue_btn, "method 'onClickContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled; the listeners set in bind stay on their views and
    // still refer to the target.
    target.mCreditCardNumberVg = null;
    target.mExpireDateValueTv = null;
    target.mExpireDateTv = null;
    target.mCardNameTv = null;
    target.mCardNameEt = null;
    target.mCardOwnerNameTv = null;
    target.mCardOwnerNameEt = null;
  }
}
