/*
 * ButterKnife binder for AtlasGlobalUnlimitedFragment. bind resolves the wbAtlasGlobalUnlimited
 * web view and the tvCampaignDetailTitle text view and assigns them to the fragment's fields, and
 * unbind sets both back to null.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class AtlasGlobalUnlimitedFragment$$ViewBinder<T extends AtlasGlobalUnlimitedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.wbAtlasGlobalUnlimited, "field 'wbAtlasGlobalUnlimited'");
    target.wbAtlasGlobalUnlimited = finder.castView(view, R.id.wbAtlasGlobalUnlimited, "field 'wbAtlasGlobalUnlimited'");
    view = finder.findRequiredView(source, R.id.tvCampaignDetailTitle, "field 'tvCampaignTitle'");
    target.tvCampaignTitle = finder.castView(view, R.id.tvCampaignDetailTitle, "field 'tvCampaignTitle'");
  }

  @Override public void unbind(T target) {
    target.wbAtlasGlobalUnlimited = null;
    target.tvCampaignTitle = null;
  }
}
