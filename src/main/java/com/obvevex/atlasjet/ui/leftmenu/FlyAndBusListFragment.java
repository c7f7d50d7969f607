/*
 * Lists fly-and-bus places and, when one is tapped, asks for its details and opens them on a new
 * screen. The place data arrives through onDataReceived before the view exists, and onViewCreated
 * fills the list from it. An item click queues a request with that place's id. The
 * FlyAndBusResponse subscriber then stores the result as client data and opens the detail fragment
 * in a SimpleActivity, or shows a toast when the response holds no data.
 */
package com.obvevex.atlasjet.ui.leftmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FlyAndBusViewHolder;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.datatransferobjects.FlyAndBusListFragmentData;
import com.obvevex.atlasjet.data.datatransferobjects.FlyAndBusPlaceListFragmentData;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.data.FlyAndBusMPlacesModelContentData;
import com.obvevex.data.FlyAndBusResponse;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapter;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class FlyAndBusListFragment extends BaseFragment {

    public static TFragment getInstance() {
        return new FlyAndBusListFragment();
    }

    @Bind(R.id.fly_and_bus_list)
    ListView mListView;

    /**
     * Set only by onDataReceived; the adapter and the item click both read its flyAndPlaceData
     * list.
     */
    FlyAndBusPlaceListFragmentData mData;

    @Override
    protected void onDataReceived(DataTransferObject data, boolean doPopNeed) {
        // Only stores the data; the cast requires a FlyAndBusPlaceListFragmentData and throws
        // ClassCastException for any other type.
        mData = (FlyAndBusPlaceListFragmentData) data;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_fly_and_bus;
        configurationsForFragment.topBarConfig.pageTitle = getText("fly_and_bus");
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no data or no place list, the list stays empty and no click listener is attached.
        if (mData != null && mData.flyAndPlaceData != null) {
            initializePlacesList();
        }
    }

    /**
     * Public and guarded on mListView, so a call before binding or after unbind does nothing.
     */
    public void initializePlacesList() {
        if (mListView != null) {
            // The adapter gets the place list, an inflater built on the application context, the
            // row layout and the holder class name.
            mListView.setAdapter(new UniversalListAdapter(
                    mData.flyAndPlaceData, LayoutInflater.from(getContext().getApplicationContext()),
                    R.layout.list_item_fly_and_bus_places, FlyAndBusViewHolder.class.getName()));

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Guards the index against the current list; with 3 places, a position of 3 or
                    // more is ignored.
                    if (mData.flyAndPlaceData != null && mData.flyAndPlaceData.size() > position && mData.flyAndPlaceData.size() > 0) {
                        FlyAndBusMPlacesModelContentData bus = mData.flyAndPlaceData.get(position);
                        // The result comes back through onResponse below, not here.
                        addToMainQueue(ARequests.getFlyAndBusList(bus.placeId));
                    }
                }
            });
        }
    }

    @Subscribe
    public void onResponse(FlyAndBusResponse data) {
        if (data.flyAndBusData != null) {
            FlyAndBusListFragmentData flyAndBusListFragment = new FlyAndBusListFragmentData(data.flyAndBusData);
            // The detail data is stored under client data key 4 before navigation, and the same
            // object is then passed to the new screen.
            addClientData(4, flyAndBusListFragment);
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.FLY_AND_BUS_DETAIL, SimpleActivity.class, flyAndBusListFragment);
        } else {
            // A response without fly-and-bus data shows the no-alert toast and stays on this list.
            CoreToast.show(getText("alerts_no_alert_found"));
        }
    }

    /**
     * Both top bar hooks are empty, so this screen adds no top bar behaviour.
     */
    @Override
    protected void onTopBarContentClicked(View view, int id) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

}
