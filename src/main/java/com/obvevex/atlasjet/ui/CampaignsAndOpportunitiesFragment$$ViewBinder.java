/*
 * Connects the campaigns fragment to its layout. bind looks up the required list view by its id in
 * the source and stores it in rvCampaignsAndOpp, and unbind sets that field back to null after
 * teardown.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.obvevex.atlasjet.R;

public class CampaignsAndOpportunitiesFragment$$ViewBinder<T extends com.obvevex.atlasjet.ui.CampaignsAndOpportunitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found, findRequiredView fails and names the quoted field in its error
    // message.
    view = finder.findRequiredView(source, R.id.rvCampaignsAndOpport, "field 'rvCampaignsAndOpp'");
    target.rvCampaignsAndOpp = finder.castView(view, R.id.rvCampaignsAndOpport, "field 'rvCampaignsAndOpp'");
  }

  @Override public void unbind(T target) {
    target.rvCampaignsAndOpp = null;
  }
}
