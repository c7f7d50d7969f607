/*
 * Lets the user pick award flights for a miles booking, one leg at a time. On view creation it
 * copies dates and airports from atlasMilesData, may show a route warning, then after a short
 * delay requests availability for the departure leg; setDateHeader queues a weather lookup
 * alongside. Otto @Subscribe handlers receive availability, fares, weather and error responses and
 * update the list, price bar and continue button. The adapter's selection callback, updateUI,
 * records the choice in atlasMilesData. ONEWAY and OPEN trips request fares at once; other trips
 * switch triptype to RET, and the continue button then loads return flights. triptype and
 * mFlightSelectionStatus together drive the date arrows, the continue button and the final move to
 * the passenger step.
 */
package com.obvevex.atlasjet.atlasmiles.ticket;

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
import com.obvevex.atlasjet.adapter.FlightListPassengerPriceInfoAdapter;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesFlightListAdapter;
import com.obvevex.atlasjet.atlasmiles.listeners.OnAtlasMilesFlightSelectedListener;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.AvailabilityClassData;
import com.obvevex.data.AvailabilityFlightData;
import com.obvevex.data.AvailabilityResponse;
import com.obvevex.data.AvailabilitySegmentData;
import com.obvevex.data.FaresRequest;
import com.obvevex.data.FaresResponse;
import com.obvevex.data.JetmilAvailabilityRequest;
import com.obvevex.data.WeatherResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.fragment.CoreFragmentAnimation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared booking state lives in atlasMilesData, which this class reads and writes but does not
 * declare.
 */
public class AtlasMilesFlightListFragment extends BaseMilesTicketStepsFragment {

    /**
     * Moves only forward: NO_SELECTION, then DEPARTURE_SELECTED (two-leg trips only), then
     * SELECTION_COMPLETED. A day change after the last leg is picked moves it back one state.
     */
    enum AtlasMilesFlightSelectionStatus {
        NO_SELECTION,
        DEPARTURE_SELECTED,
        SELECTION_COMPLETED
    }

    private static AtlasMilesFlightListFragment mInstance;
    private String flightDate;

    private AvailabilityClassData classDataEko;
    private AvailabilityClassData classDataBuss;
    /**
     * Working copies of the two travel dates that the date arrows move. They are written back to
     * atlasMilesData only when continue is pressed with the selection completed.
     */
    private Date dateDep;
    private Date dateArr;
    private String destination;
    private String origin;
    /**
     * Either "DEP" or "RET". It picks which leg is shown: the route direction and date of the
     * availability request, and the city and date in the header and weather bar.
     */
    private String triptype;
    /**
     * Airport codes read from a comma-separated text resource. A match on origin or destination
     * shows a warning dialog.
     */
    private String[] flightWarnings;
    private ArrayList<AvailabilityFlightData> availabilityFlightData;
    /**
     * True while the passenger price list is slid open. passengerInfoList toggles it.
     */
    private boolean mPassengerListShowing;
    Calendar c;
    /**
     * Title views inside the two class header layouts, found in setUI.
     */
    CoreTextView titleEko, titleBus;
    private AtlasMilesFlightSelectionStatus mFlightSelectionStatus = AtlasMilesFlightSelectionStatus.NO_SELECTION;

    @Bind(R.id.atlasmiles_rv_flight_list)
    RecyclerView mRVFlightList;

    @Bind(R.id.atlasmiles_rv_passenger_list)
    RecyclerView mRVPassengerList;

    @Bind(R.id.tv_atlasmiles_flight_plan_info)
    CoreTextView tvFlightPlanInfo;

    /**
     * Shown only once the selection is completed; until then makeContinueButtonAvailable leaves it
     * as it is.
     */
    @Bind(R.id.iv_atlasmiles_passenger_list_arrow)
    ImageView ivPassengerListArrow;

    @Bind(R.id.ctv_atlasmiles_flight_list_date_info_title)
    CoreTextView mCtvFlightDateInfoTitle;

    @Bind(R.id.ll_atlasmiles_flight_list_header_area)
    LinearLayout mLlFlightListHeaderArea;

