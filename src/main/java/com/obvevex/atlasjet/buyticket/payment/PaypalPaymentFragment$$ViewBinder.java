/*
 * Looks up the PayPal screen's web view and loading panel by id in bind and casts each into the
 * target's fields. unbind clears both fields, so the fragment's later web callbacks can tell that
 * its views are gone.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class PaypalPaymentFragment$$ViewBinder<T extends PaypalPaymentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paypal_webView, "field 'paypalWV'");
    target.paypalWV = (WebView) finder.castView(view, R.id.paypal_webView, "field 'paypalWV'");
    view = finder.findRequiredView(source, R.id.paypalloadingLayout, "field 'loadingLayout'");
    target.loadingLayout = (LinearLayout) finder.castView(view, R.id.paypalloadingLayout, "field 'loadingLayout'");
  }

  @Override public void unbind(T target) {
    target.paypalWV = null;
    target.loadingLayout = null;
  }
}
