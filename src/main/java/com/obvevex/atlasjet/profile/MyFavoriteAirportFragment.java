/*
 * Shows the airport list with the user's saved favourites marked and moved to the top, and filters
 * it as the user types. When the view is created, setUI finds the search box, sets its hint and an
 * all-caps filter, wires the clear button and queues an airports-list request. The response
 * arrives at the Otto-subscribed onResponse, which builds airportArrayListVrr and only then calls
 * setListViewData. That method reorders the list, attaches the adapter and starts the search
 * watcher. Favourites are read from Hawk under FAVOURITE_AIRPORTS.
 */
package com.obvevex.atlasjet.profile;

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
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.utils.Utils;
import com.obvevex.data.AirportsListResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class MyFavoriteAirportFragment extends BaseFragment {

   @Bind(R.id.ll_favorite_airport_list)
   LinearLayout mLlSearch;
   /**
    * This field has no annotation binding; setUI looks it up inside mLlSearch, so it stays null
    * until onViewCreated has run.
    */
   CoreEditText mEtSearchText;
   @Bind(R.id.iv_from_to_where_search_close)
   ImageView mIvSearchClose;
   @Bind(R.id.tv_departure_arrival_no_result)
   CoreTextView mCTvFromToWherePortListNoMessage;
   @Bind(R.id.lv_departure_arrival_ports)
   ListView mLvFromToWherePortList;
   @Bind(R.id.edt_from_to_where_dummy)
   EditText mETvDummy;

   /**
    * Stays null until onResponse fills it, and both setListViewData and the search watcher read
    * it, so neither may run before the first response.
    */
   ArrayList<AirportsData2> airportArrayListVrr = null;
   AirportAdapter airportAdapter;
   private static MyFavoriteAirportFragment mInstance;

   /**
    * Hawk key read by isFavoriteAirportAddArrayList; any code that writes the favourites list must
    * store it under this key for it to be picked up here.
    */
   public final static String FAVOURITE_AIRPORTS      = "favouriteAirports";

   /**
    * Each call builds a new fragment; no instance is cached or reused.
    */
   public static MyFavoriteAirportFragment getInstance() {
      return new MyFavoriteAirportFragment();
   }

   public MyFavoriteAirportFragment() {

   }

   @Override protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
      super.getConfigurationsForFragment(configurationsForFragment);
      configurationsForFragment.layoutID = R.layout.fragment_my_favorite_airport;
      configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
      configurationsForFragment.topBarConfig.pageTitle = getText("favourite_airports_screen_title");
   }

   @Override public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      setUI();
   }

   private void setUI() {

      mEtSearchText = (CoreEditText)mLlSearch.findViewById(R.id.tv_departure_arrival_search);
      mEtSearchText.setHint(getText("search"));
      // AllCaps upper-cases typed characters, which matches the toUpperCase the watcher applies
      // again before matching.
      mEtSearchText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
      mIvSearchClose.setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(android.view.View view) {
            // Once the list has loaded, clearing the text fires afterTextChanged with an empty
            // query, and the list is filtered again.
            mEtSearchText.setText("");
         }
      });

      // The result is delivered to onResponse, so the list stays empty until that response
      // arrives.
      addToMainQueue(ARequests.getAirportsListReq());

   }

   private void setListViewData() {

      // This must run before the adapter is built so the adapter receives the reordered,
      // favourite-marked list.
      isFavoriteAirportAddArrayList();
      airportAdapter = new AirportAdapter(getActivity(), airportArrayListVrr);
      mLvFromToWherePortList.setAdapter(airportAdapter);

      // A new watcher is added each time this method runs, which is once per response received.
      mEtSearchText.addTextChangedListener(new TextWatcher() {
         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override public void afterTextChanged(Editable s) {
            // Filtering always starts from the full airportArrayListVrr, not from the previous
            // result, and the query is upper-cased and then normalised by Utils.stringNormalizer
            // first.
            ArrayList<AirportsData2> filteredArrayList = AirportsData2.findMatchingList(Utils.stringNormalizer(s.toString().toUpperCase()),airportArrayListVrr);

            // A null result leaves the adapter showing whatever it showed before.
            if (filteredArrayList != null) {
               airportAdapter.setData(filteredArrayList);
            }
         }
      });
   }

   // Marks the saved favourite airports and moves them to the top of the list
   private void isFavoriteAirportAddArrayList() {

      // A null or empty saved list leaves the airport order unchanged.
      ArrayList<AirportsData2> saveArrayList = Hawk.get(FAVOURITE_AIRPORTS);

      if (saveArrayList != null && saveArrayList.size() > 0) {
         // Each saved airport is searched for by code and moved to index 0, so the favourite
         // processed last ends up first: saved [A, B] gives [B, A, rest…].
         for (int i=0; i<saveArrayList.size(); i++) {
            for (int j=0; j<airportArrayListVrr.size(); j++) {
               if (airportArrayListVrr.get(j).code.equals(saveArrayList.get(i).code)) {

                  airportArrayListVrr.get(j).favorite = true;

                  AirportsData2 airportsData = airportArrayListVrr.get(j);

                  // Removing at j and reinserting at 0 shifts the earlier items down by one; the
                  // break below stops the inner loop before it walks over the shifted indices.
                  airportArrayListVrr.remove(j);

                  airportArrayListVrr.add(0, airportsData);
                  
                  // Only the first airport with a matching code is marked and moved.
                  break;
               }
            }
         }
      }
   }

   @Override protected void onCreateTopBar(TopBar topBar) {

   }

   @Override protected void onTopBarContentClicked(View view, int i) {

   }

   @Subscribe
   public void onResponse(AirportsListResponse response) {

      // Replaces any earlier list, so each response rebuilds the adapter from fresh data.
      airportArrayListVrr = AirportsData2.getAirportData2List(response.airportsDataList);
      setListViewData();
   }

   @Override public void hideKeyboardAfter() {
      AppHelpers.hideSoftKeyboard(getActivity());
      // Moving focus to the dummy edit text takes focus away from the search box.
      mETvDummy.requestFocus();
   }

}
