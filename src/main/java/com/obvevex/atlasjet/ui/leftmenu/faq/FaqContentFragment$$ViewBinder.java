/*
 * Fills the two text view fields of a FaqContentFragment from a view tree through ButterKnife's
 * Finder, casting each view to its field's type, and clears both fields on unbind.
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class FaqContentFragment$$ViewBinder<T extends FaqContentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks either text view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvFaqContentTitle, "field 'tvFaqContentTitle'");
    target.tvFaqContentTitle = finder.castView(view, R.id.tvFaqContentTitle, "field 'tvFaqContentTitle'");
    view = finder.findRequiredView(source, R.id.tvFaqContentText, "field 'tvFaqContentText'");
    target.tvFaqContentText = finder.castView(view, R.id.tvFaqContentText, "field 'tvFaqContentText'");
  }

  /**
   * Nulling the fields drops the references to the old views, so the fields must be bound again
   * before the fragment touches them.
   */
  @Override public void unbind(T target) {
    target.tvFaqContentTitle = null;
    target.tvFaqContentText = null;
  }
}
