/*
 * Shows the booking after a successful payment and records the purchase in several places. Once
 * onDataReceived has delivered mData, onViewCreated looks up the row views and fills in the flight
 * number, PNR, route, dates and passenger types. It then stores the PNR among the last five kept
 * in shared preferences, asks whether to add a calendar event, and sends Firebase events, topic
 * subscriptions and a Google Analytics transaction. The flight is saved to the device's list
 * through insertMyFlights requests. A GeneralStatusResponse on the Otto bus triggers getMyFlights,
 * and the resulting GetMyFlightsResponse is broadcast to the AtlasAppWidget instances.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.AtlasAppWidget;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.PassengerTypeDataAdapter;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.BuyTicketData;
import com.obvevex.atlasjet.data.LastFivePnr;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentSuccessFragmentData;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.AvailabilitySegmentData;
import com.obvevex.data.GeneralStatusResponse;
import com.obvevex.data.GetMyFlightsResponse;
import com.obvevex.data.InsertMyFlightsRequest;
import com.obvevex.data.MyFlights;
import com.obvevex.data.SendNotificationTokenRequest;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.Listeners.OnBackListener;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for payment success screen
 */
public class PaymentSuccessFragment extends BaseTicketStepsFragment implements OnBackListener {

    //region Constants
    public static final int CALENDAR_REQUEST = 1;
    /**
     * Tag given to the home button in onCreateTopBar. onTopBarContentClicked finishes the activity
     * when it receives this tag.
     */
    private static final int ID_HOME_PAGE = 1;
    //endregion

    //region Members
    private static PaymentSuccessFragment mInstance;
    /**
     * Payment result set by onDataReceived. Its paymentType ('kk', 'pay' or 'bkm') decides which
     * response inside it supplies the flight and PNR numbers. Everything in onViewCreated reads
     * it, so it must be set before the view is created.
     */
    private PaymentSuccessFragmentData mData;

    private boolean isCheckinOpen = false;
    private boolean isCheckinClicked = false;
    /**
     * Follows the reservations checkbox in the dialog from setCalendarPnr. It starts true, so the
     * negative button saves the flight unless the user unchecks the box first.
     */
    private boolean isCheckboxChecked = true;

    @Bind(R.id.iv_payment_success_top_trns_sum)
    ImageView mIvFromTrnsImg;

    @Bind(R.id.iv_payment_success_plane_icon_sum)
    ImageView mIvTrnsWhereImg;

    @Bind(R.id.iv_payment_success_callender_icon_sum)
    ImageView mIvCalendarIcon;

    @Bind(R.id.ctv_payment_success_pnr)
    CoreTextView ctvPaymentSuccessPnr;

    @Bind(R.id.ctv_payment_success_pnr_title)
    CoreTextView ctvPaymentSuccessPnrTitle;

    @Bind(R.id.ctv_payment_success_flight_no)
    CoreTextView ctvPaymentSuccessFlightNo;

    @Bind(R.id.ctv_payment_success_flight_no_title)
    CoreTextView ctvPaymentSuccessFlightNoTitle;

    /**
     * These text views are not bound by ButterKnife. createUI finds them by id inside the row
     * containers. Several containers are searched for the same ids, so the parent container
     * decides which row each field points to.
     */
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;

    CoreTextView mTvTrnsTitle;
    CoreTextView mTvTrnsFromWhereDesc;

    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;

    CoreTextView mTvDepTitle;
    CoreTextView mTvDepDesc;
    CoreTextView mTvDepDescLeft;
    CoreTextView mTvDepDescLeftClock;

    CoreTextView mTvArrTitle;
    CoreTextView mTvArrDesc;
    CoreTextView mTvArrDescRight;
    CoreTextView mTvArrDescRightClock;

    @Bind(R.id.lr_payment_successe_right_sum)
    RelativeLayout mLlRightWhere;

    @Bind(R.id.lr_payment_success_left_sum)
    RelativeLayout mLlLeftFrom;

    @Bind(R.id.ll_from_to_where_area_sum)
    LinearLayout mLlFromToWhereGeneral;

    @Bind(R.id.rl_payment_success_left_trns_sum)
    RelativeLayout mRlTrnsGenFromWhere;

    /**
     * setFromToWhere shows this only for indirect flights, and always toggles it together with
     * mRlIvTrnsWhereImg.
     */
    @Bind(R.id.lr_payment_success_left_general_trns_sum)
    RelativeLayout mRlTrnsGenFromWhereGen;

    @Bind(R.id.rl_payment_success_plane_icon_sum)
    RelativeLayout mRlIvFromTrnsImg;

    @Bind(R.id.rl_payment_success_top_sum_trns)
    RelativeLayout mRlIvTrnsWhereImg;
    //endregion

    @Bind(R.id.lr_payment_success_dep_arr_left_sum)
    RelativeLayout mLlLeftDepDate;

    @Bind(R.id.lr_payment_success_dep_arr_right_sum)
    RelativeLayout mLlRightArrDate;

