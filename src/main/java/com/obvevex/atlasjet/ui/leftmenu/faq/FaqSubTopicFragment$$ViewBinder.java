/*
 * Puts the layout's rvFaqSubTopics view into the fragment's field on bind and sets the field to
 * null on unbind, so the fragment keeps no reference to a view that is gone.
 */
package com.obvevex.atlasjet.ui.leftmenu.faq;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class FaqSubTopicFragment$$ViewBinder<T extends FaqSubTopicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks rvFaqSubTopics.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFaqSubTopics, "field 'rvFaqSubTopics'");
    target.rvFaqSubTopics = finder.castView(view, R.id.rvFaqSubTopics, "field 'rvFaqSubTopics'");
  }

  @Override public void unbind(T target) {
    target.rvFaqSubTopics = null;
  }
}
