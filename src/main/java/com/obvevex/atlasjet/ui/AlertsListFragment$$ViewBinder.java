/*
 * ButterKnife binder that assigns the alerts_list view to mListView on bind and sets it to null on
 * unbind.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class AlertsListFragment$$ViewBinder<T extends AlertsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the inflated layout has no alerts_list view.
    view = finder.findRequiredView(source, R.id.alerts_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.alerts_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
