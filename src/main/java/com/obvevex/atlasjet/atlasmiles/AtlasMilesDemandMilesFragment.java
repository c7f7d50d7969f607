/*
 * Lets a member claim miles for a flight by collecting departure and arrival airports, a flight
 * date, flight number, PNR and trip type, then sending them as a missing-flight request. Airports
 * are chosen on the airport list screen, which is given atlasMilesData with isSelectDep marking
 * which end is being picked. onResume then shows whatever airportsData2Dep and airportsData2Arr
 * hold. The continue button queues the request only when a PNR is typed, and the @Subscribe
 * onResponse handler reports the result and goes back on success. atlasMilesData must arrive
 * through onDataReceived before any click or onResume, because every handler reads it.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.data.AddMissingFlightInfoResponse;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesDemandMilesFragment extends BaseMilesTicketStepsFragment {

    @Bind(R.id.atlasmiles_flight_from_value_et)
    CoreTextView mCtvFlightFromValue;

    @Bind(R.id.atlasmiles_flight_to_value_et)
    CoreTextView mCtvFlightToValue;

    @Bind(R.id.atlasmiles_flight_no_value_et)
    CoreEditText mEdtFlightNo;

    @Bind(R.id.atlasmiles_pnr_no_label_tv)
    CoreTextView mCtvPnrNoLabel;

    @Bind(R.id.atlasmiles_pnr_no_value_et)
    CoreEditText mEdtPnrNo;

    @Bind(R.id.atlasmiles_flight_date_value)
    CoreTextView mCtvFlightDateValue;

    @Bind(R.id.atlasmiles_flight_type_label_tv)
    CoreTextView mCtvFlighTypeLabel;

    @Bind(R.id.atlasmiles_roundtrip_tv)
    CoreTextView mCtvRoundTrip;

    @Bind(R.id.atlasmiles_oneway_tv)
    CoreTextView mCtvOneWay;

    private static AtlasMilesDemandMilesFragment mInstance;

    /**
     * Returns a fresh fragment on every call; mInstance is not consulted.
     */
    public static AtlasMilesDemandMilesFragment getInstance() {
        return new AtlasMilesDemandMilesFragment();
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean b) {
        // Keeps the shared data object cast to AtlasMilesData; any other DataTransferObject type
        // throws ClassCastException here.
        atlasMilesData = (AtlasMilesData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_demand_miles;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("AtlasMiles_DemandMile");
    }

    /**
     * Left empty and does not call the base method, so nothing is added to the top bar here.
     */
    @Override
    protected void onCreateTopBar(TopBar topBar) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setFilters replaces any filters already on the field, so the flight number is only
        // upper-cased and has no length limit.
        mEdtFlightNo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // PNR input is capped at 6 characters and upper-cased; a seventh typed character is
        // rejected by the length filter.
        mEdtPnrNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter.AllCaps()});
        mEdtPnrNo.setTrToEnCharacterReplacement(true);

        UiHelpers.setNextFocusable(mEdtFlightNo, mEdtPnrNo);
    }

    @OnClick(R.id.atlasmiles_flight_date)
    public void addFlightDateOnclick(View v) {
        CustomizedDatePickerDialog d = new CustomizedDatePickerDialog(getCoreActivity(), "aa",
                new CustomizedDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String formattedDate, int dd, int mm, int yy) {
                        // Only the formatted text is kept and the numeric day, month and year are
                        // ignored. This text is what btnContinueOnclick later sends as the flight
                        // date.
                        mCtvFlightDateValue.setText(formattedDate);
                    }
                });
        d.show();
    }

    @OnClick(R.id.atlasmiles_flight_from_area)
    public void addFlightFromOnclick(View v) {
        // true records in the shared data that the next airport pick is the departure.
        atlasMilesData.isSelectDep = true;
        startAtlasmilesMilesAirportListFragment();
    }

    @OnClick(R.id.atlasmiles_flight_to_area)
    public void addFlightToOnclick(View v) {
        // Arrival can only be chosen once the departure field shows text. Otherwise an error toast
        // is shown and the list is not opened.
        if (mCtvFlightFromValue.getText().equals("")) {
            CoreToast.show(getText("atlasmiles_choose_from_before"), MessageType.ERROR);
        } else {
            atlasMilesData.isSelectDep = false;
            startAtlasmilesMilesAirportListFragment();
        }
    }

    @OnClick(R.id.atlasmiles_roundtrip_tv)
    public void onClickRoundTripTv() {
        // "R" selects round trip; setFlightType does the highlighting and stores the value.
        setFlightType("R");
    }

    @OnClick(R.id.atlasmiles_oneway_tv)
    public void onClickOneWwayTv() {
        setFlightType("O");
    }

    @OnClick(R.id.btn_ok)
    public void btnContinueOnclick(View view) {
        // The request is sent only when a PNR was entered. An empty PNR makes the button do
        // nothing and shows no message, and no other field is checked.
        if (!mEdtPnrNo.getText().toString().equalsIgnoreCase("")) {
            String arrCode = "";
            // An unset arrival airport is sent as an empty code; the departure argument below
            // treats an unset airport the same way inline.
            if (atlasMilesData.airportsData2Arr != null) {
                arrCode = atlasMilesData.airportsData2Arr.code;
            }

            // The card number comes from the login data inside atlasMilesData, so that data must
            // be set before this screen is used. The result arrives later through onResponse.
            addToMainQueue(ARequests.getMissingFlightInfo(
                    atlasMilesData.airportsData2Dep != null ? atlasMilesData.airportsData2Dep.code : "",
                    arrCode,
                    mCtvFlightDateValue.getText().toString(),
                    mEdtPnrNo.getText().toString(), mEdtFlightNo.getText().toString(),
                    atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber));
        }
    }

    private void startAtlasmilesMilesAirportListFragment() {
        // Replaces this fragment with the airport list and hands it atlasMilesData, the object
        // onResume later reads the airports from.
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_AIRPORT_LIST, getActivityFragmentManager())
                .dataTransferObject(atlasMilesData)
                .build()
                .replace();
    }

    /**
     * Resets both trip-type options to the normal dark colour, then highlights the chosen one and
     * records it in atlasMilesData.flightType. Matching ignores case, so "o" and "O" both select
     * one way. Returns true only for an empty or unknown value, which also clears flightType. The
     * two click handlers ignore the result.
     */
    private boolean setFlightType(String flightType) {
        // Any view's resources give the same colours; mCtvPnrNoLabel is only used to reach them.
        mCtvRoundTrip.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.black_4C4F53));
        mCtvOneWay.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.black_4C4F53));

        if (!TextUtils.isEmpty(flightType) && flightType.equalsIgnoreCase("O")) {
            mCtvOneWay.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.cyan_strong));
            // Both valid choices turn the type label gray; the red branch of setLabelTextColor is
            // never reached from this class.
            setLabelTextColor(mCtvFlighTypeLabel, true);
            atlasMilesData.flightType = "O";
            return false;
        } else if (!TextUtils.isEmpty(flightType) && flightType.equalsIgnoreCase("R")) {
            mCtvRoundTrip.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.cyan_strong));
            setLabelTextColor(mCtvFlighTypeLabel, true);
            atlasMilesData.flightType = "R";
            return false;
        } else {
            mCtvOneWay.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.black_4C4F53));
            mCtvRoundTrip.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.black_4C4F53));
            atlasMilesData.flightType = null;
            return true;
        }
    }

    /**
     * isGray true paints the label gray_inactive, false paints it red_vivid.
     */
    private void setLabelTextColor(TextView tv, boolean isGray) {
        if (isGray) {
            tv.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.gray_inactive));
        } else {
            tv.setTextColor(mCtvPnrNoLabel.getResources().getColor(R.color.red_vivid));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An airport is shown as its detail followed by its code in brackets: detail "Ankara" with
        // code "ESB" gives "Ankara (ESB)". An unset airport leaves the view's text as it was.
        if (atlasMilesData.airportsData2Dep != null)
            mCtvFlightFromValue.setText(atlasMilesData.airportsData2Dep.detail + " (" + atlasMilesData.airportsData2Dep.code + ")");

        if (atlasMilesData.airportsData2Arr != null)
            mCtvFlightToValue.setText(atlasMilesData.airportsData2Arr.detail + " (" + atlasMilesData.airportsData2Arr.code + ")");
    }

    @Subscribe
    public void onResponse(final AddMissingFlightInfoResponse addMissingFlightInfoResponse) {
        // A false status shows the server's system message as an error and keeps the user on this
        // screen.
        if (!addMissingFlightInfoResponse.MissingFlightData.status) {
            CoreToast.show(addMissingFlightInfoResponse.MissingFlightData.systemMessageData.message, MessageType.ERROR);
        } else {
            CoreToast.show("İşlem Başarılı", MessageType.SUCCESS);
            // On success a fixed success toast is shown before returning to the previous page.
            goBackToPreviousPage();
        }
    }
}
