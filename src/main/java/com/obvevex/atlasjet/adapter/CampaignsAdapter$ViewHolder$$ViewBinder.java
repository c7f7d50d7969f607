/*
 * Fills the four view fields of a CampaignsAdapter.ViewHolder from a row layout and clears them
 * again. bind looks up each id with findRequiredView, which fails rather than leaving a field null
 * when the id is absent, then casts the view to the field's type. unbind sets all four fields back
 * to null.
 */
package com.obvevex.atlasjet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class CampaignsAdapter$ViewHolder$$ViewBinder<T extends CampaignsAdapter.ViewHolder > implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_campaigns_iv, "field 'ivCampaignImage'");
    target.ivCampaignImage = finder.castView(view, R.id.item_campaigns_iv, "field 'ivCampaignImage'");
    view = finder.findRequiredView(source, R.id.item_campaigns_title_tv, "field 'tvCampaignTitle'");
    target.tvCampaignTitle = finder.castView(view, R.id.item_campaigns_title_tv, "field 'tvCampaignTitle'");
    view = finder.findRequiredView(source, R.id.item_campaigns_date, "field 'tvCampaignDate'");
    target.tvCampaignDate = finder.castView(view, R.id.item_campaigns_date, "field 'tvCampaignDate'");
    view = finder.findRequiredView(source, R.id.item_campaigns_llCampaignsContent, "field 'llCampaignContent'");
    target.llCampaignContent = finder.castView(view, R.id.item_campaigns_llCampaignsContent, "field 'llCampaignContent'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row views reachable.
   */
  @Override public void unbind(T target) {
    target.ivCampaignImage = null;
    target.tvCampaignTitle = null;
    target.tvCampaignDate = null;
    target.llCampaignContent = null;
  }
}
