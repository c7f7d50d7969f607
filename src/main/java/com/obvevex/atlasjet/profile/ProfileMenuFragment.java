/*
 * Shows the profile menu and turns taps on its rows into navigation. The credit card, registered
 * passenger and favourite airport rows each replace this screen through FragmentController with
 * the matching AtlasFragments entry. The click methods are reached through the view binder.
 * getConfigurationsForFragment supplies the layout, the top bar visibility and the localized
 * title.
 */
package com.obvevex.atlasjet.profile;

import android.view.View;

import butterknife.OnClick;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class ProfileMenuFragment extends BaseFragment {

    /**
     * Returns a new instance on each call. The constructor is public so the system can recreate the fragment.
     */
    public static ProfileMenuFragment getInstance() {
        return new ProfileMenuFragment();
    }

    public ProfileMenuFragment() {
    }

    @Override
    public String getScreenName() {
        return getText("GAI_ProfileMain");
    }

    /**
     * super runs first, so these three settings take priority over the base defaults.
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);

        configurations.layoutID = R.layout.fragment_profile_menu;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurations.topBarConfig.pageTitle = getText("header_profile_menu");
    }

    /**
     * This screen adds no top bar content and ignores clicks on it.
     */
    @Override
    protected void onTopBarContentClicked(View view, int contentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    /**
     * No data object is attached before build, and the next two handlers follow the same pattern
     * with their own AtlasFragments entry.
     */
    @OnClick(R.id.profile_menu_credit_card_list_rl)
    public void onClickCreditCard() {
        FragmentController.newBuilder(AtlasFragments.MY_CREDIT_CARDS, getActivityFragmentManager())
                .build()
                .replace();
    }

    @OnClick(R.id.profile_menu_passenger_list_rl)
    public void onClickProfile() {
        FragmentController.newBuilder(AtlasFragments.REGISTERED_PASSENGERS, getActivityFragmentManager())
                .build()
                .replace();
    }

    @OnClick(R.id.profile_menu_airport_list_rl)
    public void onClickAirport() {
        FragmentController.newBuilder(AtlasFragments.MY_FAVOURITE_AIRPORTS, getActivityFragmentManager())
                .build()
                .replace();
    }

    @OnClick(R.id.profile_menu_travel_info_rl)
    public void onClickFlight() {
    }

}
