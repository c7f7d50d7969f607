/*
 * Shows the flight details of the selected passenger and lets the user open the boarding card,
 * start a normal or kiosk check-in, or send the flight info by SMS or e-mail. onViewCreated first
 * looks up the row text views and then fills them from mData, the shared data object that is also
 * handed to the next screens. The boarding-card and kiosk buttons both queue the same PNR info
 * request. The isKioksbutton flag, set by the kiosk click and cleared when the reply arrives,
 * decides which branch of onResponse handles that reply. Replies come in through Otto @Subscribe
 * methods, which are told apart by the type of the response object.
 */
package com.obvevex.atlasjet.flight;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.CheckinResultPassengerInfoAdapter;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.BoardingType;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.GetPnrInfoResponse;
import com.obvevex.data.SendMailResponse;
import com.obvevex.data.SendSmsResponse;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;
import java.util.Date;

public class FlightDetailFragment extends BaseFlightFragment {

    private static FlightDetailFragment mInstance;

    @Bind(R.id.rl_flight_detail_pass_type)
    RelativeLayout rlPassType;
    @Bind(R.id.lv_flight_detail_passenger)
    ListView lvFlightDetailPassenger;
    @Bind(R.id.iv_flight_detail_pass_down_arrow)
    ImageView ivPassengerList;
    @Bind(R.id.ctv_flight_detail_flight_no)
    CoreTextView ctvFlightNo;
    @Bind(R.id.ctv_flight_detail_pnr)
    CoreTextView ctvPnr;

    @Bind(R.id.lr_flight_detail_left_sum)
    RelativeLayout mLlLeftFrom;

    @Bind(R.id.lr_flight_detail_right_sum)
    RelativeLayout mLlRightWhere;

    @Bind(R.id.ctv_flight_detail_pass_type_list_sum)
    CoreTextView tvPassengerTotalCount;
    @Bind(R.id.btn_flight_detail_boarding_card)
    CoreTextView btnBoardingCard;

    /**
     * Holds the passengers of mData whose flightCode matches the selected flight code and is
     * rebuilt in setUI. The same list object becomes mData.selectedPassengerList and backs the
     * passenger list adapter.
     */
    ArrayList<CIPassengerData> ciPassengerDatas;
    /**
     * True while the passenger list is collapsed. createUI starts it as true, and each tap on
     * rlPassType flips it after the animation direction has been chosen.
     */
    private boolean lvHidden;

    /**
     * These text views sit inside the from, to and departure-date rows and are found by searching
     * each row container in createFromToWhere and createDepDate.
     */
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;
    @Bind(R.id.lr_flight_detail_dep_arr_left_sum)
    RelativeLayout mLlLeftDepDate;
    CoreTextView mTvDepDateTitle;
    CoreTextView mTvDepDateDesc;
    CoreTextView mTvDepDateDescLeft;
    CoreTextView mTvDepDateDescLeftClock;
    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;
    /**
     * Set in the non-kiosk branch of onResponse from the passengers in the PNR reply, and passed
     * as the data object of the flight list screen.
     */
    private MyFlightsData myFlightsData;
    /**
     * Id given to the top bar's right button; onTopBarContentClicked compares the clicked
     * buttonType with it to decide whether to open the send-info dialog.
     */
    private static final int ID_BTN_SEND_INFO = 1;

    public FlightDetailFragment() {

    }

    /**
     * Returns a new fragment on each call.
     */
    public static FlightDetailFragment getInstance() {
        return new FlightDetailFragment();
    }

    @Override
    public String getScreenName() {
        return getText("GAI_FlightInfoScreen");
    }

