/*
 * Binds FaqFragment's rvFaqTopics field to the view with that id via ButterKnife's Finder, casting
 * it to RecyclerView; unbind sets the field back to null.
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class FaqFragment$$ViewBinder<T extends FaqFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks rvFaqTopics.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFaqTopics, "field 'rvFaqTopics'");
    target.rvFaqTopics = finder.castView(view, R.id.rvFaqTopics, "field 'rvFaqTopics'");
  }

  @Override public void unbind(T target) {
    target.rvFaqTopics = null;
  }
}