    /**
     * Placeholder on the return side of the date row. setDepArrDate shows it instead of
     * mLlRightArrDate for ONEWAY and OPEN, and hides and empties it for ROUNDTRIP.
     */
    @Bind(R.id.ctv_payment_success_flight_date_right_default_sum)
    CoreTextView mTvArrDescRightDefault;

    @Bind(R.id.ll_flight_date_area_sum)
    LinearLayout mLlDepArrDateGenArea;

    /**
     * Horizontal list of passenger types. createPassInfo sets its layout manager and
     * setPassCountInfo sets its adapter.
     */
    @Bind(R.id.rv_payment_success_pass_type_list_sum)
    RecyclerView mRVPassengerTypeCountList;

    @Bind(R.id.iv_payment_success_passenger_icon_sum)
    ImageView mIvPassengerCount;

    @Bind(R.id.ctv_payment_success_pass_type_left_default_sum)
    CoreTextView mTvpassengerTypeTitle;

    /**
     * Copy of mBuyTicketData.flightId taken in onResponse(GeneralStatusResponse) just before that
     * id is reset to zero. The flight-list handler then matches against this copy.
     */
    private int CheckinflightId;

    //region Constructors
    public PaymentSuccessFragment() {
    }
    //endregion

    //region Static Methods
    public static PaymentSuccessFragment getInstance() {
        // Builds a new fragment on every call; nothing is cached.
        return new PaymentSuccessFragment();
    }
    //endregion

    //region Overriden Methods
    @Override
    public String getScreenName() {
        // The screen name comes from the localized text table under this key.
        return getText("GAI_PaymentCompleteScreen");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        // The base configuration is applied first, so only the layout id, top bar visibility and
        // page title below override it.
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_payment_success;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurations.topBarConfig.pageTitle = getText("Payment_Completed_Screen_Title");
    }

