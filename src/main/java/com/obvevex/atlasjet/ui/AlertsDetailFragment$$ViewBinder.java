/*
 * ButterKnife binder for AlertsDetailFragment. bind looks up alerts_detail_text in the source and
 * assigns it to mDetailTv, and unbind clears the field so the fragment holds no view after
 * teardown.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class AlertsDetailFragment$$ViewBinder<T extends AlertsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.alerts_detail_text, "field 'mDetailTv'");
    target.mDetailTv = finder.castView(view, R.id.alerts_detail_text, "field 'mDetailTv'");
  }

  @Override public void unbind(T target) {
    target.mDetailTv = null;
  }
}
