/*
 * Runs the flight-plan step of ticket buying: it shows the one-way and round-trip choice, hosts
 * child fragments for departure/arrival, flight date and passenger type in fixed containers, and
 * shows a continue bar on request. All trip state lives in the shared mBuyTicketData:
 * onViewCreated paints it, the direction clicks change it and clear its dates, and bus events open
 * or pop child rows and toggle the continue bar. Continue either saves the planned flight for a
 * user coming from reservations, or subscribes to messaging topics, logs an analytics event and
 * queues a passenger validation request.
 */
package com.obvevex.atlasjet.buyticket.flightplan;

import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.bus.TicketRowOpenEvent;
import com.obvevex.atlasjet.bus.TravelTypeChangedEvent;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.datatransferobjects.DepartureArrivalDataTransferObject;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.InsertMyFlightsRequest;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.Date;

public class FlightPlanFragment extends BaseTicketStepsFragment {
    private static FlightPlanFragment mInstance;
    @Bind(R.id.ll_flight_plan_flight_date_container)
    FrameLayout llFlightPlanFlightDate;
    @Bind(R.id.ll_flight_plan_passenger_type)
    FrameLayout llFlightPlanPassengerType;
    @Bind(R.id.one_way_label)
    CoreTextView onewayLabel;
    @Bind(R.id.round_trip_label)
    CoreTextView roundtripLabel;
    @Bind(R.id.scrollViewFlightPlan)
    ScrollView svFlightPlan;
    @Bind(R.id.tv_travel_type_dep_arr_continue)
    CoreTextView tvContinue;
    @Bind(R.id.lr_travel_type_dep_arr_continue)
    LinearLayout mLLContinue;

    /**
     * Mirrors the last value passed to setButtonVisibility from the direction clicks and
     * PassengerTypeOpenEvent.
     */
    private boolean isButtonVisible = false;
    /**
     * Set only from ScrollEvent and read only in that handler.
     */
    private boolean isFlightDateOpen = false;
    /**
     * True from the passenger-type TicketRowOpenEvent until its destroy event; sendDestroyEvent
     * reads it to decide whether that row must be closed.
     */
    private boolean isPassengerTypeOpen = false;

    public FlightPlanFragment() {
    }

    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public static FlightPlanFragment getInstance() {
        return new FlightPlanFragment();
    }

