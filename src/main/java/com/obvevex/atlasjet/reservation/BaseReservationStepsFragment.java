/*
 * Base for the reservation screens. It holds the full reservation list, the chosen reservation and
 * the transfer object that subclasses fill and pass to the next screen. The top-bar hooks do
 * nothing here, so a subclass that adds no bar content need not override them.
 */
package com.obvevex.atlasjet.reservation;

import android.os.Bundle;
import android.view.View;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.data.datatransferobjects.MyReservationDataTransferObject;
import com.obvevex.data.MyFlights;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.List;

public class BaseReservationStepsFragment extends BaseFragment {
    protected List<MyFlights> myReservations;
    protected MyFlights mySelectedReservationsData;
    protected MyReservationDataTransferObject myReservationDataTransferObject;

    @Override protected void onTopBarContentClicked(View view, int contentID) {

    }

    @Override protected void onCreateTopBar(TopBar topBar) {

    }

    /**
     * Keeps the parent's configuration and changes only the top-bar visibility, so every
     * reservation screen shows the bar.
     */
    @Override protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