    /**
     * super runs first, so these three assignments override whatever it set for the layout, the
     * top bar visibility and the page title.
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_flight_detail;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("Flight_Info_Screen_Your_Flight_Info");
    }

    /**
     * createUI must run before setUI, because setUI writes into the row text views that
     * createFromToWhere and createDepDate look up; in the reverse order those fields would still
     * be null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createUI();
        setUI();
    }

    private void createUI() {
        createFromToWhere();
        createDepDate();
        createPassInfo();
        lvHidden = true;
        // This is the same helper call as the hide branch of the toggle, but with 0 where that
        // call passes 350. It collapses the list at once and then sets it GONE, which matches
        // lvHidden being true.
        AnimationHelpers.translateAlignedToSelf(0, 0, 0, -1, 0, 0, false, lvFlightDetailPassenger, new Runnable() {
            @Override
            public void run() {
                lvFlightDetailPassenger.setVisibility(View.GONE);
            }
        });
    }

    private void createFromToWhere() {
        // Both row containers include the same child ids, so each lookup is scoped to mLlLeftFrom
        // or mLlRightWhere; a fragment-wide findViewById could not tell the two rows apart.
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);
        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    private void createDepDate() {
        mTvDepDateTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDateDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDateDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDateDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);

    }

    private void setUI() {
        // Keeps only the passengers on the selected flight. For flight codes "A1", "B2", "A1" with
        // selectedFlightCode "A1", the list gets entries 0 and 2 in that order. equals is called
        // on each passenger's flightCode, so each code must be non-null.
        this.ciPassengerDatas = new ArrayList<>();
        for (int i = 0; i < this.mData.passengers.size(); i++) {
            if (this.mData.passengers.get(i).flightCode.equals(this.mData.selectedFlightCode)) {
                this.ciPassengerDatas.add(this.mData.passengers.get(i));
            }
        }
        // The label follows the same seatNumber test that OnBoardingCardClicked uses. "Check in"
        // therefore shows exactly when a click will queue the PNR request instead of opening the
        // boarding card.
        if (TextUtils.isEmpty(this.mData.selectedPassenger.seatNumber)) {
            this.btnBoardingCard.setText(getString(R.string.check_in));
        } else {
            this.btnBoardingCard.setText(getText("show_boarding_card"));
        }
        this.mData.selectedPassengerList = this.ciPassengerDatas;
        this.lvFlightDetailPassenger.setAdapter(new CheckinResultPassengerInfoAdapter(getActivity(), this.ciPassengerDatas));
        // Route, date, flight number and PNR all come from the selected passenger, not from the
        // filtered list.
        CIPassengerData ipassenger = this.mData.selectedPassenger;
        this.mTvFromDesc.setText(ipassenger.originCode);
        this.mTvFromDescLeft.setText(ipassenger.originDesc.toUpperCase(getCoreApplication().getLocale()));
        this.mTvWhereDesc.setText(ipassenger.destinationCode);
        this.mTvWhereDescRight.setText(ipassenger.destinationDesc.toUpperCase(getCoreApplication().getLocale()));
        Date date = DateUtils.getDateFromServiceDate(ipassenger.departureDate);
        // The clock view is made visible in every case, but its text is replaced only when the
        // selected flight has a departureTime; otherwise it keeps whatever text it already had.
        this.mTvDepDateDescLeftClock.setVisibility(View.VISIBLE);
        if (mData.selectedFlight.departureTime != null) {
            mTvDepDateDescLeftClock.setText(mData.selectedFlight.departureTime);
        }
        this.mTvDepDateDesc.setText(DateUtils.getDay(date));
        this.mTvDepDateDescLeft.setText(DateUtils.getDayNameAndMonthName(date).toUpperCase(getCoreApplication().getLocale()));
        this.mTvDepDateTitle.setText(getText("flight_plan_calendar_departure"));
        this.ctvFlightNo.setText(ipassenger.flightNumber);
        this.ctvPnr.setText(ipassenger.pnrNumber);
        // The count-and-name text is upper-cased first, and only then is each digit wrapped in two
        // nested big tags before Html.fromHtml parses it, so the tags themselves are never
        // upper-cased. For example, "2 adults" shows as "2 ADULTS" with the 2 enlarged. Each digit
        // is wrapped on its own, so "12" becomes two separately enlarged digits.
        Spanned recordCount = Html.fromHtml(this.mData.getSelectedPassengerCountAndName(true).toUpperCase(getCoreApplication().getLocale()).replaceAll("\\d", "<big><big>" + "$0" + "</big></big>"));
        this.tvPassengerTotalCount.setText(recordCount);

    }

    private void createPassInfo() {
        // When opening, the list is set VISIBLE before its slide starts so the slide can be seen.
        // When closing, GONE is deferred to the end callback so the slide-out can play. The arrow
        // turns from 0 to 180 degrees on opening and back from 180 to 0 on closing, pivoting
        // around its center.
        this.rlPassType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (FlightDetailFragment.this.lvHidden) {
                    FlightDetailFragment.this.lvFlightDetailPassenger.setVisibility(View.VISIBLE);
                    AnimationHelpers.translateAlignedToSelf(0, 0.0f, -1, 0, 0, 350, true, FlightDetailFragment.this.lvFlightDetailPassenger, null);
                    AnimationHelpers.rotateAlignedToSelf(0, 180, 0.5f, 0.5f, 350, true, FlightDetailFragment.this.ivPassengerList, null);
                } else {
                    final View list = FlightDetailFragment.this.lvFlightDetailPassenger;
                    AnimationHelpers.translateAlignedToSelf(0, 0.0f, 0, -1, 0, 350, true, list, new Runnable() {
                        @Override
                        public void run() {
                            // Skipped when the list was opened again within the animation.
                            if (FlightDetailFragment.this.lvHidden) {
                                list.setVisibility(View.GONE);
                            }
                        }
                    });
                    AnimationHelpers.rotateAlignedToSelf(180, 0, 0.5f, 0.5f, 350, true, FlightDetailFragment.this.ivPassengerList, null);
                }
                // Flipping here, after both animations have started, is what lets the end callback
                // above read the current state rather than the state at the time of the tap.
                FlightDetailFragment.this.lvHidden = !FlightDetailFragment.this.lvHidden;
            }
        });
    }

    /**
     * There are three outcomes, checked in this order. If the "boarding_message" text equals "1"
     * in any case and a route uses a listed code, only the notice dialog shows. Otherwise, a
     * passenger with no seat triggers the PNR request, whose reply opens the flight list because
     * isKioksbutton is false. Otherwise, the boarding card screen opens with mData.
     */
    @OnClick({R.id.btn_flight_detail_boarding_card})
    public void OnBoardingCardClicked(View view) {
        if (getText("boarding_message").equalsIgnoreCase("1") && isCodeAvailable()) {
            showErrorDialog(getText("boarding_message_content"));
        } else if (TextUtils.isEmpty(this.mData.selectedPassenger.seatNumber)) {
            CIPassengerData iPassDto = this.mData.selectedPassenger;
            // PNR and last name both go through trToEnCharacterReplacement, exactly as in the
            // kiosk click, so the two flows send identical requests.
            addToMainQueue(ARequests.getPnrInfoReq(trToEnCharacterReplacement(iPassDto.pnrNumber), trToEnCharacterReplacement(iPassDto.lastName)));
        } else {
            FragmentController.newBuilder(AtlasFragments.BOARDING_CARD, getActivityFragmentManager()).dataTransferObject(this.mData).build().replace();
        }
    }

