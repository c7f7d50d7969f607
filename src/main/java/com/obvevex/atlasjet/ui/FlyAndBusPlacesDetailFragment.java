/*
 * Fills a ListView with the entries of a received fly-and-bus data list. onDataReceived stores the
 * transfer object. When the view is created, the list is filled only if that object and its data
 * list are both non-null. initializePlacesDetailList then builds a UniversalListAdapter from the
 * list, a row layout and the FlyAndBusDetailViewHolder class name. Without data, the ListView has
 * no adapter.
 */
package com.obvevex.atlasjet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FlyAndBusDetailViewHolder;
import com.obvevex.atlasjet.data.datatransferobjects.FlyAndBusListFragmentData;
import com.peldalix.torc.TFragment;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapter;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class FlyAndBusPlacesDetailFragment extends BaseFragment {

    @Bind(R.id.fly_and_bus_detail)
    ListView mListView;
    FlyAndBusListFragmentData mData;

    /**
     * Returns a new instance typed as TFragment. Its data arrives afterwards through
     * onDataReceived.
     */
    public static TFragment getInstance() {
        return new FlyAndBusPlacesDetailFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataObject, boolean fromBackStack) {
        // The cast throws ClassCastException for any other transfer object type. fromBackStack is
        // not used here.
        mData = ( FlyAndBusListFragmentData ) dataObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_fly_and_bus_detail;
        configurationsForFragment.topBarConfig.pageTitle = getText("fly_and_bus");
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    protected void onTopBarContentClicked(View clickedView, int topBarContentId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBarToCreate) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null transfer object or a null list leaves the ListView without an adapter instead of
        // failing.
        if (mData != null && mData.mFlyAndBusDataList != null) {
            initializePlacesDetailList();
        }
    }

    /**
     * Reads mData and its list without checking them, so callers must make sure both are set
     * first.
     */
    public void initializePlacesDetailList() {
        // mListView is null before binding and after unbind; in that case nothing is set.
        if(mListView !=  null) {
            // The view holder is identified by its fully qualified class name string rather than
            // by an instance.
            final UniversalListAdapter adapter = new UniversalListAdapter(
                    mData.mFlyAndBusDataList,
                    LayoutInflater.from(getContext().getApplicationContext()),
                    R.layout.list_item_fly_and_bus_detail_places,
                    FlyAndBusDetailViewHolder.class.getName());
            mListView.setAdapter(adapter);
        }
    }
}
