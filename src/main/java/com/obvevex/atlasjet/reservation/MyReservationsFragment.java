/*
 * Shows the device's flight reservations in two tabs, upcoming and past, and acts on them:
 * deleting a row, opening check-in or ticket purchase from a row's status button, or starting a
 * new flight plan from the top bar. Flights are requested by the device's Android ID when the view
 * is created and on every resume. The GetMyFlightsResponse handler stores the list in
 * myReservations, pushes the available flights to the home-screen widget and rebuilds the adapter
 * for the active tab. A delete removes the row locally and sends the request. Its status response
 * triggers a refetch with isDeleteRequestSent set, so the next list response scrolls back to the
 * removed row.
 */
package com.obvevex.atlasjet.reservation;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.AtlasAppWidget;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.MyReservationsadapterRecycler;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.flightplan.PassengerTypeFragment;
import com.obvevex.atlasjet.buyticket.payment.BuyTicketActivity;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.datatransferobjects.MyReservationDataTransferObject;
import com.obvevex.atlasjet.data.datatransferobjects.SplashWidgetTransferObject;
import com.obvevex.data.GeneralStatusResponse;
import com.obvevex.data.GetMyFlightsResponse;
import com.obvevex.data.MyFlights;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;

public class MyReservationsFragment extends BaseReservationStepsFragment
        implements MyReservationsadapterRecycler.longClickListener, MyReservationsadapterRecycler.statusClickListener {

    private static MyReservationsFragment mInstance;
    @Bind(R.id.fragmentMyRezervations_llEmptyRezervations) LinearLayout emptyRezervationsLL;
    @Bind(R.id.btn_my_reservations_flights) CoreTextView flightsBtn;
    @Bind(R.id.btn_my_reservations_old_flights) CoreTextView oldFlightsBtn;
    @Bind(R.id.lv_my_reservations) RecyclerView recyclerView;
    /**
     * Content id given to the right top-bar button; onTopBarContentClicked compares against it to
     * start a new flight plan.
     */
    int ID_BTN_ADD = 1;
    /**
     * Tab flags, always set as a pair by the two tab click handlers. They decide which filtered
     * list a row position is resolved against and which tab a refresh redraws.
     */
    boolean isFlightsSelected = true;
    boolean isOldFlightsSelected = false;
    private MyReservationsadapterRecycler myReservationsAdapter;
    /**
     * Set just before an adapter rebuild after a delete, so the set-adapter methods scroll to
     * position and then clear it.
     */
    private boolean isFromDelete;
    /**
     * The status code and row last passed to sendStatusData.
     */
    private int status;
    private int statusPosition;
    /**
     * Row index shared by the long-click, context-menu and widget paths. It indexes the active
     * tab's filtered list, not myReservations, and is also the scroll target after a delete.
     */
    private int position;
    /**
     * Set by the delete response handler so the next list response takes the post-delete branch;
     * that branch clears it again.
     */
    boolean isDeleteRequestSent;
    // -2 means no flight was requested from the widget
    private int widgetFlight=-2;

    /**
     * Route codes for the context-menu header. They are reset before each menu and filled by
     * setFlightListAvailabilitySegmentData.
     */
    String depTitle = null;
    String transTitle = null;
    String arrTitle = null;

    /**
     * Each call builds a new fragment.
     */
    public static MyReservationsFragment getInstance(){
        return new MyReservationsFragment();
    }

    /**
     * The incoming object is cast to SplashWidgetTransferObject, so this screen expects that type.
     * Only a positive isBuyOpt is kept, as the flight id to open once the list arrives; zero or a
     * negative value leaves widgetFlight at -2. Example: isBuyOpt 5123 sets widgetFlight to 5123,
     * which is then matched against FlightId in the list response.
     */
    @Override protected void onDataReceived(DataTransferObject dataTransferObject, boolean fromFragmentResult) {
        super.onDataReceived(dataTransferObject, fromFragmentResult);
        if (((SplashWidgetTransferObject)dataTransferObject).isBuyOpt>0){
            widgetFlight = ((SplashWidgetTransferObject)dataTransferObject).isBuyOpt;
        }
    }

    @Override protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        // Starts from the parent's defaults and adds this screen's layout; the visibility line
        // repeats the base class setting.
        config.layoutID = R.layout.fragment_my_reservations;
        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume as well as in onViewCreated. On first display the two requests
        // both run, and each response redraws the list.
        addToMainQueue(ARequests.getMyFlights(Settings.Secure.getString(getContext().getContentResolver(),Settings.Secure.ANDROID_ID)));
        // Resets the shared static flag each time this screen comes back into view.
        PassengerTypeFragment.isFromRezervations = false;
        // When a ticket flow was cancelled, this closes the hosting activity and clears the static
        // flag, so a later resume does not close it again.
        if (BaseTicketStepsFragment.isCancelClicked){
            getCoreActivity().finish();
            BaseTicketStepsFragment.isCancelClicked = false;
        }
        // Re-registers the list for context menus on every resume.
        registerForContextMenu(recyclerView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addToMainQueue(ARequests.getMyFlights(Settings.Secure.getString(getContext().getContentResolver(),Settings.Secure.ANDROID_ID)));
    }

    /**
     * Takes the row from the menu info when there is one; otherwise it keeps the position last set
     * by a long click. It then builds route titles from the active tab's list. The header shows
     * "dep > trans > arr" when all three codes exist, "dep > arr" when only those two exist, and
     * no title otherwise.
     */
    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        if (info != null) {
            position = info.position;
        }
        // Clears the titles so a route from an earlier menu is not shown for this row.
        depTitle = null;
        transTitle = null;
        arrTitle = null;
        if (isFlightsSelected)
            getDepArrCode(getFlightsData(),position);
        else
            getDepArrCode(getOldFlightsData(),position);

            if (v.getId() == R.id.lv_my_reservations) {

            if (!TextUtils.isEmpty(depTitle) && !TextUtils.isEmpty(transTitle) && !TextUtils.isEmpty(arrTitle)) {
                menu.setHeaderTitle(depTitle + " > " + transTitle + " > " + arrTitle);
            } else if (!TextUtils.isEmpty(depTitle) && !TextUtils.isEmpty(arrTitle)) {
                menu.setHeaderTitle(depTitle + " > " +  arrTitle );
            }

                // Item id 0 is the id onContextItemSelected treats as remove.
                menu.add(1, 0, 0, getText("remove"));
        }
    }

    @Override public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (info != null) {
            position = info.position;
        }
        // The flight id is read from the tab's list, rebuilt from myReservations, so it still
        // refers to the chosen row. The adapter row is removed at once, and the server delete
        // follows; the list is refetched when that delete's response arrives.
        if (item.getItemId() == 0) {
            int flightId;
            if (isFlightsSelected){
                flightId = getFlightsData().get(position).FlightId;
            }else {
                flightId = getOldFlightsData().get(position).FlightId;
            }
            myReservationsAdapter.removeItem(position);
            deleteFlight(flightId);
        }
        // Returns true for every item, which marks the selection as consumed.
        return true;
    }

    private void deleteFlight(int flightId) {
        addToMainQueue(ARequests.deleteFlight(flightId));
    }

    @Subscribe
    public void onResponse(GeneralStatusResponse response) {
        isDeleteRequestSent = true;
        addToMainQueue(ARequests.getMyFlights(Settings.Secure.getString(getContext().getContentResolver(),Settings.Secure.ANDROID_ID)));
    }

    @Override protected void onCreateTopBar(TopBar topBar) {
        super.onCreateTopBar(topBar);
        // The right content carries ID_BTN_ADD so the click handler can recognize it; the mid
        // content only shows the localized title.
        TopBarDefaultContent content = topBar.generateRightContent(ID_BTN_ADD);
        TopBarDefaultContent midContent = topBar.generateMidContent(0);
        content.contentImageResource = R.drawable.ico_ekle;
        content.contentText = "";
        midContent.contentText = getText("trip_plan_title");
        topBar.setRightContent(content);
        topBar.setMidContent(midContent);
    }

    @Override protected void onTopBarContentClicked(View view, int contentID) {
        // Opens the flight plan in BuyTicketActivity as a round trip flagged as started from
        // reservations. The ticket data is stored as client data under key 0 before the screen
        // switch.
        if (contentID == ID_BTN_ADD) {
            BuyTicketData buyTicketData = new BuyTicketData();
            buyTicketData.navigationType = 1100;
            buyTicketData.direction = "ROUNDTRIP";
            buyTicketData.isFromReservations = true;
            buyTicketData.isFromReservationsForTicket = true;
            addClientData(0, buyTicketData);
            FragmentController.replaceOnActivity(getCoreActivity(), AtlasFragments.FLIGHT_PLAN, BuyTicketActivity.class);

        }
    }

    /**
     * Broadcasts an APPWIDGET_UPDATE to AtlasAppWidget with the flight list and the current
     * language code. It is sent only when at least one widget instance exists, and the ids of all
     * instances go in EXTRA_APPWIDGET_ID.
     */
    private void sendFlightsDataToWidget(ArrayList<MyFlights> flightsInformation){
        Intent intent = new Intent(getContext() , AtlasAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra("list", flightsInformation);
        intent.putExtra("lang",LanguageSupportHandler.getCurrentLanguageCode());
        int [] ids = AppWidgetManager.getInstance(getContext()).getAppWidgetIds(new ComponentName(getContext(), AtlasAppWidget.class));
        if (ids != null && ids.length > 0) {
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids);
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Stores the full list first, because every filter and tab handler below reads myReservations.
     * After a delete, the upcoming tab is redrawn if it is active and has rows, else the past tab
     * if it is active and has rows; otherwise the empty view shows. On a normal refresh, an active
     * past tab is redrawn through its click handler, and the upcoming tab shows its rows or the
     * empty view. A pending widget flight is handled last.
     */
    @Subscribe public void onResponse(GetMyFlightsResponse response) {
        myReservations = response.MyFlights;
        if (myReservations!=null) {
            // The widget gets the response's available flights, not the full list; the cast
            // requires that call to return an ArrayList.
            sendFlightsDataToWidget((ArrayList<MyFlights>) response.getAvailableFlights());
        }
        if (isDeleteRequestSent){
            if (getFlightsData().size() != 0 && isFlightsSelected) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRezervationsLL.setVisibility(View.GONE);
                isFromDelete = true;
                setAdapterFlightsData();
            } else if (getOldFlightsData().size() != 0 && isOldFlightsSelected) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyRezervationsLL.setVisibility(View.GONE);
                isFromDelete = true;
                setAdapterOldFlightsData();
                isFlightsSelected = false;
                isOldFlightsSelected = true;
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyRezervationsLL.setVisibility(View.VISIBLE);
            }
            // Cleared so later refreshes take the normal path.
            isDeleteRequestSent = false;
        }else {
            if (isOldFlightsSelected) {
                // Calls the tab handler, not just the adapter setter, so the button colours are
                // restored too.
                bindMyOldFlightsClicked(oldFlightsBtn);
            } else if (getFlightsData().size()!=0){
                recyclerView.setVisibility(View.VISIBLE);
                emptyRezervationsLL.setVisibility(View.GONE);
                setAdapterFlightsData();
            }else{
                recyclerView.setVisibility(View.GONE);
                emptyRezervationsLL.setVisibility(View.VISIBLE);
            }
        }
        // Searches only the upcoming flights for the id from the widget. On a match it resets
        // widgetFlight so the flight opens once, records the row as position and selection, and
        // replaces the screen with the flight list carrying that flight. With no match,
        // widgetFlight keeps its value and the search repeats on each later list response.
        if (widgetFlight!=-2){
            List<MyFlights> myWidgetReservations = getFlightsData();
            for (int i=0; i<myWidgetReservations.size(); i++){
                if (myWidgetReservations.get(i).FlightId == widgetFlight){
                    widgetFlight = -2;
                    position = i;
                    myReservationDataTransferObject = new MyReservationDataTransferObject();
                    myReservationDataTransferObject.selectedFlight = myWidgetReservations.get(position);
                    mySelectedReservationsData = myWidgetReservations.get(position);
                    FragmentController.newBuilder(AtlasFragments.FLIGHT_LIST, getActivityFragmentManager())
                            .dataTransferObject(myReservationDataTransferObject)
                            .build()
                            .replace();
                }
            }
        }
    }

    @OnClick(R.id.btn_my_reservations_flights)
    public void bindMyFlightsClicked(View v) {
        // From API 23 the theme-aware getColor overload is used. Both branches make the chosen tab
        // red and the other gray.
        if (Build.VERSION.SDK_INT >= 23) {
            flightsBtn.setBackgroundColor(getResources().getColor(R.color.red_CC0522, null));
            oldFlightsBtn.setBackgroundColor(getResources().getColor(R.color.clr_gray_button, null));
        } else {
            flightsBtn.setBackgroundColor(getResources().getColor(R.color.red_CC0522));
            oldFlightsBtn.setBackgroundColor(getResources().getColor(R.color.clr_gray_button));
        }
        // Shows the list when the upcoming filter has rows, otherwise the empty view; the tab
        // flags are updated after this.
        if (getFlightsData().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyRezervationsLL.setVisibility(View.GONE);
            setAdapterFlightsData();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyRezervationsLL.setVisibility(View.VISIBLE);
        }
        isFlightsSelected = true;
        isOldFlightsSelected = false;
    }

    @OnClick(R.id.btn_my_reservations_old_flights)
    public void bindMyOldFlightsClicked(View v) {
        if (Build.VERSION.SDK_INT >= 23) {
            flightsBtn.setBackgroundColor(getResources().getColor(R.color.clr_gray_button, null));
            oldFlightsBtn.setBackgroundColor(getResources().getColor(R.color.red_CC0522, null));
        } else {
            flightsBtn.setBackgroundColor(getResources().getColor(R.color.clr_gray_button));
            oldFlightsBtn.setBackgroundColor(getResources().getColor(R.color.red_CC0522));
        }
        if (getOldFlightsData().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyRezervationsLL.setVisibility(View.GONE);
            setAdapterOldFlightsData();
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyRezervationsLL.setVisibility(View.VISIBLE);
        }
        isFlightsSelected = false;
        isOldFlightsSelected = true;

    }

    /**
     * Builds a new list of the flights whose IsPast is false, in server order, or an empty list
     * when nothing has loaded yet. Example: [A past, B, C] gives [B, C], so row 1 is C. Row
     * indexes stay valid only while myReservations is unchanged.
     */
    private List<MyFlights> getFlightsData() {
        List<MyFlights> flightsList = new ArrayList<>();
        if (myReservations != null) {
            for (int i = 0; i < myReservations.size(); i++) {
                if (!myReservations.get(i).IsPast) {
                    flightsList.add(myReservations.get(i));
                }
            }

            return flightsList;
        } else {
            return flightsList;
        }
    }

    /**
     * Complement of getFlightsData: a new list of the IsPast flights in server order, empty when
     * nothing has loaded.
     */
    private List<MyFlights> getOldFlightsData() {
        List<MyFlights> oldFlightsList = new ArrayList<>();
        if (myReservations != null) {
            for (int i = 0; i < myReservations.size(); i++) {
                if (myReservations.get(i).IsPast) {
                    oldFlightsList.add(myReservations.get(i));
                }
            }
            return oldFlightsList;
        } else {
            return oldFlightsList;
        }
    }

    /**
     * Adapter callback for a row's status button. The selection is taken from the active tab's
     * list. CHECK_IN opens the check-in login with no data. BUY_TICKET builds the transfer object
     * from the upcoming list at the same index and opens the flight list. Any other status only
     * records the selection.
     */
    @Override public void sendStatusData(int position, int status) {
        mySelectedReservationsData = (isFlightsSelected ? getFlightsData() : getOldFlightsData()).get(position);
        statusPosition = position;
        this.status = status;

        switch (status) {
            case MyReservationsadapterRecycler.CHECK_IN:
                FragmentController.newBuilder(AtlasFragments.CHECKIN_LOGIN, getActivityFragmentManager())
                        .build()
                        .replace();
                break;
            case MyReservationsadapterRecycler.BUY_TICKET:
                myReservationDataTransferObject = new MyReservationDataTransferObject();
                myReservationDataTransferObject.selectedFlight = getFlightsData().get(position);
                mySelectedReservationsData = getFlightsData().get(position);
                FragmentController.newBuilder(AtlasFragments.FLIGHT_LIST, getActivityFragmentManager())
                        .dataTransferObject(myReservationDataTransferObject)
                        .build()
                        .replace();
                break;
        }
    }

    /**
     * Both branches build a fresh adapter over the upcoming list and attach both listeners. The
     * delete branch also scrolls to position, so the view stays near the removed row, and clears
     * isFromDelete so only one rebuild scrolls.
     */
    private void setAdapterFlightsData() {
        if (!isFromDelete) {
            myReservationsAdapter = new MyReservationsadapterRecycler(getActivity(), getFlightsData());
            myReservationsAdapter.setStatusClickListener(this);
            myReservationsAdapter.setRecycleOnLongClickListener(this);
            setRecycleAdapter();
        } else {
            myReservationsAdapter = new MyReservationsadapterRecycler(getActivity(), getFlightsData());
            myReservationsAdapter.setStatusClickListener(this);
            myReservationsAdapter.setRecycleOnLongClickListener(this);
            setRecycleAdapter();
            // Must follow setRecycleAdapter, which installs the new layout manager this call
            // scrolls.
            recyclerView.getLayoutManager().scrollToPosition(position);
            isFromDelete=false;
        }
    }

    /**
     * Same as setAdapterFlightsData, over the past-flights list.
     */
    private void setAdapterOldFlightsData() {
        if (!isFromDelete) {
            myReservationsAdapter = new MyReservationsadapterRecycler(getActivity(), getOldFlightsData());
            myReservationsAdapter.setStatusClickListener(this);
            myReservationsAdapter.setRecycleOnLongClickListener(this);
            setRecycleAdapter();
        } else {
            myReservationsAdapter = new MyReservationsadapterRecycler(getActivity(), getOldFlightsData());
            myReservationsAdapter.setStatusClickListener(this);
            myReservationsAdapter.setRecycleOnLongClickListener(this);
            setRecycleAdapter();
            recyclerView.getLayoutManager().scrollToPosition(position);
            isFromDelete=false;
        }
    }

    /**
     * Chooses the indexes passed on. Two segments whose first segment has more than one leg give
     * (0,1); two segments with a one-leg first segment give (0,0); a single segment gives (0,0).
     * Any other segment count, or an empty list, sets nothing and leaves the titles null, so the
     * menu has no header.
     */
    private void getDepArrCode(List<MyFlights> flightsList, int position) {
        if (flightsList.size() != 0) {
            if (flightsList.get(position).SegmentData.size() == 2) {
                if (flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.size() > 1)
                    setFlightListAvailabilitySegmentData(0, 1, flightsList, position);
                else
                    setFlightListAvailabilitySegmentData(0, 0, flightsList, position);
            } else if (flightsList.get(position).SegmentData.size() == 1)
                    setFlightListAvailabilitySegmentData(0, 0, flightsList, position);
        }
    }

    /**
     * Callers always pass i = 0, so only the first segment is read, with i used as both the
     * segment and the leg index. Example: a first segment with legs X→Y and Y→Z gives dep X,
     * transfer Y and arr Z, shown as "X > Y > Z". A single leg X→Z sets only dep and arr, shown as
     * "X > Z".
     */
    private void setFlightListAvailabilitySegmentData(int i, int j, List<MyFlights> flightsList, int position) {
        if (flightsList.size() != 0) {
            if (flightsList.get(position).SegmentData.size() > 1) {
                if (flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.size() > 1) {
                    depTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(i).depcode;
                    arrTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(j).arrcode;
                    transTitle = flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).depcode;
                } else {
                    depTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(i).depcode;
                    arrTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(j).arrcode;
                }
            } else {
                if (flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.size() > 1) {
                    depTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(i).depcode;
                    arrTitle = flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).arrcode;
                    transTitle = flightsList.get(position).SegmentData.get(0).AvailabilitySegmentData.get(1).depcode;
                } else {
                    depTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(i).depcode;
                    arrTitle = flightsList.get(position).SegmentData.get(i).AvailabilitySegmentData.get(j).arrcode;
                }
            }
        }
    }

    private void setRecycleAdapter() {
        // Tells RecyclerView that adapter changes do not resize the view itself.
        recyclerView.setHasFixedSize(true);
        // A new vertical manager is installed on every rebuild together with the current adapter.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(myReservationsAdapter);
    }

    /**
     * Stores the pressed row for the context menu and delete path, then fades the row from 30% to
     * full opacity over 4 seconds as feedback.
     */
    @Override
    public void recyclerOnItemLongClick(int longClickPosition, View v) {
        position = longClickPosition;
        Animation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(4000);
        v.startAnimation(anim);
    }

}
