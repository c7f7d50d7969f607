/*
 * Shows campaign announcements in a vertical RecyclerView and opens the details screen for the one
 * the user picks. Data has to arrive first: onDataReceived casts the transfer object and keeps its
 * campaign list. onViewCreated then builds the layout manager and adapter from that list. The
 * adapter reports selections back through onCampaignSelected, which reads the chosen item from the
 * same list. It wraps that one announcement in a new transfer object and passes it to
 * FragmentController along with the details fragment key and the SimpleActivity class.
 */
package com.obvevex.atlasjet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CampaignsAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.CampaignsAndOpportunitiesFragmentData;
import com.obvevex.data.AnnouncementsData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.List;

/**
 * Fragment shows the campaigns list.
 * Selecting a campaign opens its details in {@link SimpleActivity}.
 */
public class CampaignsAndOpportunitiesFragment extends BaseFragment implements CampaignsAdapter.OnCampaignSelectedListener {

    @Bind(R.id.rvCampaignsAndOpport)
    RecyclerView rvCampaignsAndOpp;

    private static CampaignsAndOpportunitiesFragment mInstance;
    private List<AnnouncementsData> campaignList;
    private CampaignsAndOpportunitiesFragmentData campaignsFragmentData;
    private CampaignsAdapter  campaignsAdapter;

    /**
     * Returns a new fragment on each call. The list it shows is supplied later through
     * onDataReceived, not by this factory.
     */
    public static CampaignsAndOpportunitiesFragment getInstance() {
        return new CampaignsAndOpportunitiesFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUi();
    }

    /**
     * Relies on campaignList having been set by onDataReceived before the view is created. If no
     * data came, the adapter is given a null list.
     */
    private void setUi(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCampaignsAndOpp.setLayoutManager(layoutManager);

        // The fragment passes itself as the OnCampaignSelectedListener, which is how row
        // selections reach onCampaignSelected.
        campaignsAdapter = new CampaignsAdapter(campaignList,this);
        rvCampaignsAndOpp.setAdapter(campaignsAdapter);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_campaigns_and_opportunities;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // The title is looked up through getText with the key campaign_screen.
        configurationsForFragment.topBarConfig.pageTitle = getText("campaign_screen");
    }

    @Override
    protected void onTopBarContentClicked(View clickedView, int topBarContentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBarToCreate) {

    }

    /**
     * position indexes campaignList directly, so it must be within the list's bounds. For example,
     * position 2 sends the third announcement to the details screen.
     */
    @Override
    public void onCampaignSelected(int position) {
        CampaignsAndOpportunitiesFragmentData campaignsAndOpportunitiesFragmentData = new CampaignsAndOpportunitiesFragmentData(
                campaignList.get(position)
        );
        FragmentController.replaceOnActivity(getCoreActivity(),AtlasFragments.CAMPAIGNS_DETAILS,SimpleActivity.class,campaignsAndOpportunitiesFragmentData);
    }

    @Override
    protected void onDataReceived(DataTransferObject dataObject, boolean b) {
        super.onDataReceived(dataObject, b);
        // The cast expects a CampaignsAndOpportunitiesFragmentData. Any other transfer object type
        // throws ClassCastException here.
        campaignsFragmentData = (CampaignsAndOpportunitiesFragmentData)dataObject;
        campaignList = campaignsFragmentData.campaignList;
    }
}
