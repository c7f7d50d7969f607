/*
 * Runs the check-in step where a passenger picks a seat, gives a nationality (with a Turkish ID
 * number when Turkey is chosen), accepts the contract and KVKK consent, and submits check-in.
 * onViewCreated queues the nationality and seat-map requests. Their results arrive through the
 * @Subscribe onResponse overloads, which fill the spinner and build the seat grid. The selected
 * passenger in myFlightsData is shared state: the screen reads its name, seat and consent flag,
 * and the KVKK handlers and the continue button write back to it. The continue button checks its
 * inputs and queues doCheckin. The DoCheckinResponse then either opens the result screen or shows
 * an error dialog.
 */
package com.obvevex.atlasjet.checkin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.adapter.SeatAdapter;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.ui.SimpleActivity;
import com.obvevex.atlasjet.utils.AConstants;
import com.obvevex.data.CIPassengerData;
import com.obvevex.data.DoCheckinResponse;
import com.obvevex.data.NationalitiesData;
import com.obvevex.data.NationalitiesResponse;
import com.obvevex.data.SeatSelectionInfoResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.ui.utils.CoreWebViewFragmentData;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing View.OnClickListener lets setUI register this fragment on three views, and onClick
 * tells them apart by id.
 */
public class SeatSelectionFragment extends BaseCheckinStepsFragment implements View.OnClickListener {

    @Bind(R.id.rv_seat_selection_left)
    RecyclerView gridViewLeft;
    @Bind(R.id.tv_seat_selection_seat_name)
    TextView tvSeatName;
    @Bind(R.id.tv_seat_selection_passenger_name)
    TextView tvPassengerName;
    @Bind(R.id.tv_seat_selection_passenger_type)
    TextView tvPassengerType;
    @Bind(R.id.iv_seat_selection_seat)
    ImageView ivSeat;
    @Bind(R.id.cb_seat_selection_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_seat_selection_agreement)
    TextView tvAgreement;
    @Bind(R.id.btn_seat_selection_continue)
    TextView btnContinue;
    @Bind(R.id.seat_selection_nationality_spinner)
    Spinner mSpinner;
    @Bind(R.id.ll_seat_selection_spinner)
    LinearLayout mllSpinner;
    @Bind(R.id.ll_seat_selection_tckn)
    LinearLayout mllTCKN;
    @Bind(R.id.ll_seat_selection_nationality)
    LinearLayout mllNationality;
    @Bind(R.id.tv_seat_selection_spinner)
    CoreTextView mCtvSpinnerLabel;
    @Bind(R.id.seat_selection_passenger_area)
    RelativeLayout seatSelectionPassengerArea;
    @Bind(R.id.iv_seat_selection_arrow)
    ImageView ivArrow;
    @Bind(R.id.et_seat_selection_tckn)
    CoreEditText mCetTCKN;
    @Bind(R.id.ll_seat_selection_kvkk)
    LinearLayout llKvk;
    @Bind(R.id.seat_selection_kvk_not_accept_cb)
    RadioButton rbKvkNotAccept;
    @Bind(R.id.seat_selection_kvk_accept_cb)
    RadioButton rbKvkAccept;

    /**
     * Tracks whether the nationality section is shown. It starts true to match the layout, and
     * each tap on the passenger area flips it.
     */
    boolean isLayoutVisible = true;

    /**
     * Stays null until the seat map response builds it. The continue button reads the adapter's
     * selection when the seat label is empty.
     */
    private SeatAdapter mAdapter;
    /**
     * Holds the same object as myFlightsData.selectedPassenger, not a copy. Changes made through
     * either reference, such as isKvkkConfirm or the seat fields, are seen by both.
     */
    CIPassengerData mPassenger;
    private static final String BUNDLE_PASSENGER_POSITION = "BUNDLE_PASSENGER_POSITION";

    private static SeatSelectionFragment mInstance = null;

    public SeatSelectionFragment() {
    }

    /**
     * Builds a new fragment on every call.
     */
    public static SeatSelectionFragment getInstance() {
        return new SeatSelectionFragment();
    }

