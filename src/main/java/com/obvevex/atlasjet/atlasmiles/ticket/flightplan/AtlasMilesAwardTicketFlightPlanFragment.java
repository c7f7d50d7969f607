/*
 * Runs the award-ticket flight plan step: a round-trip/one-way toggle, child containers for
 * departure-arrival, flight date and passenger type, and a continue button that validates the
 * passengers before moving on. Child rows are opened and closed through bus events
 * (AtlasMilesTicketRowOpenEvent, TicketRowDestroyEvent) that replace or pop fragments in this
 * fragment's child manager. The shared AtlasMilesData, stored in onDataReceived, carries
 * direction, dates, passengers and the continue-button flag between steps. Changing direction
 * clears both dates, closes an open passenger-type row and posts TravelTypeChangedEvent. Continue
 * queues a validation request whose response either shows an error dialog or replaces this step
 * with the flight list.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.flightplan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.bus.AtlasMilesTicketRowOpenEvent;
import com.obvevex.atlasjet.bus.PassengerTypeOpenEvent;
import com.obvevex.atlasjet.bus.ScrollEvent;
import com.obvevex.atlasjet.bus.TicketRowDestroyEvent;
import com.obvevex.atlasjet.bus.TravelTypeChangedEvent;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.datatransferobjects.DepartureArrivalDataTransferObject;
import com.obvevex.data.PassengerTypeValidationResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreSequentialRunnable;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.Date;

public class AtlasMilesAwardTicketFlightPlanFragment extends BaseMilesTicketStepsFragment
{
    @Bind(R.id.ll_atlasmiles_flight_plan_flight_date_container)
    FrameLayout        llFlightPlanFlightDate;
    @Bind(R.id.ll_atlasmiles_flight_plan_passenger_type)
    FrameLayout        llFlightPlanPassengerType;
    @Bind(R.id.atlasmiles_round_trip_label)
    CoreTextView       roundtripLabel;
    @Bind(R.id.atlasmiles_one_way_label)
    CoreTextView       onewayLabel;
    @Bind(R.id.lr_atlasmiles_travel_type_dep_arr_continue)
    LinearLayout       mLLContinue;
    @Bind(R.id.scrollViewAtlasMilesFlightPlan)
    ScrollView         svFlightPlan;

    /**
     * Static, so the value is shared by every instance and outlives this one; it is set to true
     * only when passenger validation succeeds.
     */
    static boolean     isFromAtlasMilesFlightListFragment = false;
    private boolean    isButtonVisible                    = false;
    private boolean    isFlightDateOpen                   = false;
    /**
     * True while the passenger-type row is open; sendDestroyEvent uses it to decide whether that
     * row must be closed on a direction change.
     */
    private boolean    isPassengerTypeOpen                = false;
    private static AtlasMilesAwardTicketFlightPlanFragment mInstance;

    /**
     * Builds a new fragment on every call rather than returning a cached one.
     */
    public static AtlasMilesAwardTicketFlightPlanFragment getInstance()
    {
        return new AtlasMilesAwardTicketFlightPlanFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isFragmentRestored)
    {
        // The cast requires an AtlasMilesData; any other transfer object throws
        // ClassCastException. Restored and fresh deliveries are handled alike because the flag is
        // ignored.
        atlasMilesData = (AtlasMilesData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations)
    {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_atlasmiles_flight_plan;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Any direction other than ROUNDTRIP (case-insensitive), including ONEWAY, gives the
        // one-way label the gidis_donus_tek colour and grays the round-trip label.
        if (atlasMilesData.direction.equalsIgnoreCase("ROUNDTRIP"))
        {
            roundtripLabel
                    .setBackgroundResource(R.color.gidis_donus_tek);
            onewayLabel
                    .setBackgroundResource(R.color.gidis_donus_tek_gray);
        }
        else
        {
            roundtripLabel
                    .setBackgroundResource(R.color.gidis_donus_tek_gray);
            onewayLabel
                    .setBackgroundResource(R.color.gidis_donus_tek);
        }
        // The data's continue flag is consumed once. If a previous continue left it true, for
        // example after returning from the flight list, the button shows and the flag is reset. A
        // later recreation then hides the button unless continue is pressed again.
        isButtonVisible = false;
        if (atlasMilesData.isContinueButtonVisible)
        {
            setButtonVisibility(true);
            atlasMilesData.isContinueButtonVisible = false;
        }
        else
        {
            setButtonVisibility(false);
        }
        svFlightPlan.smoothScrollTo(0, 0);
        // Row visibility is applied in a queued runnable that may run after the view is torn down,
        // so it does nothing once isViewDestroyed reports true.
        addRunnableInLine(new CoreSequentialRunnable((short) 0)
        {
            @Override
            public void run()
            {
                if (!isViewDestroyed())
                {
                    if (atlasMilesData.isFlightDateSelected())
                        showView(llFlightPlanFlightDate);
                    else
                        hideView(llFlightPlanFlightDate);

                    if (atlasMilesData.isPassengerSelected())
                        showView(llFlightPlanPassengerType);
                    else
                        hideView(llFlightPlanPassengerType);
                }
            }
        });


        // The departure-arrival child is loaded only while no departure is chosen. It receives the
        // current direction as its travel type and is not added to the back stack.
        if (!atlasMilesData.isDepartureSelected())
        {
            DepartureArrivalDataTransferObject departureArrivalDataTransferObject = new DepartureArrivalDataTransferObject();
            departureArrivalDataTransferObject.travelType = atlasMilesData.direction;
            FragmentController.newBuilder(AtlasFragments.ATLASMILES_AWARDTICKET, getChildFragmentManager())
                    .containerLayoutResId(R.id.fl_atlasmiles_flight_plan_departure_arrival)
                    .dataTransferObject(departureArrivalDataTransferObject)
                    .addToBackStack(false)
                    .build()
                    .replace();
        }

    }

    @Subscribe
    public void onReceive(AtlasMilesTicketRowOpenEvent event)
    {
        // Every opened row slides in from the bottom. The target id picks the container, and that
        // container is made visible before the replace.
        FragmentController.Builder builder = FragmentController.newBuilder(event.mTargetFragmentId, getChildFragmentManager())
                .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_BOTTOM);
        switch (event.mTargetFragmentId)
        {
            case AtlasFragments.ATLASMILES_FLIGHT_DATE:
                showView(llFlightPlanFlightDate);
                builder.containerLayoutResId(R.id.ll_atlasmiles_flight_plan_flight_date_container);
                break;
            case AtlasFragments.ATLASMILES_PASSENGER_TYPE:
                isPassengerTypeOpen = true;
                showView(llFlightPlanPassengerType);
                builder.containerLayoutResId(R.id.ll_atlasmiles_flight_plan_passenger_type);
                break;
        }
        builder.build()
                .replace();
    }

    @Subscribe
    public void onReceive(TicketRowDestroyEvent event)
    {
        L.d("destroy event " + event.targetFragmentConstant);
        // Closing the flight date pops two child back-stack entries, and closing the passenger
        // type pops one. popBackStackImmediate runs synchronously, so the second pop sees the
        // already shortened stack. Other constants are ignored.
        switch (event.targetFragmentConstant)
        {
            case AtlasFragments.ATLASMILES_FLIGHT_DATE:
                getChildFragmentManager().popBackStackImmediate();
                getChildFragmentManager().popBackStackImmediate();
                break;
            case AtlasFragments.ATLASMILES_PASSENGER_TYPE:
                isPassengerTypeOpen = false;
                getChildFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @OnClick(R.id.atlasmiles_round_trip_label)
    public void roundTripLabelClicked(View view)
    {
        // Only a real change acts, compared case-sensitively; tapping the already selected label
        // leaves data and views untouched.
        if (!atlasMilesData.direction.equals("ROUNDTRIP"))
        {
            roundtripLabel
                    .setBackgroundResource(R.color.gidis_donus_tek);
            onewayLabel
                    .setBackgroundResource(R.color.gidis_donus_tek_gray);
            // The direction is set before sendDestroyEvent so that TravelTypeChangedEvent carries
            // the new value.
            atlasMilesData.direction = "ROUNDTRIP";
            sendDestroyEvent();
            isButtonVisible = false;
            setButtonVisibility(isButtonVisible);
            svFlightPlan.smoothScrollTo(0, 0);
        }
    }

    @OnClick(R.id.atlasmiles_one_way_label)
    public void oneWayLabelClicked(View view)
    {
        if (!atlasMilesData.direction.equals("ONEWAY"))
        {
            roundtripLabel
                    .setBackgroundResource(R.color.gidis_donus_tek_gray);
            onewayLabel
                    .setBackgroundResource(R.color.gidis_donus_tek);
            atlasMilesData.direction = "ONEWAY";
            sendDestroyEvent();
            isButtonVisible = false;
            setButtonVisibility(isButtonVisible);
            svFlightPlan.smoothScrollTo(0, 0);
        }
    }

    /**
     * Clears both dates but keeps the old departure date in a local so the event can pass it on.
     * For example, switching to one way with a departure set posts ONEWAY with that date while the
     * data holds null for both. The passenger-type close event is posted first, and only when that
     * row is open.
     */
    private void sendDestroyEvent()
    {
        atlasMilesData.dateArr = null;
        Date dateDep = atlasMilesData.dateDep;
        atlasMilesData.dateDep = null;

        if (isPassengerTypeOpen)
        {
            getBus().post(new TicketRowDestroyEvent(AtlasFragments.ATLASMILES_PASSENGER_TYPE));
        }
        getBus().post(new TravelTypeChangedEvent(atlasMilesData.direction, dateDep));
    }

    /**
     * Hides the container 250 ms later through a Handler bound to the calling thread's looper.
     */
    private void hidePassengerTypeContainer()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hideView(llFlightPlanPassengerType);
            }
        }, 250);
    }

    /**
     * Same 250 ms deferral as hidePassengerTypeContainer, applied to the flight-date container.
     */
    private void hideFlightDateContainer()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hideView(llFlightPlanFlightDate);
            }
        }, 250);
    }

    @Subscribe
    public void onReceive(PassengerTypeOpenEvent event)
    {
        // A child row reports whether continue should be offered; the value is stored and applied
        // at once.
        isButtonVisible = event.buttonVisible;
        setButtonVisibility(isButtonVisible);
    }

    @Subscribe
    public void onReceive(ScrollEvent event)
    {
        // Only an opening flight date scrolls to the top; a false value is just recorded.
        isFlightDateOpen = event.isFlightDateOpen;
        if (isFlightDateOpen)
        {
            svFlightPlan.smoothScrollTo(0, 0);
            svFlightPlan.smoothScrollTo(0, 0);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space. The parameter
     * shadows the field of the same name.
     */
    private void setButtonVisibility(boolean isButtonVisible)
    {
        if (isButtonVisible)
            mLLContinue.setVisibility(View.VISIBLE);
        else
            mLLContinue.setVisibility(View.GONE);
    }

    @Override
    protected void developmentEnabled()
    {
        // When development autofill is on, a simulated tap runs continueOnclick through the
        // listener bound in the ViewBinder.
        if (CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED)
            mLLContinue.performClick();
    }

    @OnClick(R.id.lr_atlasmiles_travel_type_dep_arr_continue)
    public void continueOnclick(View view)
    {
        // The flag is set before the passenger check, even if that check fails, so a recreated
        // view shows the button again. An empty passenger list only shows an error toast;
        // otherwise the validation request is queued and answered in onResponse.
        atlasMilesData.isContinueButtonVisible = true;
        if (atlasMilesData.passengers.size() == 0)
            CoreToast.show(getText("alerts_passenger_type_no_passenger_selected"), MessageType.ERROR);
        else
            addToMainQueue(ARequests.getPassengerTypeValidationAtlasMilesReq(atlasMilesData));
    }

    @Subscribe
    public void onResponse(PassengerTypeValidationResponse response)
    {
        // A response without systemMessageData is ignored. Code "0" (case-insensitive) is success:
        // the static flag is set and the flight list replaces this step in the activity's manager,
        // entering from the right. Any other code, e.g. "1", shows the server message in a dialog.
        if (response.systemMessageData != null)
        {
            if (!response.systemMessageData.code.equalsIgnoreCase("0"))
                showErrorDialog(response);
            else
            {
                isFromAtlasMilesFlightListFragment = true;
                FragmentController.newBuilder(AtlasFragments.ATLASMILES_FLIGHT_LIST, getActivityFragmentManager())
                        .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT_EXIT_FROM_LEFT)
                        .build()
                        .replace();
            }
        }
    }

    private void showErrorDialog(PassengerTypeValidationResponse response)
    {
        // An info dialog with one OK button. Its message is read from systemMessageData, which
        // onResponse has already checked for null.
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        // The positive button only dismisses the dialog; no data or navigation changes.
        dialog.setOnClickListener(new OnDialogClickListener()
        {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog)
            {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
