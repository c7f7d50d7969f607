/*
 * First booking step: the user picks round trip, one way or open round trip, the choice is written
 * to a fresh BuyTicketData, and the FLIGHT_PLAN step replaces this screen. onViewCreated must run
 * before any click, since it creates that object and stores it in client data slot 0, where steps
 * built on BaseTicketStepsFragment read it in onCreate. Every button handler follows the same
 * order: set the direction, then navigate.
 */
package com.obvevex.atlasjet.buyticket;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;

public class FlightTypeFragment extends BaseTicketStepsFragment {

    // ------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------

    private static FlightTypeFragment mInstance;

    // ------------------------------------------------------------------------
    // Static methods
    // ------------------------------------------------------------------------

    public static FlightTypeFragment getInstance() {
        // Returns a new fragment on every call.
        return new FlightTypeFragment();
    }

    public FlightTypeFragment() {
    }

    // ------------------------------------------------------------------------
    // BaseTicketStepsFragment methods
    // ------------------------------------------------------------------------

    @Override
    public String getScreenName() {
        return getText("GAI_FlightSelectionVC");
    }

    @Override
    protected void getConfigurationsForFragment(final ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_flight_type;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the object the base onCreate read from slot 0, so each visit to this screen
        // starts a new booking instead of reusing an earlier step's choices.
        mBuyTicketData = new BuyTicketData();
        addClientData(0, mBuyTicketData);
    }

    // ------------------------------------------------------------------------
    // Button Events
    // ------------------------------------------------------------------------

    @OnClick(R.id.flight_type_round_trip_area)
    public void departureArrival(View view) {
        // Set before replace() so the value is already in the shared object when the next step is
        // created.
        mBuyTicketData.direction = "ROUNDTRIP";

        // replace with the next booking step
        FragmentController
                .newBuilder(AtlasFragments.FLIGHT_PLAN, this.getActivityFragmentManager())
                .build()
                .replace();
    }

    @OnClick(R.id.flight_type_one_way_area)
    public void oneWay(View view) {
        // Same flow as departureArrival; only the direction string differs.
        mBuyTicketData.direction = "ONEWAY";

        // replace with the next booking step
        FragmentController
                .newBuilder(AtlasFragments.FLIGHT_PLAN, this.getActivityFragmentManager())
                .build()
                .replace();
    }

    @OnClick(R.id.flight_type_round_trip_open_area)
    public void departureArrivalOpen(View view) {
        // Third direction value; the flow matches the other two handlers.
        mBuyTicketData.direction = "OPEN";

        // replace with the next booking step
        FragmentController
                .newBuilder(AtlasFragments.FLIGHT_PLAN, this.getActivityFragmentManager())
                .build()
                .replace();
    }

    // ------------------------------------------------------------------------
    // Development methods
    // ------------------------------------------------------------------------

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // Simulates the one-way tap; oneWay does not use its view argument, so null is
            // accepted.
            oneWay(null);
        }
    }
}