    @Override
    public String getScreenName() {
        // The screen name comes from a text key through getText, not from a literal.
        return getText("GAI_FlightPlannerVC");
    }


    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_flight_plan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Compared ignoring case, so any value other than ROUNDTRIP, such as ONEWAY, paints the
        // one-way label as selected.
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            roundtripLabel.setBackgroundResource(R.color.gidis_donus_tek);
            onewayLabel.setBackgroundResource(R.color.gidis_donus_tek_gray);
        } else {
            roundtripLabel.setBackgroundResource(R.color.gidis_donus_tek_gray);
            onewayLabel.setBackgroundResource(R.color.gidis_donus_tek);
        }
        if (mBuyTicketData.isFromReservations) {
            // From reservations continue saves the flight instead of searching, so the button
            // shows the trip-plan text.
            tvContinue.setText(getText("trip_plan_button"));
        } else {
            tvContinue.setText(getText("continue"));
        }
        isButtonVisible = false;

        // isContinueButtonVisible is a one-shot flag: it is reset once used, so the next view
        // creation starts with the bar hidden unless something sets the flag again.
        if(mBuyTicketData.isContinueButtonVisible){
            setButtonVisibility(true);
            mBuyTicketData.isContinueButtonVisible=false;
        }else {
            setButtonVisibility(false);
        }

        svFlightPlan.smoothScrollTo(0, 0);

        // Row visibility is queued as a sequential runnable; the isViewDestroyed check skips the
        // work when the view was torn down before the runnable ran.
        addRunnableInLine(new CoreSequentialRunnable((short) 0) {
            @Override
            public void run() {
                if (!isViewDestroyed()) {
                    if (mBuyTicketData.isFlightDateSelected())
                        showView(llFlightPlanFlightDate);
                    else
                        hideView(llFlightPlanFlightDate);
                    if (mBuyTicketData.isPassengerSelected())
                        showView(llFlightPlanPassengerType);
                    else
                        hideView(llFlightPlanPassengerType);
                }
            }
        });

        // Only without a departure selection does it replace the departure container with the
        // departure/arrival fragment, passing the current direction, with addToBackStack(false).
        if (!mBuyTicketData.isDepartureSelected()) {
          //open the departure/arrival screen by default
          DepartureArrivalDataTransferObject dataTransferObject = new DepartureArrivalDataTransferObject();
          dataTransferObject.travelType = mBuyTicketData.direction;
          FragmentController.newBuilder(AtlasFragments.DEPARTURE_ARRIVAL, getChildFragmentManager())
              .containerLayoutResId(R.id.fl_flight_plan_departure_arrival)
              .dataTransferObject(dataTransferObject).addToBackStack(false).build().replace();
        }
    }


    @Subscribe
    public void onReceive(TicketRowOpenEvent event){
        // Each open request builds an enter-from-bottom transition keyed by the target id; only
        // the two cases below choose a container for it.
        FragmentController.Builder builder = FragmentController
                .newBuilder(event.mTargetFragmentId, getChildFragmentManager())
                .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_BOTTOM);

        svFlightPlan.smoothScrollTo(0, 0);

        switch (event.mTargetFragmentId) {
            case AtlasFragments.FLIGHT_DATE:
                // Opening the flight date leaves isFlightDateOpen alone; that flag follows
                // ScrollEvent instead.
                showView(llFlightPlanFlightDate);
                builder.containerLayoutResId(R.id.ll_flight_plan_flight_date_container);
                break;

            case AtlasFragments.PASSENGER_TYPE:
                isPassengerTypeOpen = true;
                showView(llFlightPlanPassengerType);
                builder.containerLayoutResId(R.id.ll_flight_plan_passenger_type);
                break;

            default:
                break;
        }

        builder.build().replace();
    }

    @Subscribe
    public void onReceive(TicketRowDestroyEvent event){
        L.d("destroy event " + event.targetFragmentConstant);
        // Closing the flight date pops the child back stack twice and closing passenger types pops
        // once; popBackStackImmediate completes each pop before returning. Other constants are
        // ignored.
        switch (event.targetFragmentConstant) {
            case AtlasFragments.FLIGHT_DATE:
                getChildFragmentManager().popBackStackImmediate();
                getChildFragmentManager().popBackStackImmediate();
                break;
            case AtlasFragments.PASSENGER_TYPE:
                isPassengerTypeOpen=false;
                getChildFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @OnClick(R.id.round_trip_label)
    public void roundTripLabelClicked(View v) {
        // A click on the direction already selected does nothing. Direction is set before
        // sendDestroyEvent because the TravelTypeChangedEvent it posts carries the new direction.
        if (!mBuyTicketData.direction.equals("ROUNDTRIP")) {
            roundtripLabel.setBackgroundResource(R.color.gidis_donus_tek);
            onewayLabel.setBackgroundResource(R.color.gidis_donus_tek_gray);
            mBuyTicketData.direction = "ROUNDTRIP";
            sendDestroyEvent();
            isButtonVisible=false;
            setButtonVisibility(isButtonVisible);
            svFlightPlan.smoothScrollTo(0, 0);
        }
    }

    @OnClick(R.id.one_way_label)
    public void oneWayLabelClicked(View v) {
        if (!mBuyTicketData.direction.equals("ONEWAY")) {
            roundtripLabel.setBackgroundResource(R.color.gidis_donus_tek_gray);
            onewayLabel.setBackgroundResource(R.color.gidis_donus_tek);
            mBuyTicketData.direction = "ONEWAY";
            sendDestroyEvent();
            isButtonVisible=false;
            setButtonVisibility(isButtonVisible);
            svFlightPlan.smoothScrollTo(0, 0);
        }
    }

    /**
     * Both dates are cleared, but the old departure date is kept for the event: switching to
     * ONEWAY with departure date D posts TravelTypeChangedEvent("ONEWAY", D) and leaves dateDep
     * null. When passenger types are open, a destroy event is posted first, which this fragment's
     * own handler answers by resetting isPassengerTypeOpen and popping one child entry.
     */
    private void sendDestroyEvent() {
        mBuyTicketData.dateArr = null;
        Date date = mBuyTicketData.dateDep;
        mBuyTicketData.dateDep = null;
        if (isPassengerTypeOpen) {
            getBus().post(new TicketRowDestroyEvent(AtlasFragments.PASSENGER_TYPE));
        }
        getBus().post(new TravelTypeChangedEvent(mBuyTicketData.direction, date));
    }

    private void hidePassengerTypeContainer() {
        // Hides the container 250 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideView(llFlightPlanPassengerType);
            }
        }, 250);
    }

    private void hideFlightDateContainer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideView(llFlightPlanFlightDate);
            }
        }, 250);
    }

    @Subscribe
    public void onReceive(PassengerTypeOpenEvent passengerTypeOpenEvent){
        // The continue bar follows the flag carried by the event.
        isButtonVisible = passengerTypeOpenEvent.buttonVisible;
        setButtonVisibility(isButtonVisible);
    }

    @Subscribe
    public void onReceive(ScrollEvent event){
        isFlightDateOpen=event.isFlightDateOpen;
        // The view returns to the top only when the event reports the flight date as open.
        if(isFlightDateOpen){
            svFlightPlan.smoothScrollTo(0,0);
            svFlightPlan.smoothScrollTo(0,0);
        }
    }


    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private void setButtonVisibility(boolean buttonVisible) {
        if(buttonVisible){
            mLLContinue.setVisibility(View.VISIBLE);
        }else {
            mLLContinue.setVisibility(View.GONE);
        }
    }

    @Override
    protected void developmentEnabled() {
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED) {
            // In development autofill mode this simulates a tap, which runs continueOnclick
            // through the bound listener.
            mLLContinue.performClick();
        }
    }

    @OnClick(R.id.lr_travel_type_dep_arr_continue)
    public void continueOnclick(View view) {
        // An empty passenger list only shows an error toast; nothing is sent.
        if (mBuyTicketData.passengers.size() == 0)
            CoreToast.show(getText("alerts_passenger_type_no_passenger_selected"), MessageType.ERROR);
        else {
            if (mBuyTicketData.isFromReservations) {
                insertFlight();
            } else {
                // Topics are subscribed and the analytics event is logged before the validation
                // request is queued.
                createTopic();
                createLogEvents();
                addToMainQueue(ARequests.getPassengerTypeValidationReq(mBuyTicketData));

            }
        }
    }

    private void insertFlight() {

        InsertMyFlightsRequest request = new InsertMyFlightsRequest();
        // Formatted departure date, origin and destination are joined with no separator, so a
        // formatted date F with origin A and destination B gives the name FAB.
        request.FlightName = DateUtils.formatForService(mBuyTicketData.dateDep) + mBuyTicketData.origin + mBuyTicketData.destination;
        request.Origin = mBuyTicketData.origin;
        request.Destination = mBuyTicketData.destination;
        request.DepartureDate = DateUtils.formatForService(mBuyTicketData.dateDep);
        // Case-sensitive here: only exactly ONEWAY sends a null return date; anything else formats
        // dateArr.
        if (mBuyTicketData.direction.equals("ONEWAY")) {
            request.ReturnDate = null;
        } else {
            request.ReturnDate = DateUtils.formatForService(mBuyTicketData.dateArr);
        }
        // Each passenger type is counted separately into its own request field.
        request.Adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
        request.Child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
        request.Inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
        request.Ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
        request.Tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
        request.Yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
        request.Sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);

        // The device is identified by its ANDROID_ID together with the messaging token.
        String androidId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        request.DeviceId = androidId;
        request.FirebaseToken = FirebaseInstanceId.getInstance().getToken();
        addToMainQueue(ARequests.insertMyFlights(request));
    }


    private void createLogEvents() {
        // Logs search_flight with origin, destination and a RoundTrip or OneWay flight type, using
        // the same direction test as createTopic.
        Bundle bundle = new Bundle();
        bundle.putString("from", mBuyTicketData.origin);
        bundle.putString("to", mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP"))
            bundle.putString("flight_type", "RoundTrip");
        else
            bundle.putString("flight_type", "OneWay");
        FirebaseAnalytics.getInstance(getContext()).logEvent("search_flight", bundle);

    }

    private void createTopic() {
        // Topic names append the codes to fixed prefixes, so origin X subscribes to search_from_X;
        // repeated searches add topics without removing earlier ones.
        FirebaseMessaging.getInstance().subscribeToTopic("search_from_" + mBuyTicketData.origin);
        FirebaseMessaging.getInstance().subscribeToTopic("search_to_" + mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP"))
            FirebaseMessaging.getInstance().subscribeToTopic("search_flightType_RoundTrip");
        else
            FirebaseMessaging.getInstance().subscribeToTopic("search_flightType_OneWay");
    }
}
