/*
 * Lists the flights available for the chosen route and date, lets the user pick a cabin class for
 * the departure leg and, on round trips, for the return leg, then requests a fare quote and opens
 * the add-passenger screen. onViewCreated copies the route and dates from mBuyTicketData and sets
 * up the lists, then queues an availability request after a short delay. Results come back through
 * the @Subscribe onResponse overloads for availability, fares, weather, passenger types and
 * errors. Two fields steer the whole flow: triptype ("DEP" or "RET") picks the leg shown, and
 * mFlightSelectionStatus decides what the continue button does. When reservation data arrives,
 * mBuyTicketData is rebuilt from it and passenger counts are read from myFlights instead.
 */
package com.obvevex.atlasjet.buyticket;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.FlightListAdapter;
import com.obvevex.atlasjet.adapter.FlightListPassengerPriceInfoAdapter;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.buyticket.listeners.OnFlightSelectedListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.PassengerTypeData2;
import com.obvevex.atlasjet.data.datatransferobjects.MyReservationDataTransferObject;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.AvailabilityFlightData;
import com.obvevex.data.AvailabilityRequest;
import com.obvevex.data.AvailabilityResponse;
import com.obvevex.data.ClassData;
import com.obvevex.data.FaresRequest;
import com.obvevex.data.FaresResponse;
import com.obvevex.data.MyFlights;
import com.obvevex.data.PassengerTypeRequest;
import com.obvevex.data.PassengerTypeResponse;
import com.obvevex.data.WeatherResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FlightListFragment extends BaseTicketStepsFragment implements OnBackListener {

    /**
     * Working copies of the trip dates that the date arrows change. They are written back to
     * mBuyTicketData only when continue is pressed with the selection complete.
     */
    private Date dateDep;
    private Date dateArr;
    private String destination;
    private String origin;
    /**
     * Airport codes taken from a comma-separated text resource. A match with the origin or
     * destination triggers an info dialog.
     */
    private String[] flightWarnings;
    /**
     * Either "DEP" or "RET". It selects which date, title, weather city and selection branch
     * apply, and it changes to "RET" only in continueBtnClick.
     */
    private String triptype;

    @Bind(R.id.rv_flight_list)
    RecyclerView mRVFlightList;

    @Bind(R.id.rv_passenger_list)
    RecyclerView mRVPassengerList;

    @Bind(R.id.tv_flight_plan_info)
    CoreTextView tvFlightPlanInfo;

    @Bind(R.id.iv_passenger_list_arrow)
    ImageView ivPassengerListArrow;

    @Bind(R.id.ctv_flight_list_date_info_title)
    CoreTextView mCtvFlightDateInfoTitle;

    @Bind(R.id.ll_flight_list_header_area)
    LinearLayout mLlFlightListHeaderArea;

    @Bind(R.id.ctv_flight_list_no_flight_text)
    CoreTextView mCtvFlightListNoFlightInfo;

    @Bind(R.id.tv_flight_plan_flight_list_continue)
    CoreTextView tvContinue;

    @Bind(R.id.ll_animatable_area)
    LinearLayout animatableArea;

    @Bind(R.id.ctv_flight_list_amount)
    CoreTextView mCtvAmount;

    @Bind(R.id.ctv_flight_list_currency)
    CoreTextView mCtvAmountCurrency;

    @Bind(R.id.ctv_flight_list_info_title)
    CoreTextView mCtvInfoTitle;

    @Bind(R.id.rl_buyticket_flight_list_top_bar)
    RelativeLayout rlFlightListTopBar;

    @Bind(R.id.rl_flight_list_weather)
    RelativeLayout rlFlightListWeather;

    @Bind(R.id.iv_flight_list_weather)
    ImageView ivFlightListWeather;

    @Bind(R.id.ctv_flight_list_weateher)
    CoreTextView mCtvFlightListWeather;

    @Bind(R.id.ctv_flight_list_weateher_city)
    CoreTextView mCtvFlightListWeatherCity;

    @Bind(R.id.item_flight_list_type_header_eko)
    RelativeLayout mLFlightListEko;

    @Bind(R.id.item_flight_list_type_header_business)
    RelativeLayout mLFlightListBusiness;

    /**
     * titleEko and titleBus are the title views inside the economy and business header layouts.
     * setUI looks them up and fills them.
     */
    CoreTextView titleEko, titleBus, titleOpp;

    private FlightListAdapter mFlightListAdapter;
    /**
     * True while the passenger price panel is open. passengerInfoList flips it after each
     * animation it starts.
     */
    private boolean mPassengerListShowing;
    /**
     * The flight list from the latest successful availability response. updateUI indexes into it
     * with the adapter's parent and class positions, so it must match the list the adapter is
     * showing.
     */
    private ArrayList<AvailabilityFlightData> availabilityFlightData;
    Calendar c;
    /**
     * Static, so it keeps its value across fragment instances. getFaresRequest sets it to true
     * when fares are requested for a reservation-based selection.
     */
    public static boolean isFromFlightListWithRezervations = false;

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.layoutID = R.layout.fragment_flight_plan_flight_list;
        // The page title is left empty. The date header and info title carry the screen's heading
        // text instead.
        config.topBarConfig.pageTitle = getText("");
    }

    /**
     * Non-null only after onDataReceived receives a reservation object. From then on, both request
     * builders take passenger counts from it instead of from mBuyTicketData.
     */
    private MyReservationDataTransferObject myFlights;

    public FlightListFragment() {
    }

    public static FlightListFragment getInstance() {
        return new FlightListFragment();
    }

    /**
     * Dates and route must be copied before setUI runs, because setUI calls setDateHeader, which
     * reads triptype and dateDep.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dateDep = mBuyTicketData.dateDep;
        dateArr = mBuyTicketData.dateArr;
        destination = mBuyTicketData.destination;
        origin = mBuyTicketData.origin;
        c = Calendar.getInstance();
        // Every visit starts on the departure leg.
        triptype = "DEP";
        flightWarnings = getText("flight_code_warning").split(",");
        // Compares each code case-insensitively with both endpoints. The break makes sure the
        // dialog opens at most once, even when both endpoints match.
        for (int i = 0; i < flightWarnings.length; i++)
            if (flightWarnings[i].equalsIgnoreCase(origin) || flightWarnings[i].equalsIgnoreCase(destination)) {
                showWarningDialog();
                break;
            }

        setUI();

        // The first availability request goes out 500 ms after the view is created. By then the
        // fragment may have lost its view or its data, which is what the guard checks. A round
        // trip sends both dates, while any other direction sends an empty return date.
        mLFlightListBusiness.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewDestroyed() || mBuyTicketData == null) return;

                if (mBuyTicketData.direction.equals("ROUNDTRIP"))
                    getAvailableFlights(DateUtils.formatForService(dateDep), DateUtils.formatForService(dateArr), triptype);
                else
                    getAvailableFlights(DateUtils.formatForService(dateDep), "", triptype);
            }
        }, 500);
    }

    /**
     * An informational dialog with a fixed title and a single OK button. The button only dismisses
     * the dialog and the flow carries on.
     */
    private void showWarningDialog() {
        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle("Atlasglobal")
                .setMessage(getText("flight_code_warning_message"))
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        cDialog.show();
    }

    private void setUI() {
        // The "%*" placeholder becomes the bold destination name, and "\n" becomes "<br>" because
        // Html.fromHtml collapses raw line breaks.
        String noFlightText = getText("alert_flight_list_not_exist")
                .replace("%*",
                        "<b>" + mBuyTicketData.destinationName + "</b>")
                .replace("\n", "<br>");
        mCtvFlightListNoFlightInfo.setText(Html.fromHtml(noFlightText));

        // The flight list scrolls vertically and the passenger price breakdown scrolls
        // horizontally. Both use the application context for their layout managers.
        mRVFlightList.setHasFixedSize(true);
        mRVFlightList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        mRVPassengerList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity().getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerList.setLayoutManager(linearLayoutManager);

        titleEko = (CoreTextView) mLFlightListEko.findViewById(R.id.ctv_flight_list_type_title);
        titleBus = (CoreTextView) mLFlightListBusiness.findViewById(R.id.ctv_flight_list_type_title);
        setDateHeader();
        titleEko.setText(getText("Flight_List_Header_Economy"));
        titleBus.setText(getText("Flight_List_Header_Business"));
    }

    /**
     * Shows the date of the current leg in upper case, using the app locale, and queues a weather
     * request for it. For "DEP" it uses dateDep and the destination's name; for "RET" it uses
     * dateArr and the origin's name, which is the arrival city of the return flight.
     */
    private void setDateHeader() {
        mCtvFlightDateInfoTitle.setText(DateUtils.getFullDate(triptype.equals("DEP") ? dateDep : dateArr)
                .toUpperCase(getCoreApplication().getLocale()));
        addToMainQueue(ARequests.getWeatherRequest(triptype.equals("DEP") ?
                mBuyTicketData.destinationName : mBuyTicketData.originName,
                DateUtils.formatForService(triptype.equals("DEP") ? dateDep : dateArr)).setBehind(true));
    }

    /**
     * The triptype parameter shadows the field of the same name. Route and dates are set the same
     * way in both branches. Only the source of the seven passenger-type counts changes: the
     * reservation when myFlights is set, otherwise mBuyTicketData.
     */
    private void getAvailableFlights(String depdate, String retdate, String triptype) {
        // Only the return leg changes the info title. Nothing here sets the title back for "DEP".
        if (triptype.equals("RET")) mCtvInfoTitle.setText(getText("flight_plan_select_arrival_flight"));
        AvailabilityRequest availabilityRequest = new AvailabilityRequest();

        if (myFlights == null) {
            availabilityRequest.origin = mBuyTicketData.origin;
            availabilityRequest.destination = mBuyTicketData.destination;
            availabilityRequest.depdate = depdate;
            availabilityRequest.retdate = retdate;
            availabilityRequest.adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
            availabilityRequest.child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
            availabilityRequest.inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
            availabilityRequest.ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
            availabilityRequest.tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
            availabilityRequest.yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
            availabilityRequest.sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
            availabilityRequest.direction = mBuyTicketData.direction;
            availabilityRequest.triptype = triptype;
        } else {
            availabilityRequest.origin = mBuyTicketData.origin;
            availabilityRequest.destination = mBuyTicketData.destination;
            availabilityRequest.depdate = depdate;
            availabilityRequest.retdate = retdate;
            availabilityRequest.adult = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.ADULT);
            availabilityRequest.child = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.CHILD);
            availabilityRequest.inf = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.INF);
            availabilityRequest.ogr = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.OGR);
            availabilityRequest.tsk = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.TSK);
            availabilityRequest.yp = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.YP);
            availabilityRequest.sc = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.SC);
            availabilityRequest.direction = mBuyTicketData.direction;
            availabilityRequest.triptype = triptype;
        }

        // When switching to the return leg, the current list fades and slides up over 300 ms. The
        // delayed runnable hides it exactly when that animation ends and only then asks for the
        // return flights, whose response makes it visible again.
        if (triptype.equals("RET")) {

            AnimationSet set = new AnimationSet(false);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mRVFlightList.setVisibility(View.GONE);
                    addToMainQueue(ARequests.getAvailabilityReq(availabilityRequest));
                }
            };
            // The 300 ms delay must match the 300 ms duration of the two animations below. Change
            // one without the other and the list vanishes mid-animation or lingers after it.
            mRVFlightList.postDelayed(runnable, 300);
            set.addAnimation(AnimationHelpers.alphaAnimation(1,0,0,300,false,null,null));
            set.addAnimation(AnimationHelpers.translateAlignedToSelf(0,0,0,-0.25f,0,300,false,null,null));
            mRVFlightList.startAnimation(set);
        } else
            addToMainQueue(ARequests.getAvailabilityReq(availabilityRequest));

    }

    /**
     * Voyage codes and classes always come from mBuyTicketData, which updateUI fills. On one-way
     * trips the return fields are empty strings. Passenger counts come from the reservation when
     * myFlights is set. isAwardTicket is always 0 here.
     */
    private void getFaresRequest() {
        FaresRequest faresRequest = new FaresRequest();

        if (myFlights == null) {
            faresRequest.direction = mBuyTicketData.direction;
            faresRequest.depvoyagecode = mBuyTicketData.depvoyagecode;
            faresRequest.depclass = mBuyTicketData.depclass;
            faresRequest.isAwardTicket = 0;
            faresRequest.retvoyagecode = mBuyTicketData.retvoyagecode;
            faresRequest.retclass = mBuyTicketData.retclass;
            faresRequest.adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
            faresRequest.child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
            faresRequest.inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
            faresRequest.ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
            faresRequest.tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
            faresRequest.yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
            faresRequest.sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        } else {
            faresRequest.direction = mBuyTicketData.direction;
            faresRequest.depvoyagecode = mBuyTicketData.depvoyagecode;
            faresRequest.depclass = mBuyTicketData.depclass;
            faresRequest.isAwardTicket = 0;
            faresRequest.retvoyagecode = mBuyTicketData.retvoyagecode;
            faresRequest.retclass = mBuyTicketData.retclass;
            faresRequest.adult = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.ADULT);
            faresRequest.child = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.CHILD);
            faresRequest.inf = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.INF);
            faresRequest.ogr = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.OGR);
            faresRequest.tsk = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.TSK);
            faresRequest.yp = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.YP);
            faresRequest.sc = myFlights.getPassengerCount(MyReservationDataTransferObject.PassengerType.SC);
            // Marks the fare request as one made for an existing reservation.
            isFromFlightListWithRezervations = true;
        }

        addToMainQueue(ARequests.getFaresReq(faresRequest));
    }

    /**
     * There are three outcomes. Flight data shows the list and refreshes the date header and
     * weather. A system message shows the empty-state text, plus a dialog if the message has text.
     * Anything else shows the empty-state text alone. On the return leg, the fade-in is the
     * reverse of the fade-out in getAvailableFlights, and the list is made visible before it
     * starts.
     */
    @Subscribe
    public void onResponse(final AvailabilityResponse availabilityResponse) {

        if (availabilityResponse.availabilityData.flightData != null) {
            if(triptype.equals("RET")) {

                AnimationSet set = new AnimationSet(false);
                mRVFlightList.setVisibility(View.VISIBLE);
                set.addAnimation(AnimationHelpers.alphaAnimation(0, 1, 0, 300, false, null, null));
                set.addAnimation(AnimationHelpers.translateAlignedToSelf(0, 0, 0.25f, 0, 0, 300, false, null, null));
                mRVFlightList.startAnimation(set);
            }

            showFlights(availabilityResponse.availabilityData.flightData);
            setDateHeader();
        } else if (availabilityResponse.availabilityData.systemMessageData != null) {
            hideView(mLlFlightListHeaderArea);
            hideView(mRVFlightList);
            showView(mCtvFlightListNoFlightInfo);
            if (availabilityResponse.availabilityData.systemMessageData.message != null)
                showErrorDialog(availabilityResponse.availabilityData.systemMessageData.message);
        } else {
            hideView(mLlFlightListHeaderArea);
            hideView(mRVFlightList);
            showView(mCtvFlightListNoFlightInfo);
        }

        // After a round-trip departure has been chosen, a new list (normally the return leg) keeps
        // continue disabled until a return class is picked.
        if (mFlightSelectionStatus == FlightSelectionStatus.DEPARTURE_SELECTED)
            makeContinueButtonDisabled();
    }

    /**
     * Only errors from the availability call are handled, and they show the empty-state text.
     * Errors from any other method id are ignored.
     */
    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        switch (errorModel.getMethodId()) {
            case ARequests.Types.AVAILABILITY:
                showView(mCtvFlightListNoFlightInfo);
                break;
        }
    }

    private void showErrorDialog(String message) {
        CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_general"))
                .setMessage(message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        cDialog.show();
    }

    /**
     * Builds a new adapter for every response rather than updating the old one, so any earlier
     * highlighted row is lost. The listener sends class selections to updateUI and keeps the
     * economy and business headers in sync.
     */
    private void showFlights(ArrayList<AvailabilityFlightData> data) {
        availabilityFlightData = data;
        showView(mLlFlightListHeaderArea);
        showView(mRVFlightList);
        hideView(mCtvFlightListNoFlightInfo);


        mFlightListAdapter = new FlightListAdapter(getResources().getColor(R.color.black_4C4F53),
                data,
                new OnFlightSelectedListener() {
                    @Override
                    public void onFlightSelected(int classItemPosition, int parentPosition, int childPosition, String classDesc) {
                        updateUI(classItemPosition, parentPosition, childPosition, classDesc);
                    }

                    @Override
                    public void onChildFlightSelected(boolean deselected, int position) {

                        // Position 0 highlights the economy header and 1 the business header. Any
                        // other position leaves both header colours unchanged.
                        if (position == 0) {
                            mLFlightListEko.setBackgroundResource(R.color.clr_date_picker_blue_14B9D6);
                            mLFlightListBusiness.setBackgroundResource(R.color.gray_inactive);
                        } else if (position == 1) {
                            mLFlightListEko.setBackgroundResource(R.color.gray_inactive);
                            mLFlightListBusiness.setBackgroundResource(R.color.clr_date_picker_blue_14B9D6);
                        }
                        // Deselecting a class clears the shown total to "-" and disables continue
                        // until a new class is chosen.
                        if (deselected) {
                            if (!mCtvAmount.getText().toString().equals("-"))
                                mCtvAmount.setText("-");
                            makeContinueButtonDisabled();
                        }
                    }
                },
                getResources().getColor(R.color.gray_dark_grayish_blue));
        mRVFlightList.setAdapter(mFlightListAdapter);
    }

    /**
     * Stores the quote on mBuyTicketData, fills the per-passenger breakdown, and shows the grand
     * total in the TL field with its currency. updateUI sets the status to SELECTION_COMPLETED
     * right after queuing this request. That status is what lets makeContinueButtonAvailable show
     * the passenger-list arrow.
     */
    @Subscribe
    public void onResponse(FaresResponse faresResponse) {
        rlFlightListTopBar.setVisibility(View.VISIBLE);
        mBuyTicketData.faresResponse = faresResponse;

        mRVPassengerList.setAdapter(new FlightListPassengerPriceInfoAdapter(faresResponse.fareQuoteData.faresData.fareData));
        mCtvAmount.setText(String.valueOf(faresResponse.fareQuoteData.faresData.grandTotalData.totalpriceTL));
        mCtvAmountCurrency.setText(faresResponse.fareQuoteData.faresData.grandTotalData.currency);
        amountPriceVisible();
        makeContinueButtonAvailable();
    }

    /**
     * The weather block is shown only when high, low and icon URL are all present; otherwise it is
     * hidden. For example, high "24" and low "15" display as "24 - 15°C". The "%" in the template
     * is replaced with the destination on "DEP" and the origin on "RET". For reservations, the
     * cities come from the selected flight instead.
     */
    @Subscribe
    public void onResponse(WeatherResponse weatherResponse) {

        if (weatherResponse.high != null && weatherResponse.low != null && weatherResponse.iconurl != null) {
            rlFlightListWeather.setVisibility(View.VISIBLE);
            Picasso.with(getContext()).load(weatherResponse.iconurl).into(ivFlightListWeather);
            mCtvFlightListWeather.setText(weatherResponse.high + " - " + weatherResponse.low + "°C");

            String weatherCity = getText("weather_text");
            if(myFlights ==  null) {
                weatherCity = weatherCity.replace("%",
                        triptype.equals("DEP") ? mBuyTicketData.destinationName : mBuyTicketData.originName);
                mCtvFlightListWeatherCity.setText(weatherCity);
            } else {
                weatherCity = weatherCity.replace("%",
                        triptype.equals("DEP") ? myFlights.selectedFlight.ArrivalInformation.ArrivalCity : myFlights.selectedFlight.DepartureInformation.DepartureCity);
                mCtvFlightListWeatherCity.setText(weatherCity);
            }

        } else rlFlightListWeather.setVisibility(View.GONE);

    }

    private void amountPriceVisible() {
        mCtvAmountCurrency.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the shown price whenever the date changes, because the old quote no longer applies.
     */
    private void amountPriceGone() {
        mCtvAmountCurrency.setVisibility(View.GONE);
        mCtvAmount.setText(" - ");
    }

    @OnClick(R.id.iv_flight_list_next_date)
    public void nextDateOnClick(View view) {
        getNextDayFlights(1);

    }

    @OnClick(R.id.iv_flight_list_previous_date)
    public void prevDateOnClick(View view) {
        getNextDayFlights(-1);
    }

    /**
     * offset is +1 for the next day and -1 for the previous day. Date rules: a one-way departure may
     * not fall before the cutoff. A round-trip departure must stay strictly before the return
     * date. A return date may equal the departure date but not precede it.
     */
    private void getNextDayFlights(int offset) {
        // Earliest allowed departure is 20 minutes before now
        Date whatTime = new Date();
        // 1200000 ms is 20 minutes, so at 10:00 the cutoff is 09:40.
        whatTime.setTime(whatTime.getTime() - 1200000);
        // On a one-way trip, only the cutoff limits the departure date.
        if (mBuyTicketData.direction.equals("ONEWAY")) {
            if (DateUtils.AddDay(dateDep, offset).before(whatTime))
                CoreToast.show(getText("alerts_flight_date_select_before_today_error"), MessageType.ERROR);
            else {
                dateDep = DateUtils.AddDay(dateDep, offset);
                amountPriceGone();
                getAvailableFlights(DateUtils.formatForService(dateDep), "", triptype);
            }
        } else {

            // Round-trip departure example: with dateDep on the 5th and dateArr on the 7th, "next"
            // moves to the 6th. Tapping again tries the 7th, which is not strictly before the
            // return date, so the departure-date error is shown.
            if (triptype.equals("DEP")) {
                if (DateUtils.AddDay(dateDep, offset).before(whatTime))
                    CoreToast.show(getText("alerts_flight_date_select_before_today_error"), MessageType.ERROR);
                else if (DateUtils.AddDay(dateDep, offset).before(dateArr)) {
                    dateDep = DateUtils.AddDay(dateDep, offset);
                    amountPriceGone();
                    getAvailableFlights(DateUtils.formatForService(dateDep), DateUtils.formatForService(dateArr), triptype);
                } else
                    CoreToast.show(getText("alerts_flight_date_select_departure_date_error"), MessageType.ERROR);

            } else if (triptype.equals("RET")) {
                // Return example: with dateDep on the 5th, "previous" from the 6th reaches the
                // 5th, which is allowed because it is not before dateDep. One more tap would reach
                // the 4th, which is refused.
                if (!(DateUtils.AddDay(dateArr, offset).before(dateDep))) {
                    amountPriceGone();
                    dateArr = DateUtils.AddDay(dateArr, offset);
                    getAvailableFlights(DateUtils.formatForService(dateDep), DateUtils.formatForService(dateArr), triptype);

                } else
                    CoreToast.show(getText("alerts_flight_date_select_return_time_error"), MessageType.ERROR);
            }
        }
        // Runs after every arrow tap, including refused ones. Continue is disabled, and the header
        // and weather are refreshed for whatever date is current.
        makeContinueButtonDisabled();
        setDateHeader();
    }

    /**
     * Finds the class in ClassList whose classdesc matches classDesc, ignoring case. The loop runs
     * through the whole list, so the last match wins. If nothing matches, only the transfer flags
     * are updated. One-way trips and return legs record the choice, request fares and complete the
     * selection. A round-trip departure records only the outbound leg and enables continue, which
     * then loads the return list.
     */
    public void updateUI(int classItemPosition, int parentPosition, int childPosition, String classDesc) {
        // Rebinds every row so the adapter redraws its selection state.
        mFlightListAdapter.notifyDataSetChanged();
        ClassData classItem = null;
        for (int i = 0; i < availabilityFlightData.get(parentPosition).classData.get(classItemPosition).ClassList.size(); i++)
            classItem =
            availabilityFlightData.get(parentPosition).classData.get(classItemPosition).ClassList.get(i).classdesc.equalsIgnoreCase(classDesc)
                    ? availabilityFlightData.get(parentPosition).classData.get(classItemPosition).ClassList.get(i) : classItem;
        isTransferFlight(parentPosition);
        if (classItem != null) {
            if (mBuyTicketData.direction.equals("ONEWAY")) {
                // A one-way selection clears any return leg left over from an earlier round-trip
                // choice.
                mBuyTicketData.retvoyagecode = "";
                mBuyTicketData.retclass = "";
                mBuyTicketData.retclassDesc = "";
                mBuyTicketData.depvoyagecode = mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).voyagecode;
                mBuyTicketData.depclass = classItem.completeclass;
                mBuyTicketData.depclassDesc = classItem.classdesc;
                getFaresRequest();
                mFlightSelectionStatus = FlightSelectionStatus.SELECTION_COMPLETED;
            } else if (triptype.equals("DEP")) {
                mBuyTicketData.retvoyagecode = "";
                mBuyTicketData.retclass = "";
                mBuyTicketData.depvoyagecode = mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).voyagecode;
                mBuyTicketData.depclass = classItem.completeclass;
                mBuyTicketData.depclassDesc = classItem.classdesc;
                // Keeps the return date from falling before the chosen departure. For example,
                // departure on the 9th with return on the 8th moves the return to the 9th.
                if (dateArr.before(dateDep))
                    dateArr = dateDep;
                mFlightSelectionStatus = FlightSelectionStatus.DEPARTURE_SELECTED;
                makeContinueButtonAvailable();
            } else {
                mBuyTicketData.retvoyagecode = mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).voyagecode;
                mBuyTicketData.retclass = classItem.completeclass;
                mBuyTicketData.retclassDesc = classItem.classdesc;
                getFaresRequest();
                mFlightSelectionStatus = FlightSelectionStatus.SELECTION_COMPLETED;
            }
        }

    }

    /**
     * Sets the trip type code from the direction and from whether the chosen flight has more than
     * one segment. Round trips give "1" for direct and "3" for connecting; other directions give
     * "0" and "2". For a connection, transport becomes the arrival code of the first segment. This
     * runs on every selection, so on a round trip the return choice overwrites what the departure
     * choice set.
     */
    private void isTransferFlight(int parentPosition) {
        if (mBuyTicketData.direction.equals("ROUNDTRIP")) {
            if(mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).segmentData.size() >1) {
                mBuyTicketData.tripType = "3";
                mBuyTicketData.isIndrect = true;
                mBuyTicketData.transport = mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).segmentData.get(0).arrcode;
            }
            else {
                mBuyTicketData.tripType = "1";
                mBuyTicketData.isIndrect = false;
            }
        } else {
            if(mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).segmentData.size() >1) {
                mBuyTicketData.tripType = "2";
                mBuyTicketData.isIndrect = true;
                mBuyTicketData.transport = mFlightListAdapter.getItemAvailibilityFlightData(parentPosition).segmentData.get(0).arrcode;
            }
            else {
                mBuyTicketData.tripType = "0";
                mBuyTicketData.isIndrect = false;
            }
        }
    }

    /**
     * Moves from NO_SELECTION to DEPARTURE_SELECTED (round-trip outbound chosen) or straight to
     * SELECTION_COMPLETED (one-way, or return chosen). continueBtnClick branches on it.
     */
    private FlightSelectionStatus mFlightSelectionStatus = FlightSelectionStatus.NO_SELECTION;

    enum FlightSelectionStatus {
        NO_SELECTION,
        DEPARTURE_SELECTED,
        SELECTION_COMPLETED
    }

    /**
     * The button stays visible but greyed and disabled, so the user sees a step is pending.
     */
    private void makeContinueButtonDisabled() {
        tvContinue.setBackgroundResource(R.color.gray_inactive);
        tvContinue.setEnabled(false);
        showView(tvContinue);
    }

    /**
     * The passenger-list arrow appears only once the whole selection is complete, because the
     * price breakdown exists only after a fare quote.
     */
    private void makeContinueButtonAvailable() {
        if (mFlightSelectionStatus == FlightSelectionStatus.SELECTION_COMPLETED)
            showView(ivPassengerListArrow);
        tvContinue.setEnabled(true);
        tvContinue.setBackgroundResource(R.color.cyan_strong);
        showView(tvContinue);
    }

    /**
     * When open, the panel slides back to translation 0 and the arrow turns down. When closed, the
     * panel moves down by the passenger list's current height. That height is read at tap time, so
     * it is 0 if the list has not been laid out yet.
     */
    @OnClick(R.id.iv_passenger_list_arrow)
    public void passengerInfoList(View view) {
        if (mPassengerListShowing) {
            viewReturnDownAnimation(ivPassengerListArrow);
            ObjectAnimator.ofFloat(animatableArea, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivPassengerListArrow);
            ObjectAnimator.ofFloat(animatableArea, "translationY", mRVPassengerList.getHeight()).start();
        }
        mPassengerListShowing = !mPassengerListShowing;
    }

    /**
     * When the selection is complete and mBuyTicketData confirms it, the working dates are saved
     * and the add-passenger screen opens. After a round-trip departure, the tap switches to the
     * return leg, fetches its flights and queues weather for the origin on the return date. With
     * NO_SELECTION the tap does nothing.
     */
    @OnClick(R.id.tv_flight_plan_flight_list_continue)
    public void continueBtnClick(View view) {
        if (mFlightSelectionStatus == FlightSelectionStatus.SELECTION_COMPLETED) {
            if (mBuyTicketData.isFlightSelected()) {
                mBuyTicketData.dateDep = dateDep;
                mBuyTicketData.dateArr = dateArr;
                startAddPassengerFragment();
            }
        } else if (mFlightSelectionStatus == FlightSelectionStatus.DEPARTURE_SELECTED) {
            triptype = "RET";
            getAvailableFlights(DateUtils.formatForService(dateDep), DateUtils.formatForService(dateArr), triptype);
            addToMainQueue(ARequests.getWeatherRequest(mBuyTicketData.originName, DateUtils.formatForService(dateArr)));
        }
    }

    /**
     * Passengers are reset before mBuyTicketData is handed on under client-data key 0 and passed
     * to the add-passenger screen, which replaces this one and enters from the right.
     */
    private void startAddPassengerFragment() {
        mBuyTicketData.resetPassengers();
        addClientData(0, mBuyTicketData);
        FragmentController.newBuilder(
                AtlasFragments.ADD_PASSENGER,
                getActivityFragmentManager())
                .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT)
                .dataTransferObject(mBuyTicketData)
                .build()
                .replace();
    }

    /**
     * Only a reservation object is acted on. Any other data object is ignored and mBuyTicketData
     * is left as it was.
     */
    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isReloaded) {
        if(dataTransferObject instanceof MyReservationDataTransferObject) {
            myFlights = (MyReservationDataTransferObject) dataTransferObject;
            this.setTicketData();
        }
    }
    /**
     * Replaces the passenger type list as a whole, with one entry per response item carrying its
     * type, title, subtitle and maximum count.
     */
    @Subscribe
    public void onResponse(PassengerTypeResponse response){
        mBuyTicketData.passengerTypeDataList = new ArrayList<>();
        for (int i = 0; i < response.passengerTypeList.size(); i++)
            mBuyTicketData.passengerTypeDataList.add(new PassengerTypeData2(response.passengerTypeList.get(i).type,response.passengerTypeList.get(i).title,response.passengerTypeList.get(i).subtitle, response.passengerTypeList.get(i).maxCount));
    }

    /**
     * Builds a fresh BuyTicketData marked as coming from a reservation, with the reservation's
     * dates and flight id, and adds one passenger per reservation passenger by type. Two segments
     * mean a round trip and one means one-way; any other count leaves direction as the new object
     * set it. Finally, passenger types are requested for the resolved route, without miles.
     */
    private void setTicketData() {
        MyFlights myFlight = myFlights.selectedFlight;
        mBuyTicketData = new BuyTicketData();
        mBuyTicketData.isFromReservations = true;
        mBuyTicketData.isFromReservationsForTicket = true;
        mBuyTicketData.dateArr = myFlight.ArrivalInformation.DateArrival;
        mBuyTicketData.dateDep = myFlight.DepartureInformation.DateDeparture;
        mBuyTicketData.flightId = myFlight.FlightId;
        for (int i = 0; i < myFlight.PassengerInfo.PassengerList.size(); i ++) {
            String type = myFlight.PassengerInfo.PassengerList.get(i).Type;
            mBuyTicketData.addPassenger(type);
        }


        if (myFlight.SegmentData.size() == 2) {
            mBuyTicketData.direction = "ROUNDTRIP";
            // More than one availability segment on the first leg means a connection, so the
            // destination is read from the second entry.
            if (myFlight.SegmentData.get(0).AvailabilitySegmentData.size() > 1)
                setFlightListAvailabilitySegmentData(0, 1);
            else {
                setFlightListAvailabilitySegmentData(0, 0);
            }
        }else if (myFlight.SegmentData.size() == 1) {
            mBuyTicketData.direction = "ONEWAY";
            if (myFlight.SegmentData.get(0).AvailabilitySegmentData.size() > 1)
                setFlightListAvailabilitySegmentData(0, 1);
            else {
                setFlightListAvailabilitySegmentData(0, 0);
            }
        }
        ArrayList<Object> passList = new ArrayList<>();
        PassengerTypeRequest request = new PassengerTypeRequest();
        request.originCode = mBuyTicketData.origin;
        request.destinationCode = mBuyTicketData.destination;
        request.isAtlasMiles = false;
        passList.add(request);
        addToMainQueue(ARequests.getPassengerDataListReq(passList));
    }

    /**
     * Sets the origin from entry segment1 and the destination from entry segment2 of the
     * availability segments in leg segment1. With (0, 1), a trip A→B→C gets origin A and
     * destination C. With (0, 0), both ends come from the single direct segment.
     */
    private void setFlightListAvailabilitySegmentData(int segment1, int segment2) {
        MyFlights myFlight = myFlights.selectedFlight;
        mBuyTicketData.origin = myFlight.SegmentData.get(segment1).AvailabilitySegmentData.get(segment1).depcode;
        mBuyTicketData.originName = myFlight.SegmentData.get(segment1).AvailabilitySegmentData.get(segment1).depdesc;
        mBuyTicketData.destination = myFlight.SegmentData.get(segment1).AvailabilitySegmentData.get(segment2).arrcode;
        mBuyTicketData.destinationName = myFlight.SegmentData.get(segment1).AvailabilitySegmentData.get(segment2).arrdesc;
    }

}
