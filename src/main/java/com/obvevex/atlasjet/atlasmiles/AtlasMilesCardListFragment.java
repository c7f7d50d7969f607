/*
 * Lists the available card types and opens the detail page for the one tapped. The list is filled
 * from atlasMilesData.jetmilCardTypeDatas once the view exists. A tap records the row's position
 * as selectedCardType and hands the same atlasMilesData on to the card detail page, which reads
 * that index.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesCardListAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesCardListFragment extends BaseMilesTicketStepsFragment {

    //region Member Variables

    private static AtlasMilesCardListFragment mInstance = null;

    @Bind(R.id.lv_atlasmiles_card_type)
    ListView mLvAtlasmilesCardList;

    //endregion

    //region Constructors

    public AtlasMilesCardListFragment() {}

    //endregion

    //region Instance Creation

    public static AtlasMilesCardListFragment getInstance() {
        // Returns a new fragment on each call.
        return new AtlasMilesCardListFragment();
    }

    //endregion

    //region Override Methods

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFromBackStack) {
        // The cast assumes the caller passed AtlasMilesData; both the list and the tap handler use
        // this object.
        atlasMilesData = (AtlasMilesData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_card_list;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("AtlasMiles_Card_Type_Header");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without data or card types, no adapter or click listener is set here, so nothing can be
        // tapped.
        if(atlasMilesData != null && atlasMilesData.jetmilCardTypeDatas != null) {
            initializeCardTypeList();
        }
    }

    //endregion

    //region Public Methods

    public void initializeCardTypeList() {
        // The adapter is built over the same list the detail page indexes, so a row's position is
        // also that card's index.
        mLvAtlasmilesCardList.setAdapter(new AtlasMilesCardListAdapter(getContext(), atlasMilesData.jetmilCardTypeDatas));

        mLvAtlasmilesCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is stored on the shared object rather than passed separately; the
                // detail page uses it for its title, image and description.
                atlasMilesData.selectedCardType = position;
                // Hands off to the card detail page, passing atlasMilesData as its data so the
                // selection set above travels with it.
                startAtlasmilesMilesCardDetailFragment();
            }
        });
    }

    //endregion

    //region Private Methods

    private void startAtlasmilesMilesCardDetailFragment() {
        // 147: card detail page
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_CARD_DETAIL, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();

    }

    //endregion

    //region Topbar Callback Methods

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    //endregion

}
