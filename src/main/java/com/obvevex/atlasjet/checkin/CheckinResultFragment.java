/*
 * Shows a completed check-in summary built from myFlightsData: once the view exists, it looks up
 * the text views inside the origin, destination and date rows and fills them, along with the
 * flight and PNR numbers and a passenger list adapter. The arrow toggles a panel by sliding one
 * layout by the height of another. The boarding-card button either opens the boarding-card screen
 * directly or first shows a dialog, depending on a text flag and on whether any flight touches a
 * listed code. The menu button sends a PNR lookup, and its response replaces this screen with the
 * flight list.
 */
package com.obvevex.atlasjet.checkin;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.utils.DateUtils;
import com.obvevex.data.GetPnrInfoResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.topbar.TopBar;

import java.util.Date;

public class CheckinResultFragment extends BaseCheckinStepsFragment {

    private static CheckinResultFragment mInstance = null;
    /**
     * Filled by CheckinResultFragment$$ViewBinder.bind from the layout set in
     * getConfigurationsForFragment and reset to null by its unbind, so these fields are valid only
     * while the view exists.
     */
    @Bind(R.id.ll_checkin_from_to_where_area_sum)
    LinearLayout llCheckinFromToWhereArea;
    @Bind(R.id.lr_checkin_from_to_where_left_general_sum)
    RelativeLayout rlCheckinFromToWhereLeftGeneral;
    @Bind(R.id.lr_checkin_flight_detail_left_sum)
    RelativeLayout mLlLeftFrom;
    @Bind(R.id.lr_checkin_flight_detail_right_sum)
    RelativeLayout mLlRightWhere;
    @Bind(R.id.lr_checkin_flight_detail_dep_arr_left_sum)
    RelativeLayout mLlLeftDepDate;
    @Bind(R.id.ctv_checkin_result_flight_no_title)
    CoreTextView ctvCheckinResultFlightNoTitle;
    @Bind(R.id.ctv_checkin_result_flight_no)
    CoreTextView ctvCheckinResultFlightNo;
    @Bind(R.id.ctv_checkin_result_pnr_title)
    CoreTextView ctvCheckinResultPnrTitle;
    @Bind(R.id.ctv_checkin_result_pnr)
    CoreTextView ctvCheckinResultPnr;
    @Bind(R.id.iv_checkin_result_passenger_icon_sum)
    ImageView ivCheckinResultPassengerIconSum;
    @Bind(R.id.iv_checkin_result_arrow)
    ImageView ivCheckinArrow;
    @Bind(R.id.btn_checkin_boarding_card)
    TextView btnCheckinBoardingCard;
    @Bind(R.id.btn_checkin_menu)
    TextView btnCheckinMenu;
    @Bind(R.id.ctv_checkin_result_pass_type_list_sum)
    CoreTextView mCtvCheckinResultPassTypeListSum;
    @Bind(R.id.ctv_checkin_result_pass_type_list_sum_title)
    CoreTextView mCtvCheckinResultPassTypeListSumTitle;
    @Bind(R.id.rl_checkin_result_pass_info_list_sum)
    RelativeLayout rlCheckinResultPassInfoListSum;
    @Bind(R.id.rl_checkin_result_pass_info_list_sum_clear)
    RelativeLayout rlCheckinResultPassInfoListSumClear;
    @Bind(R.id.lv_checkin_result_passenger)
    ListView lvCheckinPassenger;

    //Flight Date Fields
    CoreTextView mTvDepDateTitle;
    CoreTextView mTvDepDateDesc;
    CoreTextView mTvDepDateDescLeft;
    CoreTextView mTvDepDateDescLeftClock;

    //Left Side From Where
    CoreTextView mTvFromTitle;
    CoreTextView mTvFromDesc;
    CoreTextView mTvFromDescLeft;

    //Right Side Where
    CoreTextView mTvWhereTitle;
    CoreTextView mTvWhereDesc;
    CoreTextView mTvWhereDescRight;

    /**
     * Starts false, so the first arrow click takes the else branch and slides the layer down;
     * every click flips it, and it is not saved when the fragment is recreated.
     */
    private boolean mPassengerInfoListShowing = false;

    public CheckinResultFragment() {
    }

    public static CheckinResultFragment getInstance() {
        return new CheckinResultFragment();
    }

    /**
     * The screen name is looked up through getText by key rather than being a fixed string.
     */
    @Override
    public String getScreenName() {
        return getText("GAI_CheckinComplateScreen");
    }

