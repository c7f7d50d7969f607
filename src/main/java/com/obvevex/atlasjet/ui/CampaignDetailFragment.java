/*
 * Shows one campaign: its HTML body in a web view, its title in a text view, and its image loaded
 * by Picasso. The campaign comes from a CampaignsAndOpportunitiesFragmentData in onDataReceived.
 * setUi reads it when the view is created, so the data must arrive first. The top bar is shown
 * with the campaign_details text as its title.
 */
package com.obvevex.atlasjet.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.datatransferobjects.CampaignsAndOpportunitiesFragmentData;
import com.obvevex.data.AnnouncementsData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class CampaignDetailFragment extends BaseFragment {
    @Bind(R.id.wbCampaignDetail)
    WebView wbCampaignDetail;
    @Bind(R.id.ivCampaignDetail)
    ImageView ivCampaignDetail;
    private static CampaignDetailFragment mInstance;
    /**
     * Set in onDataReceived; selectedCampaign is the item that setUi renders.
     */
    CampaignsAndOpportunitiesFragmentData campaignsData;
    AnnouncementsData selectedCampaign;
    @Bind(R.id.tvCampaignDetailTitle)
    TextView tvCampaignTitle;

    public static CampaignDetailFragment getInstance() {
        return new CampaignDetailFragment();
    }

    @Override
    protected void onTopBarContentClicked(View topBar, int contentID) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUi();
    }

    /**
     * Requires selectedCampaign to be set, since it is used here without a null check.
     */
    private void setUi() {

        // Renders the content as an HTML string in UTF-8 instead of fetching a URL.
        wbCampaignDetail.loadDataWithBaseURL("", selectedCampaign.content, "text/html", "UTF-8", "");


        tvCampaignTitle.setText(selectedCampaign.title);

        // Picasso fetches the image asynchronously and sets it on the image view when it is ready.
        Picasso.with(getContext())
                .load(selectedCampaign.image)
                .into(ivCampaignDetail);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_campaign_detail;
        configurationsForFragment.topBarConfig.pageTitle = getText("campaign_details");
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isAddition) {
        // The base class handles the object before this class's fields are set.
        super.onDataReceived(dataTransferObject, isAddition);
        campaignsData = (CampaignsAndOpportunitiesFragmentData) dataTransferObject;

        selectedCampaign = campaignsData.selectedCampaign;
    }
}
