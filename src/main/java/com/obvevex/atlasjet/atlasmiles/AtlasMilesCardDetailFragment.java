/*
 * Shows one card type in detail: its title in the top bar, its image and its HTML description. All
 * three are read from the entry of atlasMilesData.jetmilCardTypeDatas at index selectedCardType.
 * Both getConfigurationsForFragment and onViewCreated read atlasMilesData, so it must already have
 * arrived through onDataReceived, and selectedCardType must be a valid index into that list.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesCardDetailFragment extends BaseMilesTicketStepsFragment {

    private static AtlasMilesCardDetailFragment mInstance = null;


    @Bind(R.id.atlasmiles_card_detail_card_icon)
    ImageView mIvCardIcon;
    @Bind(R.id.atlasmiles_card_detail_card_text)
    CoreTextView mCtvCardDetailText;

    /**
     * Default Constructor.
     */
    public AtlasMilesCardDetailFragment() {
        // Required empty public constructor
    }



    public static AtlasMilesCardDetailFragment getInstance() {
        // Unlike the other pages, this keeps one static instance and returns it on every call
        // after the first.
        if (mInstance == null) {
            mInstance = new AtlasMilesCardDetailFragment();
        }

        return mInstance;
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFromBackStack) {
        atlasMilesData = (AtlasMilesData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_card_detail;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // The title is the card's own title, a space, then the localized AtlasMiles_Kart text.
        configurationsForFragment.topBarConfig.pageTitle = atlasMilesData.jetmilCardTypeDatas.get(atlasMilesData.selectedCardType).cardTitle + " " +
                getText("AtlasMiles_Kart");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Picasso loads the image from the card's URL in the background and sets it into
        // mIvCardIcon when done.
        Picasso.with(getContext()).load(atlasMilesData.jetmilCardTypeDatas.get(atlasMilesData.selectedCardType).cardImageUrl).into(mIvCardIcon);
        // Html.fromHtml turns the description's markup into styled text for the text view.
        mCtvCardDetailText.setText(Html.fromHtml(atlasMilesData.jetmilCardTypeDatas.get(atlasMilesData.selectedCardType).cardDetailDescription));
    }

    /**
     * TopBar creation callback.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {
        //do nothing by default
    }
}
