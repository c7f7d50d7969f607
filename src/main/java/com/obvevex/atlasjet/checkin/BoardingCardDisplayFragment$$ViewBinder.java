/*
 * Wires the boarding card screen. bind stores the web view and the home-or-SMS text view in the
 * target and attaches debouncing click listeners that forward to onHomeOrSmsClicked and
 * onSaveToGalleryClicked. The gallery button is looked up only for its listener and gets no field.
 * unbind clears the two fields but leaves the listeners on the views.
 */
package com.obvevex.atlasjet.checkin;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obvevex.atlasjet.R;

public class BoardingCardDisplayFragment$$ViewBinder<T extends BoardingCardDisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_boarding_card_display, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.wv_boarding_card_display, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_boarding_card_display_return_home, "field 'mHomeOrSmsTv' and method 'onHomeOrSmsClicked'");
    target.mHomeOrSmsTv = (TextView) finder.castView(view, R.id.btn_boarding_card_display_return_home, "field 'mHomeOrSmsTv'");
    // The debouncing listener drops a click that comes right after another, on top of the
    // fragment's own multiClickPrevent check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onHomeOrSmsClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_boarding_card_display_go_to_gallery, "method 'onSaveToGalleryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onSaveToGalleryClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mHomeOrSmsTv = null;
  }
}
