/*
 * Connects the credit card payment layout to PaymentCreditCardFragment. bind looks up each
 * required view by id, casts it into the matching fragment field, and attaches click listeners
 * that call fragment methods. unbind clears the same fields, so the fragment keeps no views after
 * its layout is gone. The quoted strings only describe the field or method, for the error raised
 * when a required view is absent.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class PaymentCreditCardFragment$$ViewBinder<T extends PaymentCreditCardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every id: each lookup is cast into its field, and any
   * listener is attached to that same view before the next lookup overwrites the variable. A
   * missing id makes findRequiredView fail, so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_credit_card_total_price_value, "field 'mPriceValueTv'");
    target.mPriceValueTv = finder.castView(view, R.id.payment_credit_card_total_price_value, "field 'mPriceValueTv'");
    view = finder.findRequiredView(source, R.id.payment_credit_card_total_price_currency_value, "field 'mPriceCurrencyTv'");
    target.mPriceCurrencyTv = finder.castView(view, R.id.payment_credit_card_total_price_currency_value, "field 'mPriceCurrencyTv'");
    // The owner name label is both a field and a click target; its listener forwards to
    // onClickName, which moves focus to the name input.
    view = finder.findRequiredView(source, R.id.payment_credit_card_owner_name_tv, "field 'mOwnerNameTv' and method 'onClickName'");
    target.mOwnerNameTv = finder.castView(view, R.id.payment_credit_card_owner_name_tv, "field 'mOwnerNameTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap triggers doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_owner_name_value, "field 'mCardOwnerNameEt'");
    target.mCardOwnerNameEt = finder.castView(view, R.id.payment_credit_card_owner_name_value, "field 'mCardOwnerNameEt'");
    view = finder.findRequiredView(source, R.id.payment_credit_card_card_number_tv, "field 'mCardNumberTv' and method 'onClickCardNumber'");
    target.mCardNumberTv = finder.castView(view, R.id.payment_credit_card_card_number_tv, "field 'mCardNumberTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCardNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_card_number_value, "field 'mCardNumberEt'");
    target.mCardNumberEt = finder.castView(view, R.id.payment_credit_card_card_number_value, "field 'mCardNumberEt'");
    view = finder.findRequiredView(source, R.id.ctv_add_creditcard_expiredate_label, "field 'mExpireDateTv'");
    target.mExpireDateTv = finder.castView(view, R.id.ctv_add_creditcard_expiredate_label, "field 'mExpireDateTv'");
    view = finder.findRequiredView(source, R.id.ctv_add_creditcard_expiredate_value, "field 'mExpireDateValueTv'");
    target.mExpireDateValueTv = finder.castView(view, R.id.ctv_add_creditcard_expiredate_value, "field 'mExpireDateValueTv'");
    view = finder.findRequiredView(source, R.id.ctv_add_creditcard_cvv_value, "field 'mCvvEt'");
    target.mCvvEt = finder.castView(view, R.id.ctv_add_creditcard_cvv_value, "field 'mCvvEt'");
    view = finder.findRequiredView(source, R.id.ctv_add_creditcard_cvv_label, "field 'mCvvTv' and method 'onClickCvv'");
    target.mCvvTv = finder.castView(view, R.id.ctv_add_creditcard_cvv_label, "field 'mCvvTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCvv();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_current_card_installments_tv, "field 'mCardInstallmentTv'");
    target.mCardInstallmentTv = finder.castView(view, R.id.payment_credit_card_current_card_installments_tv, "field 'mCardInstallmentTv'");
    view = finder.findRequiredView(source, R.id.payment_credit_card_current_card_installments_spn, "field 'mCurrentCardInstallmentSpn'");
    target.mCurrentCardInstallmentSpn = finder.castView(view, R.id.payment_credit_card_current_card_installments_spn, "field 'mCurrentCardInstallmentSpn'");
    view = finder.findRequiredView(source, R.id.Ll_payment_credit_card_discount, "field 'llDiscount'");
    target.llDiscount = finder.castView(view, R.id.Ll_payment_credit_card_discount, "field 'llDiscount'");
    view = finder.findRequiredView(source, R.id.tv_payment_credit_card_discount, "field 'tvDiscountText'");
    target.tvDiscountText = finder.castView(view, R.id.tv_payment_credit_card_discount, "field 'tvDiscountText'");
    // The agreement area, rules link, continue button, expiry area and installment area are bound
    // only for clicks; no fragment field holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.payment_credit_card_agreement_area, "method 'onClickAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_rules_and_conditions, "method 'onClickPaymentRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPaymentRules();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_continue, "method 'onClickContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_creditcard_expiredate, "method 'addExpireDateOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Only addExpireDateOnclick takes the clicked view as an argument; the other handlers take
        // none.
        target.addExpireDateOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_credit_card_current_card_installments_area, "method 'onCurrentCardInstallmentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCurrentCardInstallmentClicked();
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind; the click-only views were never stored.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mPriceValueTv = null;
    target.mPriceCurrencyTv = null;
    target.mOwnerNameTv = null;
    target.mCardOwnerNameEt = null;
    target.mCardNumberTv = null;
    target.mCardNumberEt = null;
    target.mExpireDateTv = null;
    target.mExpireDateValueTv = null;
    target.mCvvEt = null;
    target.mCvvTv = null;
    target.mCardInstallmentTv = null;
    target.mCurrentCardInstallmentSpn = null;
    target.llDiscount = null;
    target.tvDiscountText = null;
  }
}
