/*
 * Shows the confirmation screen after an AtlasMiles ticket payment. onDataReceived stores the
 * incoming PaymentSuccessFragmentData. onViewCreated then runs in fixed order: createUI finds the
 * child text views inside the bound row containers, and setUI fills them from that data and from
 * the inherited atlasMilesData. After that, a dialog offers to add the flight to the calendar, and
 * the payment type is sent to analytics. Tapping the PNR copies it, and both the back key and the
 * top bar home icon finish the hosting activity.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.payment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.adapter.AtlasMilesPassengerTypeDataAdapter;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.datatransferobjects.PaymentSuccessFragmentData;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.utils.DateUtils;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesPaymentSuccessFragment extends BaseMilesTicketStepsFragment {

    /**
     * Assigned only in onDataReceived; onViewCreated and setFlightInfo dereference it, so the data
     * must arrive before the view is created.
     */
    private PaymentSuccessFragmentData mData;
    /**
     * Tag given to the home icon in onCreateTopBar and matched again in onTopBarContentClicked.
     */
    private static final int ID_HOME_PAGE = 1;
    private static AtlasMilesPaymentSuccessFragment mInstance;

    //BINDS

    @Bind(R.id.ctv_atlasmiles_payment_success_flight_no_title)
    CoreTextView ctvPaymentSuccessFlightNoTitle;
    @Bind(R.id.ctv_atlasmiles_payment_success_pnr_title)
    CoreTextView ctvPaymentSuccessPnrTitle;
    @Bind(R.id.ctv_atlasmiles_payment_success_flight_no)
    CoreTextView ctvPaymentSuccessFlightNo;
    @Bind(R.id.ctv_atlasmiles_payment_success_pnr)
    CoreTextView ctvPaymentSuccessPnr;

    //Region Bind Views From To Where
    @Bind(R.id.ll_atlasmiles_from_to_where_area_sum)
    LinearLayout mLlFromToWhereGeneral;
    @Bind(R.id.lr_atlasmiles_payment_success_left_sum)
    RelativeLayout mLlLeftFrom;
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;
    @Bind(R.id.lr_atlasmiles_payment_successe_right_sum)
    RelativeLayout mLlRightWhere;
    @Bind(R.id.lr_atlasmiles_payment_success_left_general_trns_sum)
    RelativeLayout mRlTrnsGenFromWhereGen;
    @Bind(R.id.rl_atlasmiles_payment_success_left_trns_sum)
    RelativeLayout mRlTrnsGenFromWhere;
    CoreTextView mTvTrnsFromWhereDesc;
    CoreTextView mTvTrnsTitle;
    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;
    @Bind(R.id.rl_atlasmiles_payment_success_plane_icon_sum)
    RelativeLayout mRlIvFromTrnsImg;
    @Bind(R.id.rl_atlasmiles_payment_success_top_sum_trns)
    RelativeLayout mRlIvTrnsWhereImg;
    @Bind(R.id.iv_atlasmiles_payment_success_top_trns_sum)
    ImageView mIvFromTrnsImg;
    @Bind(R.id.iv_atlasmiles_payment_success_plane_icon_sum)
    ImageView mIvTrnsWhereImg;
    //endregion

    //Region Bind Views Date Area
    @Bind(R.id.ll_atlasmiles_flight_date_area_sum)
    LinearLayout mLlDepArrDateGenArea;
    @Bind(R.id.lr_atlasmiles_payment_success_dep_arr_left_sum)
    RelativeLayout mLlLeftDepDate;
    @Bind(R.id.lr_atlasmiles_payment_success_dep_arr_right_sum)
    RelativeLayout mLlRightArrDate;
    CoreTextView mTvDepTitle;
    CoreTextView mTvDepDesc;
    CoreTextView mTvDepDescLeft;
    CoreTextView mTvDepDescLeftClock;
    CoreTextView mTvArrTitle;
    CoreTextView mTvArrDesc;
    CoreTextView mTvArrDescRight;
    CoreTextView mTvArrDescRightClock;
    @Bind(R.id.ctv_atlasmiles_payment_success_flight_date_right_default_sum)
    CoreTextView mTvArrDescRightDefault;
    @Bind(R.id.iv_atlasmiles_payment_success_callender_icon_sum)
    ImageView mIvCalendarIcon;
    //endregion

    //Region Bind Views Passenger Info
    @Bind(R.id.ctv_atlasmiles_payment_success_pass_type_left_default_sum)
    CoreTextView mTvpassengerTypeTitle;
    @Bind(R.id.rv_atlasmiles_payment_success_pass_type_list_sum)
    RecyclerView mRVPassengerTypeCountList;
    //Other
    @Bind(R.id.iv_atlasmiles_payment_success_passenger_icon_sum)
    ImageView mIvPassengerCount;

    /**
     * Returns a fresh fragment on every call.
     */
    public static AtlasMilesPaymentSuccessFragment getInstance() {
        return new AtlasMilesPaymentSuccessFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean isBackPress) {
        // The cast throws ClassCastException if any other DataTransferObject subtype is passed;
        // isBackPress is not used.
        mData = (PaymentSuccessFragmentData) dataTransferObject;
    }

    @Override
    public String getScreenName() {
        return "AtlasMiles \u00d6deme Ba\u015far\u0131l\u0131 Ekran\u0131";
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // The title is looked up by key through getText, as are the other labels on this screen.
        configurations.topBarConfig.pageTitle = getText("Payment_Completed_Screen_Title");
        configurations.layoutID = R.layout.fragment_atlasmiles_payment_success;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createUI must run before setUI, because the set methods write into fields the create
        // methods assign and would hit null otherwise.
        createUI();
        setUI();
        // The calendar dialog is shown each time the view is created, not only the first time.
        setCalendarPnrAtlasMiles();
        // mData.paymentType is read here and in setFlightInfo, so it must be non-null.
        FAnalytics.getInstance(getContext()).sendPaymentType(mData.paymentType);
    }

    //Region Set Data
    private void setUI() {
        setFlightInfo();
        setFromToWhere();
        setDepArrDate();
        setPassCountInfo();

    }

    private void createUI() {
        createFromToWhere();
        createDepArrDate();
        createPassInfo();
    }

    private void createFromToWhere() {
        //Left
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);

        //Center
        mTvTrnsTitle = (CoreTextView) mRlTrnsGenFromWhere.findViewById(R.id.ctv_row_item_title);
        mTvTrnsFromWhereDesc = (CoreTextView) mRlTrnsGenFromWhere.findViewById(R.id.ctv_row_item_desc);

        //Right
        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    private void createDepArrDate() {
        //Left
        mTvDepTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);

        //Right
        mTvArrTitle = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvArrDesc = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvArrDescRight = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvArrDescRightClock = (CoreTextView) mLlRightArrDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);
    }

    private void createPassInfo() {
        // setHasFixedSize tells the RecyclerView that adapter content changes do not change its
        // own size; the horizontal manager lays the passenger type items out in a single row.
        mRVPassengerTypeCountList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRVPassengerTypeCountList.setLayoutManager(llm);
    }

    private void setFlightInfo() {
        // Only the "kk" payment type, compared case-insensitively, fills the flight number and
        // PNR; for any other type these views keep the text from the layout.
        if (mData.paymentType.equalsIgnoreCase("kk")) {
            ctvPaymentSuccessFlightNoTitle.setText(getText("check_in_flight_number"));
            ctvPaymentSuccessFlightNo.setText(mData.mCcPaymentResponse.paymentCompleteData.flightNumber);
            ctvPaymentSuccessPnrTitle.setText(getText("check_in_pnr_number"));
            ctvPaymentSuccessPnr.setText(mData.mCcPaymentResponse.paymentCompleteData.pnrNumber);
        }
    }

    private void setFromToWhere() {
        mTvFromTitle.setText(getText("flight_plan_from"));
        mTvWhereTitle.setText(getText("flight_plan_to"));
        mTvTrnsTitle.setText(getText("transfer"));
        mTvFromDesc.setText(atlasMilesData.origin);
        mTvFromDescLeft.setText(atlasMilesData.originName);
        mTvWhereDesc.setText(atlasMilesData.destination);
        mTvWhereDescRight.setText(atlasMilesData.destinationName);

        // Indirect flights show the transfer column, so the container's weight sum rises from 5 to
        // 7.75 and the children's layout weights are measured against it. In that case the origin
        // and destination names are hidden and only the codes remain.
        if (atlasMilesData.isIndrect) {
            mLlFromToWhereGeneral.setWeightSum(7.75f);
            mTvTrnsFromWhereDesc.setText(atlasMilesData.transport);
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

    private void setDepArrDate() {
        // Switching on a String throws NullPointerException if direction is null. A value other
        // than the three cases leaves the right-hand date views as they were.
        switch (atlasMilesData.direction) {
            case "ONEWAY":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1.0f);
                mTvArrDescRightDefault.setText(getText("Payment_Completed_Screen_One_Way"));
                hideView(mLlRightArrDate);
                showView(mTvArrDescRightDefault);
                break;
            case "ROUNDTRIP":
                // The default label is emptied before hiding, so it carries no stale one-way or
                // open text if shown again.
                mTvArrDescRightDefault.setText("");
                hideView(mTvArrDescRightDefault);
                showView(mLlRightArrDate);
                break;
            case "OPEN":
                mTvArrDescRightDefault.setTextSize(16);
                mTvArrDescRightDefault.setAlpha(1.0f);

                mTvArrDescRightDefault.setText(getText("Payment_Completed_Screen_Open_Round"));
                hideView(mLlRightArrDate);
                showView(mTvArrDescRightDefault);
                break;

        }

        mTvDepTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDesc.setText(DateUtils.getDay(atlasMilesData.dateDep));
        mTvArrTitle.setText(getText("flight_plan_calendar_arrival"));
        // dateArr may be null; the arrival day text is then left as it was.
        if (null != atlasMilesData.dateArr)
            mTvArrDesc.setText(DateUtils.getDay(atlasMilesData.dateArr));
        // Both branches set the same date texts and differ only in the clock views.
        if (atlasMilesData.isIndrect) {
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateDep));
            if (null != atlasMilesData.dateArr)
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateArr));
            hideView(mTvDepDescLeftClock);
            hideView(mTvArrDescRightClock);
        } else {
            mTvDepDescLeft.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateDep));
            if (null != atlasMilesData.dateArr)
                mTvArrDescRight.setText(DateUtils.getDayNameAndMonthName(atlasMilesData.dateArr));
            // The times come from the first departure segment only, joined by a hyphen: deptime
            // "10:30" and arrtime "12:05" display as "10:30-12:05". segmentData must not be empty,
            // or get(0) throws.
            mTvDepDescLeftClock.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).deptime + "-" + atlasMilesData.faresResponse.fareQuoteData.flightData.depData.segmentData.get(0).arrtime);
            // Return times are read only for round trips. For ONEWAY or OPEN the right clock keeps
            // its text, and showing it below has no visible effect because its parent
            // mLlRightArrDate was hidden above.
            if (atlasMilesData.direction.equals("ROUNDTRIP")) {
                mTvArrDescRightClock.setText(atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).deptime + "-" + atlasMilesData.faresResponse.fareQuoteData.flightData.retData.segmentData.get(0).arrtime);
            }
            showView(mTvDepDescLeftClock);
            showView(mTvArrDescRightClock);
        }
    }

    private void setPassCountInfo() {
        checkPassengerIconVisibility();
        // The adapter receives both the passenger type list and the whole atlasMilesData object.
        mRVPassengerTypeCountList.setAdapter(new AtlasMilesPassengerTypeDataAdapter(getActivity(), atlasMilesData.passengerTypeDataList, atlasMilesData));
    }

    private void checkPassengerIconVisibility() {
        // The single passenger icon appears only when all passengers share one type.
        if (atlasMilesData.isDifferentTypePassengerExist()) {
            hideView(mIvPassengerCount);
        } else {
            showView(mIvPassengerCount);
        }
    }

    //EndRegion
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every @Bind field. The fields assigned in createUI are not cleared here.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onBackPressed() {
        // Back finishes the whole hosting activity and returns true rather than stepping back
        // inside it.
        getActivity().finish();
        return true;
    }


    //Region Copy
    @OnClick(R.id.ctv_atlasmiles_payment_success_pnr)
    public void pnrCopyClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the PNR view's current text, so it is whatever setFlightInfo placed there; the
        // clip label is just "text".
        ClipData clip = ClipData.newPlainText("text", ctvPaymentSuccessPnr.getText().toString());
        clipboard.setPrimaryClip(clip);
        CoreToast.show("PNR Kopyaland\u0131");
    }
    //EndRegion

    //Region Set Calendar

    private void setCalendarPnrAtlasMiles() {

        // Only the positive button gets handling; dismissing the dialog any other way adds
        // nothing.
        CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.DIALOG_WIDE)
                .setTitle(getText("alerts_title_general"))
                .setMessage(getText("ticket_calender_add_message"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                setCalendar();
            }
        });

        dialog.show();

    }

    private void sendEventFirebaseAtlasMiles() {
        Bundle bundle = new Bundle();
        bundle.putString("origin", atlasMilesData.originName);
        bundle.putString("destination", atlasMilesData.destinationName);
        bundle.putString("flight_number", mData.mCcPaymentResponse.paymentCompleteData.pnrNumber);
        getBaseActivity().mFirebaseAnalytics.logEvent("ecommerce_purchase", bundle);
    }


    private void setCalendar() {


        // ACTION_INSERT with the event item type opens a calendar app's new-event editor prefilled
        // with these extras, and the user confirms the event there. If no app handles the intent,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, "Atlasglobal U\u00e7u\u015f Zaman\u0131");
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, atlasMilesData.originName);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, "\u0130lgili tarihte u\u00e7u\u015funuz vard\u0131r. \u0130yi u\u00e7u\u015flar. Atlasglobal.");
        // The event is all-day, with begin and end both set to the departure Date in milliseconds.
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, atlasMilesData.dateDep.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, atlasMilesData.dateDep.getTime());
        startActivity(intent);


    }


    //EndRegion
    //Region Header
    @Override
    protected void onTopBarContentClicked(View v, int id) {
        // Any other content id is ignored.
        if (id == ID_HOME_PAGE) {
            getActivity().finish();
        }
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
        // The content is generated with ID_HOME_PAGE so its click reports that id to
        // onTopBarContentClicked. It is then placed as the left content with the home icon, tinted
        // in the header text colour.
        TopBarDefaultContent content = topBar.generateRightContent(ID_HOME_PAGE);
        content.contentImageResource = R.drawable.home_ico;
        content.contentImageColor = getResources().getColor(R.color.clr_text_page_header);
        topBar.setLeftContent(content);
    }
    //EndRegion
}
