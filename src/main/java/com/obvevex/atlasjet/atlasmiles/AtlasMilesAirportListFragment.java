/*
 * Shows a searchable airport list from which the user picks the departure or arrival airport. When
 * the view is created, setUI wires the search box and queues an airports request. onResponse then
 * builds airportArrayList, moves stored favourites to the top, and installs the adapter and the
 * search watcher. Tapping a row writes the airport into the atlasMilesData received through
 * onDataReceived and returns to the previous page.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesAirportListAdapter;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.utils.Utils;
import com.obvevex.data.AirportsListResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class AtlasMilesAirportListFragment extends BaseMilesTicketStepsFragment {

    @Bind(R.id.ll_atlasmiles_favorite_airport_list)
    LinearLayout mLlSearch;
    @Bind(R.id.iv_from_to_where_search_close)
    ImageView mIvSearchClose;
    /**
     * This field has no binding annotation: setUI finds it inside mLlSearch, so it is null until
     * onViewCreated has run.
     */
    CoreEditText mEtSearchText;

    @Bind(R.id.lv_departure_arrival_ports)
    ListView mLvFromToWherePortList;

    @Bind(R.id.tv_departure_arrival_no_result)
    CoreTextView mCTvFromToWherePortListNoMessage;
    @Bind(R.id.edt_from_to_where_dummy)
    EditText mETvDummy;
    AtlasMilesAirportListAdapter airportAdapter;

    private static AtlasMilesAirportListFragment mInstance = null;
    /**
     * Stays null until onResponse fills it; setListViewData, the favourite reordering and the
     * search watcher all read it.
     */
    ArrayList<AirportsData2> airportArrayList = null;

    public AtlasMilesAirportListFragment() {

    }


    public static AtlasMilesAirportListFragment getInstance() {
        return new AtlasMilesAirportListFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFromBackStack) {
        atlasMilesData = (AtlasMilesData)dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);

        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_airport_list;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("AtlasMiles_AirportList");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
    }

    private void setUI(){

        // The search field sits inside the mLlSearch container, so it is looked up there rather
        // than bound by id.
        mEtSearchText = (CoreEditText) mLlSearch.findViewById(R.id.tv_departure_arrival_search);
        mEtSearchText.setHint(getText("search"));
        mEtSearchText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        mIvSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtSearchText.setText("");
            }
        });

        // The list is built only when the response reaches onResponse, so until then the list view
        // has no adapter and no search watcher is attached.
        addToMainQueue(ARequests.getAirportsListReq());
    }

    private void setListViewData(){
        // Favourites are moved to the front before the adapter is created, so the first rows shown
        // are the favourites.
        isFavoriteAirportAddArrayList();
        airportAdapter = new AtlasMilesAirportListAdapter(getContext(), airportArrayList, new AtlasMilesAirportListAdapter.AirportListRowOnClickListener() {
            @Override
            public void onItemClick(AirportsData2 airportsData2) {

                // isSelectDep decides whether the tap sets the departure or the arrival airport;
                // the other field is left untouched.
                if(atlasMilesData.isSelectDep) {
                    atlasMilesData.airportsData2Dep = airportsData2;
                } else {
                    atlasMilesData.airportsData2Arr = airportsData2;
                }

                goBackToPreviousPage();
            }
        });

        mLvFromToWherePortList.setAdapter(airportAdapter);

        mEtSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Each change filters the full airportArrayList, not the rows currently shown, so
                // deleting characters widens the results again. For example, typed ist becomes IST
                // before it is normalized and matched.
                ArrayList<AirportsData2> matchingList = AirportsData2.findMatchingList(Utils.stringNormalizer(s.toString().toUpperCase()), airportArrayList);
                // A null result leaves the adapter showing its previous rows.
                if(matchingList != null) {
                    airportAdapter.setData(matchingList);
                }
            }
        });
    }

    // Marks stored favourite airports and moves them to the top of the list.
    private void isFavoriteAirportAddArrayList(){

        // Hawk returns null when nothing has been stored under this key, which is the same text as
        // FAVOURITE_AIRPORTS.
        ArrayList<AirportsData2> favoriteAirports = Hawk.get("favouriteAirports");
        if(favoriteAirports != null && favoriteAirports.size() > 0){
            for(int m = 0; m<favoriteAirports.size(); m++){
                for(int k = 0; k<airportArrayList.size(); k++){
                    // Airports are matched by code only; a favourite whose code is not in the list
                    // is skipped.
                    if(airportArrayList.get(k).code.equals(favoriteAirports.get(m).code)){
                        airportArrayList.get(k).favorite = true;
                        AirportsData2 tempData = airportArrayList.get(k);
                        airportArrayList.remove(k);
                        // Each hit is moved to index 0, so later favourites end up above earlier
                        // ones. Favourites A then B on the list X, A, Y, B give A, X, Y, B and
                        // then B, A, X, Y.
                        airportArrayList.add(0, tempData);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onResponse(AirportsListResponse response) {
        airportArrayList = AirportsData2.getAirportData2List(response.airportsDataList);
        setListViewData();
    }

    @Override
    public void hideKeyboardAfter() {
        AppHelpers.hideSoftKeyboard(getActivity());
        // Focusing the dummy field takes focus away from the search box once the keyboard is
        // closed.
        mETvDummy.requestFocus();
    }

    public static final String FAVOURITE_AIRPORTS = "favouriteAirports";

    /**
     * TopBar creation callback.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {
        //do nothing by default
    }
}