    @Bind(R.id.ctv_atlasmiles_flight_list_no_flight_text)
    CoreTextView mCtvFlightListNoFlightInfo;

    @Bind(R.id.tv_atlasmiles_flight_plan_flight_list_continue)
    CoreTextView tvContinue;

    @Bind(R.id.ll_atlasmiles_animatable_area)
    LinearLayout animatableArea;

    @Bind(R.id.ctv_atlasmiles_flight_list_amount)
    CoreTextView mCtvAmount;

    @Bind(R.id.ctv_atlasmiles_flight_list_taxes)
    CoreTextView mCtvTaxes;

    @Bind(R.id.ctv_atlasmiles_flight_list_currency)
    CoreTextView mCtvAmountCurrency;

    @Bind(R.id.ctv_atlasmiles_flight_list_info_title)
    CoreTextView mCtvInfoTitle;

    @Bind(R.id.atlasmiles_item_flight_list_type_header_eko)
    RelativeLayout mLFlightListEko;

    @Bind(R.id.atlasmiles_item_flight_list_type_header_business)
    RelativeLayout mLFlightListBusiness;

    @Bind(R.id.ctv_atlasmiles_flight_list_mil)
    CoreTextView mCtvMilText;

    @Bind(R.id.ll_atlasmiles_flight_list_top_bar)
    RelativeLayout rlFlightListTopBar;

    @Bind(R.id.rl_atlasmiles_flight_list_weather)
    RelativeLayout rlWeatherBar;

    @Bind(R.id.ctv_atlasmiles_flight_list_weather_city)
    CoreTextView ctvWeatherCityName;

    @Bind(R.id.ctv_atlasmiles_flight_list_weather)
    CoreTextView ctvWeatherTemp;

    @Bind(R.id.iv_atlasmiles_flight_list_weather_image)
    ImageView ivWeatherIcon;

    /**
     * Rebuilt on every successful availability response by showFlights. updateUI reads the
     * selected flight from it.
     */
    private AtlasMilesFlightListAdapter mAtlasMilesFlightListAdapter;

    /**
     * Returns a new fragment on each call and leaves mInstance untouched.
     */
    public static AtlasMilesFlightListFragment getInstance() {
        return new AtlasMilesFlightListFragment();
    }

    /**
     * Casts the incoming object to AtlasMilesData, so any other DataTransferObject type throws.
     * This must run before onViewCreated, which reads atlasMilesData right away.
     */
    @Override
    protected void onDataReceived(DataTransferObject data, boolean startActivity) {
        atlasMilesData = (AtlasMilesData) data;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_atlasmiles_flight_plan_flight_list;
        configurations.topBarConfig.pageTitle = getText("");
    }

