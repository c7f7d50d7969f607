/*
 * Binds the payment information text view into the fragment's mInformationTv through ButterKnife's
 * finder, naming the field if the view is missing. Unbinding clears that field.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

public class PaymentAgreementFragment$$ViewBinder<T extends PaymentAgreementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_information_text, "field 'mInformationTv'");
    target.mInformationTv = finder.castView(view, R.id.payment_information_text, "field 'mInformationTv'");
  }

  @Override
  public void unbind(T target) {
    target.mInformationTv = null;
  }
}
