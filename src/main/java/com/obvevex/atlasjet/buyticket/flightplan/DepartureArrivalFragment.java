/*
 * Screen for choosing a departure and an arrival airport, either by tapping rows in a searchable
 * list or by reusing one of up to two stored recent pairs. On view creation it shows either the
 * pair already held in mBuyTicketData or empty slots, and requests the airport list. Network
 * replies arrive through the bus handlers, fill the list, and the selection state machine (status)
 * decides whether a tapped row sets the departure or the arrival. Once both are set, the pair is
 * stored among recent searches and the next step is opened according to navigationType. Favourites
 * and recent searches are kept in Hawk storage under the two key constants.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.orhanobut.hawk.Hawk;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.AirportAdapter;
import com.obvevex.atlasjet.bus.ExpandFromToWhereEvent;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.bus.TicketRowOpenEvent;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.LastSearchedAirport;
import com.obvevex.atlasjet.data.datatransferobjects.DepartureArrivalDataTransferObject;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.utils.Utils;
import com.obvevex.data.AirportFlightsResponse;
import com.obvevex.data.AirportsData;
import com.obvevex.data.AirportsListResponse;
import com.obvevex.data.ToAirportsListRequest;
import com.obvevex.data.ToAirportsListResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the picked codes and names only in the row text views. showFlightDateFragment and the
 * AirportFlightsResponse handler read them back from there.
 */
public class DepartureArrivalFragment extends BaseTicketStepsFragment {
    /**
     * Hawk key for the list of AirportsData2 that moveTopFavouriteAirports lifts to the top of the
     * port list.
     */
    public static final String FAVOURITE_AIRPORTS = "favouriteAirports";
    /**
     * Hawk key for the stored list of LastSearchedAirport pairs shown in the recent-search rows
     * and extended by doPortItemSelect.
     */
    public static final String LAST_SEARCHED_AIRPORTS = "mLastSearchedAirportsList";
    /**
     * Delay in milliseconds before the arrival list is requested after a departure is tapped. It
     * gives the departure row time to appear before the list is replaced.
     */
    private static final long ANIMATION_DURATION = 400;
    private static DepartureArrivalFragment mInstance;
    @Bind(R.id.arrival_selected_view)
    RelativeLayout arrivalViewAfterSelected;
    AirportAdapter airportAdapter;
    @Bind(R.id.iv_from_to_where_top)
    ImageView mOriginDestinationPlaneImg;
    /**
     * Decides what a tapped list row sets. DEPARTURE fills the departure and moves to ARRIVAL.
     * ARRIVAL fills the arrival and finishes the selection.
     */
    private SelectionStatus status;
    CoreTextView mTvFromTitle;
    CoreTextView mTvWhereTitle;
    CoreTextView tvDepartureCode;
    CoreTextView tvArrivalCode;
    CoreTextView tvDepartureName;
    CoreTextView tvArrivalName;
    @Bind(R.id.ll_from_to_where_area)
    RelativeLayout mLl_from_to_where_area;
    @Bind(R.id.ctv_from_to_where_info_title)
    CoreTextView mCTvInfoTitle;
    CoreEditText mEtSearchText;

    @Bind(R.id.lv_departure_arrival_ports)
    ListView mLvFromToWherePortList;
    @Bind(R.id.tv_departure_arrival_no_result)
    CoreTextView mCTvFromToWherePortListNoMessage;

    @Bind(R.id.departure_label)
    CoreTextView mCTvFromDefaultLeft;

    @Bind(R.id.arrival_label)
    CoreTextView mCTvWhereDefaultRight;
    @Bind(R.id.lr_from_to_where_right_general)
    LinearLayout mLlRightGen;
    /**
     * True after a recent-search row was used. expandCollapsibleArea uses it to choose between
     * restarting from the departure or reopening the arrival.
     */
    private boolean lastSearchSelected = false;