    /**
     * Set by OnKioskCheckinClicked and reset at the start of the kiosk branch of onResponse; it is
     * the only thing that tells apart the identical PNR replies of the two flows.
     */
    private boolean isKioksbutton = false;

    /**
     * Otto delivers GetPnrInfoResponse events here; the three onResponse overloads are chosen by
     * parameter type.
     */
    @Subscribe
    public void onResponse(GetPnrInfoResponse response) {
        if (!isKioksbutton) {
            // The error case needs both a system message and no passengers; a system message that
            // arrives together with a passenger list still leads to the flight list.
            if (response.systemMessageData != null && response.passengerListData.passengers == null) {
                showErrorDialog(getText("myflights_checkin_message"));
            } else {
                myFlightsData = new MyFlightsData();
                myFlightsData.passengers = response.passengerListData.passengers;
                // The boarding type is recorded on the shared mData, while the flight list screen
                // receives the newly built myFlightsData.
                this.mData.mBoardingType = BoardingType.NORMAL;
                FragmentController.newBuilder(AtlasFragments.MY_FLIGHT_LIST, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
            }
        } else {
            // The flag is cleared before the reply is checked, so the next reply takes the normal
            // branch unless the kiosk button is tapped again.
            isKioksbutton = false;
            if (response.systemMessageData != null && response.passengerListData.passengers == null) {
                CDialog errorDialog =
                        new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getText("alerts_seat_selection_need_to_select"))
                                .setAcceptText(getText("ok"))
                                .create();
                errorDialog.show();
            } else if (response.passengerListData.passengers != null) {
                // Example of the seat rule with three matching passengers whose seats are "12A",
                // none and "14C": the first sets seatno to "12A", the second overwrites it with
                // the empty seat, and the third is skipped because seatno is now empty, so the
                // seat prompt shows. With only "12A" and "14C", seatno ends as "14C".
                boolean matched = false;
                String seatno = null;
                for (int i = 0; i < response.passengerListData.passengers.size(); i++) {
                    // Response flight numbers are trimmed before comparing with the selected
                    // flight. For each match the barcode URLs are copied into mData's passenger
                    // with the same check-in id before the kiosk page opens once, since that page
                    // is handed mData; a matching passenger without a seat gets the seat prompt
                    // instead.
                    if (response.passengerListData.passengers.get(i).flightNumber.toString().trim().equals(mData.selectedFlight.flightNumber)) {
                        // Scans all of mData.passengers, not only the filtered list, and skips
                        // held entries whose checkinID is null.
                        for (CIPassengerData held : mData.passengers) {
                            if (held.checkinID != null && held.checkinID.equals(response.passengerListData.passengers.get(i).checkinID)) {
                                held.barcodeUrlStr = response.passengerListData.passengers.get(i).barcodeUrlStr;
                                held.boardingBarcodeUrlStr = response.passengerListData.passengers.get(i).boardingBarcodeUrlStr;
                            }
                        }
                        if (!matched || !TextUtils.isEmpty(seatno))
                            seatno = response.passengerListData.passengers.get(i).seatNumber;
                        matched = true;
                    }
                }
                // If no passenger matches the selected flight, neither a dialog nor a new screen
                // follows.
                if (matched)
                    startKioskCheckinPage(seatno);
            }
        }
    }

