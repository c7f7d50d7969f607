/*
 * Shows the logged-in member's miles home screen and routes to the award-ticket, demand-miles,
 * membership-info and card-type screens. onDataReceived stores the login transfer, and
 * onViewCreated builds a new AtlasMilesData from it and fills in the card image, name and points.
 * Every screen opened from here is given that atlasMilesData. Two buttons first queue a request,
 * and the matching @Subscribe onResponse stores the result in atlasMilesData before opening the
 * next screen. An ErrorModel response shows a toast instead.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.JetmilUserLoginDataTransfer;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.data.JetmilCardTypeResponse;
import com.obvevex.data.JetmilInfoResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesHomeFragment extends BaseMilesTicketStepsFragment {

    @Bind(R.id.atlasmiles_home_card_icon)
    ImageView mIvCardIcon;

    @Bind(R.id.ctv_atlasmiles_passenger_name)
    CoreTextView mCtvAtlasMilesPassengerName;

    @Bind(R.id.ctv_miles_score_value)
    CoreTextView mCtvAtlasMilesScorePoint;

    /**
     * Content id given to the logout icon that onCreateTopBar adds to the right side of the top
     * bar.
     */
    private static final int ID_BTN_LOGOUT = 1;

    private static AtlasMilesHomeFragment mInstance;
    /**
     * Set in onDataReceived and read in onViewCreated, which throws a NullPointerException if no
     * data arrived first.
     */
    private JetmilUserLoginDataTransfer jetmilUserLoginDataTransfer;

    public static AtlasMilesHomeFragment getInstance() {
        return new AtlasMilesHomeFragment();
    }


    /**
     * Base methodlar
     */

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean b) {
        // The cast throws ClassCastException if the screen is opened with any other data type.
        jetmilUserLoginDataTransfer = (JetmilUserLoginDataTransfer) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_home;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new AtlasMilesData is made each time the view is created, so values set on an earlier
        // instance are not carried over. Only the login data object is copied in, and it is copied
        // by reference.
        atlasMilesData = new AtlasMilesData();
        atlasMilesData.atlasMilesUserLoginData = jetmilUserLoginDataTransfer.atlasMilesUserLoginData;

        // Picasso loads the card image from its URL asynchronously into the icon.
        Picasso.with(getContext()).load(atlasMilesData.atlasMilesUserLoginData.jetmilImageUrl).into(mIvCardIcon);
        // First and last name are joined by one space; first "A" and last "B" gives "A B".
        mCtvAtlasMilesPassengerName.setText(atlasMilesData.atlasMilesUserLoginData.jetmilMemberFirstName
                + " " + atlasMilesData.atlasMilesUserLoginData.jetmilMemberLastName);
        mCtvAtlasMilesScorePoint.setText(atlasMilesData.atlasMilesUserLoginData.jetmilTotalPoint);
    }

    @OnClick(R.id.atlasmiles_buyticket)
    public void onAtlasMilesBuyTicket() {
        startAtlasmilesMilesFlightPlanFragment();
    }

    @OnClick(R.id.atlasmiles_membership_information)
    public void onAtlasMilesMembershipInformation() {
        // Only queues the request. The membership screen is opened from
        // onResponse(JetmilInfoResponse) once the answer arrives.
        addToMainQueue(ARequests.getJetmilInfoRequest(atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber));
    }

    @OnClick(R.id.atlasmiles_demand_miles)
    public void onAtlasMilesExtracts() {
        startAtlasmilesMilesDemandMilesFragment();
    }

    @OnClick(R.id.atlasmiles_card_type)
    public void onAtlasMilesCardType() {
        // Follows the same pattern: the card list screen opens from
        // onResponse(JetmilCardTypeResponse).
        addToMainQueue(ARequests.getAtlasMilesCardList());
    }

    private void startAtlasmilesMilesFlightPlanFragment() {
        // Fixed values are set on the shared data before it is registered with addClientData and
        // handed to the flight plan screen. The direction is always ROUNDTRIP when that screen is
        // opened from here.
        atlasMilesData.navigationType = 1103;
        atlasMilesData.direction = "ROUNDTRIP";
        addClientData(5, atlasMilesData);
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_AWARDTICKET_FLIGHT_PLAN, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    private void startAtlasmilesMilesDirectoryFragment() {
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_MIL, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    private void startAtlasmilesMilesCardTypeListFragment() {
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_CARD_LIST, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    private void startAtlasmilesMilesMembershipInformationFragment() {
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_MEMBERSHIPINFO, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    private void startAtlasmilesMilesDemandMilesFragment() {
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_DEMAND_MILES, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        super.onCreateTopBar(topBar);
        // The right content is created under ID_BTN_LOGOUT with the logout icon and empty text, so
        // only the icon shows.
        TopBarDefaultContent logoutContent = topBar.generateRightContent(ID_BTN_LOGOUT);
        logoutContent.contentImageResource = R.drawable.ico_logout;
        logoutContent.contentText = "";
        topBar.setRightContent(logoutContent);
    }

    /*
     *  ---------------------------------------Events-------------------------------------
     */

    @Subscribe
    public void onResponse(final JetmilInfoResponse jetmilInfoResponse) {
        // The passenger data is stored in atlasMilesData before the membership screen is opened,
        // so that screen receives it with the rest of the shared data.
        PassengerData2 p = jetmilInfoResponse.toPassengerData();
        atlasMilesData.passengerData2 = p;
        startAtlasmilesMilesMembershipInformationFragment();
    }

    @Subscribe
    public void onResponse(final JetmilCardTypeResponse jetmilCardTypeResponse) {
        // The card type list replaces whatever list atlasMilesData held before the card list
        // screen is opened with it.
        atlasMilesData.jetmilCardTypeDatas = jetmilCardTypeResponse.jetmilCardTypeData;
        startAtlasmilesMilesCardTypeListFragment();
    }

    @Subscribe
    public void onResponse(final ErrorModel errorModel) {
        // Any ErrorModel delivered to this subscriber shows its Message as an error toast, and no
        // screen is opened.
        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }

    @Override
    protected void onTopBarContentClicked(View v, int contentId) {
        // The back button closes the whole hosting activity. The click is still passed to the base
        // handler afterwards, for back as for every other content id.
        if (contentId == TopBar.ID_BTN_BACK) {
            getBaseActivity().finish();
        }
        super.onTopBarContentClicked(v, contentId);
    }
}