    @Override
    protected void onDataReceived(DataTransferObject data, boolean isHistory) {
        // The cast assumes the caller sends a PaymentSuccessFragmentData; any other
        // DataTransferObject throws ClassCastException here. isHistory is not used.
        this.mData = (PaymentSuccessFragmentData) data;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createUI must run before setUI. setUI writes into the row text views that createUI looks
        // up inside the bound containers, and those fields stay null until then.
        createUI();
        setUI();
        // Purchases started from reservations get the dialog without the checkbox, whose positive
        // button only opens the calendar. The other flow's dialog can also save the flight to the
        // device list.
        if (!mBuyTicketData.isFromReservationsForTicket) {
            setCalendarPnr();
        } else {
            setCalendarPnrWithoutCheckbox();
        }
        // The analytics, messaging and token calls below run straight away and do not wait for the
        // dialog's answer.
        sendEventFirebase();
        topicECommerce();
        createLogEvents();
        createTopic();
        sendNotificationToken();
        // For round trips (compared ignoring case), a second buy_flight event is logged and the
        // topic subscriptions are repeated using the return class.
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            createReturningLogEvents();
            createReturningTopic();
        }
        sendTransactionToAnalytics();
    }

    private void insertFlight() {
        // Builds the save request for the device's flight list and queues it on the main queue.
        // FlightName joins the service-formatted departure date with the origin and destination
        // codes. Unlike insertFlightFromFlightPlan, it sets no FlightId and does not check
        // flightId. It is reached from the dialog's negative button and from onActivityResult.
        InsertMyFlightsRequest myFlight = new InsertMyFlightsRequest();
        myFlight.FlightName = DateUtils.formatForService(mBuyTicketData.dateDep) + mBuyTicketData.origin + mBuyTicketData.destination;
        myFlight.Origin = mBuyTicketData.origin;
        myFlight.Destination = mBuyTicketData.destination;
        myFlight.DepartureDate = DateUtils.formatForService(mBuyTicketData.dateDep);
        // paymentType is matched against 'kk', 'pay' and 'bkm' ignoring case, to pick the response
        // that holds the numbers. Any other value leaves FlightNumber and PnrNumber unset.
        if (mData.paymentType.equalsIgnoreCase("kk")) {
            myFlight.FlightNumber = mData.mCcPaymentResponse.paymentCompleteData.flightNumber;
            myFlight.PnrNumber = mData.mCcPaymentResponse.paymentCompleteData.pnrNumber;
        } else if (mData.paymentType.equalsIgnoreCase("pay")) {
            myFlight.FlightNumber = mData.paypalCheckPaymentResponse.paymentCompleteData.flightNumber;
            myFlight.PnrNumber = mData.paypalCheckPaymentResponse.paymentCompleteData.pnrNumber;
        } else if (mData.paymentType.equalsIgnoreCase("bkm")) {
            myFlight.FlightNumber = mData.bkmExpressCheckPaymentResponse.paymentCompleteData.flightNumber;
            myFlight.PnrNumber = mData.bkmExpressCheckPaymentResponse.paymentCompleteData.pnrNumber;
        }
        // Only the exact string 'ONEWAY' clears ReturnDate. 'OPEN', 'ROUNDTRIP' and any other
        // value format dateArr instead.
        if (mBuyTicketData.direction.equals("ONEWAY")) {
            myFlight.ReturnDate = null;
        } else {
            myFlight.ReturnDate = DateUtils.formatForService(mBuyTicketData.dateArr);
        }
        myFlight.Adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
        myFlight.Child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
        myFlight.Inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
        myFlight.Ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
        myFlight.Tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
        myFlight.Yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
        myFlight.Sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
        // The ANDROID_ID sent here is the same key onResponse(GeneralStatusResponse) uses to fetch
        // the device's flight list back.
        myFlight.DeviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        myFlight.FirebaseToken = FirebaseInstanceId.getInstance().getToken();
        // Departure segments, followed by return segments for round trips, as built by
        // getChangeSegmentDataList.
        myFlight.SegmentDataList = getChangeSegmentDataList();
        addToMainQueue(ARequests.insertMyFlights(myFlight));
    }

    @Subscribe
    public void onResponse(GetMyFlightsResponse response) {
        // Handles a GetMyFlightsResponse from the Otto bus by forwarding the whole list to the app
        // widgets. It also resets isCheckinClicked.
        List<MyFlights> list = response.getAvailableFlights();
        isCheckinClicked = false;
        // The scan stops at the first flight whose FlightId equals CheckinflightId.
        for (MyFlights myFlights : list) {
            if (myFlights.FlightId == CheckinflightId) {
                if (myFlights.IsBooked == 0) {
                }
                break;
            }
        }
        // Build the update intent for the app widgets
        Intent intent = new Intent(getContext(), AtlasAppWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The cast requires the response list to really be an ArrayList; any other List
        // implementation throws ClassCastException here.
        intent.putExtra("list", (ArrayList<MyFlights>) list);
        intent.putExtra("lang", LanguageSupportHandler.getCurrentLanguageCode());
        // Broadcast the update only when widgets exist
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getContext());
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getContext(), AtlasAppWidget.class));
        if (ids != null && ids.length > 0) {
            // All widget ids go into one array under EXTRA_APPWIDGET_ID, so a single broadcast
            // carries the id of every instance.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids);
            getContext().sendBroadcast(intent);
        }
    }

    private void sendNotificationToken() {
        // Pairs this device's Firebase token with the PNR held in mCcPaymentResponse and queues
        // the request. It runs once per view creation, right after the analytics events.
        SendNotificationTokenRequest data = new SendNotificationTokenRequest();
        data.FireBaseToken = FirebaseInstanceId.getInstance().getToken();
        data.PNR = mData.mCcPaymentResponse.paymentCompleteData.pnrNumber;
        addToMainQueue(ARequests.sendNotificationToken(data));
    }

    @Subscribe
    public void onResponse(GeneralStatusResponse response) {
        // Keeps the flight-plan id before resetting it. insertFlightFromFlightPlan only sends when
        // flightId is nonzero, so after this reset any later call to it sends nothing.
        CheckinflightId = mBuyTicketData.flightId;
        //reset flightId
        mBuyTicketData.flightId = 0;
        // Requests the flight list stored under this device's ANDROID_ID, the same id the insert
        // requests send as DeviceId.
        addToMainQueue(ARequests.getMyFlights(
                Settings.Secure.getString(getContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID)).setBehind(false)
        );
    }

    /*should send event to firebase for
    * ecommerce_purchase
    * */
    private void sendEventFirebase() {
        // Logs ecommerce_purchase with origin and destination names, the currency, and the
        // recalculated flight total as value. The flight_number parameter is filled with the PNR
        // from mCcPaymentResponse.
        Bundle bundle = new Bundle();
        bundle.putString("origin", mBuyTicketData.originName);
        bundle.putString("destination", mBuyTicketData.destinationName);
        bundle.putString("currency", mBuyTicketData.recalculateTotalPriceData.currency);
        bundle.putString("flight_number", mData.mCcPaymentResponse.paymentCompleteData.pnrNumber);
        bundle.putDouble("value", mBuyTicketData.recalculateTotalPriceData.flightTotalprice);
        // Uses the base activity's FirebaseAnalytics instance, while createLogEvents obtains one
        // from the context.
        getBaseActivity().mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }

    private void topicECommerce() {
        FirebaseMessaging.getInstance().subscribeToTopic("ecommerce_purchase");
    }

    /*should send buy_flight event to firebase with
    * route, flight type and departure class type
    * */
    private void createLogEvents() {
        Bundle params = new Bundle();
        params.putString("from", mBuyTicketData.origin);
        params.putString("to", mBuyTicketData.destination);
        // flight_type is RoundTrip for any letter case of 'roundtrip', and OneWay for every other
        // direction, including OPEN.
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            params.putString("flight_type", "RoundTrip");
        } else {
            params.putString("flight_type", "OneWay");
        }
        // Only the first character of depclassDesc counts: 'E' gives ECO and anything else gives
        // BUS, so 'BPROMO' gives BUS. depclassDesc must be non-empty, because charAt(0) on an
        // empty string throws StringIndexOutOfBoundsException.
        if (mBuyTicketData.depclassDesc.charAt(0) == 'E') {
            params.putString("classType", "ECO");
        } else {
            params.putString("classType", "BUS");
        }
        FirebaseAnalytics.getInstance(getContext()).logEvent("buy_flight", params);
    }

    private void createTopic() {
        // Topic names are built from the raw codes. For example, origin 'ABC' subscribes to
        // 'buy_from_ABC'.
        FirebaseMessaging.getInstance().subscribeToTopic("buy_from_" + mBuyTicketData.origin);
        FirebaseMessaging.getInstance().subscribeToTopic("buy_to_" + mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            FirebaseMessaging.getInstance().subscribeToTopic("buy_flightType_RoundTrip");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("buy_flightType_OneWay");
        }
        // Same first-letter rule as createLogEvents, applied to the departure class.
        if (mBuyTicketData.depclassDesc.charAt(0) == 'E') {
            FirebaseMessaging.getInstance().subscribeToTopic("classType_ECO");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("classType_BUS");
        }
    }

    /*should send buy_flight event to firebase with
    * route, flight type and return class type
    * */
    private void createReturningLogEvents() {
        // Same as createLogEvents except that it classifies by retclassDesc. It is only called for
        // round trips, so flight_type always comes out as RoundTrip here.
        Bundle params = new Bundle();
        params.putString("from", mBuyTicketData.origin);
        params.putString("to", mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            params.putString("flight_type", "RoundTrip");
        } else {
            params.putString("flight_type", "OneWay");
        }
        if (mBuyTicketData.retclassDesc.charAt(0) == 'E') {
            params.putString("classType", "ECO");
        } else {
            params.putString("classType", "BUS");
        }
        FirebaseAnalytics.getInstance(getContext()).logEvent("buy_flight", params);
    }

    private void createReturningTopic() {
        // Repeats createTopic's route and flight-type subscriptions and adds the class topic for
        // the return class. A round trip with an E-class outbound and a B-class return therefore
        // ends up in both classType_ECO and classType_BUS.
        FirebaseMessaging.getInstance().subscribeToTopic("buy_from_" + mBuyTicketData.origin);
        FirebaseMessaging.getInstance().subscribeToTopic("buy_to_" + mBuyTicketData.destination);
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            FirebaseMessaging.getInstance().subscribeToTopic("buy_flightType_RoundTrip");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("buy_flightType_OneWay");
        }
        if (mBuyTicketData.retclassDesc.charAt(0) == 'E') {
            FirebaseMessaging.getInstance().subscribeToTopic("classType_ECO");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("classType_BUS");
        }
    }

    // should ask calendar event to the user.
    private void setCalendarPnr() {
        // Dialog with a reservations checkbox. The positive button opens the calendar through
        // setCalendar, and its result in onActivityResult saves the flight. The negative button
        // saves the flight only while the box is checked, so either answer can lead to
        // insertFlight.
        CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG_REZERVATIONS)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("ticket_calender_add_message"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                setCalendar();
            }

            @Override
            public void onRezervationsCheckBoxChecked(
                    DialogInterface dialog, boolean isChecked) {
                super.onRezervationsCheckBoxChecked(dialog, isChecked);
                if (isChecked) {
                    isCheckboxChecked = true;

                } else {
                    isCheckboxChecked = false;
                }
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                super.onNegativeButtonClicked(dialog);
                // The flag is read at click time, so the box's last state before the button is
                // pressed decides.
                if (isCheckboxChecked) {
                    insertFlight();
                }
            }
        });
        dialog.show();
    }

    // should ask calendar event to the user
    private void setCalendarPnrWithoutCheckbox() {
        // Only the positive button is handled. The calendar is then opened with startActivity, so
        // no result comes back and this dialog never saves the flight.
        CDialog dialog = new CDialog.Builder(getActivity(),
                CDialog.DialogType.DIALOG_WIDE)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("ticket_calender_add_message"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                setCalendarWithoutCheckbox();
            }
        });
        dialog.show();
    }

    // go to calendar to add the flight as an event
    private void setCalendarWithoutCheckbox() {
        // Pre-fills an all-day event with the origin name as its location. Begin and end are both
        // dateDep, and the user finishes or discards the draft in the calendar app.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, "Atlasglobal Uçuş Zamanı");
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, mBuyTicketData.originName);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, "İlgili tarihte uçuşunuz vardır. İyi uçuşlar. Atlasglobal.");
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        // dateDep must be non-null. getTime gives epoch milliseconds, which the CalendarContract
        // time extras expect.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mBuyTicketData.dateDep.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mBuyTicketData.dateDep.getTime());
        startActivity(intent);
    }

    // set ui from service data
    private void setUI() {
        // The first four calls only fill views. savePnr then stores the PNR from
        // mCcPaymentResponse, and insertFlightFromFlightPlan may queue a save request.
        setFlightInfo();
        setFromToWhere();
        setDepArrDate();
        setPassCountInfo();
        savePnr(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber);
        insertFlightFromFlightPlan();

    }

    private void insertFlightFromFlightPlan() {
        // Sends the same request as insertFlight plus FlightId, but only when the booking carries
        // a nonzero flightId. With flightId 0 nothing is sent. onResponse(GeneralStatusResponse)
        // later sets flightId back to zero.
        if (mBuyTicketData.flightId != 0) {
            InsertMyFlightsRequest myFlight = new InsertMyFlightsRequest();
            myFlight.FlightName = DateUtils.formatForService(mBuyTicketData.dateDep) + mBuyTicketData.origin + mBuyTicketData.destination;
            myFlight.Origin = mBuyTicketData.origin;
            myFlight.Destination = mBuyTicketData.destination;
            myFlight.DepartureDate = DateUtils.formatForService(mBuyTicketData.dateDep);
            myFlight.FlightId = mBuyTicketData.flightId;
            if (mData.paymentType.equalsIgnoreCase("kk")) {
                myFlight.FlightNumber = mData.mCcPaymentResponse.paymentCompleteData.flightNumber;
                myFlight.PnrNumber = mData.mCcPaymentResponse.paymentCompleteData.pnrNumber;
            } else if (mData.paymentType.equalsIgnoreCase("pay")) {
                myFlight.FlightNumber = mData.paypalCheckPaymentResponse.paymentCompleteData.flightNumber;
                myFlight.PnrNumber = mData.paypalCheckPaymentResponse.paymentCompleteData.pnrNumber;
            } else if (mData.paymentType.equalsIgnoreCase("bkm")) {
                myFlight.FlightNumber = mData.bkmExpressCheckPaymentResponse.paymentCompleteData.flightNumber;
                myFlight.PnrNumber = mData.bkmExpressCheckPaymentResponse.paymentCompleteData.pnrNumber;
            }
            if (mBuyTicketData.direction.equals("ONEWAY")) {
                myFlight.ReturnDate = null;
            } else {
                myFlight.ReturnDate = DateUtils.formatForService(mBuyTicketData.dateArr);
            }
            myFlight.Adult = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.ADULT);
            myFlight.Child = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.CHILD);
            myFlight.Inf = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.INF);
            myFlight.Ogr = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.OGR);
            myFlight.Tsk = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.TSK);
            myFlight.Yp = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.YP);
            myFlight.Sc = mBuyTicketData.getPassengerCount(BuyTicketData.PassengerType.SC);
            myFlight.DeviceId = Settings.Secure.getString(getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            myFlight.FirebaseToken = FirebaseInstanceId.getInstance().getToken();
            myFlight.SegmentDataList = getChangeSegmentDataList();
            addToMainQueue(ARequests.insertMyFlights(myFlight));
        }

    }

    // create ui views
    private void createUI() {
        createFromToWhere();
        createDepArrDate();
        createPassInfo();
    }

    private void createFromToWhere() {
        // level 1 title setting
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        // mTvFromDescLeft is taken from the desc_right id of the left row.
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);

        // left spot trns  title setting
        mTvTrnsTitle = (CoreTextView) mRlTrnsGenFromWhere.findViewById(R.id.ctv_row_item_title);
        // The transfer row only contributes a title and a description; no desc_right view is
        // looked up in it.
        mTvTrnsFromWhereDesc = (CoreTextView) mRlTrnsGenFromWhere.findViewById(R.id.ctv_row_item_desc);

        // right spot trns title setting
        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);

        // right lvl right/left desc where spot
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    private void createDepArrDate() {
        // left lr date
        mTvDepTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);

        // right lr date
        mTvArrTitle = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvArrDesc = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvArrDescRight = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvArrDescRightClock = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);
    }

    private void createPassInfo() {
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of its parent.
        mRVPassengerTypeCountList.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        // Horizontal, so the passenger types sit side by side.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerTypeCountList.setLayoutManager(layoutManager);
    }

    // set flight info
    private void setFlightInfo() {
        // Same case-insensitive choice on paymentType as insertFlight. For any other value, the
        // four text views keep whatever the layout gave them.
        if (mData.paymentType.equalsIgnoreCase("kk")) {
            ctvPaymentSuccessFlightNoTitle.setText(getText("check_in_flight_number"));
            ctvPaymentSuccessFlightNo.setText(mData.mCcPaymentResponse.paymentCompleteData.flightNumber);
            ctvPaymentSuccessPnrTitle.setText(getText("check_in_pnr_number"));
            ctvPaymentSuccessPnr.setText(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber);
        } else if (mData.paymentType.equalsIgnoreCase("pay")) {
            ctvPaymentSuccessFlightNoTitle.setText(getText("check_in_flight_number"));
            ctvPaymentSuccessFlightNo.setText(mData.paypalCheckPaymentResponse.paymentCompleteData.flightNumber);
            ctvPaymentSuccessPnrTitle.setText(getText("check_in_pnr_number"));
            ctvPaymentSuccessPnr.setText(mData.paypalCheckPaymentResponse.paymentCompleteData.pnrNumber);
        } else if (mData.paymentType.equalsIgnoreCase("bkm")) {
            ctvPaymentSuccessFlightNoTitle.setText(getText("check_in_flight_number"));
            ctvPaymentSuccessFlightNo.setText(mData.bkmExpressCheckPaymentResponse.paymentCompleteData.flightNumber);
            ctvPaymentSuccessPnrTitle.setText(getText("check_in_pnr_number"));
            ctvPaymentSuccessPnr.setText(mData.bkmExpressCheckPaymentResponse.paymentCompleteData.pnrNumber);
        }
    }

    // set from to where
    private void setFromToWhere() {
        // Codes go into the desc views and names into the desc-right views. Indirect flights hide
        // the names and show the transfer row instead. The weight sum, the total that the
        // children's layout weights share, is 7.75 for indirect flights and 5 for direct ones.
        mTvFromTitle.setText(getText("flight_plan_from"));
        mTvWhereTitle.setText(getText("flight_plan_to"));
        mTvTrnsTitle.setText(getText("transfer"));

        mTvFromDesc.setText(mBuyTicketData.origin);
        mTvFromDescLeft.setText(mBuyTicketData.originName);

        mTvWhereDesc.setText(mBuyTicketData.destination);
        mTvWhereDescRight.setText(mBuyTicketData.destinationName);
        if (mBuyTicketData.isIndrect) {
            mLlFromToWhereGeneral.setWeightSum(7.75f);
            // The transfer text is set only in the indirect branch.
            mTvTrnsFromWhereDesc.setText(mBuyTicketData.transport);
            hideView(mTvFromDescLeft);
            hideView(mTvWhereDescRight);
            showView(mRlTrnsGenFromWhereGen);
            showView(mRlIvTrnsWhereImg);

        } else {
            mLlFromToWhereGeneral.setWeightSum(5);
            showView(mTvFromDescLeft);
            showView(mTvWhereDescRight);
            hideView(mRlTrnsGenFromWhereGen);
            hideView(mRlIvTrnsWhereImg);
        }
    }

    // set dep arr date
    private void setDepArrDate() {
        // Switching on a String throws NullPointerException when direction is null. ONEWAY and
        // OPEN show the placeholder with their own message, and ROUNDTRIP shows the return-date
        // row. Any other value changes neither view.
        switch (mBuyTicketData.direction) {
            case "ONEWAY":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1f);
                mTvArrDescRightDefault.setText(getText("Payment_Completed_Screen_One_Way"));
                hideView(mLlRightArrDate);
                showView(mTvArrDescRightDefault);
                break;
            case "ROUNDTRIP":
                mTvArrDescRightDefault.setText("");
                hideView(mTvArrDescRightDefault);
                showView(mLlRightArrDate);
                break;
            case "OPEN":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1f);
                mTvArrDescRightDefault.setText(getText("Payment_Completed_Screen_Open_Round"));
                hideView(mLlRightArrDate);
                showView(mTvArrDescRightDefault);
                break;
        }


        // The departure day is always set; the arrival day only when dateArr is present.
        mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDesc.setText(DateUtils.getDay(mBuyTicketData.dateDep));

        mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
        if (mBuyTicketData.dateArr != null) {
            mTvArrDesc.setText(DateUtils.getDay(mBuyTicketData.dateArr));
        }

        // Indirect flights show day and month names and hide both clock views. Direct flights also
        // show the first segment's times.
        if (mBuyTicketData.isIndrect) {
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateDep));
            if (mBuyTicketData.dateArr != null) {
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateArr));
            }

            hideView(mTvDepDescLeftClock);
            hideView(mTvArrDescRightClock);
        } else {
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateDep));

            if (mBuyTicketData.dateArr != null) {
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(mBuyTicketData.dateArr));
            }

            // Reads the first departure segment, so segmentData must hold at least one entry. The
            // clock shows deptime and arrtime joined by '-'.
            mTvDepDescLeftClock.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime +
                    "-" + mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);

            // The return clock text is only filled for round trips, though the view is shown for
            // every direct flight. For one-way and open tickets it sits inside mLlRightArrDate,
            // which the switch above hid.
            if (mBuyTicketData.direction.equals("ROUNDTRIP")) {
                mTvArrDescRightClock.setText(mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime +
                        "-" + mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);
            }

            showView(mTvDepDescLeftClock);
            showView(mTvArrDescRightClock);
        }
    }

    // set passenger count info
    private void setPassCountInfo() {
        // Sets the passenger icon first, then an adapter that receives both the type list and the
        // whole booking.
        checkPassengerIconVisibility();
        mRVPassengerTypeCountList.setAdapter
                (new PassengerTypeDataAdapter(getActivity(),
                        mBuyTicketData.passengerTypeDataList,
                        mBuyTicketData));
    }

    // manage passenger icon visibility
    private void checkPassengerIconVisibility() {
        // The single passenger icon is hidden when isDifferentTypePassengerExist reports true, and
        // shown otherwise.
        if (mBuyTicketData.isDifferentTypePassengerExist()) {
            hideView(mIvPassengerCount);
        } else {
            showView(mIvPassengerCount);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the base teardown first, then clears the @Bind fields through the generated
        // binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the whole host activity. Returning true marks the press as handled.
        getActivity().finish();
        return true;
    }
    //endregion

    //region Custom Methods
    @OnClick(R.id.ctv_payment_success_pnr)
    public void pnrCopyClick(View v) {
        // Copies whatever text the PNR view currently shows, as filled by setFlightInfo, to the
        // clipboard as plain text, then confirms with a toast. It is called through the
        // ViewBinder's debounced listener.
        ClipboardManager clipboard = (ClipboardManager)
                getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", ctvPaymentSuccessPnr.getText().toString());
        clipboard.setPrimaryClip(clip);
        CoreToast.show("PNR Kopyalandı");
    }

    private void setCalendar() {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, "Atlasglobal Uçuş Zamanı");
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, mBuyTicketData.originName);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, "İlgili tarihte uçuşunuz vardır. İyi uçuşlar. Atlasglobal.");
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mBuyTicketData.dateDep.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mBuyTicketData.dateDep.getTime());
        // Same draft event as setCalendarWithoutCheckbox, but started for a result with
        // CALENDAR_REQUEST so that onActivityResult can save the flight when the calendar returns.
        startActivityForResult(intent, CALENDAR_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result saves the flight whatever the request code is; any other result saves
        // it only for CALENDAR_REQUEST. Leaving the calendar without saving the event therefore
        // still adds the flight to the device list.
        if (resultCode == Activity.RESULT_CANCELED) {
            insertFlight();
        } else if (requestCode == CALENDAR_REQUEST) {
            insertFlight();
        }
    }
    //endregion

    //region Listeners(Fragment Top Bar Listener)
    @Override
    protected void onTopBarContentClicked(View anchor, int tag) {
        // Both branches finish the activity when they receive the home tag, and the reservations
        // flow first sets the shared static isCancelClicked. Other tags do nothing.
        if (mBuyTicketData.isFromReservationsForTicket) {
            BaseTicketStepsFragment.isCancelClicked = true;
            switch (tag) {
                case ID_HOME_PAGE:
                    getActivity().finish();
                    break;
            }
        } else {
            switch (tag) {
                case ID_HOME_PAGE:
                    getActivity().finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        // Generated with ID_HOME_PAGE, the tag that onTopBarContentClicked checks, and tinted with
        // the page header text color.
        TopBarDefaultContent home = topBar.generateRightContent(ID_HOME_PAGE);
        home.contentImageResource = R.drawable.home_ico;
        home.contentImageColor = getResources().getColor(R.color.clr_text_page_header);
        topBar.setLeftContent(home);
    }
    //endregion

    private void savePnr(String pnrNumber) {
        // Keeps the newest PNRs first, stored as LastFivePnr JSON under 'LastFivePnr' in the
        // private 'PnrPrefs' file. With exactly five stored, the last one is dropped before the
        // new one goes in front, so [A,B,C,D,E] plus F gives [F,A,B,C,D]. With fewer, the list
        // just grows. A PNR that is already stored is added again.
        SharedPreferences staticPref = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        String json = staticPref.getString("LastFivePnr", "");
        LastFivePnr pnrList = new Gson().fromJson(json, LastFivePnr.class);

        // When the stored JSON yields no object or no list, a new one-element list is started.
        if (pnrList != null && pnrList.pnrList != null) {
            if (pnrList.pnrList.size() == 5) {
                pnrList.pnrList.remove(pnrList.pnrList.size() - 1);
                pnrList.pnrList.add(0, pnrNumber);
            } else {
                pnrList.pnrList.add(0, pnrNumber);
            }
        } else {
            pnrList = new LastFivePnr();
            List<String> strList = new ArrayList<>();
            strList.add(pnrNumber);
            // The cast holds because strList was created as an ArrayList.
            pnrList.pnrList = (ArrayList<String>) strList;
        }

        SharedPreferences.Editor prefs = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE).edit();
        prefs.putString("LastFivePnr", new Gson().toJson(pnrList));
        // apply writes asynchronously, so the method returns before the file reaches disk.
        prefs.apply();
    }

    /**
     * Sends transaction data to the google analytics.
     * ga value : Transaction , Item data
     */
    public void sendTransactionToAnalytics() {
        // Unlike the other paymentType checks, these use case-sensitive equals, so only the exact
        // lowercase codes map to a name. Any other value keeps the initial paymentName.
        String paymentName = "";
        if (mData.paymentType.equals("kk")) {
            paymentName = "Credit Card";
        } else if (mData.paymentType.equals("pay")) {
            paymentName = "PayPal";
        } else if (mData.paymentType.equals("bkm")) {
            paymentName = "BKM";
        }

        // Revenue, tax and service fee all come from the fare quote's grand total. Dimension 2
        // joins three parts: the recalculated flight type, RoundTrip or OneWay, and Direct or
        // NonDirect.
        Map<String, String> transaction = new HitBuilders.TransactionBuilder()
                // Transaction ID is the PNR number of the purchase.
                .setTransactionId(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber)

                // the affiliation is the store, producing the transaction.
                .setAffiliation("Online-Android")

                // total price of the fares
                .setRevenue(mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.totalprice)

                // tax of the fares
                .setTax(mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.tax)

                // the service fee is sent as the shipping cost.
                .setShipping(mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.servicefee)

                //Contains custom dimension : Payment Type
                .setCustomDimension(1, paymentName)

                //Contains custom dimension : Flight Type - OneWay/RoundTrip - Direct/NonDirect
                .setCustomDimension(2, mBuyTicketData.recalculateTotalPriceData.flightType + " - " + getFlightType() + " - " + getIsIndrect())

                .setCustomDimension(3, "")
                .build();

        // Departure item priced per passenger per leg. For a round trip the grand total is split
        // over both legs: a total of 400 with 2 passengers gives 400 / (2*2) = 100, while one-way
        // gives 400 / 2 = 200. The passenger list must not be empty.
        Map<String, String> itemtodepartrue = new HitBuilders.ItemBuilder()
                .setTransactionId(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber)
                .setSku(mBuyTicketData.origin + " - " + mBuyTicketData.destination)
                .setName(mBuyTicketData.origin + " - " + mBuyTicketData.destination)
                .setCategory("UcakBileti")
                .setPrice(isRoundTrip() ? (mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.totalprice / (mBuyTicketData.passengers.size() * 2)) : mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.totalprice / mBuyTicketData.passengers.size())
                .setQuantity(mBuyTicketData.passengers.size())
                //Contains custom dimension : Economy class - Business class
                .setCustomDimension(4, "" + getIsBussinessClass(mBuyTicketData.depclassDesc))
                .build();


        // Round trips add a return item with the route reversed and the return class, priced the
        // same way. It is sent before the transaction and the departure item.
        if (isRoundTrip()) {
            Map<String, String> itemtoreturning = new HitBuilders.ItemBuilder()
                    .setTransactionId(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber)
                    .setSku(mBuyTicketData.destination + " - " + mBuyTicketData.origin)
                    .setName(mBuyTicketData.destination + " - " + mBuyTicketData.origin)
                    .setCategory("UcakBileti")
                    .setPrice(mBuyTicketData.faresResponse.fareQuoteData.faresData.grandTotalData.totalprice / (mBuyTicketData.passengers.size() * 2))
                    .setQuantity(mBuyTicketData.passengers.size())
                    .setCustomDimension(4, "" + getIsBussinessClass(mBuyTicketData.retclassDesc))
                    .build();
            getCoreApplication().getAnalytics().sendItemDataToTracker(itemtoreturning);
        }

        // Send the transaction hit and the departure item.
        getCoreApplication().getAnalytics().sendTransactionDataToTracker(transaction);
        getCoreApplication().getAnalytics().sendItemDataToTracker(itemtodepartrue);
    }

    private String getIsIndrect() {
        // Feeds the third part of custom dimension 2.
        return mBuyTicketData.isIndrect ? "NonDirect" : "Direct";
    }

    /* builds the segment list from the departure segments
    * and, for round trips, the return segments
    */

    private List<AvailabilitySegmentData> getChangeSegmentDataList() {
        // Copies only the codes, descriptions, times and flight number of each segment into new
        // objects, with the oakdesc fields set to null. Departure segments come first, then return
        // segments for round trips; two outbound segments and one return segment give three
        // entries in that order.
        List<AvailabilitySegmentData> segmentDataList = new ArrayList<>();
        for (int i = 0; i < mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.size(); i++) {
            AvailabilitySegmentData data = new AvailabilitySegmentData();

            data.arrcode = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).arrcode;
            data.arrdesc = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).arrdesc;
            data.arrtime = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).arrtime;

            data.depcode = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).depcode;
            data.depdesc = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).depdesc;
            data.deptime = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).deptime;

            data.flightno = mBuyTicketData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(i).flightno;

            data.oakdesc = null;
            data.oakdescMessage = null;

            segmentDataList.add(data);
        }
        if (mBuyTicketData.direction.equalsIgnoreCase("ROUNDTRIP")) {
            for (int j = 0; j < mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.size(); j++) {

                AvailabilitySegmentData data = new AvailabilitySegmentData();

                data.arrcode = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).arrcode;
                data.arrdesc = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).arrdesc;
                data.arrtime = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).arrtime;

                data.depcode = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).depcode;
                data.depdesc = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).depdesc;
                data.deptime = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).deptime;

                data.flightno = mBuyTicketData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(j).flightno;

                data.oakdesc = null;
                data.oakdescMessage = null;

                segmentDataList.add(data);
            }

        }
        return segmentDataList;
    }


    private String getFlightType() {
        // Trims and ignores case, so ' roundtrip ' counts. OPEN and every other value give OneWay.
        return mBuyTicketData.direction.toString().trim().equalsIgnoreCase("ROUNDTRIP") ? "RoundTrip" : "OneWay";
    }

    private boolean isRoundTrip() {
        // Same trim-and-ignore-case rule as getFlightType, used for the per-leg price split.
        return mBuyTicketData.direction.toString().trim().equalsIgnoreCase("ROUNDTRIP");
    }

    private String getIsBussinessClass(String depClass) {
        // Returns Business only for four exact class codes after trimming: BFFLEX, BSFLEX, BPROMO
        // and BUSINESS. Case matters, so 'bpromo' or any other code gives Economy. A null class
        // throws NullPointerException.
        return (!depClass.toString().trim().equals("BFFLEX") && (!depClass.toString().trim().equals("BSFLEX")) && (!depClass.toString().trim().equals("BPROMO")) && !depClass.toString().trim().equals("BUSINESS")) ? "Economy" : "Business";
    }

}