    /**
     * triptype must be "DEP" before setUI, because setUI calls setDateHeader and that reads
     * triptype.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dateDep = atlasMilesData.dateDep;
        dateArr = atlasMilesData.dateArr;
        destination = atlasMilesData.destination;
        origin = atlasMilesData.origin;

        // For example, a text of "AAA,BBB" gives two codes. Each is compared to origin and
        // destination ignoring case.
        flightWarnings = getText("flight_code_warning").split(",");

        // The loop breaks after the first match, so the dialog appears at most once even if both
        // airports match.
        for (int i = 0; i < flightWarnings.length; ++i) {
            if (flightWarnings[i].equalsIgnoreCase(origin) || flightWarnings[i].equalsIgnoreCase(destination)) {
                showWarningDialog();
                break;
            }
        }

        c = Calendar.getInstance();

        triptype = "DEP";
        setUI();
        // The first availability request waits 500 ms. The runnable checks that the view still
        // exists and the data is set, because the fragment may be gone by then.
        mLFlightListBusiness.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewDestroyed() && atlasMilesData != null) {
                    getJetmilAvailableFlights(triptype);
                }
            }
        }, 500);
    }

    private void setUI() {
        // "%*" becomes the bold destination name, and newlines become <br> because Html.fromHtml
        // treats a plain newline as ordinary whitespace.
        String textFlightInfo = getText("alert_flight_list_not_exist")
                .replace("%*", "<b>" + atlasMilesData.destinationName + "</b>")
                .replace("\n", "<br>");
        mCtvFlightListNoFlightInfo.setText(Html.fromHtml(textFlightInfo));

        mRVFlightList.setHasFixedSize(true);
        mRVFlightList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        mRVPassengerList.setHasFixedSize(true);

        // The passenger price list scrolls horizontally, while the flight list above uses the
        // default vertical layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()
                .getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerList.setLayoutManager(layoutManager);

        titleEko = (CoreTextView) mLFlightListEko.findViewById(R.id.ctv_flight_list_type_title);
        titleBus = (CoreTextView) mLFlightListBusiness.findViewById(R.id.ctv_flight_list_type_title);

        setDateHeader();

        titleEko.setText(getText("Flight_List_Header_Economy"));
        titleBus.setText(getText("Flight_List_Header_Business"));
    }

    /**
     * For "DEP" it shows dateDep and fetches weather at the destination; for "RET" it shows
     * dateArr and fetches weather at the origin. Every call queues another weather request, and it
     * is called from setUI, from each availability response with data, and after every date arrow
     * press.
     */
    private void setDateHeader() {
        String temp = DateUtils.getFullDate(triptype.equals("DEP") ? dateDep : dateArr)
                .toUpperCase(getCoreApplication().getLocale());
        mCtvFlightDateInfoTitle.setText(temp);

        String city = triptype.equals("DEP") ? atlasMilesData.destinationName : atlasMilesData.originName;
        String date = DateUtils.formatForService(triptype.equals("DEP") ? dateDep : dateArr);

        addToMainQueue(ARequests.getWeatherRequest(city, date).setBehind(true));
    }

