/*
 * Lists the passengers chosen for check-in so the user can pick whose boarding card to view. The
 * flight data from onDataReceived supplies the passenger list. setUI inflates one tappable row per
 * passenger with the passenger object as its tag. onClick reads that tag back to open the boarding
 * card display with the flight's boarding type.
 */
package com.obvevex.atlasjet.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.datatransferobjects.BoardingCardDisplayFragmentData;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class BoardingCardPassengerSelectionFragment extends BaseFragment implements View.OnClickListener {

    private static BoardingCardPassengerSelectionFragment mInstance;
    private MyFlightsData mData;
    @Bind(R.id.ll_boarding_card_list)
    LinearLayout llPassengers;

    public static BoardingCardPassengerSelectionFragment getInstance() {
        return new BoardingCardPassengerSelectionFragment();
    }

    public BoardingCardPassengerSelectionFragment() {
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isFragmentHiddenAndTransactionHasBeenPopped) {
        // Cast without a check and stored even when null; setUI treats null as a failure.
        mData = (MyFlightsData) data;
        super.onDataReceived(data, isFragmentHiddenAndTransactionHasBeenPopped);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_boarding_card_passenger_selection;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("title_boarding_card_display");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
    }

    private void setUI() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();

        // Without flight data there is nothing to list, so a service error toast is shown and the
        // page goes back.
        if (mData == null) {
            CoreToast.show(getText("alerts_service_error_try_again_later"));
            goBackToPreviousPage();
            return;
        }

        for (CIPassengerData selectedPassenger : mData.selectedPassengerList) {
            // Rows are inflated against the fragment's root for layout parameters but not
            // attached, because each is added to llPassengers below; an empty selection leaves the
            // list blank.
            RelativeLayout item = (RelativeLayout) layoutInflater.inflate(R.layout.item_registered_passenger, (ViewGroup) getView(), false);
            // The tag carries the passenger to onClick, which casts it back to CIPassengerData.
            item.setTag(selectedPassenger);
            item.setOnClickListener(this);
            CoreTextView tvNameAndSurname = (CoreTextView) item.findViewById(R.id.item_registered_passengers_name);
            tvNameAndSurname.setText(selectedPassenger.firstName + " " + selectedPassenger.lastName);
            llPassengers.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. A tagged row builds the display data from the shared
        // boarding type and the tapped passenger, then replaces the current fragment with the
        // boarding card display.
        if (v.getTag() != null) {
            CIPassengerData passenger = (CIPassengerData) v.getTag();
            BoardingCardDisplayFragmentData boardingCardDisplayFragmentData = new BoardingCardDisplayFragmentData(mData.mBoardingType, passenger);
            FragmentController.newBuilder(AtlasFragments.BOARDING_CARD_DISPLAY, getActivityFragmentManager())
                    .dataTransferObject(boardingCardDisplayFragmentData)
                    .build()
                    .replace();
        }
    }

    @Override
    protected void onTopBarContentClicked(View view, int id) {

    }

    /**
     * Empty top-bar hooks leave this screen without top-bar buttons.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }
}
