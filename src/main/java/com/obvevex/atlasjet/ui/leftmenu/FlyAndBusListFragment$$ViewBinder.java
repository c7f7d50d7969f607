/*
 * Binds the fly-and-bus list view by id into FlyAndBusListFragment.mListView, and binding fails if
 * the layout lacks it; unbind clears that field again.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class FlyAndBusListFragment$$ViewBinder<T extends FlyAndBusListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fly_and_bus_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fly_and_bus_list, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