    /**
     * Navigates the same way as the non-kiosk reply branch: it sets NORMAL on mData and opens the
     * flight list with myFlightsData, which must already have been set by a reply.
     */
    private void startCheckinFlightListFragment() {

        this.mData.mBoardingType = BoardingType.NORMAL;
        FragmentController.newBuilder(AtlasFragments.MY_FLIGHT_LIST, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
    }

    /**
     * Splits the "checkin_code" text on "-" and returns true if any code equals, ignoring case,
     * the origin or destination code of any flight in mData.tempFlightList. For example, "AAA-BBB"
     * with one flight departing from BBB gives true.
     */
    private boolean isCodeAvailable() {
        String codes[] = getText("checkin_code").split("-");
        boolean isAvailable = false;
        for (int i = 0; i < codes.length; i++) {
            for (int j = 0; j < mData.tempFlightList.size(); j++) {
                if (codes[i].equalsIgnoreCase(mData.tempFlightList.get(j).destinationCode) || codes[i].equalsIgnoreCase(mData.tempFlightList.get(j).originCode)) {
                    isAvailable = true;
                }
            }
        }
        return isAvailable;
    }

    /**
     * Info dialog with the general title; its OK button only dismisses it.
     */
    private void showErrorDialog(String errMsg) {
        CDialog errorDialog =
                new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                        .setTitle(getText("alerts_title_general"))
                        .setMessage(errMsg)
                        .setAcceptText(getText("Keyboard_Ok_Button"))
                        .create();
        errorDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        errorDialog.show();
    }

    @OnClick({R.id.btn_flight_detail_kiosk_checkin})
    public void OnKioskCheckinClicked(View view) {
        // The flag must be set before queueing so that the reply is routed to the kiosk branch of
        // onResponse.
        isKioksbutton = true;
        CIPassengerData iPassDto = this.mData.selectedPassenger;
        this.addToMainQueue((ARequests.getPnrInfoReq(trToEnCharacterReplacement(iPassDto.pnrNumber), trToEnCharacterReplacement(iPassDto.lastName))
        ));
    }



    /**
     * An empty seatno, produced by the rule traced in onResponse, shows the seat-selection prompt.
     * Otherwise mData is marked KIOSK before it is handed to the boarding card screen, whereas
     * OnBoardingCardClicked opens that screen without changing mBoardingType.
     */
    private void startKioskCheckinPage(String seatno) {
        if (TextUtils.isEmpty(seatno)) {
            CDialog errorDialog =
                    new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getText("alerts_seat_selection_need_to_select"))
                            .setAcceptText(getText("ok"))
                            .create();
            errorDialog.show();
        } else {
            this.mData.mBoardingType = BoardingType.KIOSK;
            FragmentController.newBuilder(AtlasFragments.BOARDING_CARD, getActivityFragmentManager()).dataTransferObject(this.mData).build().replace();
        }
    }

    @Override
    protected void onTopBarContentClicked(View view, int buttonType) {
        // Only the button created in onCreateTopBar with ID_BTN_SEND_INFO opens the dialog; other
        // button types are ignored.
        if (buttonType == ID_BTN_SEND_INFO) {
            showSendInfoDialog();
        }
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        // The right-hand button shows only an image, with empty text, and reports ID_BTN_SEND_INFO
        // as its type when clicked.
        TopBarDefaultContent rightContent = topBar.generateRightContent(ID_BTN_SEND_INFO);
        rightContent.contentImageResource = R.drawable.shape;
        rightContent.contentText = "";
        topBar.setRightContent(rightContent);
    }