    /**
     * The parameter shadows the field of the same name. For "RET" the origin and destination swap
     * and dateArr is used: a trip from A to B asks for flights from B to A on the return date.
     * Only adult and infant counts are sent.
     */
    private void getJetmilAvailableFlights(String triptype) {
        boolean isReturn = triptype.equals("RET");
        JetmilAvailabilityRequest request = new JetmilAvailabilityRequest();

        request.origin = isReturn ? atlasMilesData.destination : atlasMilesData.origin;
        request.destination = isReturn ? atlasMilesData.origin : atlasMilesData.destination;
        request.date = isReturn ? DateUtils.formatForService(dateArr)
                                : DateUtils.formatForService(dateDep);

        request.adult = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.ADULT);
        request.inf = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.INF);

        request.direction = atlasMilesData.direction;
        request.triptype = triptype;
        request.isAwardTicket = 2;

        addToMainQueue(ARequests.getJetmilAvailabilityReq(request));

        // When switching to the return leg, the current list fades and shifts out over 300 ms and
        // is set GONE after the same 300 ms. The availability handler fades it back in.
        if (isReturn) {
            AnimationSet anim = new AnimationSet(false);

            Runnable endAction = new Runnable() {
                @Override
                public void run() {
                    mRVFlightList.setVisibility(View.GONE);
                }
            };

            mRVFlightList.postDelayed(endAction, 300);

            anim.addAnimation(AnimationHelpers.alphaAnimation(1f, 0f, 0, 300, false, null, null));
            anim.addAnimation(AnimationHelpers.translateAlignedToSelf(0, 0, 0, -1 * 0.25f, 0, 300, false, null, null));
            mRVFlightList.startAnimation(anim);
        }
    }

    /**
     * Sends both legs from atlasMilesData. For ONEWAY and OPEN trips updateUI has already set the
     * return voyage code and class to empty strings. Passenger types other than adult and infant
     * are always sent as zero.
     */
    private void getFaresRequest(){
        FaresRequest request = new FaresRequest();

        request.direction = atlasMilesData.direction;
        request.depvoyagecode = atlasMilesData.depvoyagecode;
        request.isAwardTicket = 2;
        request.depclass = atlasMilesData.depclass;
        request.retvoyagecode = atlasMilesData.retvoyagecode;
        request.retclass = atlasMilesData.retclass;
        request.adult = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.ADULT);
        request.inf = atlasMilesData.getPassengerCount(AtlasMilesData.PassengerType.INF);
        request.atlasmilesno = atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber;
        request.child = 0;
        request.ogr = 0;
        request.tsk = 0;
        request.yp = 0;
        request.sc = 0;

        addToMainQueue(ARequests.getFaresReq(request));
    }

    /**
     * A null availabilityData or a null flight list both show the no-flight text instead of the
     * header and list. The date header, and so the weather request, is refreshed only when
     * availabilityData is present.
     */
    @Subscribe
    public void onResponse(final AvailabilityResponse response) {
        if (response.availabilityData != null) {
            if (response.availabilityData.flightData != null) {
                // Reverses the fade-out that getJetmilAvailableFlights started for the return leg,
                // making the list visible again before filling it.
                if (triptype.equals("RET")) {

                        AnimationSet anim = new AnimationSet(false);
                        mRVFlightList.setVisibility(View.VISIBLE);
                        anim.addAnimation(AnimationHelpers.alphaAnimation(0f, 1f, 0, 300, false, null, null));
                        anim.addAnimation(AnimationHelpers.translateAlignedToSelf(0f, 0, 0.25f, 0, 0, 300, false, null, null));
                        mRVFlightList.startAnimation(anim);
                }

                showFlights(response.availabilityData.flightData);
            } else {
                hideView(mLlFlightListHeaderArea);
                hideView(mRVFlightList);
                showView(mCtvFlightListNoFlightInfo);
            }

            setDateHeader();
        } else {
            hideView(mLlFlightListHeaderArea);
            hideView(mRVFlightList);
            showView(mCtvFlightListNoFlightInfo);
        }

        // After a departure pick the continue button was enabled so the user could load return
        // flights. When that return list arrives, the button is disabled until a return flight is
        // chosen.
        if (mFlightSelectionStatus == AtlasMilesFlightSelectionStatus.DEPARTURE_SELECTED) {
            makeContinueButtonDisabled();
        }
    }

    /**
     * Availability errors show the no-flight text but leave the header and list as they are. Fares
     * errors open an error dialog. Any other method id is ignored.
     */
    @Subscribe()
    public void onResponse(ErrorModel error) {
        switch (error.getMethodId()) {
            case ARequests.Types.AVAILABILITY:
                showView(mCtvFlightListNoFlightInfo);
                break;
            case ARequests.Types.FARES:
                showErrorDialog(error);
                break;
        }
    }

    /**
     * A non-null systemMessageData counts as a failure: continue is disabled and its message is
     * shown. Otherwise the response is stored in atlasMilesData, the amount comes from the first
     * fare entry's atlasmilesPoint, and the tax is shown with a " + " prefix plus the currency and
     * a fixed suffix.
     */
    @Subscribe
    public void onResponse(FaresResponse response) {
        if(response.fareQuoteData.systemMessageData != null) {
            makeContinueButtonDisabled();
            showErrorDialog(response.fareQuoteData.systemMessageData.message);
        } else {
            rlFlightListTopBar.setVisibility(View.VISIBLE);
            mCtvMilText.setVisibility(View.VISIBLE);
            mCtvAmountCurrency.setVisibility(View.VISIBLE);
            atlasMilesData.faresResponse = response;
            mRVPassengerList.setAdapter(new FlightListPassengerPriceInfoAdapter(response.fareQuoteData.faresData.fareData));
            mCtvAmount.setText(String.valueOf(response.fareQuoteData.faresData.fareData.get(0).atlasmilesPoint));
            mCtvTaxes.setText(" + " + String.valueOf(response.fareQuoteData.faresData.grandTotalData.tax));
            mCtvAmountCurrency.setText(response.fareQuoteData.faresData.grandTotalData.currency + " (Vergi)");

            amountPriceVisible();
            makeContinueButtonAvailable();
        }
    }

    /**
     * All of high, low and iconurl must be present; otherwise the weather bar is hidden. With high
     * 20 and low 12 the text reads "20 - 12°C". The city replacing "%" follows the same DEP/RET
     * rule as setDateHeader.
     */
    @Subscribe
    public void onResponse(WeatherResponse response) {
        if (response.high != null && response.low != null && response.iconurl != null) {
                rlWeatherBar.setVisibility(View.VISIBLE);

                Picasso.with(getContext()).load(response.iconurl).into(ivWeatherIcon);
                ctvWeatherTemp.setText(response.high + " - " + response.low + "°C");

                String cityNameWeather = getText("weather_text")
                        .replace("%", triptype.equals("DEP") ? atlasMilesData.destinationName : atlasMilesData.originName );
                ctvWeatherCityName.setText(cityNameWeather);
        } else {
            rlWeatherBar.setVisibility(View.GONE);
        }
    }

    /**
     * A plain info dialog whose only button dismisses it.
     */
    private void showErrorDialog(String message) {
        CDialog mDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_general"))
                .setMessage(message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        mDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }

    private void amountPriceVisible() {
        mCtvAmountCurrency.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first flight's segments decide whether the route counts as indirect. With segments
     * A to C and C to B, isIndrect becomes true and transport becomes C. A fresh adapter is built
     * each time, and its selection callback goes to updateUI.
     */
    private void showFlights(ArrayList<AvailabilityFlightData> data) {
        availabilityFlightData = data;
        showView(mLlFlightListHeaderArea);
        showView(mRVFlightList);
        hideView(mCtvFlightListNoFlightInfo);
        ArrayList<AvailabilitySegmentData> segmentData = availabilityFlightData.get(0).segmentData;
        if (segmentData.size() > 1) {
            atlasMilesData.isIndrect = true;
            atlasMilesData.transport = segmentData.get(0).arrcode;
        } else {
            atlasMilesData.isIndrect = false;
        }
        mAtlasMilesFlightListAdapter = new AtlasMilesFlightListAdapter(this.getResources().getColor(R.color.black_4C4F53),
                data,
                new OnAtlasMilesFlightSelectedListener() {
                    @Override
                    public void onFlightSelected(int selectedClassIndex, int flightIndex) {
                        updateUI(selectedClassIndex, flightIndex);
                    }
                });
        mRVFlightList.setAdapter(mAtlasMilesFlightListAdapter);
    }

    /**
     * notifyDataSetChanged redraws every row before the selected class is read. The selected class
     * is looked up by flight index, then by class index within that flight.
     */
    public void updateUI(int selectedClassIndex, int flightIndex) {
        mAtlasMilesFlightListAdapter.notifyDataSetChanged();

        AvailabilityClassData selectedAvailabilityClassData = mAtlasMilesFlightListAdapter.getItemAvailibilityFlightData(flightIndex).classData.get(selectedClassIndex);

        // ONEWAY and OPEN are one-leg trips: the return fields are cleared, the departure is
        // stored, fares are requested, and the selection is complete.
        if (atlasMilesData.direction.equals("ONEWAY") || atlasMilesData.direction.equals("OPEN")) {
            atlasMilesData.retvoyagecode = "";
            atlasMilesData.retclass = "";
            atlasMilesData.retclassDesc = "";

            atlasMilesData.depvoyagecode = mAtlasMilesFlightListAdapter.getItemAvailibilityFlightData(flightIndex).voyagecode;
            atlasMilesData.depclass = selectedAvailabilityClassData.completeclass;
            atlasMilesData.depclassDesc = selectedAvailabilityClassData.classdesc;
            getFaresRequest();
            mFlightSelectionStatus = AtlasMilesFlightSelectionStatus.SELECTION_COMPLETED;
        }
        else {
                // First leg of a two-leg trip: the departure and its view price are stored, and
                // triptype switches to "RET" right away. The list stays on departure flights until
                // continue loads the return list.
                if (triptype.equals("DEP")) {
                    atlasMilesData.retvoyagecode = "";
                    atlasMilesData.retclass = "";

                    atlasMilesData.depvoyagecode = mAtlasMilesFlightListAdapter.getItemAvailibilityFlightData(flightIndex).voyagecode;
                    atlasMilesData.depclass = selectedAvailabilityClassData.completeclass;
                    atlasMilesData.depclassDesc = selectedAvailabilityClassData.classdesc;
                    atlasMilesData.depTotalPrice = String.valueOf(selectedAvailabilityClassData.viewprice);
                    mCtvAmount.setText(atlasMilesData.depTotalPrice);
                    mCtvAmountCurrency.setText(selectedAvailabilityClassData.currency);

                    triptype = "RET";
                    mCtvInfoTitle.setText(getText("flight_plan_select_arrival_flight"));

                    // Keeps the return date from falling before the new departure: with departure
                    // on the 10th and return on the 8th, dateArr becomes the 10th.
                    if (dateArr.before(dateDep)) {
                        dateArr = dateDep;
                    }

                    mFlightSelectionStatus = AtlasMilesFlightSelectionStatus.DEPARTURE_SELECTED;
                    // Status is DEPARTURE_SELECTED here, so the button is enabled but the
                    // passenger list arrow stays hidden.
                    makeContinueButtonAvailable();
                } else {
                    atlasMilesData.retvoyagecode = mAtlasMilesFlightListAdapter.getItemAvailibilityFlightData(flightIndex).voyagecode;
                    atlasMilesData.retclass = selectedAvailabilityClassData.completeclass;
                    atlasMilesData.retclassDesc = selectedAvailabilityClassData.classdesc;
                    getFaresRequest();
                    mFlightSelectionStatus = AtlasMilesFlightSelectionStatus.SELECTION_COMPLETED;
            }
        }
    }

    /**
     * Clears the price shown for the old date while the new date's flights load.
     */
    private void amountPriceGone() {
        mCtvAmountCurrency.setVisibility(View.GONE);
        mCtvAmount.setText(" - ");
    }

    @OnClick(R.id.iv_atlasmiles_flight_list_next_date)
    public void nextDateOnClick(View view) {
        getNextDayFlights(+1);
    }

    @OnClick(R.id.iv_atlasmiles_flight_list_previous_date)
    public void prevDateOnClick(View view) {
        getNextDayFlights(-1);
    }

    /**
     * Moves the current leg's date by offset days, rejecting moves that would break the date rules
     * with an error toast. For example, if it is 12:00 now, the cutoff is 11:40.
     */
    private void getNextDayFlights(int offset) {
        // Allow a 20 minute margin before now
        Date currentDate = new Date();
        currentDate.setTime(currentDate.getTime() - 1200000);

        // ONEWAY is checked against the current time here, the departure leg of other trips below.
        if (atlasMilesData.direction.equals("ONEWAY")){

            // The new departure date may equal the cutoff but not fall before it.
            if(!DateUtils.AddDay(dateDep, offset).before(currentDate)) {
                dateDep = DateUtils.AddDay(dateDep, offset);
                amountPriceGone();
                resetSelectionForNewDate();
                getJetmilAvailableFlights(triptype);
            } else {
                CoreToast.show(getText("alerts_flight_date_select_before_today_error"), MessageType.ERROR);
            }
        } else {
            // OPEN trips also land here and never leave "DEP". The new departure must not be
            // before the cutoff and must be strictly before dateArr: with departure on the 10th
            // and return on the 12th, one +1 gives the 11th, and a second +1 gives the 12th, which
            // is rejected.
            if (triptype.equals("DEP")) {
                if (DateUtils.AddDay(dateDep, offset).before(currentDate)) {
                    CoreToast.show(getText("alerts_flight_date_select_before_today_error"), MessageType.ERROR);
                } else if (DateUtils.AddDay(dateDep, offset).before(dateArr)) {
                    dateDep = DateUtils.AddDay(dateDep, offset);
                    amountPriceGone();
                    resetSelectionForNewDate();
                    getJetmilAvailableFlights(triptype);
                } else {
                    CoreToast.show(getText("alerts_flight_date_select_departure_date_error"), MessageType.ERROR);
                }
            } else if (triptype.equals("RET")) {
                // The return date may equal the departure date but not fall before it.
                // resetSelectionForNewDate runs before dateArr changes, which is harmless because
                // it reads only triptype and the status.
                if (!DateUtils.AddDay(dateArr, offset).before(dateDep)) {
                    amountPriceGone();
                    resetSelectionForNewDate();
                    dateArr = DateUtils.AddDay(dateArr, offset);
                    getJetmilAvailableFlights(triptype);
                } else {
                    CoreToast.show(getText("alerts_flight_date_select_return_time_error"), MessageType.ERROR);
                }
            }
        }
        // Runs even when the move was rejected, so the header is redrawn and weather is requested
        // again for the unchanged date.
        setDateHeader();
    }

    /**
     * Steps back only from a completed selection. On the return leg the departure choice is kept
     * (DEPARTURE_SELECTED); on the departure leg nothing stays chosen (NO_SELECTION). Continue is
     * disabled either way.
     */
    private void resetSelectionForNewDate() {
        if (mFlightSelectionStatus == AtlasMilesFlightSelectionStatus.SELECTION_COMPLETED) {
            mFlightSelectionStatus = triptype.equals("RET")
                    ? AtlasMilesFlightSelectionStatus.DEPARTURE_SELECTED
                    : AtlasMilesFlightSelectionStatus.NO_SELECTION;
            makeContinueButtonDisabled();
        }
    }

    /**
     * The button stays visible but grey and disabled.
     */
    private void makeContinueButtonDisabled() {
        tvContinue.setBackgroundResource(R.color.gray_inactive);
        tvContinue.setEnabled(false);
        showView(tvContinue);
    }

    private void makeContinueButtonAvailable() {
        if (mFlightSelectionStatus == AtlasMilesFlightSelectionStatus.SELECTION_COMPLETED) {
            showView(ivPassengerListArrow);
        }
        tvContinue.setEnabled(true);
        tvContinue.setBackgroundResource(R.color.cyan_strong);
        showView(tvContinue);
    }

    /**
     * When opening, animatableArea slides down by the passenger list's current height; when
     * closing, it slides back to zero. The flag flips after each animation starts.
     */
    @OnClick(R.id.iv_atlasmiles_passenger_list_arrow)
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
     * From COMPLETED, with atlasMilesData confirming a flight is selected, the working dates are
     * written back and the passenger step opens. From DEPARTURE_SELECTED, where triptype is
     * already "RET", it loads return flights plus weather for the origin on the return date.
     * NO_SELECTION does nothing.
     */
    @OnClick(R.id.tv_atlasmiles_flight_plan_flight_list_continue)
    public void continueBtnClick(View view) {
        if (mFlightSelectionStatus == AtlasMilesFlightSelectionStatus.SELECTION_COMPLETED) {
            if (atlasMilesData.isFlightSelected()) {
                atlasMilesData.dateDep = dateDep;
                atlasMilesData.dateArr = dateArr;
                startAddPassengerFragment();
            }
        } else if (mFlightSelectionStatus == AtlasMilesFlightSelectionStatus.DEPARTURE_SELECTED) {
            getJetmilAvailableFlights(triptype);
            addToMainQueue(ARequests.getWeatherRequest(atlasMilesData.originName, DateUtils.formatForService(dateArr)));
        }
    }

    /**
     * Passengers in atlasMilesData are reset before the passenger info fragment replaces this one,
     * entering from the right.
     */
    private void startAddPassengerFragment() {
        atlasMilesData.resetPassengers();

        FragmentController.newBuilder(AtlasFragments.ATLASMILES_PASSENGER_INFO, getActivityFragmentManager())
                .animationType(CoreFragmentAnimation.ANIMATION_TYPE_ENTER_FROM_RIGHT)
                .build().replace();
    }

    /**
     * Same dialog as the string version, but with the error title and the message taken from the
     * ErrorModel.
     */
    private void showErrorDialog(final ErrorModel error) {
        CDialog mDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(error.Message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        mDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Shown at most once per onViewCreated, when origin or destination matches a code in
     * flightWarnings.
     */
    private void showWarningDialog(){
        CDialog mDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle("Skyline Air")
                .setMessage(getText("flight_code_warning_message"))
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        mDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        mDialog.show();
    }
}