    /**
     * Calls super first and then sets this screen's layout id, so this value replaces any layout
     * id the base set.
     */
    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_checkin_result;
    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    @Override
    protected void onTopBarContentClicked(View v, int contentId) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row text views must be found before setUI writes to them, and both lookups need the
        // bound row containers. setUI is skipped when myFlightsData is null, which leaves the rows
        // unfilled.
        createFromToWhere();
        createDepDate();
        if (myFlightsData != null) {
            setUI();
        }
    }

    /**
     * Reads everything from myFlightsData, so it expects selectedPassenger and selectedFlight to
     * be set and the passengers list to be non-empty. Entry 0 supplies the flight and PNR numbers
     * shown for the whole booking.
     */
    private void setUI() {
        //Set Flight From-Where-Date Info
        mTvFromDesc.setText(myFlightsData.selectedPassenger.originCode);
        mTvFromDescLeft.setText(myFlightsData.selectedPassenger.originDesc.toUpperCase(getCoreApplication().getLocale()));

        mTvWhereDesc.setText(myFlightsData.selectedPassenger.destinationCode);
        mTvWhereDescRight.setText(myFlightsData.selectedPassenger.destinationDesc.toUpperCase(getCoreApplication().getLocale()));

        // The service date string is parsed once and reused for the day number and for the day and
        // month names. The names are upper-cased with the app's locale rather than the device
        // default.
        Date tempDate = DateUtils.getDateFromServiceDate(myFlightsData.selectedPassenger.departureDate);
        mTvDepDateDesc.setText(DateUtils.getDay(tempDate));
        mTvDepDateDescLeft.setText(DateUtils.getDayNameAndMonthName(tempDate).toUpperCase(getCoreApplication().getLocale()));
        mTvDepDateTitle.setText(getText("flight_plan_calendar_departure"));
        mTvDepDateDescLeftClock.setVisibility(View.VISIBLE);
        mTvDepDateDescLeftClock.setText(myFlightsData.selectedFlight.departureTime);

        //Flight Number-PNR Num
        ctvCheckinResultFlightNo.setText(myFlightsData.passengers.get(0).flightNumber);
        ctvCheckinResultPnr.setText(myFlightsData.passengers.get(0).pnrNumber);

        //Passengers Count and Type
        checkPassengerIconVisibility();
        mCtvCheckinResultPassTypeListSum.setText(myFlightsData.getSelectedPassengerCountAndName(false));

        //Set Adapter for List
        lvCheckinPassenger.setAdapter(new CheckinResultPassengerInfoAdapter(getActivity(), myFlightsData.selectedPassengerList));
        // Passing null removes any item click listener, so taps on passenger rows do nothing on
        // this screen.
        lvCheckinPassenger.setOnItemClickListener(null);
    }

    /**
     * Create and get TextViews
     */
    private void createFromToWhere() {
        // Both rows reuse the same child ids, so each lookup is scoped to its own container. A
        // search from the fragment root would return the first match for both rows.
        mTvFromTitle = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_title);
        mTvFromDesc = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc);
        mTvFromDescLeft = (CoreTextView) mLlLeftFrom.findViewById(R.id.ctv_row_item_desc_right);

        mTvWhereTitle = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_title);
        mTvWhereDesc = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc);
        mTvWhereDescRight = (CoreTextView) mLlRightWhere.findViewById(R.id.ctv_row_item_desc_right);
    }

    /**
     * Create and get TextViews
     */
    private void createDepDate() {
        // The same scoped lookup is used for the departure-date row; the clock view found here is
        // the one setUI makes visible.
        mTvDepDateTitle = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_title);
        mTvDepDateDesc = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc);
        mTvDepDateDescLeft = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right);
        mTvDepDateDescLeftClock = (CoreTextView) mLlLeftDepDate.findViewById(R.id.ctv_flight_date_row_item_desc_right_clock);
    }

    @OnClick(R.id.iv_checkin_result_arrow)
    public void onClickPassengerInfoShowing() {
        // Example: if rlCheckinResultPassInfoListSum is 240 px tall, the first click animates
        // rlCheckinResultPassInfoListSumClear to translationY 240, and the next click animates it
        // back to 0. The height is read at click time, so a panel not yet laid out gives 0 and the
        // layer doesn't move.
        if (mPassengerInfoListShowing) {
            viewReturnDownAnimation(ivCheckinArrow);
            ObjectAnimator.ofFloat(rlCheckinResultPassInfoListSumClear, "translationY", 0).start();
        } else {
            viewReturnUpAnimation(ivCheckinArrow);
            ObjectAnimator.ofFloat(rlCheckinResultPassInfoListSumClear, "translationY",
                    rlCheckinResultPassInfoListSum.getHeight()).start();
        }
        mPassengerInfoListShowing = !mPassengerInfoListShowing;
    }

    /**
     * Check all of the passengers in selected flight.
     * If there is one of pass-type, show.
     */
    private void checkPassengerIconVisibility() {
        if (myFlightsData.isDifferentTypePassengerExist()) {
            ivCheckinResultPassengerIconSum.setVisibility(View.GONE);
        } else {
            ivCheckinResultPassengerIconSum.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_checkin_boarding_card)
    public void OnBoardingCardClicked(View view) {
        // Three cases are checked in order. A flag of "1" with a listed code on the route shows
        // boarding_message_content, whose OK only dismisses. A flag of "1" with no listed code
        // shows boarding_info_message, whose OK continues to the boarding card. Any other value
        // goes straight there.
        if (getText("boarding_message").equalsIgnoreCase("1") && isCodeAvailable()) {
            showErrorDialog(getText("boarding_message_content"), false);
        } else if (getText("boarding_message").equalsIgnoreCase("1") && !isCodeAvailable()) {
            showErrorDialog(getText("boarding_info_message"), true);
        } else {
            FAnalytics.getInstance(getContext()).sendAfterCheckInEvent("boarding_card");
            // Sets the boarding type on the shared myFlightsData before handing that same object
            // to the boarding-card fragment via replace.
            myFlightsData.mBoardingType = BoardingType.NORMAL;
            FragmentController.newBuilder(AtlasFragments.BOARDING_CARD, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
        }
    }

    private boolean isCodeAvailable() {
        // Splits the checkin_code text on '-' and compares every code, ignoring case, with the
        // origin and destination of every flight in tempFlightList. Example: a text of "AAA-BBB"
        // and one flight from CCC to BBB gives true. An empty tempFlightList gives false.
        String[] available_codes = getText("checkin_code").split("-");
        boolean isAvailable = false;
        for (int codeIndex = 0; codeIndex < available_codes.length; codeIndex++) {
            for (int flightIndex = 0; flightIndex < myFlightsData.tempFlightList.size(); flightIndex++) {
                if (available_codes[codeIndex].equalsIgnoreCase(myFlightsData.tempFlightList.get(flightIndex).destinationCode)
                        || available_codes[codeIndex].equalsIgnoreCase(myFlightsData.tempFlightList.get(flightIndex).originCode)) {
                    isAvailable = true;
                }
            }
        }
        return isAvailable;
    }

    /**
     * isBoardingCardAvailable only decides what OK does: true repeats the boarding-card navigation
     * from OnBoardingCardClicked, and false just dismisses the dialog.
     */
    private void showErrorDialog(String message, final boolean isBoardingCardAvailable) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_general"))
                .setMessage(message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                if (isBoardingCardAvailable) {
                    FAnalytics.getInstance(getContext()).sendAfterCheckInEvent("boarding_card");
                    myFlightsData.mBoardingType = BoardingType.NORMAL;
                    FragmentController.newBuilder(AtlasFragments.BOARDING_CARD, getActivityFragmentManager()).dataTransferObject(myFlightsData).build().replace();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    @OnClick(R.id.btn_checkin_menu)
    public void onCheckInMenuClicked() {
        FAnalytics.getInstance(getContext()).sendAfterCheckInEvent("check_in_menu");
        // The request is queued with the selected passenger's PNR, passed through
        // trToEnCharacterReplacement, and the last name. The reply isn't returned here; it arrives
        // later in onResponse.
        addToMainQueue(ARequests.getPnrInfoReq(trToEnCharacterReplacement(myFlightsData.selectedPassenger.pnrNumber), myFlightsData.selectedPassenger.lastName));
    }

    /**
     * Otto delivers a posted GetPnrInfoResponse here by parameter type while the fragment is
     * registered. A null passenger list shows a retry-later dialog and leaves myFlightsData
     * unchanged. Otherwise the new passengers replace the old list before the flight list opens.
     */
    @Subscribe
    public void onResponse(GetPnrInfoResponse response) {
        if(response.passengerListData.passengers!=null){
            myFlightsData.passengers = response.passengerListData.passengers;
            startCheckinFlightListFragment();
        } else {
            new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                    .setTitle(getText("check_in_information"))
                    .setMessage(getText("alerts_service_error_try_again_later")).create().show();
        }

    }

    private void startCheckinFlightListFragment(){
        FragmentController.newBuilder(AtlasFragments.MY_FLIGHT_LIST, getActivityFragmentManager())
                .dataTransferObject(myFlightsData).build().replace();
    }
}
