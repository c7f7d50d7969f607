/*
 * ButterKnife binder for CampaignDetailFragment. bind looks up the campaign web view, the image
 * view and the title text view by id and stores them in the fragment's fields. unbind sets all
 * three to null so no views are held after teardown.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class CampaignDetailFragment$$ViewBinder<T extends CampaignDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, and castView throws when the view is not of
    // the field's type; both name the field in the message.
    view = finder.findRequiredView(source, R.id.wbCampaignDetail, "field 'wbCampaignDetail'");
    target.wbCampaignDetail = finder.castView(view, R.id.wbCampaignDetail, "field 'wbCampaignDetail'");
    view = finder.findRequiredView(source, R.id.ivCampaignDetail, "field 'ivCampaignDetail'");
    target.ivCampaignDetail = finder.castView(view, R.id.ivCampaignDetail, "field 'ivCampaignDetail'");
    view = finder.findRequiredView(source, R.id.tvCampaignDetailTitle, "field 'tvCampaignTitle'");
    target.tvCampaignTitle = finder.castView(view, R.id.tvCampaignDetailTitle, "field 'tvCampaignTitle'");
  }

  @Override public void unbind(T target) {
    target.wbCampaignDetail = null;
    target.ivCampaignDetail = null;
    target.tvCampaignTitle = null;
  }
}
