/*
 * Drives the airport step of an award-ticket booking: the user picks a departure and then an
 * arrival from a searchable list, or reuses a stored recent route, and the route is passed on to
 * the flight-date step. The full list comes from an airports request answered through the event
 * bus. Choosing a departure flips status to ARRIVAL and requests the destinations for that origin,
 * which refill the same list. Choosing the arrival updates the recent routes kept in Hawk and
 * calls showFlightDateFragment, which copies the code and name text views into atlasMilesData.
 * Those text views, status and selectedDeparture/selectedArrival are the state that all handlers
 * read and reset.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.content.DialogInterface;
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
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.bus.AtlasMilesTicketRowOpenEvent;
import com.obvevex.atlasjet.bus.ExpandFromToWhereEvent;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AirportsData2;
import com.obvevex.atlasjet.data.LastSearchedAirport;
import com.obvevex.atlasjet.data.datatransferobjects.DepartureArrivalDataTransferObject;
import com.obvevex.atlasjet.utils.Utils;
import com.obvevex.data.AirportFlightsResponse;
import com.obvevex.data.AirportsData;
import com.obvevex.data.AirportsListResponse;
import com.obvevex.data.ToAirportsListRequest;
import com.obvevex.data.ToAirportsListResponse;
import com.peldalix.torc.tools.L;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;

public class AtlasMilesAwardTicketAirportListFragment extends BaseMilesTicketStepsFragment
{
	/**
	 * Hawk key for the favourite airports that moveTopFavouriteAirports lifts to the head of the
	 * list; it is seeded once from the first airport list response.
	 */
	public static final String FAVOURITE_AIRPORTS = "favouriteAirports";

	/**
	 * Hawk key for the stored recent routes, a list of departure/arrival pairs read by
	 * setLastSearchArea and the recent-search handlers and extended in doPortItemSelect.
	 */
	public static final String LAST_SEARCHED_AIRPORTS = "mLastSearchedAirportsList";

	/**
	 * Which end of the route the next list tap fills in.
	 */
	public enum AtlasMilesSelectionStatus {DEPARTURE, ARRIVAL}

	/**
	 * Delay in milliseconds before the destinations request that follows a departure pick.
	 */
	private static final long ANIMATION_DURATION = 400L;

	/**
	 * Top bar item id that opens the exit confirmation dialog.
	 */
	private static final int ID_BTN_CANCEL = 2;
	@Bind(R.id.ll_atlasmiles_from_to_where_area)
	RelativeLayout    mRlFromToWhereArea;
	@Bind(R.id.iv_atlasmiles_from_to_where_top)
	ImageView         mIvFromToWhereTop;
	@Bind(R.id.lr_atlasmiles_from_to_where_left_general)
	LinearLayout      mLlFromToWhereLeftGeneral;
	@Bind(R.id.atlasmiles_departure_label)
	CoreTextView      mCtvDepartureLabel;
	@Bind(R.id.atlasmiles_departure_selected_view)
	RelativeLayout    mRlDepartureSelectedView;
	@Bind(R.id.lr_atlasmiles_from_to_where_right_general)
	LinearLayout      mLlFromToWhereRightGeneral;
	@Bind(R.id.atlasmiles_arrival_label)
	CoreTextView      mCtvArrivalLabel;
	@Bind(R.id.atlasmiles_arrival_selected_view)
	RelativeLayout    mRlArrivalSelectedView;
	@Bind(R.id.ctv_atlasmiles_from_to_where_info_title)
	CoreTextView      mCtvFromToWhereInfoTitle;
	@Bind(R.id.ll_atlasmiles_from_to_where_last_search)
	LinearLayout      mLlFromToWhereLastSearch;
	@Bind(R.id.ll_atlasmiles_from_to_where_search)
	LinearLayout      mLlFromToWhereSearch;
	@Bind(R.id.lr_item_from_to_where_last_src_two)
	RelativeLayout    mRlplLastSearchSecond;
	@Bind(R.id.lv_departure_arrival_ports)
	ListView          mLvFromToWherePortList;
	@Bind(R.id.tv_departure_arrival_no_result)
	CoreTextView      mCTvFromToWherePortListNoMessage;
	@Bind(R.id.edt_from_to_where_dummy)
	EditText          mETvDummy;
	/**
	 * Found by hand in setUI inside the two selected-airport views, which share one row layout, so
	 * these are not bound by annotation.
	 */
	CoreTextView mTvFromTitle;
	CoreTextView mTvWhereTitle;
	/**
	 * The code and name views double as the route's state: showFlightDateFragment and the flights
	 * response read the route back from their text.
	 */
	CoreTextView tvDepartureCode;
	CoreTextView tvDepartureName;
	CoreTextView tvArrivalCode;
	CoreTextView tvArrivalName;
	@Bind(R.id.tv_last_search)
	CoreTextView      mTvLastSearch;
	@Bind(R.id.lr_item_from_to_where_last_src_one)
	RelativeLayout    mRlItemFromToWhereLastSrcOne;
	@Bind(R.id.ctv_item_from_to_where_last_src_first_fly_dep)
	CoreTextView      mTvFirstLastSrcFrom;
	@Bind(R.id.ctv_item_from_to_where_last_src_first_fly_arr)
	CoreTextView      mTvFirstLastSrcWhere;
	@Bind(R.id.ctv_item_from_to_where_last_src_second_fly_dep)
	CoreTextView      mTvSecLastSrcFrom;
	@Bind(R.id.ctv_item_from_to_where_last_src_second_fly_arr)
	CoreTextView      mTvSecLastSrcWhere;
	@Bind(R.id.iv_from_to_where_search_close)
	ImageView         mIvSearchClose;
	CoreEditText mEtSearchText;
	AirportAdapter    airportAdapter;
	List<LastSearchedAirport> mLastSearchedAirportsList;
	/**
	 * Set to DEPARTURE on view creation and by onDepartureClick, and moved to ARRIVAL after a
	 * departure tap or by onArrivalClick.
	 */
	private AtlasMilesSelectionStatus status;
	/**
	 * True after a recent route was used; it tells expandCollapsibleArea to restart from the
	 * departure instead of reopening arrival selection.
	 */
	private boolean lastSearchSelected = false;
	/**
	 * Negative ratio of the last-search panel height to the search panel height, recomputed each
	 * time the list is filled; for example 300 px over 150 px gives -2.0.
	 */
	float distanceY;
	private static AtlasMilesAwardTicketAirportListFragment mInstance;
	/**
	 * Airports chosen on this screen; selectedDeparture stays null when the origin came from
	 * atlasMilesData, and that stops an arrival tap from storing a recent route.
	 */
	private AirportsData selectedDeparture;
	private AirportsData selectedArrival;
	/**
	 * Kept so the previous watcher can be removed before a new list installs its own; otherwise
	 * each response would stack another filter on the search field.
	 */
	private TextWatcher mSearchTextWatcher;


	/**
	 * Builds a new fragment on every call.
	 */
	public static AtlasMilesAwardTicketAirportListFragment getInstance()
	{
		return new AtlasMilesAwardTicketAirportListFragment();
	}

	/**
	 * Sets this screen's layout and keeps the top bar shown.
	 */
	@Override
	protected void getConfigurationsForFragment(final ConfigurationsForFragment configurationsForFragment)
	{
		super.getConfigurationsForFragment(configurationsForFragment);
		configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_awards_ticket_airport;
		configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
	}


	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// status is set before setUI so that the first list tap, even one made by autofill, counts
		// as a departure.
		status = AtlasMilesSelectionStatus.DEPARTURE;
		setUI();
	}

	/**
	 * Wires the hand-found views and the search field, fills the recent-search area, then either
	 * resets to an empty route (which also loads the airport list) or shows the route already held
	 * in atlasMilesData.
	 */
	private void setUI()
	{
		mTvFromTitle = (CoreTextView) mRlDepartureSelectedView.findViewById(R.id.ctv_row_item_title);
		tvDepartureCode = (CoreTextView) mRlDepartureSelectedView.findViewById(R.id.ctv_row_item_desc);
		tvDepartureName = (CoreTextView) mRlDepartureSelectedView.findViewById(R.id.ctv_row_item_desc_right);
		mTvWhereTitle = (CoreTextView) mRlArrivalSelectedView.findViewById(R.id.ctv_row_item_title);
		tvArrivalCode = (CoreTextView) mRlArrivalSelectedView.findViewById(R.id.ctv_row_item_desc);
		tvArrivalName = (CoreTextView) mRlArrivalSelectedView.findViewById(R.id.ctv_row_item_desc_right);

		mEtSearchText = (CoreEditText) mLlFromToWhereSearch.findViewById(R.id.tv_departure_arrival_search);
		mEtSearchText.setHint(getText("search"));
		// AllCaps upper-cases typed text; the watcher also upper-cases the query before matching.
		mEtSearchText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

		mIvSearchClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing the text runs the search watcher on the empty string.
				mEtSearchText.setText("");
			}
		});

		setLastSearchArea();

		// With no origin the screen starts empty and fetches the full airport list; otherwise it
		// only shows the saved route, and no list loads until a box is tapped.
		if (atlasMilesData.origin == null)
		{
			setDefaultValueFromToWhere();
		}
		else
		{
			// Show the origin and destination
			mCtvDepartureLabel.setVisibility(View.GONE);
			mRlDepartureSelectedView.setVisibility(View.VISIBLE);
			mRlArrivalSelectedView.setVisibility(View.VISIBLE);
			mTvFromTitle.setText(getText("flight_plan_from"));
			mTvWhereTitle.setText(getText("flight_plan_to"));
			if (atlasMilesData != null)
			{
				tvDepartureCode.setText(atlasMilesData.origin);
				tvDepartureName.setText(atlasMilesData.originName);
				tvArrivalCode.setText(atlasMilesData.destination);
				tvArrivalName.setText(atlasMilesData.destinationName);

			}
		}

		// The one-way icon is used for navigationType 1101 or a ONEWAY direction; otherwise the
		// layout's own image stays.
		if (atlasMilesData.navigationType == 1101
				|| (atlasMilesData.direction != null && atlasMilesData.direction.equals("ONEWAY")))
		{
			mIvFromToWhereTop.setImageResource(R.drawable.one_way_icon);
		}
	}

	/**
	 * Restarts the whole route: later rows are closed and both dates cleared, the selection is
	 * emptied and the full list reloaded, then a PassengerTypeOpenEvent with both flags false and
	 * a scroll event are posted.
	 */
	@OnClick(R.id.lr_atlasmiles_from_to_where_left_general)
	public void onDepartureClick(final View view)
	{
		status = AtlasMilesSelectionStatus.DEPARTURE;
		sendDestroyEvent();

		setDefaultValueFromToWhere();

		mCtvFromToWhereInfoTitle.setText(getText("flight_plan_select_departure_point"));
		showView(mCtvFromToWhereInfoTitle);
		lastSearchSelected = false;
		getBus().post(new PassengerTypeOpenEvent(false, false));
		getBus().post(new ScrollEvent(true));
	}

	/**
	 * Shows the stored recent routes as "name (code)" lines; for example, name X and code Y give
	 * "X (Y)". The first row appears whenever a list is stored and the second only when it holds
	 * two or more routes; with nothing stored, the first row and the heading are hidden.
	 */
	private void setLastSearchArea()
	{
		mLastSearchedAirportsList = new ArrayList<LastSearchedAirport>();
		mLastSearchedAirportsList = Hawk.get(LAST_SEARCHED_AIRPORTS);

		if (mLastSearchedAirportsList != null)
		{
			AirportsData firstLastDeparture = mLastSearchedAirportsList.get(0).departure;
			AirportsData firstLastArrival = mLastSearchedAirportsList.get(0).arrival;
			mTvFirstLastSrcFrom.setText(firstLastDeparture.name + " (" + firstLastDeparture.code + ")");
			mTvFirstLastSrcWhere.setText(firstLastArrival.name + " (" + firstLastArrival.code + ")");
			if (mLastSearchedAirportsList.size() > 1)
			{
				AirportsData secLastDeparture = mLastSearchedAirportsList.get(1).departure;
				AirportsData secLastArrival = mLastSearchedAirportsList.get(1).arrival;
				mRlplLastSearchSecond.setVisibility(View.VISIBLE);
				mTvSecLastSrcFrom.setText(secLastDeparture.name + " (" + secLastDeparture.code + ")");
				mTvSecLastSrcWhere.setText(secLastArrival.name + " (" + secLastArrival.code + ")");
			}
			mRlItemFromToWhereLastSrcOne.setVisibility(View.VISIBLE);
			mTvLastSearch.setVisibility(View.VISIBLE);
		}
		else
		{
			mRlItemFromToWhereLastSrcOne.setVisibility(View.GONE);
			mTvLastSearch.setVisibility(View.GONE);
		}
	}

	/**
	 * Works only once atlasMilesData has an origin and its name, which in this class only
	 * showFlightDateFragment writes; until then the tap is ignored. It keeps the departure, clears
	 * the arrival and requests destinations for that stored origin rather than for the departure
	 * text view.
	 */
	@OnClick(R.id.lr_atlasmiles_from_to_where_right_general)
	public void onArrivalClick(final View view)
	{
		if (atlasMilesData.origin == null || atlasMilesData.originName == null)
		{
			return;
		}
		status = AtlasMilesSelectionStatus.ARRIVAL;

		sendDestroyEvent();

		tvArrivalCode.setText("");
		tvArrivalName.setText("");

		// Full opacity marks the arrival box as active; setDefaultValueFromToWhere dims it to 0.5
		// while no departure is set.
		mCtvArrivalLabel.setAlpha(1f);
		hideView(mRlArrivalSelectedView);
		showView(mCtvArrivalLabel);

		showView(mCtvFromToWhereInfoTitle);

		mCtvFromToWhereInfoTitle.setText(getText("flight_plan_select_arrival_point"));

		ArrayList<Object> mData = new ArrayList<>();
		ToAirportsListRequest toAirportsListRequest = new ToAirportsListRequest();
		toAirportsListRequest.originCode = atlasMilesData.origin;
		mData.add(toAirportsListRequest);

		addToMainQueue(ARequests.getToAirportsListReq(mData));
		// Clears any query left over from the previous list.
		mEtSearchText.setText("");

		lastSearchSelected = false;
		getBus().post(new PassengerTypeOpenEvent(false, false));
		getBus().post(new ScrollEvent(true));

	}

	/**
	 * Empties both ends of the route and shows the placeholder labels, then requests the full
	 * airport list 250 ms later; the answer fills the list through
	 * onResponse(AirportsListResponse).
	 */
	private void setDefaultValueFromToWhere()
	{
		tvDepartureCode.setText("");
		tvDepartureName.setText("");
		tvArrivalCode.setText("");
		tvArrivalName.setText("");

		mCtvArrivalLabel.setAlpha(0.5f);
		hideView(mRlDepartureSelectedView);
		showView(mCtvDepartureLabel);
		hideView(mRlArrivalSelectedView);
		showView(mCtvArrivalLabel);

		mTvFromTitle.setText(getText("flight_plan_from"));
		mTvWhereTitle.setText(getText("flight_plan_to"));

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				addToMainQueue(ARequests.getAirportsListReq());
			}
		}, 250);

	}

	/**
	 * A new airport invalidates the dates and the later steps, so both dates are cleared and the
	 * passenger-type and flight-date rows are sent destroy events.
	 */
	private void sendDestroyEvent()
	{
		atlasMilesData.dateArr = null;
		atlasMilesData.dateDep = null;
		getBus().post(new TicketRowDestroyEvent(AtlasFragments.ATLASMILES_PASSENGER_TYPE));
		getBus().post(new TicketRowDestroyEvent(AtlasFragments.ATLASMILES_FLIGHT_DATE));

	}

	/**
	 * Uses stored route 0 directly: the views get its cities and codes, the pair becomes the
	 * selection, and the flow moves on without touching the list or the stored routes.
	 */
	@OnClick(R.id.lr_item_from_to_where_last_src_one)
	public void onLastSearchedFirstItemSelected(final View view)
	{
		lastSearchSelected = true;
		AirportsData firstLastDeparture = mLastSearchedAirportsList.get(0).departure;
		AirportsData firstLastArrival = mLastSearchedAirportsList.get(0).arrival;
		setFromToWhereLastSearch(firstLastDeparture.city, firstLastDeparture.code, firstLastArrival.city,
		                         firstLastArrival.code);
		selectedDeparture = firstLastDeparture;
		selectedArrival = firstLastArrival;

		showFlightDateFragment();
	}

	/**
	 * Same as the first row but with stored route 1; this row is visible only when that entry
	 * exists.
	 */
	@OnClick(R.id.lr_item_from_to_where_last_src_two)
	public void onLastSearchedSecondItemSelected(final View view)
	{

		lastSearchSelected = true;
		AirportsData secondtLastDeparture = mLastSearchedAirportsList.get(1).departure;
		AirportsData secondLastArrival = mLastSearchedAirportsList.get(1).arrival;
		setFromToWhereLastSearch(secondtLastDeparture.city, secondtLastDeparture.code, secondLastArrival.city,
		                         secondLastArrival.code);

		selectedDeparture = secondtLastDeparture;
		selectedArrival = secondLastArrival;

		showFlightDateFragment();
	}

	/**
	 * The keyboard is hidden first, then doPortItemSelect handles the tapped position.
	 */
	@OnItemClick(R.id.lv_departure_arrival_ports)
	public void portListItemSelect(final int position)
	{
		AppHelpers.hideSoftKeyboard(getActivity());

		doPortItemSelect(position);
	}

	/**
	 * Names go to the right-hand views and codes to the left-hand ones; both selected views
	 * replace their placeholder labels.
	 */
	public void setFromToWhereLastSearch(String from, String fromKey, String where, String whereKey)
	{
		hideView(mCtvDepartureLabel);
		showView(mRlDepartureSelectedView);
		hideView(mCtvArrivalLabel);
		showView(mRlArrivalSelectedView);
		tvDepartureCode.setText(fromKey);
		tvDepartureName.setText(from);
		tvArrivalCode.setText(whereKey);
		tvArrivalName.setText(where);
	}

	/**
	 * Builds the route for the departure/arrival list screen from the text now in the four views
	 * and replaces this fragment with that screen.
	 */
	@Subscribe
	public void onResponse(AirportFlightsResponse airportFlightsResponse)
	{
		DepartureArrivalDataTransferObject departureArrivalDataTransferObject = new DepartureArrivalDataTransferObject();
		departureArrivalDataTransferObject.origin = tvDepartureCode.getText().toString();
		departureArrivalDataTransferObject.originName = tvDepartureName.getText().toString();
		departureArrivalDataTransferObject.destination = tvArrivalCode.getText().toString();
		departureArrivalDataTransferObject.destinationName = tvArrivalName.getText().toString();

		departureArrivalDataTransferObject.airportsFlightData = airportFlightsResponse.airportsFlightData;

		FragmentController
				.newBuilder(AtlasFragments.DEPARTURE_ARRIVAL_LIST, getActivityFragmentManager())
				.dataTransferObject(departureArrivalDataTransferObject)
				.build()
				.replace();
	}

	/**
	 * Seeds the stored favourites once: airports coded IST, ignoring case, are appended to a copy
	 * of the stored list, but the result is written only when the stored list is empty, so later
	 * responses leave the favourites as they are.
	 */
	@Subscribe
	public void onResponse(AirportsListResponse airportsListResponse)
	{
		ArrayList<AirportsData2> airportList = AirportsData2.getAirportData2List(airportsListResponse.airportsDataList);
		List<AirportsData2> favouriteAirports= Hawk.get(FAVOURITE_AIRPORTS,new ArrayList<AirportsData2>());

		for(int i=0;i<airportList.size();i++)
		{
			if(airportList.get(i).code.equalsIgnoreCase("IST"))
			{
				favouriteAirports.add(airportList.get(i));
			}
		}

		ArrayList<AirportsData2> favoriteAirportsList = Hawk.get(FAVOURITE_AIRPORTS,new ArrayList<AirportsData2>());
		if(favoriteAirportsList.size() == 0)
		{
			Hawk.put(FAVOURITE_AIRPORTS,favouriteAirports);
		}
		setListViewData(airportList);

		// With development autofill on, the first IST entry is picked as the departure, which then
		// requests its destinations; the index refers to airportList as setListViewData reordered
		// it.
		if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED)
		{

			for (int i = 0; i < airportList.size(); i++)
			{

				if (airportList.get(i).code.equals("IST"))
				{
					doPortItemSelect(i);
					break;
				}
			}
		}

		getBus().post(new ScrollEvent(true));
	}

	/**
	 * Shows the error model's message as an error toast.
	 */
	@Subscribe
	public void onResponse(ErrorModel errorModel)
	{

		CoreToast.show(errorModel.Message, MessageType.ERROR);
	}

	/**
	 * Wraps each destination in AirportsData2 and fills the list; with autofill on, AYT is picked
	 * as the arrival.
	 */
	@Subscribe
	public void onResponse(ToAirportsListResponse toAirportsListResponse)
	{
		ArrayList<AirportsData2> airportList = new ArrayList<>();

		for (int i = 0; i < toAirportsListResponse.toAirportsDataList.size(); i++)
		{
			airportList.add(new AirportsData2(toAirportsListResponse.toAirportsDataList.get(i)));
		}

		setListViewData(airportList);

		if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED)
		{
			for (int i = 0; i < airportList.size(); i++)
			{
				if (airportList.get(i).code.equals("AYT"))
				{
					doPortItemSelect(i);
					break;
				}
			}
		}
	}

	/**
	 * Reads the tapped airport from the adapter's current data, so a position in a filtered list
	 * still maps to the airport on screen; what the tap means depends on status.
	 */
	private void doPortItemSelect(final int position)
	{

		ArrayList<AirportsData2> airportList = ((AirportAdapter) mLvFromToWherePortList.getAdapter()).getData();
		switch (status)
		{
			case DEPARTURE:
				// Switching first makes the next tap, including one made by autofill, count as the
				// arrival.
				status = AtlasMilesSelectionStatus.ARRIVAL;
				tvDepartureCode.setText(airportList.get(position).code);
				tvDepartureName.setText(airportList.get(position).city);
				mCtvArrivalLabel.setAlpha(1f);
				hideView(mCtvDepartureLabel);
				showView(mRlDepartureSelectedView);

				mCtvFromToWhereInfoTitle.setText(getText("flight_plan_select_arrival_point"));
				final ArrayList<Object> mData = new ArrayList<>();
				ToAirportsListRequest toAirportsListRequest = new ToAirportsListRequest();
				toAirportsListRequest.originCode = airportList.get(position).code;
				mData.add(toAirportsListRequest);

				selectedDeparture = airportList.get(position);

				// The destinations request and the search reset wait ANIMATION_DURATION (400 ms);
				// mData is final so the delayed runnable can use it.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						addToMainQueue(ARequests.getToAirportsListReq(mData));
						mEtSearchText.setText("");
					}
				}, ANIMATION_DURATION);

				// onSoftKeyboardVisible hides this title, so a GONE title here is read as the
				// keyboard being open.
				if (mCtvFromToWhereInfoTitle.getVisibility() == View.GONE)
				{
					hideKeyboardAfter();
				}

				getBus().post(new ScrollEvent(true));
				break;
			// status stays ARRIVAL, so another tap just replaces the arrival.
			case ARRIVAL:

				tvArrivalCode.setText(airportList.get(position).code);
				tvArrivalName.setText(airportList.get(position).city);
				hideView(mCtvArrivalLabel);
				showView(mRlArrivalSelectedView);

				selectedArrival = airportList.get(position);

				// Without a departure picked on this screen there is no pair to store.
				if (selectedDeparture == null)
				{
					showView(mRlFromToWhereArea);
					showFlightDateFragment();
					break;
				}

				// Stored routes are kept oldest first, and this screen shows entries 0 and 1.
				// Every branch below ends in showFlightDateFragment; they differ only in how the
				// stored list changes.
				List<LastSearchedAirport> lastSearchedAirportsList = Hawk.get(LAST_SEARCHED_AIRPORTS,new
						ArrayList<LastSearchedAirport>());

				// With nothing stored, the pair becomes the only entry.
				if (lastSearchedAirportsList.size() == 0)
				{
					lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
					Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);

					showView(mRlFromToWhereArea);
					showFlightDateFragment();
				}
				else if (lastSearchedAirportsList.size() == 1)
				{
					// With one entry, a repeat of it is not stored again, and a different pair is
					// appended, giving two.
					if (lastSearchedAirportsList.get(0).departure.code.equalsIgnoreCase(selectedDeparture.code)
							&& lastSearchedAirportsList.get(0).arrival.code.equalsIgnoreCase(selectedArrival.code))
					{
						showView(mRlFromToWhereArea);
						showFlightDateFragment();
					}
					else
					{
						lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
						Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);
						showView(mRlFromToWhereArea);
						showFlightDateFragment();
					}
				}
				else
				{
					// With two or more entries, the oldest is dropped and the pair is compared
					// with the one now first. Example: stored [A-B, C-D] and a pick of A-B give
					// [C-D], no match, so [C-D, A-B] is saved; a pick of C-D matches, nothing is
					// written, and storage keeps [A-B, C-D].
					lastSearchedAirportsList.remove(0);
					if (lastSearchedAirportsList.get(0).departure.code.equalsIgnoreCase(selectedDeparture.code) && lastSearchedAirportsList.get(0).arrival.code.equalsIgnoreCase(selectedArrival.code))
					{
						showView(mRlFromToWhereArea);
						showFlightDateFragment();
					}
					else
					{
						lastSearchedAirportsList.add(new LastSearchedAirport(selectedDeparture, selectedArrival));
						Hawk.put(LAST_SEARCHED_AIRPORTS, lastSearchedAirportsList);
						showView(mRlFromToWhereArea);
						showFlightDateFragment();
					}
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Only navigationType 1103 moves on: the route is copied from the four text views into
	 * atlasMilesData and the flight-date row is opened with it; other types only scroll.
	 */
	private void showFlightDateFragment()
	{
		getBus().post(new ScrollEvent(true));

		switch (atlasMilesData.navigationType)
		{
			case 1103:

				atlasMilesData.origin = tvDepartureCode.getText().toString();
				atlasMilesData.originName = tvDepartureName.getText().toString();

				atlasMilesData.destination = tvArrivalCode.getText().toString();
				atlasMilesData.destinationName = tvArrivalName.getText().toString();

				AppHelpers.hideSoftKeyboard(getActivity());

				getBus().post(new AtlasMilesTicketRowOpenEvent(AtlasFragments.ATLASMILES_FLIGHT_DATE, atlasMilesData));
                break;
			default:
				break;
		}
	}

	/**
	 * Moves favourites to the top, installs a fresh adapter, then replaces the search watcher so
	 * filtering works on this list.
	 */
	private void setListViewData(final ArrayList<AirportsData2> airportList)
	{

		moveTopFavouriteAirports(airportList);

		airportAdapter = new AirportAdapter(getActivity(), airportList);
		mLvFromToWherePortList.setAdapter(airportAdapter);

		// Swipe işlemindeki animasyonu durduruyor.
		mLvFromToWherePortList.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case (MotionEvent.ACTION_MOVE):
						// On a move, the parent container is asked not to take over the gesture,
						// so the drag scrolls the list; the event then goes to the list itself and
						// is reported as handled.
						v.getParent().requestDisallowInterceptTouchEvent(true);
						break;
					default:
						break;
				}
				v.onTouchEvent(event);
				return true;
			}
		});

		if (mSearchTextWatcher != null)
		{
			mEtSearchText.removeTextChangedListener(mSearchTextWatcher);
		}
		mSearchTextWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Each query filters the full airportList captured here, not the adapter's current
				// data, so deleting characters widens the result again; a null result leaves the
				// shown list as it is.
				ArrayList<AirportsData2> filteredList = AirportsData2
						.findMatchingList(Utils.stringNormalizer(s.toString().toUpperCase()), airportList);
				if (filteredList != null)
				{
					airportAdapter.setData(filteredList);
				}

			}
		};
		mEtSearchText.addTextChangedListener(mSearchTextWatcher);

		distanceY = -(mLlFromToWhereLastSearch.getHeight() / (float) (mLlFromToWhereSearch.getHeight()));

	}

	/**
	 * For each favourite in stored order, the first airport with the same code is flagged,
	 * inserted at index 0, and its old copy, now one place further down, is removed. Example:
	 * [ADB, AYT, IST] with favourite IST becomes [IST, ADB, AYT, IST] after the add and [IST, ADB,
	 * AYT] after remove(3). A later favourite ends up above an earlier one.
	 */
	private void moveTopFavouriteAirports(ArrayList<AirportsData2> airportList)
	{
		ArrayList<AirportsData2> favorites = Hawk.get(FAVOURITE_AIRPORTS);

		if (favorites != null && favorites.size() > 0)
		{
			for (int j = 0; j < favorites.size(); j++)
			{
				for (int i = 0; i < airportList.size(); i++)
				{

					if (airportList.get(i).code.equals(favorites.get(j).code))
					{

						airportList.get(i).favorite = true;
						airportList.add(0, airportList.get(i));
						airportList.remove(i + 1);
						break;
					}
				}
			}
		}

	}

	/**
	 * Moving focus to the dummy field takes it off the search field once the keyboard is hidden.
	 */
	@Override
	public void hideKeyboardAfter()
	{
		AppHelpers.hideSoftKeyboard(getActivity());
		mETvDummy.requestFocus();
	}

	/**
	 * Only the cancel item reacts: it asks for confirmation and, on yes, finishes the activity
	 * unless onExitConfirmed returns true; failures while building or showing the dialog are only
	 * logged.
	 */
	@Override
	protected void onTopBarContentClicked(final View view, final int i)
	{
		switch (i)
		{
			case ID_BTN_CANCEL:
				try
				{
					CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
							.setTitle(getText("exit_trade"))
							.setMessage(getText("exit_trade_message"))
							.setAcceptText(getText("yes"))
							.setRejectText(getText("no")).create();

					cDialog.setOnClickListener(new OnDialogClickListener()
					{
						@Override
						public void onPositiveButtonClicked(final DialogInterface dialog)
						{
							if (!onExitConfirmed())
							{
								getCoreActivity().finish();
							}
						}
					});

					cDialog.show();


				}
				catch (Exception e)
				{
					L.e(e);
				}

				break;
		}
	}

	/**
	 * Logs the press and leaves handling to the base class.
	 */
	@Override
	public boolean onBackPressed()
	{
		com.peldalix.torc.tools.L.d("onBackPressed");
		return super.onBackPressed();
	}

	/**
	 * After a recent route was used, the whole route restarts from the departure; otherwise
	 * arrival selection reopens, which does nothing while atlasMilesData has no origin. Passing a
	 * null view works because neither handler reads it.
	 */
	@Subscribe
	public void expandCollapsibleArea(ExpandFromToWhereEvent event)
	{
		if (lastSearchSelected)
		{
			lastSearchSelected = false;
			onDepartureClick(null);
		}
		else
		{
			onArrivalClick(null);
		}
		hideKeyboardAfter();
	}

	/**
	 * The route area, title and recent searches are hidden while the keyboard is up; the null
	 * check skips this when the views are not bound.
	 */
	@Override
	protected void onSoftKeyboardVisible()
	{
		if (mLlFromToWhereLastSearch != null)
		{
			hideView(mRlFromToWhereArea);
			hideView(mCtvFromToWhereInfoTitle);
			hideView(mLlFromToWhereLastSearch);
		}
	}

	/**
	 * Shows again the three areas that onSoftKeyboardVisible hid.
	 */
	@Override
	protected void onSoftKeyboardGone()
	{
		if (mLlFromToWhereLastSearch != null)
		{
			showView(mRlFromToWhereArea);
			showView(mCtvFromToWhereInfoTitle);
			showView(mLlFromToWhereLastSearch);
		}
	}


}