    private void showSendInfoDialog() {
        final CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_SEND_FLIGHT_INFO).create();
        // The chooser dismisses itself after each choice; choosing e-mail or SMS opens the
        // matching follow-up dialog first, and the positive button does nothing.
        dialog.setOnClickListener(new OnDialogClickListener() {

            @Override
            public void onSendEmailClickedSendFlightInfoDialog() {
                super.onSendEmailClickedSendFlightInfoDialog();
                showMailDialog();
                dialog.dismiss();
            }

            @Override
            public void onRootViewClickedSendFlightInfoDialog() {
                super.onRootViewClickedSendFlightInfoDialog();
                dialog.dismiss();
            }

            @Override
            public void onSendSmsClickedSendFlightInfoDialog() {
                super.onSendSmsClickedSendFlightInfoDialog();
                showPhoneDialog();
                dialog.dismiss();
            }

            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {

            }
        });
        dialog.show();
    }

    private void showPhoneDialog() {

        CDialog dialog;
        (dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.PHONE_NUMBER_DIALOG).setTitle(getText("alerts_checkin_boarding_card_sms_title")).setAcceptText(getText("alerts_checkin_boarding_card_sms_send_button")).setRejectText(getText("alerts_cancel_button")).create()).setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {

            }

            @Override
            public void onPositiveButtonClickedPhoneDialog(DialogInterface dialogInterface, String countryCode, String number) {
                // Four characters of the formatted field ("532 1") hold at least three digits, so
                // substring(0, 3) stays in range once the spaces are removed. For example
                // "532 123 45 67" splits into "532" and "1234567".
                if (number.length() < 4) {
                    CoreToast.show(getText("alerts_invalid_phone_number"), MessageType.ERROR);
                } else {
                    // the first three digits are sent as the area code, the rest as the number
                    addToMainQueue((ARequests
                            .getSendSmsRequest(mData.selectedPassenger.pnrNumber,
                                    0, countryCode.replaceAll("[^0-9]", ""),
                                    number.replaceAll("[^0-9]", "").substring(0, 3),
                                    number.replaceAll("[^0-9]", "").substring(3))));
                }
            }
        });
        dialog.show();
    }

    private void showMailDialog() {
        CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.MAIL_ADRESS_DIALOG).setTitle(getText("send_email_boarding_card")).setAcceptText(getText("alerts_checkin_boarding_card_sms_send_button")).setRejectText(getText("alerts_cancel_button")).create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {

            }

            @Override
            public void onPositiveButtonClickedMailDialog(DialogInterface dialogInterface, String email) {
                super.onPositiveButtonClickedMailDialog(dialogInterface, email);
                // Runs after the base callback and queues the mail request with the PNR, a fixed 0
                // and the address as entered.
                addToMainQueue((ARequests.getSendMailRequest(mData.selectedPassenger.pnrNumber, 0, email)));
            }
        });
        dialog.show();
    }

    /**
     * Error-titled dialog that shows the message from the reply's systemMessageData, so that field
     * must be non-null when this is called.
     */
    private void showErrorDialog(GetPnrInfoResponse mErrorDto) {
        CDialog errorDialog =
                new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                        .setTitle(getText("alerts_title_error"))
                        .setMessage(mErrorDto.systemMessageData.message)
                        .setAcceptText(getText("Keyboard_Ok_Button"))
                        .create();
        errorDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        errorDialog.show();
    }


    /**
     * Reports the SMS result as a toast: a true status gives the success text, a false status the
     * generic try-again text.
     */
    @Subscribe
    public void onResponse(SendSmsResponse mCoreResponse) {
        if (mCoreResponse.sendSms.status) {
            CoreToast.show(getText("alert_kiosk_checkin_completed_successfully"));
        } else {
            CoreToast.show(getText("alerts_service_error_try_again_later"));
        }
    }

    /**
     * Follows the same pattern for the e-mail reply, with its own success text.
     */
    @Subscribe
    public void onResponse(SendMailResponse mCoreResponse) {
        if (mCoreResponse.sendMail.status) {
            CoreToast.show(getText("alert_kiosk_checkin_completed_successfully_email"));
        } else {
            CoreToast.show(getText("alerts_service_error_try_again_later"));
        }
    }




}
