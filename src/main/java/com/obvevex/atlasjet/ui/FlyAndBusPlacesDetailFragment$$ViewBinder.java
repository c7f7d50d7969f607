/*
 * Connects the fly-and-bus detail fragment to its layout. bind finds the required ListView by id
 * in the source and assigns it to mListView, and unbind sets that field back to null.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class FlyAndBusPlacesDetailFragment$$ViewBinder<T extends com.obvevex.atlasjet.ui.FlyAndBusPlacesDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fly_and_bus_detail, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fly_and_bus_detail, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
