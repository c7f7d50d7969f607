/*
 * Shows the flights behind the passenger list that the login screen put into mData, one row per
 * flight. It shrinks the list by keeping the first passenger of each run of consecutive entries
 * that share a flight code. Tapping a row that is not cancelled records the chosen flight in mData
 * and moves on to the flight detail screen with the same data object.
 */
package com.obvevex.atlasjet.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FlightAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.data.CIPassengerData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class FlightMyFlightListFragment extends BaseFlightFragment {
    private static FlightMyFlightListFragment mInstance;

    /**
     * Returns a new fragment on each call.
     */
    public static FlightMyFlightListFragment getInstance() {
        return new FlightMyFlightListFragment();
    }

    @Bind(R.id.lv_flight_flight)
    ListView lvFlight;
    @Bind(R.id.ctv_flight_flights_title)
    CoreTextView ctvFlightTitle;

    public FlightMyFlightListFragment() {
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.layoutID = R.layout.fragment_flight_flights;
        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // Uses the check-in login screen's title text for this page as well.
        config.topBarConfig.pageTitle = getText("Checkin_Login_Screen_Title");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. setUI attaches an adapter over the full passenger list, and
        // setFlightsData then swaps in the reduced list and fills tempFlightList, which the click
        // handler indexes into.
        setUI();
        setFlightsData();
    }

    private void setUI() {
        // The title is a fixed literal, not looked up through getText like the other labels.
        ctvFlightTitle.setText("UÇUŞLARINIZ");
        lvFlight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes tempFlightList, which matches the rows only after
                // setFlightsData has set the reduced adapter.
                CIPassengerData passenger = mData.tempFlightList.get(position);

                // Entries whose ordphase is exactly "CANCELLED" are shown but do nothing when
                // tapped.
                if (!mData.tempFlightList.get(position).ordphase.equals("CANCELLED")) {
                    mData.selectedFlight = passenger;
                    mData.selectedFlightCode = passenger.flightCode;
                    mData.selectedFlightNumber = passenger.flightNumber;

                    startFlightInfoFragment(position);
                }
            }
        });
        lvFlight.setAdapter(new FlightAdapter(getActivity(), mData.passengers));
    }

    /**
     * Walks the passengers in order and keeps an entry only when its flight code differs, ignoring
     * case, from the last kept one. Only adjacent repeats are merged. For example, codes A, a, B,
     * A give A, B, A.
     */
    private void setFlightsData() {
        ArrayList<CIPassengerData> passengers = new ArrayList<>();
        String currentflightCode = "";
        for (int i = 0; i < mData.passengers.size(); i++) {
            // An empty currentflightCode marks the start of the walk, so the first passenger is
            // always kept.
            if (currentflightCode.equalsIgnoreCase("")) {
                currentflightCode = mData.passengers.get(i).flightCode;
                passengers.add(mData.passengers.get(i));
            } else {
                if (!mData.passengers.get(i).flightCode.equalsIgnoreCase(currentflightCode)) {
                    passengers.add(mData.passengers.get(i));
                    currentflightCode = mData.passengers.get(i).flightCode;
                }
            }
        }
        mData.tempFlightList = passengers;
        lvFlight.setAdapter(new FlightAdapter(getActivity(), passengers));
    }

    private void startFlightInfoFragment(int position) {
        // selectedPassenger is set to the same entry the click handler already stored as
        // selectedFlight.
        mData.selectedPassenger = mData.tempFlightList.get(position);
        FragmentController.newBuilder(AtlasFragments.FLIGHT_DETAIL, getActivityFragmentManager())
                .dataTransferObject(mData)
                .build()
                .replace();
    }


    @Override
    protected void onTopBarContentClicked(View v, int i) {

    }

    @Override
    protected void onCreateTopBar(TopBar pTopBar) {

    }
}