    @Override
    public String getScreenName() {
        return getText("GAI_CheckinSeatSelect");
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment mConfiguration) {
        super.getConfigurationsForFragment(mConfiguration);
        mConfiguration.layoutID = R.layout.fragment_seat_selection;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The seat request needs mPassenger's checkinID and flightCode, so it is queued only after
        // mPassenger is assigned. setDataView also needs the passenger. The nationality request
        // has no such dependency and goes first.
        addToMainQueue(ARequests.getNationalitiesCommand());
        setUI();
        mPassenger = myFlightsData.selectedPassenger;
        setDataView();
        addToMainQueue(ARequests.getSeatSelectionInfo(mPassenger.checkinID, mPassenger.flightCode));

        // The continue button's enabled state and colour follow the checkbox. Until the first
        // toggle, the button keeps whatever state the layout gives it, which is why onClick checks
        // the box again.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnContinue.setEnabled(true);
                    btnContinue.setBackgroundResource(R.color.cyan_strong);
                } else {
                    btnContinue.setEnabled(false);
                    btnContinue.setBackgroundResource(R.color.gray_inactive);
                }
            }
        });
    }

    private void setDataView() {
        tvPassengerName.setText(mPassenger.firstName + " " + mPassenger.lastName);
        tvPassengerType.setText(MyFlightsData.getPassengerTypeName(mPassenger.passengerType, true) + " " + getText("Checkin_Passenger_Select_Item_Passenger"));

        // A seat already assigned is shown in place of the seat icon only when both parts are
        // non-empty, for example number "12" and char "C" give "12C". Both fields must be non-null
        // because equalsIgnoreCase is called on them.
        if (!mPassenger.seatChar.equalsIgnoreCase("") && !mPassenger.seatNumber.equalsIgnoreCase("")) {
            ivSeat.setVisibility(View.GONE);
            tvSeatName.setVisibility(View.VISIBLE);
            tvSeatName.setText(mPassenger.seatNumber + mPassenger.seatChar);
        }

        // An already confirmed passenger never sees the KVKK section. In both branches the two
        // radio buttons are set opposite to each other, so exactly one is checked.
        if (mPassenger.isKvkkConfirm) {
            llKvk.setVisibility(View.GONE);
            rbKvkAccept.setChecked(true);
            rbKvkNotAccept.setChecked(false);
        } else {
            llKvk.setVisibility(View.VISIBLE);
            rbKvkNotAccept.setChecked(true);
            rbKvkAccept.setChecked(false);
        }
    }

    private void setUI() {
        // The grid starts with a single column. The seat map response swaps in a seven-column
        // layout manager.
        gridViewLeft.setHasFixedSize(false);
        gridViewLeft.setNestedScrollingEnabled(false);
        gridViewLeft.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 1));

        // Only these three views go through onClick. The KVKK rows and the link get their clicks
        // from the @OnClick bindings.
        tvAgreement.setOnClickListener(this);
        btnContinue.setOnClickListener(this);
        seatSelectionPassengerArea.setOnClickListener(this);

        mCetTCKN.setHint(getText("checkin_tc"));
    }

    private void setSpinner(List<NationalitiesData> nationalitiesDatas) {
        // The list is final so the selection listener can read it. Its positions follow the order
        // of nationalitiesDatas, so spinner position i is nationality i.
        final List<String> spinnerArray = new ArrayList<String>();

        for (int i = 0; i < nationalitiesDatas.size(); i++) {
            spinnerArray.add(nationalitiesDatas.get(i).Nationality);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter(
                getActivity(), R.layout.item_spinner, R.id.customSpinnerItemTextView, spinnerArray);
        mSpinner.setAdapter(adapter);


        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The ID row is shown only for "Turkey" or "Türkiye", compared case-insensitively.
                // Any other nationality hides it.
                if (spinnerArray.get(position).equalsIgnoreCase("Turkey") || spinnerArray.get(position).equalsIgnoreCase("Türkiye")) {
                    mllTCKN.setVisibility(View.VISIBLE);
                } else {
                    mllTCKN.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Given to the adapter so that tapping a seat swaps the seat icon for a label built from the
     * adapter's current selection.
     */
    private View.OnClickListener mSeatSelectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ivSeat.setVisibility(View.GONE);
            tvSeatName.setVisibility(View.VISIBLE);
            tvSeatName.setText(mAdapter.getSelectedSeatNumber() + mAdapter.getSelectedSeatChar());
        }
    };

    @Subscribe
    public void onResponse(SeatSelectionInfoResponse seatSelectionInfoResponse) {
        // Each seat map response builds a new adapter, so any seat picked in an earlier adapter is
        // dropped. The passenger is passed along with the map.
        gridViewLeft.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 7));
        mAdapter = new SeatAdapter(getActivity(), seatSelectionInfoResponse.seatSelectionInfoData.aircraftSeatMap,
                6, mSeatSelectionListener, mPassenger, new int[]{3, 3});
        gridViewLeft.setAdapter(mAdapter);
    }

    @Subscribe
    public void onResponse(NationalitiesResponse nationalitiesResponse) {
        // Each response rebuilds the spinner adapter, which resets the selected nationality.
        setSpinner(nationalitiesResponse.nationalitiesDatas);
    }

    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        // Any ErrorModel posted on the bus is shown as an error toast with its Message text.
        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }

    @Subscribe
    public void onResponse(DoCheckinResponse doCheckinResponse) {
        // There are three outcomes. With a system message and a passenger list, the analytics
        // event is sent and the result screen opens. A null passenger list shows the error dialog.
        // A passenger list with no system message opens the result screen without the analytics
        // event. Every branch reads passengerListData, so it must be non-null.
        if (doCheckinResponse.systemMessageData != null && doCheckinResponse.passengerListData.passengers != null) {
            AConstants.buyTicketIsSuccess = true;
            // The chained assignment points both selectedPassengerList and passengers at the same
            // returned list.
            myFlightsData.selectedPassengerList = myFlightsData.passengers = doCheckinResponse.passengerListData.passengers;
            FAnalytics.getInstance(getContext()).sendCheckInEvent();
            FragmentController.newBuilder(AtlasFragments.CHECKIN_RESULT, getActivityFragmentManager())
                    .dataTransferObject(myFlightsData)
                    .build()
                    .replace();
        } else if (doCheckinResponse.passengerListData.passengers == null) {
            showErrorDialog(doCheckinResponse);
        } else {
            AConstants.buyTicketIsSuccess = true;
            myFlightsData.selectedPassengerList = myFlightsData.passengers = doCheckinResponse.passengerListData.passengers;
            FragmentController.newBuilder(AtlasFragments.CHECKIN_RESULT, getActivityFragmentManager())
                    .dataTransferObject(myFlightsData)
                    .build()
                    .replace();
        }
    }

    /**
     * Shows systemMessageData.message in an info dialog whose single OK button only dismisses it.
     * The user stays on this screen.
     */
    private void showErrorDialog(DoCheckinResponse doCheckinResponse) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(doCheckinResponse.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();
        dialog.setOnClickListener(new OnDialogClickListener() {

            @Override
            public void onPositiveButtonClicked(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.seat_selection_passenger_area:

                // The first tap hides the nationality section because the flag starts true. Each
                // later tap alternates between hidden and shown and changes the arrow icon to
                // match.
                if (isLayoutVisible) {
                    mllNationality.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.arrow_gray_down);
                    this.isLayoutVisible = false;
                } else {
                    mllNationality.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.ico_asagi_ok_siyah);
                    this.isLayoutVisible = true;
                }

                break;

            case R.id.tv_seat_selection_agreement:

                // The contract is shown in a WebView inside an AlertDialog. The URL comes from the
                // text resources, while the title and button labels are fixed strings.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("SÖZLEŞME");

                WebView mWV = new WebView(getActivity());
                mWV.loadUrl(getText("Checkin_Seat_Selection_Screen_Contract_Url"));
                // Loading each link into the same WebView and returning true keeps navigation
                // inside the dialog instead of passing the link to another app.
                mWV.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                builder.setView(mWV);
                builder.setNegativeButton("TAMAM", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

                break;
            case R.id.btn_seat_selection_continue:
                // These defaults (0 and "") remain when the label has neither 2 nor 3 characters,
                // or when parsing fails.
                int mSeatNumber = 0;
                String mSeatChar = "";
                // The seat label is the row number followed by a single seat letter
                try {
                    // An empty label means no seat has been shown yet, so the number comes from
                    // the adapter's selection and the seat letter stays "".
                    if (tvSeatName.getText().equals("")) {
                        mSeatNumber = mAdapter.getSelectedSeatNumber();
                    } else {
                        // The split is by length: "7C" gives 7 and "C", and "12C" gives 12 and
                        // "C". A label of any other length leaves the defaults.
                        if (tvSeatName.getText().toString().length() == 2) {
                            mSeatNumber = Integer.parseInt(tvSeatName.getText().toString().substring(0, 1));
                            mSeatChar = tvSeatName.getText().toString().substring(1, 2);
                        } else if (tvSeatName.getText().toString().length() == 3){
                            mSeatNumber = Integer.parseInt(tvSeatName.getText().toString().substring(0, 2));
                            mSeatChar = tvSeatName.getText().toString().substring(2, 3);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the adapter or the parsing is only logged, and the checks
                    // below run with whatever values were set before it.
                    Log.e("Exception: ", e.getMessage());
                }


                // Checks run in order: agreement ticked, nationality list loaded (if not, it is
                // requested again and nothing is sent), then a seat number that is not negative.
                if (!cbAgreement.isChecked()) {
                    CoreToast.show(getText("alerts_seat_selection_unchecked_agreement"), MessageType.ERROR);
                } else if (mSpinner.getSelectedItem() == null) {
                    addToMainQueue(ARequests.getNationalitiesCommand());
                } else if (mSeatNumber > -1) {

                    // A Turkish passenger must enter an ID of at least 11 characters. The error
                    // toast reuses the ID hint text.
                    if (mSpinner.getSelectedItem().toString().equalsIgnoreCase("Türkiye") || mSpinner.getSelectedItem().toString().equalsIgnoreCase("Turkey")) {
                        if (mCetTCKN.getText().length() < 11) {
                            CoreToast.show(getText("checkin_tc"), MessageType.ERROR);
                        } else {
                            // The seat is written to the shared selected passenger before the
                            // request is queued. mPassenger is the same object, so doCheckin
                            // receives it with the new seat already set.
                            myFlightsData.selectedPassenger.seatChar = mSeatChar;
                            myFlightsData.selectedPassenger.seatNumber = String.valueOf(mSeatNumber);
                            addToMainQueue(ARequests.doCheckin(mPassenger,
                                    tvSeatName.equals("") ? mAdapter.getSelectedSeatNumber() : mSeatNumber,
                                    tvSeatName.equals("") ? mAdapter.getSelectedSeatChar() : mSeatChar, mCetTCKN.getText().toString()));
                        }
                    } else {
                        myFlightsData.selectedPassenger.seatChar = mSeatChar;
                        myFlightsData.selectedPassenger.seatNumber = String.valueOf(mSeatNumber);
                        // Passengers who are not Turkish are checked in with an empty ID string.
                        addToMainQueue(ARequests.doCheckin(mPassenger,
                                tvSeatName.equals("") ? mAdapter.getSelectedSeatNumber() : mSeatNumber,
                                tvSeatName.equals("") ? mAdapter.getSelectedSeatChar() : mSeatChar, ""));
                    }

                } else {
                    // Reached only when the seat number is negative, which can come only from the
                    // adapter's selection.
                    CoreToast.show(getText("atlasmiles_check_your_seat_selection"), MessageType.ERROR);
                }

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.pseat_selection_kvk_part_3_tv)
    public void onKvkClicked() {
        // Opens the KVKK text from the kvk_link resource in a web view fragment hosted by
        // SimpleActivity.
        String mMobileKvkkLink = getText("kvk_link");
        FragmentController.replaceOnActivity(getCoreActivity(),
                AtlasFragments.WEB_VIEW,
                SimpleActivity.class, new CoreWebViewFragmentData(mMobileKvkkLink, "", false));
    }

    @OnClick(R.id.seat_selection_kvk_not_accept_ll)
    public void onKvkNotAcceptClicked() {
        // Stores the choice on the shared passenger, so later check-in requests carry it. Both
        // radio buttons are set explicitly so that only one shows as checked.
        mPassenger.isKvkkConfirm = false;
        rbKvkNotAccept.setChecked(true);
        rbKvkAccept.setChecked(false);
    }

    @OnClick(R.id.seat_selection_kvk_accept_ll)
    public void onKvkAcceptClicked() {
        // This mirrors the not-accept handler: it sets the shared flag to true and checks only the
        // accept button.
        mPassenger.isKvkkConfirm = true;
        rbKvkNotAccept.setChecked(false);
        rbKvkAccept.setChecked(true);
    }
}
