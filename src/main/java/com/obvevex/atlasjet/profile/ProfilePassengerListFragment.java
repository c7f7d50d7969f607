/*
 * Lists the registered passengers read from PassengerPreferencesHelper, one inflated row per
 * passenger, or shows a no-passenger label when there are none. Each row carries its
 * PassengerData2 as a tag and uses the fragment as its click listener. That lets onClick open
 * ProfilePassengerInfoFragment for the chosen passenger. The add button opens the same screen with
 * null while there are fewer than five rows. Navigation goes through a FragmentAnimation built in
 * onViewCreated, which replaces the fragment in the frame_profile container and adds the change to
 * the back stack.
 */
package com.obvevex.atlasjet.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.animator.FragmentAnimation;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.List;

public class ProfilePassengerListFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.profile_passenger_list_no_passenger)
    CoreTextView tvNoPassenger;

    @Bind(R.id.profile_passenger_list_container)
    LinearLayout llPassengers;

    /**
     * addPassenger compares this upper bound with the number of rows in llPassengers.
     */
    public static final int MAXIMUM_PASSENGER_COUNT = 5;
    /**
     * After the first call, getInstance returns this one cached instance instead of a new
     * fragment.
     */
    private static ProfilePassengerListFragment mInstance;

    private FragmentAnimation mFragmentAnimation;

    public static ProfilePassengerListFragment getInstance() {
        if (mInstance == null) {
            mInstance = new ProfilePassengerListFragment();
        }
        return mInstance;
    }

    public ProfilePassengerListFragment() {
    }

    @Override
    public String getScreenName() {
        return getText("GAI_ProfileUserListScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);

        configurations.layoutID = R.layout.fragment_profile_passenger_list;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurations.topBarConfig.pageTitle = getText("header_profile_registered_passenger_list");
    }

    @Override
    protected void onTopBarContentClicked(View view, int contentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUI runs before mFragmentAnimation is assigned. Click handlers can only fire after
        // onViewCreated returns, and by then the helper exists.
        setUI();

        mFragmentAnimation = new FragmentAnimation(getActivity());
        mFragmentAnimation.setLayoutResId(R.id.frame_profile)
                .setDirection(
                        FragmentAnimation.Enter.FROM_RIGHT,
                        FragmentAnimation.Exit.FROM_LEFT,
                        FragmentAnimation.Enter.FROM_LEFT,
                        FragmentAnimation.Exit.FROM_RIGHT
                );
    }

    private void setUI() {
        List<PassengerData2> passengerDataList = PassengerPreferencesHelper.getPassengerList();

        // Null and empty lists are treated alike: the label shows, and the container is hidden
        // with GONE.
        if (passengerDataList == null || passengerDataList.size() <= 0) {
            tvNoPassenger.setVisibility(View.VISIBLE);
            llPassengers.setVisibility(View.GONE);
        } else {
            tvNoPassenger.setVisibility(View.GONE);
            llPassengers.setVisibility(View.VISIBLE);
            // Rows are cleared first so they do not pile up when the same container is filled
            // again.
            llPassengers.removeAllViews();
            for (PassengerData2 passengerData : passengerDataList) {
                // With attachToRoot false, the row gets the container's layout params without
                // being added; addView below adds it exactly once.
                RelativeLayout row = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_registered_passenger, llPassengers, false);
                // onClick reads this tag to find the passenger for the tapped row.
                row.setTag(passengerData);
                row.setOnClickListener(this);
                CoreTextView tvPaxName = (CoreTextView) row.findViewById(R.id.item_registered_passengers_name);
                tvPaxName.setText(passengerData.getFullName());
                llPassengers.addView(row);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Untagged views are ignored. A tagged view is cast to PassengerData2, which matches the
        // tag set in setUI.
        if (v.getTag() != null) {
            PassengerData2 passengerData = (PassengerData2) v.getTag();
            mFragmentAnimation
                    .replaceAndAddToBackStack(ProfilePassengerInfoFragment.newInstance(passengerData), null);
        }
    }

    @OnClick(R.id.profile_passenger_list_add_passenger)
    public void addPassenger() {
        // The row count is used as the passenger count. With 4 rows, 4 < 5 opens the info screen
        // with null instead of a passenger; with 5 rows the error toast shows.
        int passengerCount = llPassengers.getChildCount();
        if (passengerCount < MAXIMUM_PASSENGER_COUNT) {
            mFragmentAnimation.replaceAndAddToBackStack(ProfilePassengerInfoFragment.newInstance(null), null);
        } else {
            CoreToast.show(getText("alerts_registered_passengers_max_5_passengers"), MessageType.ERROR);
        }
    }

}
