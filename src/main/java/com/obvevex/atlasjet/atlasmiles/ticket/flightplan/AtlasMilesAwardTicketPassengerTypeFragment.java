/*
 * Drives the passenger-type step of an award-ticket booking. Once the view exists, it configures
 * two lists, posts a PassengerTypeOpenEvent on the bus and, 400 ms later, queues a passenger-type
 * request for the chosen origin and destination. The answer arrives through the bus subscriber,
 * which copies each returned type into the shared atlasMilesData and builds both adapters over
 * that same list. Count changes reported by the counter adapter redraw both lists and the icon.
 * Continue either shows an error toast or queues a validation request carrying the whole
 * atlasMilesData.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesPassengerTypeDataAdapter;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesPassengerTypeDataCounterAdapter;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.utils.AtlasCustomLayoutManager;
import com.obvevex.data.PassengerTypeRequest;
import com.obvevex.data.PassengerTypeResponse;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class AtlasMilesAwardTicketPassengerTypeFragment extends BaseMilesTicketStepsFragment {

    private static AtlasMilesAwardTicketPassengerTypeFragment mInstance;
    /**
     * The counter adapter calls this after a count changes. Both adapters read the same list and
     * atlasMilesData, so both are redrawn, and the icon is re-evaluated from the new counts.
     */
    public final AtlasMilesPassengerTypeDataCounterAdapter.PassengerTypeListener mPassengerTypeListener = new AtlasMilesPassengerTypeDataCounterAdapter.PassengerTypeListener() {

        @Override
        public void onPassengerTypeCountChangedListener() {
            mSelectedPassengersAdapter.notifyDataSetChanged();
            mAvailablePassengersAdapter.notifyDataSetChanged();
            setPassengerIconVisibility();

        }
    };
    @Bind(R.id.iv_atlasmiles_flight_plan_passenger_type_icon)
    ImageView ivFlightPlanDepArrTop;
    @Bind(R.id.atlasmiles_passenger_type_selected_passengers)
    RecyclerView mSelectedPassengersRV;
    @Bind(R.id.atlasmiles_passenger_type_available_passengers)
    RecyclerView mAvailablePassengersRV;
    @Bind(R.id.lr_atlasmiles_travel_type_dep_arr_continue)
    LinearLayout mLLContinue;
    private ArrayList<PassengerTypeData2> passengerTypeList;
    private AtlasMilesPassengerTypeDataAdapter mSelectedPassengersAdapter;
    private AtlasMilesPassengerTypeDataCounterAdapter mAvailablePassengersAdapter;

    /**
     * Returns a new fragment on every call; no instance is reused.
     */
    public static AtlasMilesAwardTicketPassengerTypeFragment getInstance() {
        return new AtlasMilesAwardTicketPassengerTypeFragment();
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment fragment) {
        super.getConfigurationsForFragment(fragment);
        // The layout must contain all four ids that the view binder requires.
        fragment.layoutID = R.layout.fragment_atlasmiles_passenger_type;
        fragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI runs before the request is queued so both RecyclerViews already have layout
        // managers when onResponse attaches adapters.
        setUI();
        getBus().post(new PassengerTypeOpenEvent(true, true));
        getPassengerType();
    }

    /**
     * The available types list scrolls vertically through the custom manager, and the selected
     * passengers list scrolls horizontally. setHasFixedSize tells each RecyclerView that item
     * changes do not alter its own size.
     */
    private void setUI() {
        mAvailablePassengersRV.setHasFixedSize(true);
        AtlasCustomLayoutManager tempVertical = new AtlasCustomLayoutManager(getActivity().getApplicationContext());
        tempVertical.setOrientation(AtlasCustomLayoutManager.VERTICAL);
        mAvailablePassengersRV.setLayoutManager(tempVertical);
        mSelectedPassengersRV.setHasFixedSize(true);
        LinearLayoutManager tempHorizontal = new LinearLayoutManager(getActivity().getApplicationContext());
        tempHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectedPassengersRV.setLayoutManager(tempHorizontal);
        // Sets the icon from whatever passengers atlasMilesData holds, before any types have
        // arrived.
        setPassengerIconVisibility();
    }

    private void setupCustomLists(ArrayList<PassengerTypeData2> passengerTypeList) {
        // Ensures the booking starts with at least one adult. For example, 0 adults adds one,
        // while 2 adults are left unchanged.
        if (atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.ADULT) == 0) {
            atlasMilesData.addPassenger(AtlasMilesData.PassengerType.ADULT);
        }
        mSelectedPassengersAdapter = new AtlasMilesPassengerTypeDataAdapter(getActivity(), passengerTypeList, atlasMilesData);
        mAvailablePassengersAdapter = new AtlasMilesPassengerTypeDataCounterAdapter(passengerTypeList, atlasMilesData, mPassengerTypeListener);
        mSelectedPassengersRV.setAdapter(mSelectedPassengersAdapter);
        mAvailablePassengersRV.setAdapter(mAvailablePassengersAdapter);
        if (passengerTypeList.size() > 3) {
        }
    }

    private void getPassengerType() {
        // The Handler is tied to the thread running onViewCreated, the main thread. Because origin
        // and destination are read inside run, they take their values 400 ms later, not when the
        // call is scheduled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // getPassengerDataListReq takes its argument as a list, so the single request is
                // wrapped in a one-element list.
                ArrayList<Object> list = new ArrayList<>();
                PassengerTypeRequest request = new PassengerTypeRequest();
                request.originCode = atlasMilesData.origin;
                request.destinationCode = atlasMilesData.destination;
                request.isAtlasMiles = true;
                list.add(request);
                addToMainQueue(ARequests.getPassengerDataListReq(list));

            }
        }, 400);
    }

    private void setPassengerIconVisibility() {
        // The icon is hidden when isDifferentTypePassengerExist reports true and shown otherwise.
        if (atlasMilesData.isDifferentTypePassengerExist()) {
            hideView(ivFlightPlanDepArrTop);
        } else {
            showView(ivFlightPlanDepArrTop);
        }
    }

    /**
     * Otto calls this for each PassengerTypeResponse posted on the bus this fragment listens to.
     */
    @Subscribe
    public void onResponse(PassengerTypeResponse passengerTypeResponse) {
        // A fresh list replaces the old one on every response, so a repeated response does not
        // append duplicates. The adapters are then rebuilt on the new list.
        atlasMilesData.passengerTypeDataList = new ArrayList<>();
        for (int i = 0; i < passengerTypeResponse.passengerTypeList.size(); i++) {
            atlasMilesData.passengerTypeDataList.add(new PassengerTypeData2(passengerTypeResponse.passengerTypeList.get(i).type, passengerTypeResponse.passengerTypeList.get(i).title, passengerTypeResponse.passengerTypeList.get(i).subtitle, passengerTypeResponse.passengerTypeList.get(i).maxCount));
        }
        passengerTypeList = atlasMilesData.passengerTypeDataList;
        setupCustomLists(atlasMilesData.passengerTypeDataList);
    }

    @OnClick(R.id.lr_atlasmiles_travel_type_dep_arr_continue)
    public void continueOnclick(View view) {
        // With no passengers, only the error toast appears and no request is queued.
        if (atlasMilesData.passengers.size() == 0) {
            CoreToast.show(getText("alerts_passenger_type_no_passenger_selected"), MessageType.ERROR);
        } else {
            addToMainQueue(ARequests.getPassengerTypeValidationAtlasMilesReq(atlasMilesData));
        }

    }

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // performClick goes through the bound listener, so autofill reaches continueOnclick
            // exactly as a user tap would.
            mLLContinue.performClick();
        }
    }


}
