/*
 * Shows one departure–arrival route: the origin and destination codes and names in four text
 * views, plus a vertically scrolling list of airport flight data. The data object arrives through
 * onDataReceived and is kept in mData. onViewCreated later reads it to fill the views, so the data
 * must be delivered before the view is created. The configuration hook selects the layout and
 * shows the top bar with a localized title, while the two top-bar callbacks do nothing.
 */
package com.obvevex.atlasjet.departurearrival;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.DepartureArrivalAdapter;
import com.obvevex.atlasjet.data.datatransferobjects.DepartureArrivalDataTransferObject;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class DepartureArrivalListFragment extends BaseFragment {

    @Bind(R.id.rv_dep_arr_list)
    RecyclerView rvDepArrList;
    @Bind(R.id.tv_dep_arr_dep_airport_code)
    CoreTextView tvDepartureCode;
    @Bind(R.id.tv_dep_arr_dep_airport_name)
    CoreTextView tvDepartureName;
    @Bind(R.id.tv_dep_arr_arr_airport_code)
    CoreTextView tvArrivalCode;
    @Bind(R.id.tv_dep_arr_arr_airport_name)
    CoreTextView tvArrivalName;
    @Bind(R.id.iv_from_to_where_top)
    ImageView mPlaneImg;

    private DepartureArrivalDataTransferObject mData;

    private static DepartureArrivalListFragment mInstance;

    /**
     * Returns a new fragment on each call; it carries no route data until onDataReceived runs.
     */
    public static DepartureArrivalListFragment getInstance() {
        return  new DepartureArrivalListFragment();
    }

    public DepartureArrivalListFragment() {
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFragmentBeingReused) {
        // The unchecked cast throws ClassCastException for any other DataTransferObject subtype; a
        // null argument passes through and leaves mData null.
        mData = (DepartureArrivalDataTransferObject) dataTransferObject;
        super.onDataReceived(dataTransferObject, isFragmentBeingReused);
    }

    @Override
    public String getScreenName() {
        return super.getScreenName();
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.layoutID = R.layout.fragment_dep_arr_list;
        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        config.topBarConfig.pageTitle = getText("header_departure_arrival");
    }

    @Override
    protected void onTopBarContentClicked(View view, int index) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes mData and the bound view fields are already set. All four text views take their
        // values directly from the data object.
        tvDepartureCode.setText(mData.origin);
        tvDepartureName.setText(mData.originName);

        tvArrivalCode.setText(mData.destination);
        tvArrivalName.setText(mData.destinationName);

        DepartureArrivalAdapter depArrAdapter = new DepartureArrivalAdapter(mData.airportsFlightData);
        // The adapter is built over mData.airportsFlightData. The list lays its rows out
        // vertically and is given the application context rather than the activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDepArrList.setLayoutManager(layoutManager);
        rvDepArrList.setAdapter(depArrAdapter);

        mPlaneImg.setImageResource(R.drawable.one_way_icon);



    }
}
