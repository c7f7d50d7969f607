/*
 * Wires the fragment's view fields and click handlers to the views of its inflated layout, and
 * later drops those field references. bind looks up each id in the source view, casts it to the
 * field's declared type and stores it on the target. Where a view also has a handler, the one
 * looked-up view is reused for both the field and a click listener that forwards to the target's
 * method. bind has to run before the fragment reads any bound field, and unbind clears the fields
 * but leaves the listeners on the views.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.payment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.AtlasSpinner;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

/**
 * The type parameter lets the binder fill any subclass of the fragment, since it only touches the
 * fields and methods declared there.
 */
public class AtlasMilesPaymentCreditCardFragment$$ViewBinder<T extends AtlasMilesPaymentCreditCardFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each description string, such as "field 'mPriceValueTv'", is what ButterKnife puts in the
	 * exception it throws when a required id is missing from the layout or has the wrong type.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.mPriceValueTv = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_total_price_value, "field 'mPriceValueTv'"), R.id.atlasmiles_payment_credit_card_total_price_value, "field 'mPriceValueTv'");
		target.mPriceCurrencyTv = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_total_price_currency_value, "field 'mPriceCurrencyTv'"), R.id.atlasmiles_payment_credit_card_total_price_currency_value, "field 'mPriceCurrencyTv'");
		// The view is looked up once and kept in a local, because it serves both as the
		// mOwnerNameTv field and as the click target for onClickName, so the description names
		// both.
		View view = (View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_owner_name_tv, "field 'mOwnerNameTv' and method 'onClickName'");
		target.mOwnerNameTv = (CoreTextView) finder.castView(view, R.id.atlasmiles_payment_credit_card_owner_name_tv, "field 'mOwnerNameTv'");
		// DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
		// so a quick double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickName();
			}
		});
		target.mCardOwnerNameEt = (CoreEditText) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_owner_name_value, "field 'mCardOwnerNameEt'"), R.id.atlasmiles_payment_credit_card_owner_name_value, "field 'mCardOwnerNameEt'");
		// Same pattern as the owner name label: the card number label is stored as a field and
		// also focuses its input when tapped.
		View view1 = (View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_card_number_tv, "field 'mCardNumberTv' and method 'onClickCardNumber'");
		target.mCardNumberTv = (CoreTextView) finder.castView(view1, R.id.atlasmiles_payment_credit_card_card_number_tv, "field 'mCardNumberTv'");
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickCardNumber();
			}
		});
		target.mCardNumberEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_card_number_value, "field 'mCardNumberEt'"), R.id.atlasmiles_payment_credit_card_card_number_value, "field 'mCardNumberEt'");
		target.mExpireDateTv = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.ctv_atlasmiles_add_creditcard_expiredate_label, "field 'mExpireDateTv'"), R.id.ctv_atlasmiles_add_creditcard_expiredate_label, "field 'mExpireDateTv'");
		target.mExpireDateValueTv = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.ctv_atlasmiles_add_creditcard_expiredate_value, "field 'mExpireDateValueTv'"), R.id.ctv_atlasmiles_add_creditcard_expiredate_value, "field 'mExpireDateValueTv'");
		target.mCvvEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ctv_atlasmiles_add_creditcard_cvv_value, "field 'mCvvEt'"), R.id.ctv_atlasmiles_add_creditcard_cvv_value, "field 'mCvvEt'");
		// The CVV label is both a field and a tap target, like the other two labels that move
		// focus to their inputs.
		View view2 = (View) finder.findRequiredView(source, R.id.ctv_atlasmiles_add_creditcard_cvv_label, "field 'mCvvTv' and method 'onClickCvv'");
		target.mCvvTv = (CoreTextView) finder.castView(view2, R.id.ctv_atlasmiles_add_creditcard_cvv_label, "field 'mCvvTv'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickCvv();
			}
		});
		// The installment label is bound only as a field, so validate can recolor it. Taps on the
		// installment row are handled by the area listener below.
		target.mCardInstallmentTv = (CoreTextView) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_current_card_installments_tv, "field 'mCardInstallmentTv'"), R.id.atlasmiles_payment_credit_card_current_card_installments_tv, "field 'mCardInstallmentTv'");
		target.mCurrentCardInstallmentSpn = (AtlasSpinner) finder.castView((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_current_card_installments_spn, "field 'mCurrentCardInstallmentSpn'"), R.id.atlasmiles_payment_credit_card_current_card_installments_spn, "field 'mCurrentCardInstallmentSpn'");
		((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_agreement_area, "method 'onClickAgreement'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickAgreement();
			}
		});
		((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_rules_and_conditions, "method 'onClickPaymentRules'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClickPaymentRules();
			}
		});
		((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_continue, "method 'onClickContinue'")).setOnClickListener(new DebouncingOnClickListener() {
			// The continue button is bound only for its click. Validation and the payment request
			// happen in the fragment's handler.
			@Override public void doClick(View v) {
				target.onClickContinue();
			}
		});
		((View) finder.findRequiredView(source, R.id.ll_atlasmiles_add_creditcard_expiredate, "method 'addExpireDateOnclick'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				// Unlike the other handlers, addExpireDateOnclick takes the clicked view, so the
				// listener passes v along.
				target.addExpireDateOnclick(v);
			}
		});
		((View) finder.findRequiredView(source, R.id.atlasmiles_payment_credit_card_current_card_installments_area, "method 'onCurrentCardInstallmentClicked'")).setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				// The whole installment area forwards its clicks, so tapping anywhere in the row
				// opens the spinner.
				target.onCurrentCardInstallmentClicked();
			}
		});
	}

	/**
	 * Only the twelve bound fields are nulled. Views bound just for clicks have no field, and
	 * their listeners stay attached to the old views.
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
	}
}