    @Bind(R.id.departure_selected_view)
    RelativeLayout departureViewAfterSelected;
    @Bind(R.id.edt_from_to_where_dummy)
    EditText mETvDummy;

    @Bind(R.id.ll_from_to_where_last_search)
    LinearLayout mLastSearchArea;

    @Bind(R.id.tv_last_search)
    CoreTextView mTvLastSearch;

    @Bind(R.id.lr_item_from_to_where_last_src_one)
    RelativeLayout mRlItemFromToWhereLastSrcOne;

    @Bind(R.id.ctv_item_from_to_where_last_src_first_fly_dep)
    CoreTextView mTvFirstLastSrcFrom;

    @Bind(R.id.ctv_item_from_to_where_last_src_first_fly_arr)
    CoreTextView mTvFirstLastSrcWhere;

    @Bind(R.id.lr_item_from_to_where_last_src_two)
    RelativeLayout mLrplLastSearchSecond;

    @Bind(R.id.ctv_item_from_to_where_last_src_second_fly_dep)
    CoreTextView mTvSecLastSrcFrom;

    @Bind(R.id.ctv_item_from_to_where_last_src_second_fly_arr)
    CoreTextView mTvSecLastSrcWhere;

    @Bind(R.id.iv_from_to_where_search_close)
    ImageView mIvSearchClose;

    @Bind(R.id.ll_from_to_where_search)
    LinearLayout mLlSearch;

    /**
     * Reloaded from Hawk in setLastSearchArea. The two recent-search click handlers index into it
     * directly, so the visible rows must match its size.
     */
    List<LastSearchedAirport> mLastSearchedAirportsList;

    /**
     * Set on the last selection and used for the analytics codes, the stored recent pair, and the
     * codes sent for navigationType 1101.
     */
    private AirportsData selectedDeparture;
    private AirportsData selectedArrival;

    /**
     * Kept so setListViewData can detach the previous watcher before adding a new one; otherwise
     * each list reload would add another filter on the search box.
     */
    private TextWatcher mSearchWatcher;

    /**
     * Negative ratio of the recent-search area height to the search bar height. For example, 200
     * and 100 pixels give -2.
     */
    float distanceY;

    public DepartureArrivalFragment() {
        //do not want to others to direclty create this fragment
    }

    /**
     * Creates a fresh fragment on each call.
     */
    public static DepartureArrivalFragment getInstance() {
        return new DepartureArrivalFragment();
    }

