/*
 * Lets the user choose how many passengers of each type travel, in either a ticket purchase or a
 * trip-plan flow. Once the view exists it configures two lists, posts an open event and, 400 ms
 * later, requests the passenger types for the route. The response fills
 * mBuyTicketData.passengerTypeDataList, which both adapters share along with mBuyTicketData.
 * Continue either saves a trip plan or subscribes to messaging topics, logs the search and sends a
 * validation request, and a successful validation replaces this screen with the flight list. Bus
 * responses arrive through the @Subscribe methods, and flightId with isFromRezervationForFlightId
 * carries a saved plan's id from the save reply to the validation reply.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.PassengerTypeDataAdapter;
import com.obvevex.atlasjet.adapter.PassengerTypeDataCounterAdapter;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.utils.AtlasCustomLayoutManager;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.GeneralStatusResponse;
import com.obvevex.data.InsertMyFlightsRequest;
import com.obvevex.data.PassengerTypeRequest;
import com.obvevex.data.PassengerTypeResponse;
import com.obvevex.data.PassengerTypeValidationResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class PassengerTypeFragment extends BaseTicketStepsFragment{

    private static PassengerTypeFragment mInstance;

    /**
     * Returns a new fragment on every call, so callers never share an instance.
     */
    public static PassengerTypeFragment getInstance(){
        return new PassengerTypeFragment();
    }

    @Bind(R.id.iv_flight_plan_passenger_type_icon) ImageView ivFlightPlanDepArrTop;
    @Bind(R.id.tv_travel_type_dep_arr_continue) CoreTextView tvContinue;


    @Bind(R.id.passenger_type_selected_passengers) RecyclerView mSelectedPassengersRV;

    private PassengerTypeDataAdapter mSelectedPassengersAdapter;

    private PassengerTypeDataCounterAdapter mAvailablePassengersAdapter;

    @Bind(R.id.lr_travel_type_dep_arr_continue) LinearLayout mLLContinue;

    @Bind(R.id.passenger_type_available_passengers) RecyclerView mAvailablePassengersRV;
    /**
     * After each passenger-type response this references the same list object as
     * mBuyTicketData.passengerTypeDataList.
     */
    private ArrayList<PassengerTypeData2> passengerTypeList;

    public PassengerTypeFragment() {
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);

        configurations.layoutID = R.layout.fragment_flight_plan_passenger_type;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.DO_NOT_EFFECT_TOP_BAR;
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean restored) {
        super.onDataReceived(data, restored);
        // Every later method reads mBuyTicketData without a null check, so the object passed in
        // must be a BuyTicketData (the cast throws otherwise) and must be set before setUI runs.
        mBuyTicketData = (BuyTicketData) data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setUI runs first because it installs the layout managers the adapters need once the
        // response arrives, and it reads isFromReservations.
        setUI();
        getBus().post(new PassengerTypeOpenEvent(true, true));
        getPassengerType();
    }

    private void setUI(){
        // Available types appear in a vertical list with the custom manager, and selected
        // passengers in a horizontal strip; setHasFixedSize tells each RecyclerView that adapter
        // changes do not alter its own size.
        mAvailablePassengersRV.setHasFixedSize(true);
        AtlasCustomLayoutManager mLayoutManager1 = new AtlasCustomLayoutManager(getActivity().getApplicationContext());
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mAvailablePassengersRV.setLayoutManager(mLayoutManager1);

        mSelectedPassengersRV.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectedPassengersRV.setLayoutManager(mLayoutManager);

        // Sets the icon from passengers already held in mBuyTicketData, before the type list has
        // arrived.
        setPassengerIconVisibility();

        // Reservation flows label the button with the trip-plan text and all other flows with the
        // continue text.
        if(mBuyTicketData.isFromReservations){
            tvContinue.setText(getText("trip_plan_button"));
        }else{
            tvContinue.setText(getText("continue"));
        }
    }

    private void setupCustomLists(ArrayList<PassengerTypeData2> list) {
        // Ensures at least one adult before the adapters read the counts; an existing adult count
        // is left unchanged.
        if (mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT) == 0) {
            mBuyTicketData.addPassenger(BuyTicketData.PassengerType.ADULT);
        }

        // Both adapters hold the same list and BuyTicketData, so a count changed through the
        // counter adapter shows in the selected strip once mPassengerTypeListener notifies both.
        mSelectedPassengersAdapter = new PassengerTypeDataAdapter(
                getActivity(), list, mBuyTicketData);

        mAvailablePassengersAdapter = new PassengerTypeDataCounterAdapter(list, mBuyTicketData, mPassengerTypeListener);

        mSelectedPassengersRV.setAdapter(mSelectedPassengersAdapter);

        mAvailablePassengersRV.setAdapter(mAvailablePassengersAdapter);

        // With more than three types, the vertical list scrolls 300 px toward its start after one
        // second; with three or fewer it does not scroll.
        if(list.size() > 3){
            mAvailablePassengersRV.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The binder's unbind nulls this field, so a view torn down during the delay
                    // is left untouched.
                    if(mAvailablePassengersRV != null){
                        mAvailablePassengersRV.smoothScrollBy(0, -300);
                    }

                }
            }, 1000);

        }
    }

    private void getPassengerType(){


        // The request goes out 400 ms later, on the thread that created this Handler, which is the
        // thread calling onViewCreated.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The queued list holds a single route request with isAtlasMiles false; the
                // @Subscribe method taking PassengerTypeResponse handles the reply.
                ArrayList<Object> requestList = new ArrayList<>();
                PassengerTypeRequest request = new PassengerTypeRequest();
                request.originCode = mBuyTicketData.origin;
                request.destinationCode = mBuyTicketData.destination;
                request.isAtlasMiles = false;
                requestList.add(request);
                PassengerTypeFragment.this.addToMainQueue(ARequests.getPassengerDataListReq(requestList));
            }
        }, 400);
    }

    /**
     * The counter adapter calls this on each count change to refresh both lists and the icon. It
     * is only passed to an adapter inside setupCustomLists, so both adapter fields are set before
     * it can fire.
     */
    public final PassengerTypeDataCounterAdapter.PassengerTypeListener mPassengerTypeListener =
            new PassengerTypeDataCounterAdapter.PassengerTypeListener() {
                @Override
                public void onPassengerTypeCountChangedListener() {
                    mSelectedPassengersAdapter.notifyDataSetChanged();
                    mAvailablePassengersAdapter.notifyDataSetChanged();

                    setPassengerIconVisibility();
                }
            };

    private void setPassengerIconVisibility(){
        if(mBuyTicketData.isDifferentTypePassengerExist()){
            hideView(ivFlightPlanDepArrTop);
        }else{
            showView(ivFlightPlanDepArrTop);
        }
    }

    @Subscribe
    public void onResponse(PassengerTypeResponse response) {

        // Each response builds a new list and replaces the previous one, so a repeated response
        // does not duplicate types; only type, title, subtitle and maxCount are copied from each
        // entry.
        mBuyTicketData.passengerTypeDataList = new ArrayList<>();
        for (int i = 0; i < response.passengerTypeList.size(); i++) {
            mBuyTicketData.passengerTypeDataList.add(new PassengerTypeData2(
                    response.passengerTypeList.get(i).type,
                    response.passengerTypeList.get(i).title,
                    response.passengerTypeList.get(i).subtitle,
                    response.passengerTypeList.get(i).maxCount));
        }
        passengerTypeList = mBuyTicketData.passengerTypeDataList;
        // An empty type list still reaches setupCustomLists, which adds the default adult and
        // shows empty lists.
        setupCustomLists(mBuyTicketData.passengerTypeDataList);
    }




    @Override
    protected void developmentEnabled() {
        // With autofill on, the click passes through the bound listener, so continueOnclick runs
        // just as it would for a tap.
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            mLLContinue.performClick();
        }
    }

    /**
     * Set true after a successful validation; because it is static, the value outlives this
     * fragment and every instance shares it.
     */
    static boolean isFromAtlasMilesFlightListFragment = false;
    @OnClick(R.id.lr_travel_type_dep_arr_continue)
    public void continueOnclick(View v) {
        // With no passengers selected, an error toast appears and nothing is sent. Reservation
        // flows save a trip plan, while ticket flows subscribe to topics, log the search and ask
        // the server to validate the passenger mix.
        if (mBuyTicketData.passengers.size() == 0)
            CoreToast.show(getText("alerts_passenger_type_no_passenger_selected"), MessageType.ERROR);
        else {
            if (mBuyTicketData.isFromReservations) {
                insertFlight();
            } else {
                createTopic();
                createLogEvents();
                addToMainQueue(ARequests.getPassengerTypeValidationReq(mBuyTicketData));

            }


        }

    }
    /**
     * Builds the trip-plan request from mBuyTicketData with the route, the dates, counts for seven
     * passenger types and device identifiers; the reply is handled as a GeneralStatusResponse.
     */
    private void insertFlight() {
        InsertMyFlightsRequest request = new InsertMyFlightsRequest();
        // The plan name joins the formatted departure date, origin and destination with no
        // separator, so origin IST and destination AYT give a name ending in ISTAYT.
        request.FlightName = DateUtils.formatForService(mBuyTicketData.dateDep) + mBuyTicketData.origin + mBuyTicketData.destination;
        request.Origin = mBuyTicketData.origin;
        request.Destination = mBuyTicketData.destination;
        request.DepartureDate = DateUtils.formatForService(mBuyTicketData.dateDep);
        // Only a direction exactly equal to ONEWAY (case-sensitive) sends no return date; any
        // other value, including oneway, sends the formatted dateArr.
        if (mBuyTicketData.direction.equals("ONEWAY")) {
            request.ReturnDate = null;
        } else {
            request.ReturnDate = DateUtils.formatForService(mBuyTicketData.dateArr);
        }
        request.Adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
        request.Child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
        request.Inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
        request.Ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
        request.Tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
        request.Yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
        request.Sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);

        // Sends the device's ANDROID_ID and the Firebase instance token along with the plan.
        request.DeviceId = Settings.Secure.getString(PassengerTypeFragment.this.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        request.FirebaseToken = FirebaseInstanceId.getInstance().getToken();
        addToMainQueue(ARequests.insertMyFlights(request));

    }
    @Subscribe
    public void onResponse(GeneralStatusResponse response) {
        // The id is stored whatever the status, and it reaches mBuyTicketData only if the user
        // accepts showDialog and the validation that follows succeeds.
        flightId = response.FlightId;
        // A true status shows the dialog that offers to go on to tickets; false shows the popup
        // built by showPopup.
        if (response.Status) {
            showDialog();
        } else {
            showPopup();
        }
    }
    @Subscribe
    public void onResponse(ErrorModel error){

    }
    private void createLogEvents(){
        Bundle params = new Bundle();
        params.putString("from", mBuyTicketData.origin);
        params.putString("to", mBuyTicketData.destination);
        // ROUNDTRIP is matched case-insensitively, and every other direction is logged as OneWay.
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")){
            params.putString("flight_type","RoundTrip");
        }else{
            params.putString("flight_type","OneWay");
        }

        FirebaseAnalytics.getInstance(getContext()).logEvent("search_flight", params);
    }
    private void createTopic(){
        // Topic names are built from the raw codes, so origin IST gives search_from_IST; each
        // continue subscribes to the same topics again.
        FirebaseMessaging.getInstance().subscribeToTopic("search_from_"+mBuyTicketData.origin);
        FirebaseMessaging.getInstance().subscribeToTopic("search_to_"+mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")){
            FirebaseMessaging.getInstance().subscribeToTopic("search_flightType_RoundTrip");
        }else{
            FirebaseMessaging.getInstance().subscribeToTopic("search_flightType_OneWay");
        }
    }
    public static boolean isFromRezervations = false;
    /**
     * Set when the user accepts the saved-plan dialog, so the next successful validation copies
     * flightId into mBuyTicketData; it is cleared once copied.
     */
    private boolean isFromRezervationForFlightId = false;
    private int flightId;

    @Subscribe
    public void onResponse(PassengerTypeValidationResponse response) {
        // A response without systemMessageData is ignored. Code 0 means the passenger mix passed
        // and moves on to the flight list; any other code goes to showErrorDialog.
        if (response.systemMessageData != null) {
            if (!response.systemMessageData.code.equalsIgnoreCase("0")) {
                showErrorDialog(response);
            } else {
                isFromAtlasMilesFlightListFragment = true;
                if(isFromRezervationForFlightId){
                    mBuyTicketData.flightId = flightId;
                    isFromRezervationForFlightId = false;
                }
                mBuyTicketData.isContinueButtonVisible = true;

                // Replaces this fragment with the flight list, sliding in from the right, and
                // passes on the same BuyTicketData instance.
                FragmentController.newBuilder(AtlasFragments.FLIGHT_LIST, getActivityFragmentManager())
                        .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT_EXIT_FROM_LEFT)
                        .dataTransferObject(mBuyTicketData).build().replace();
            }
        }
    }

    /**
     * Code "2" gets the info title, and OK goes on to screen 107 passing mBuyTicketData.
     * Other codes get the error title and OK only dismisses.
     */
    private void showErrorDialog(final PassengerTypeValidationResponse typeValitadionResponse) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(typeValitadionResponse.systemMessageData.code.equals("2") ? getText("alerts_title_info") : getText("alerts_title_error"))
                .setMessage(typeValitadionResponse.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                // For code 2 the flight list opens before the dialog is dismissed; every other
                // code only closes the dialog.
                if (typeValitadionResponse.systemMessageData.code.equals("2")) {
                    FragmentController.newBuilder(AtlasFragments.FLIGHT_LIST, getActivityFragmentManager())
                            .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT_EXIT_FROM_LEFT)
                            .dataTransferObject(mBuyTicketData).build().replace();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    private void showDialog() {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG)
                .setTitle(getText("alerts_title_info"))
                .setMessage(getText("trip_plan_pop_up_message"))
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                // Accepting repeats the ticket-flow steps of continueOnclick, but first marks the
                // data as coming from a reservation and arms the flightId copy for the validation
                // reply.
                createTopic();
                createLogEvents();
                mBuyTicketData.isFromReservationsForTicket = true;
                isFromRezervationForFlightId = true;
                PassengerTypeFragment.this.addToMainQueue(ARequests.getPassengerTypeValidationReq(mBuyTicketData));
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                super.onNegativeButtonClicked(dialog);
                // Declining calls onBackPressed three times and then sets the static
                // isFromRezervations flag.
                getBaseActivity().onBackPressed();
                getBaseActivity().onBackPressed();
                getBaseActivity().onBackPressed();
                isFromRezervations = true;
            }
        });

        dialog.show();
    }

    private void showPopup() {
        // The %* placeholder gets the destination name wrapped in <b> tags and newlines become
        // <br>; Html.fromHtml(...).toString() then strips the styling, so 'to <b>X</b>' becomes
        // plain 'to X' and each <br> becomes a line break again.
        String text = getText("alert_flight_list_not_exist_trip_plan")
                .replace("%*", "<b>" + mBuyTicketData.destinationName + "</b>")
                .replace("\n", "<br>");
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_info"))
                .setMessage(Html.fromHtml(text).toString())
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {

            }
        });

        dialog.show();
    }
}
