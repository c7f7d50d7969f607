/*
 * Shows the passengers from the received check-in data as a flight list, with one row for each run
 * of passengers on the same flight, and handles a tap on a row. onViewCreated relies on
 * myFlightsData already being stored by onDataReceived. It then sets the click listener and fills
 * the list. Tapping a flight not open for check-in sends a PNR info request, and onResponse shows
 * the reply in an info dialog. Tapping an open flight records it in the shared data and replaces
 * this screen with passenger selection.
 */
package com.obvevex.atlasjet.checkin;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CheckinFlightAdapter;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.GetPnrInfoResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;

import java.util.ArrayList;

/**
 * Check-in myflights screen fragment.
 *
 */
public class MyFlightListFragment extends BaseCheckinStepsFragment {

    /**
     * Get new instance of this fragment
     * @return check-in flights screen fragment.
     */
    public static MyFlightListFragment getInstance() {
        return new MyFlightListFragment();
    }

    public MyFlightListFragment() {
    }

    // region fields

    private static MyFlightListFragment mInstance;
    @Bind(R.id.ctv_checkin_flights_title)
    CoreTextView ctvCheckinFlightTitle;

    @Bind(R.id.lv_checkin_flight)
    ListView lvCheckinFlight;

    // endregion

    private void getPnrInfoRequest() {}

    @Override
    protected void onDataReceived(DataTransferObject dto, boolean isBackStacked) {
        // The cast requires the transfer object to be a MyFlightsData. This same object is later
        // passed on to passenger selection, so selections made here travel with it.
        myFlightsData = (MyFlightsData) dto;
    }

    @Override
    public String getScreenName() {
        // get screen name for GA event
        return getText("GAI_CheckinFlightSelect");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        // The chosen layout must contain both ids that the view binder looks up as required views.
        configurationsForFragment.layoutID = R.layout.fragment_checkin_flights;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener must read the same list that setFlightsData stores, because taps look up
        // their row in that list.
        setUI();
        setFlightsData();
    }

    // region listeners

    @Subscribe
    public void onResponse(GetPnrInfoResponse response) {
        // show dialog message with response data
        new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("check_in_information"))
                .setMessage(response.getMessage())
                .create()
                .show();
    }

    // endregion

    // region ui

    private void setUI() {
        lvCheckinFlight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                       // position indexes tempFlightList, the reduced list
                                                       // given to the adapter. It therefore matches the
                                                       // tapped row, not an index into the full passenger
                                                       // list.
                                                       CIPassengerData ciPassengerData = myFlightsData.tempFlightList.get(position);

                                                       // A closed flight only queues a request built from
                                                       // the entry's PNR number and last name. The
                                                       // resulting GetPnrInfoResponse is shown by
                                                       // onResponse.
                                                       if (!ciPassengerData.flightOpenForCheckin) {
                                                           addToMainQueue(ARequests.getPnrInfoReq(ciPassengerData.pnrNumber, ciPassengerData.lastName));
                                                       } else {    // flight open
                                                           // The selected entry, flight code and flight number
                                                           // are written to the shared data so the
                                                           // passenger-selection screen can read them.
                                                           myFlightsData.selectedFlight = ciPassengerData;
                                                           myFlightsData.selectedFlightCode = ciPassengerData.flightCode;
                                                           myFlightsData.selectedFlightNumber = ciPassengerData.flightNumber;

                                                           startCheckinPassengerListFragment();
                                                       }
                                                   }
                                               }
        );
    }

    private void setFlightsData() {
        ArrayList<CIPassengerData> tempFlightData = new ArrayList<>();

        // keep one entry per run of passengers sharing the same flight code
        String flightCode = "";
        // Only consecutive matches are merged, and codes are compared ignoring case. For example,
        // flight codes A, a, B, A give three rows: A, B and A. Each row is the first passenger of
        // its run. An empty passenger list gives an empty adapter.
        for (int i = 0; i < myFlightsData.passengers.size(); i++) {
            if (flightCode.equalsIgnoreCase("")) {
                flightCode = myFlightsData.passengers.get(i).flightCode;
                tempFlightData.add(myFlightsData.passengers.get(i));
            } else if (!myFlightsData.passengers.get(i).flightCode.equalsIgnoreCase(flightCode)) {
                tempFlightData.add(myFlightsData.passengers.get(i));
                flightCode = myFlightsData.passengers.get(i).flightCode;
            }
        }

        // The click listener indexes this stored list, which keeps taps and adapter rows in step.
        this.myFlightsData.tempFlightList = tempFlightData;
        lvCheckinFlight.setAdapter(new CheckinFlightAdapter(getActivity(), tempFlightData, true));
    }

    /**
     * myFlightsData already holds the selected flight when it is handed to the new screen.
     */
    private void startCheckinPassengerListFragment() {
        // Build a new fragment controller to start the check-in passenger list screen.
        FragmentController.newBuilder(AtlasFragments.CHECK_IN_PASSENGER_SELECTION, getActivityFragmentManager())
                .dataTransferObject(myFlightsData)
                .build()
                .replace();
    }
    // endregion
}