    @Override
    public String getScreenName() {
        String screenName = "";
        // Any navigationType other than the three cases leaves the name empty.
        switch (mBuyTicketData.navigationType) {
            case 1100:
                // status is null until onViewCreated sets it, so a name asked for earlier is
                // empty. Afterwards, DEPARTURE and ARRIVAL pick the two different keys.
                if (status == null) {
                    screenName = "";
                } else if (status == SelectionStatus.DEPARTURE) {
                    screenName = getText("GAI_FlightDepartureSelect");
                } else {
                    screenName = getText("GAI_FlightReturnSelect");
                }

                break;
            case 1101:
                screenName = getText("GAI_DepartureArrivalScreen");
                break;
            case 1102:
                screenName = getText("GAI_DepartureArrivalScreen");
                break;
        }
        return screenName;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_flight_plan_departure_arrival;

        // For 1100 the top bar is left as it is; every other type shows the bar with its own
        // title.
        if (mBuyTicketData.navigationType == 1100) {
            configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;

        } else {
            configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
            configurationsForFragment.topBarConfig.pageTitle = getText("header_departure_arrival");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new view starts by picking the departure, whatever was chosen before.
        status = SelectionStatus.DEPARTURE;
        setUI();
    }

    private void setUI() {
        // Both selected-row views contain the same inner ids, so the lookups are scoped to each
        // parent to get the separate title, code and name views.
        mTvFromTitle = (CoreTextView) departureViewAfterSelected.findViewById(R.id.ctv_row_item_title);
        tvDepartureCode = (CoreTextView) departureViewAfterSelected.findViewById(R.id.ctv_row_item_desc);
        tvDepartureName = (CoreTextView) departureViewAfterSelected.findViewById(R.id.ctv_row_item_desc_right);

        mTvWhereTitle = (CoreTextView) arrivalViewAfterSelected.findViewById(R.id.ctv_row_item_title);
        tvArrivalCode = (CoreTextView) arrivalViewAfterSelected.findViewById(R.id.ctv_row_item_desc);
        tvArrivalName = (CoreTextView) arrivalViewAfterSelected.findViewById(R.id.ctv_row_item_desc_right);

        // The search box sits inside mLlSearch and is not bound by annotation, so it is found
        // here.
        mEtSearchText = (CoreEditText) mLlSearch.findViewById(R.id.tv_departure_arrival_search);
        mEtSearchText.setHint(getText("search"));
        // The upper-case filter keeps typed text in the same case used by the upper-cased filter
        // string in the search watcher.
        mEtSearchText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        mIvSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtSearchText.setText("");
            }
        });
        // Fills the recent-search rows first, so they show whether or not a pair is already held.
        setLastSearchArea();
        // A null origin means nothing was chosen yet, so the slots are cleared and the airport
        // list is requested. Otherwise the held pair is shown as already selected.
        if (mBuyTicketData.origin == null) {

            setDefaultValueFromToWhere();
        } else {
            mCTvFromDefaultLeft.setVisibility(View.GONE);
            departureViewAfterSelected.setVisibility(View.VISIBLE);
            arrivalViewAfterSelected.setVisibility(View.VISIBLE);

            mTvFromTitle.setText(getText("flight_plan_from"));
            mTvWhereTitle.setText(getText("flight_plan_to"));

            if (mBuyTicketData != null) {
                tvDepartureCode.setText(mBuyTicketData.origin);
                tvDepartureName.setText(mBuyTicketData.originName);
                tvArrivalCode.setText(mBuyTicketData.destination);
                tvArrivalName.setText(mBuyTicketData.destinationName);
            }

        }

        // One-way icon for navigationType 1101 or an explicit ONEWAY direction; otherwise the
        // layout's own image is kept.
        if (mBuyTicketData.navigationType == 1101
                || (mBuyTicketData.direction != null && mBuyTicketData.direction.equals("ONEWAY"))) {
            mOriginDestinationPlaneImg.setImageResource(R.drawable.one_way_icon);
        }
    }

    private void setLastSearchArea() {
        mLastSearchedAirportsList = new ArrayList<>();
        // The empty list made just before is replaced by whatever Hawk returns, which is null when
        // nothing has been stored yet.
        mLastSearchedAirportsList = Hawk.get(LAST_SEARCHED_AIRPORTS);

        if (mLastSearchedAirportsList != null) {

            // A stored list is read at index 0 without a size check, so it is expected to hold at
            // least one pair whenever it exists.
            AirportsData firstDepartureAirport = mLastSearchedAirportsList.get(0).departure;
            AirportsData firstArrivalAirport = mLastSearchedAirportsList.get(0).arrival;
            mTvFirstLastSrcFrom.setText(firstDepartureAirport.name + " (" + firstDepartureAirport.code + ")");
            mTvFirstLastSrcWhere.setText(firstArrivalAirport.name + " (" + firstArrivalAirport.code + ")");

            // The second row is filled and shown only when a second pair exists. Each row shows
            // "name (code)" for both ends.
            if (mLastSearchedAirportsList.size() > 1) {
                AirportsData secondDepartureAirport = mLastSearchedAirportsList.get(1).departure;
                AirportsData secondArrivalAirport = mLastSearchedAirportsList.get(1).arrival;
                mLrplLastSearchSecond.setVisibility(View.VISIBLE);

                mTvSecLastSrcFrom.setText(secondDepartureAirport.name + " (" + secondDepartureAirport.code + ")");
                mTvSecLastSrcWhere.setText(secondArrivalAirport.name + " (" + secondArrivalAirport.code + ")");

            }

            // The first row and its heading become visible only after their texts are set.
            mRlItemFromToWhereLastSrcOne.setVisibility(View.VISIBLE);
            mTvLastSearch.setVisibility(View.VISIBLE);
        } else {
            mRlItemFromToWhereLastSrcOne.setVisibility(View.GONE);
            mTvLastSearch.setVisibility(View.GONE);

        }

    }

    private void setDefaultValueFromToWhere() {
        tvDepartureCode.setText("");
        tvDepartureName.setText("");
        tvArrivalCode.setText("");
        tvArrivalName.setText("");
        // The arrival placeholder is dimmed to half opacity while no departure is chosen. The
        // arrival and departure paths restore it to full opacity.
        mCTvWhereDefaultRight.setAlpha(0.5f);
        hideView(departureViewAfterSelected);
        showView(mCTvFromDefaultLeft);
        hideView(arrivalViewAfterSelected);
        showView(mCTvWhereDefaultRight);

        mTvFromTitle.setText(getText("flight_plan_from"));
        mTvWhereTitle.setText(getText("flight_plan_to"));
        // The airports request is posted 250 milliseconds later. The list is filled only when an
        // AirportsListResponse reaches the bus handler below.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addToMainQueue(ARequests.getAirportsListReq());
            }
        }, 250);
    }

    private void setListViewData(final ArrayList<AirportsData2> airportList) {

        //favorilere eklenmiş olan airportları listenin en üstüne koyuyoruz
        moveTopFavouriteAirports(airportList);

        // A new adapter is made on every call, so each airport list reply fully replaces the rows
        // and the unfiltered source list.
        airportAdapter = new AirportAdapter(getActivity(), airportList);
        mLvFromToWherePortList.setAdapter(airportAdapter);

        // While the finger moves, the parent is told not to intercept so the list can scroll
        // inside a scrolling container. The event is then handed to the list itself and marked as
        // consumed.
        mLvFromToWherePortList.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ListView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_DOWN:
                        // do nothing
                        break;
                }
                v.onTouchEvent(event);
                return true;
            }
        });

        // Removing the previous watcher keeps exactly one filter bound to the current airportList.
        if (mSearchWatcher != null) {
            mEtSearchText.removeTextChangedListener(mSearchWatcher);
        }
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The typed text is upper-cased and normalized before matching. A null match
                // result leaves the shown rows unchanged instead of clearing them.
                String strInput = s.toString().toUpperCase();

                strInput = Utils.stringNormalizer(strInput);

                ArrayList<AirportsData2> filteredList = AirportsData2.findMatchingList(strInput, airportList);
                if (filteredList != null) {
                    airportAdapter.setData(filteredList);
                }

            }
        };
        mEtSearchText.addTextChangedListener(mSearchWatcher);

        // Heights are read when this runs. A view not yet laid out reports 0, so a zero search bar
        // height makes the division give infinity or NaN.
        distanceY = -((float) mLastSearchArea.getHeight() / mLlSearch.getHeight());

    }

    private void moveTopFavouriteAirports(ArrayList<AirportsData2> airportList) {
        // Favourites are matched to list rows by exact code. Only the first row with that code is
        // moved, and the inner loop stops after the move.
        ArrayList<AirportsData2> favouritesAirportsList = Hawk.get(FAVOURITE_AIRPORTS);

        if (favouritesAirportsList != null && favouritesAirportsList.size() > 0) {

            // Each match is moved to index 0, so the last matching favourite ends on top. For
            // example, favourites A then B leave B first and A second.
            for (int i = 0; i < favouritesAirportsList.size(); i++) {

                for (int j = 0; j < airportList.size(); j++) {
                    if (!airportList.get(j).code.equals(favouritesAirportsList.get(i).code)) {
                        continue;
                    }

                    // The row is marked as a favourite before it is moved so the adapter can show
                    // it as one.
                    airportList.get(j).favorite = true;
                    AirportsData2 airport = airportList.get(j);
                    airportList.remove(j);
                    airportList.add(0, airport);
                    break;
                }
            }

        }
    }

    @OnClick(R.id.lr_from_to_where_left_general)
    public void onDepartureClick(View view) {
        // Restarting the departure also clears the arrival, the chosen dates and the later step
        // rows via setDefaultValueFromToWhere and sendDestroyEvent.
        status = SelectionStatus.DEPARTURE;
        sendDestroyEvent();
        setDefaultValueFromToWhere();
        mCTvInfoTitle.setText(getText("flight_plan_select_departure_point"));
        showView(mCTvInfoTitle);
        lastSearchSelected = false;
        getBus().post(new PassengerTypeOpenEvent(false, false));
        getBus().post(new ScrollEvent(true));
    }

    @OnClick(R.id.lr_from_to_where_right_general)
    public void onArrivalClick(View view) {
        // The arrival can be reopened only when both the origin code and name are held in
        // mBuyTicketData; otherwise the tap does nothing.
        if (mBuyTicketData.origin != null && mBuyTicketData.originName != null) {
            status = SelectionStatus.ARRIVAL;
            sendDestroyEvent();
            tvArrivalCode.setText("");
            tvArrivalName.setText("");
            mCTvWhereDefaultRight.setAlpha(1f);

            hideView(arrivalViewAfterSelected);
            showView(mCTvWhereDefaultRight);
            showView(mCTvInfoTitle);
            mCTvInfoTitle.setText(getText("flight_plan_select_arrival_point"));

            final ArrayList<Object> mData = new ArrayList<Object>();
            ToAirportsListRequest req = new ToAirportsListRequest();

            // Reloads the recent list from Hawk if it was not loaded yet, before its size is read
            // below.
            if (mLastSearchedAirportsList == null) {
                mLastSearchedAirportsList = Hawk.get(LAST_SEARCHED_AIRPORTS);
            }

            // The arrival list is requested for the departure shown. With an empty stored list
            // nothing is requested.
            if (mLastSearchedAirportsList.size() > 0) {
                // The origin sent is the departure code currently displayed, not
                // selectedDeparture.
                req.originCode = tvDepartureCode.getText().toString();
                mData.add(req);
                addToMainQueue(ARequests.getToAirportsListReq(mData));
                mEtSearchText.setText("");
                lastSearchSelected = false;
                getBus().post(new PassengerTypeOpenEvent(false, false));
                getBus().post(new ScrollEvent(true));
            }
        }

    }

    /**
     * Clears both dates and closes the passenger type and flight date rows, so no later step keeps
     * data from an earlier airport pair.
     */
    private void sendDestroyEvent() {
        mBuyTicketData.dateArr = null;
        mBuyTicketData.dateDep = null;
        getBus().post(new TicketRowDestroyEvent(AtlasFragments.PASSENGER_TYPE));
        getBus().post(new TicketRowDestroyEvent(AtlasFragments.FLIGHT_DATE));
    }

    @OnClick(R.id.lr_item_from_to_where_last_src_one)
    public void onLastSearchedFirstItemSelected(View view) {
        lastSearchSelected = true;
        // Reads pair 0, the same pair shown in the first recent-search row. The city, not the
        // name, is put into the name field.
        AirportsData from = mLastSearchedAirportsList.get(0).departure;
        AirportsData to = mLastSearchedAirportsList.get(0).arrival;

        setFromToWhereLastSearch(from.city, from.code, to.city, to.code);

        selectedDeparture = from;
        selectedArrival = to;

        showFlightDateFragment();
    }

    @OnClick(R.id.lr_item_from_to_where_last_src_two)
    public void onLastSearchedSecondItemSelected(View view) {
        lastSearchSelected = true;
        // Reads pair 1. This row is only made visible when the list holds at least two pairs.
        AirportsData from = mLastSearchedAirportsList.get(1).departure;
        AirportsData to = mLastSearchedAirportsList.get(1).arrival;

        setFromToWhereLastSearch(from.city, from.code, to.city, to.code);


        selectedDeparture = from;
        selectedArrival = to;

        showFlightDateFragment();
    }

    @OnItemClick(R.id.lv_departure_arrival_ports)
    public void portListItemSelect(int position) {
        // The keyboard is hidden before selection so the search-driven layout changes do not stay
        // active after a pick.
        AppHelpers.hideSoftKeyboard(getActivity());
        doPortItemSelect(position);
    }

    private void doPortItemSelect(int position) {

        // Rows are read from the adapter's current data, which may be the filtered list. The
        // position therefore refers to what is shown, not to the full airport list.
        ArrayList airportDataList = ((AirportAdapter) mLvFromToWherePortList.getAdapter()).getData();

        switch (status) {
            case DEPARTURE:

                // Moving status to ARRIVAL first means the next tapped row is taken as the
                // arrival.
                status = SelectionStatus.ARRIVAL;
                tvDepartureCode.setText(((AirportsData2) airportDataList.get(position)).code);
                tvDepartureName.setText(((AirportsData2) airportDataList.get(position)).city);
                mCTvWhereDefaultRight.setAlpha(1f);

                hideView(mCTvFromDefaultLeft);
                showView(departureViewAfterSelected);
                mCTvInfoTitle.setText(getText("flight_plan_select_arrival_point"));


                final ArrayList<Object> mData = new ArrayList<Object>();
                ToAirportsListRequest req = new ToAirportsListRequest();
                req.originCode = ((AirportsData2) airportDataList.get(position)).code;
                mData.add(req);

                selectedDeparture = (AirportsData) airportDataList.get(position);

                // The arrival request waits ANIMATION_DURATION (400 ms). The search box is cleared
                // at the same moment, so the previous filter is not applied to the incoming list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addToMainQueue(ARequests.getToAirportsListReq(mData));
                        mEtSearchText.setText("");
                    }
                }, ANIMATION_DURATION);

                //if info title area is not visible
                if (mCTvInfoTitle.getVisibility() == View.GONE) {
                    hideKeyboardAfter();
                }
                // Reports the departure code to analytics once the departure is picked.
                FAnalytics.getInstance(getContext()).sendSearchDepartureEvent(selectedDeparture.code);

                getBus().post(new ScrollEvent(true));
                break;
            case ARRIVAL:
                tvArrivalCode.setText(((AirportsData2) airportDataList.get(position)).code);
                tvArrivalName.setText(((AirportsData2) airportDataList.get(position)).city);
                hideView(mCTvWhereDefaultRight);
                showView(arrivalViewAfterSelected);
                selectedArrival = (AirportsData) airportDataList.get(position);

                // Without a departure picked on this screen there is no pair to store.
                if (selectedDeparture == null) {
                    showView(mLl_from_to_where_area);
                    showFlightDateFragment();
                    break;
                }

                // Hawk returns a new empty list when nothing is stored, so the size branches below
                // always have a list.
                ArrayList<LastSearchedAirport> lastSearchedAirportsList = Hawk.get(LAST_SEARCHED_AIRPORTS, new ArrayList<LastSearchedAirport>());

                // Recent pairs are compared by code, ignoring case, in both directions. A pair
                // equal to the one kept is not stored again.
                if (lastSearchedAirportsList.size() == 0) {
                    lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
                    Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);

                    // if normal case then user go to ticket date page
                    showView(mLl_from_to_where_area);
                    showFlightDateFragment();
                } else if (lastSearchedAirportsList.size() == 1) {

                    // For a single stored pair, a different new pair is appended, giving two
                    // entries with the newest last.
                    if (lastSearchedAirportsList.get(0).departure.code.equalsIgnoreCase(selectedDeparture.code) && lastSearchedAirportsList.get(0).arrival.code.equalsIgnoreCase(selectedArrival.code)) {
                        // it is same not added Hawk

                        // if normal case then user go to ticket date page
                        showView(mLl_from_to_where_area);
                        showFlightDateFragment();
                    } else {
                        lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
                        Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);
                        // if normal case then user go to ticket date page
                        showView(mLl_from_to_where_area);
                        showFlightDateFragment();
                    }

                } else {
                    // With two or more stored, the oldest is dropped and the new pair is compared
                    // with the one left. For example, [P,Q] plus R gives [Q,R] and is stored.
                    // Hawk.put is called only when the pair differs from Q.
                    lastSearchedAirportsList.remove(0);
                    if (lastSearchedAirportsList.get(0).departure.code.equalsIgnoreCase(selectedDeparture.code) && lastSearchedAirportsList.get(0).arrival.code.equalsIgnoreCase(selectedArrival.code)) {
                        // it is same not added Hawk

                        // if normal case then user go to ticket date page
                        showView(mLl_from_to_where_area);
                        showFlightDateFragment();
                    } else {
                        lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
                        Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);
                        // if normal case then user go to ticket date page
                        showView(mLl_from_to_where_area);
                        showFlightDateFragment();
                    }

                }

                // Runs after every branch except the one where no departure was picked here, since
                // that branch leaves the switch early.
                FAnalytics.getInstance(getContext()).sendSearchArrivalEvent(selectedArrival.code);

                break;
        }
    }

    private void showFlightDateFragment() {
        // For any navigationType other than 1100 and 1101, only this scroll event is posted.
        getBus().post(new ScrollEvent(true));
        switch (mBuyTicketData.navigationType) {
            // For 1100 the displayed pair is copied into mBuyTicketData before the flight date row
            // is opened with it.
            case 1100:
                mBuyTicketData.origin = tvDepartureCode.getText().toString();
                mBuyTicketData.originName = tvDepartureName.getText().toString();
                mBuyTicketData.destination = tvArrivalCode.getText().toString();
                mBuyTicketData.destinationName = tvArrivalName.getText().toString();

                AppHelpers.hideSoftKeyboard(getActivity());
                getBus().post(new TicketRowOpenEvent(AtlasFragments.FLIGHT_DATE, mBuyTicketData));
                break;
            // For 1101 a one-way list request is sent with the two selected codes. Its
            // AirportFlightsResponse then opens the list screen.
            case 1101:
                addToMainQueue(ARequests.getDepartureArrivalList(
                        selectedDeparture.code,
                        selectedArrival.code,
                        "ONEWAY"));
                break;
        }
    }

    public enum SelectionStatus {
        DEPARTURE,
        ARRIVAL,

    }

    @Override
    protected void onTopBarContentClicked(View v, int seqId) {

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    @Override
    public boolean onBackPressed() {
        L.d("onBackPressed");
        return super.onBackPressed();
    }

    /**
     * Fills both selected rows and hides both placeholders at once; unlike the list path, status
     * is not changed.
     */
    public void setFromToWhereLastSearch(String from, String fromCode, String to, String toCode) {

        hideView(mCTvFromDefaultLeft);
        showView(departureViewAfterSelected);
        hideView(mCTvWhereDefaultRight);
        showView(arrivalViewAfterSelected);

        tvDepartureCode.setText(fromCode);
        tvDepartureName.setText(from);
        tvArrivalCode.setText(toCode);
        tvArrivalName.setText(to);
    }

    @Subscribe
    public void onResponse(AirportFlightsResponse event) {
        // The pair is taken from the displayed rows at the moment the reply arrives, together with
        // the returned flight data.
        DepartureArrivalDataTransferObject dataTransferObject = new DepartureArrivalDataTransferObject();
        dataTransferObject.origin = tvDepartureCode.getText().toString();
        dataTransferObject.originName = tvDepartureName.getText().toString();
        dataTransferObject.destination = tvArrivalCode.getText().toString();
        dataTransferObject.destinationName = tvArrivalName.getText().toString();
        dataTransferObject.airportsFlightData = event.airportsFlightData;

        FragmentController
                .newBuilder(AtlasFragments.DEPARTURE_ARRIVAL_LIST, getActivityFragmentManager())
                .dataTransferObject(dataTransferObject)
                .build().replace();
    }

    @Subscribe
    public void onResponse(AirportsListResponse response) {
        // The full list arrives here. Any row with code "IST" (case ignored) is appended to the
        // favourites read from Hawk.
        final ArrayList<AirportsData2> airportList = AirportsData2.getAirportData2List(response.airportsDataList);

        List<AirportsData2> favouritesAirportsList = Hawk.get(FAVOURITE_AIRPORTS, new ArrayList<AirportsData2>());

        for (int i = 0; i < airportList.size(); i++) {
            if (airportList.get(i).code.equalsIgnoreCase("IST")) {
                favouritesAirportsList.add(airportList.get(i));
            }
        }

        // Favourites are written only when none are stored, so the additions above are discarded
        // once any favourites exist.
        if (Hawk.get(FAVOURITE_AIRPORTS, new ArrayList<AirportsData2>()).size() == 0) {
            Hawk.put(FAVOURITE_AIRPORTS, favouritesAirportsList);
        }


        setListViewData(airportList);

        // With the development autofill flag, the first "IST" row is picked as the departure,
        // which triggers the arrival request.
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            for (int i = 0; i < airportList.size(); i++) {
                if (airportList.get(i).code.equals("IST")) {
                    doPortItemSelect(i);
                    return;
                }
            }

        }
    }

    /**
     * show error message
     *
     * @param error error
     */
    @Subscribe
    public void onResponse(ErrorModel error) {
        // Every ErrorModel on the bus is shown as an error toast, whichever request failed.
        CoreToast.show(error.Message, MessageType.ERROR);
    }

    @Subscribe
    public void onResponse(ToAirportsListResponse response) {
        // Each returned arrival is wrapped as AirportsData2 so the same adapter and filter serve
        // both lists.
        ArrayList<AirportsData2> airportList = new ArrayList<>();
        for (int i = 0; i < response.toAirportsDataList.size(); i++) {
            airportList.add(new AirportsData2(response.toAirportsDataList.get(i)));
        }

        setListViewData(airportList);

        // With the development autofill flag, the first "AYT" row is picked; status is then
        // ARRIVAL, so this completes the pair.
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            for (int i = 0; i < airportList.size(); i++) {
                if (airportList.get(i).code.equals("AYT")) {
                    doPortItemSelect(i);
                    return;
                }
            }

        }
    }


    @Override
    protected void onSoftKeyboardVisible() {
        // The null check skips the layout change after unbind has cleared the fields.
        if (mLastSearchArea != null) {
            hideView(mLl_from_to_where_area);
            hideView(mCTvInfoTitle);
            hideView(mLastSearchArea);
        }

    }


    @Override
    protected void onSoftKeyboardGone() {

        if (mLastSearchArea != null) {
            showView(mLl_from_to_where_area);
            showView(mCTvInfoTitle);
            showView(mLastSearchArea);
        }
    }

    @Override
    public void hideKeyboardAfter() {
        AppHelpers.hideSoftKeyboard(getActivity());
        // Moving focus to the dummy field takes it from the search box so the keyboard does not
        // reopen there.
        mETvDummy.requestFocus();
    }


    @Subscribe
    public void expandCollapsibleArea(ExpandFromToWhereEvent event) {
        // After a recent-search pick the whole selection restarts from departure. Otherwise only
        // the arrival is reopened, which in turn requires a held origin.
        if (lastSearchSelected) {
            lastSearchSelected = false;
            onDepartureClick(null);
        } else {
            onArrivalClick(null);
        }
        hideKeyboardAfter();
    }
}
