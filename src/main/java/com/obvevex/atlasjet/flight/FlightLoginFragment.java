/*
 * Login form where the user enters a booking code (PNR) and a surname, then either looks up their
 * flights or checks the price of cancelling a ticket. Text watchers recompute a validity flag on
 * every edit, and that flag both colours the continue button and gates the request. Pressing
 * continue queues a network request; the answer comes back through Otto @Subscribe methods keyed
 * by response type. A successful lookup stores the PNR in a short recent list in
 * SharedPreferences, which feeds the PNR field's autocomplete, and then replaces this fragment
 * with the next screen.
 */
package com.obvevex.atlasjet.flight;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.CancelTicketFragmentData;
import com.obvevex.atlasjet.data.LastFivePnr;
import com.obvevex.atlasjet.data.LoginPageType;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.utils.PnrCompleter;
import com.obvevex.data.CancelPnrPriceResponse;
import com.obvevex.data.GetPnrInfoResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreAutoCompleteEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

/**
 * Expects mData from the base class to carry the page type that chooses between the cancel-ticket
 * flow and the my-flights flow.
 */
public class FlightLoginFragment extends BaseFlightFragment {
    private static FlightLoginFragment mInstance;

    public FlightLoginFragment() {
    }

    /**
     * Returns a fresh fragment on every call; nothing is cached.
     */
    public static FlightLoginFragment getInstance() {
        return new FlightLoginFragment();
    }

    @Bind(R.id.btn_flight_login_continue)
    TextView mContinue;

    @Bind(R.id.flight_login_pnr_label)
    CoreTextView mCtvPnrLabel;
    @Bind(R.id.flight_login_pnr_value)
    CoreAutoCompleteEditText mEdtPnrValue;
    @Bind(R.id.flight_login_surname_label)
    CoreTextView mCtvSurnameLabel;
    @Bind(R.id.flight_login_surname_value)
    EditText mEdtSurnameValue;

    /**
     * Mirrors the button's colour state and is the only check onClickContinue makes before sending
     * a request.
     */
    private boolean continueBtnActive = false;

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment config) {
        super.getConfigurationsForFragment(config);
        config.layoutID = R.layout.fragment_flight_login;
        config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        // Only LoginPageType.CancelTicket gets the cancel title; every other page type shows the
        // check-in login title.
        if (mData.mPageType == LoginPageType.CancelTicket) {
            config.topBarConfig.pageTitle = getText("Cancel_Ticket_Title");
        } else {
            config.topBarConfig.pageTitle = getText("Checkin_Login_Screen_Title");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
    }

    private void setUI() {
        mCtvPnrLabel.setText(getText("Checkin_Login_Screen_Form_Pnr_No"));
        mCtvSurnameLabel.setText(getText("Checkin_Login_Screen_Form_Surname"));
        // PNR input is uppercased and capped at six characters, while the surname is only
        // uppercased, so a surname has no length limit here.
        mEdtPnrValue.setTrToEnCharacterReplacement(true);
        UiHelpers.setNextFocusable(mEdtPnrValue, mEdtSurnameValue);
        checkEmptyTextWatcher(mEdtPnrValue);
        checkEmptyTextWatcher(mEdtSurnameValue);
        // Setting filters replaces any filters the view already had, rather than adding to them.
        mEdtPnrValue.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6), new InputFilter.AllCaps()});
        mEdtSurnameValue.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // Sets the initial button state from whatever text the fields already hold, since the
        // watchers only fire on later edits.
        if (checkPnrAndSurnameEdt()) {
            setContinueBtnActive(true);
        } else {
            setContinueBtnActive(false);
        }
        continueBtnActive = checkPnrAndSurnameEdt();

        // Autocomplete suggestions come from PnrCompleter; a threshold of 1 shows them after the
        // first typed character.
        PnrCompleter pnrCompleter = new PnrCompleter(getContext(), R.layout.spinner_item_pnr);
        mEdtPnrValue.setAdapter(pnrCompleter.getAdapter());
        mEdtPnrValue.setThreshold(1);
    }

    /**
     * Only afterTextChanged does anything, so the validity check runs once per completed edit in
     * either field.
     */
    private void checkEmptyTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkPnrAndSurnameEdt()) {
                    setContinueBtnActive(true);
                } else {
                    setContinueBtnActive(false);
                }
            }
        });
    }

    /**
     * Both values are trimmed before counting, so the surname needs at least 2 characters and the
     * PNR at least 5. With the six-character filter, a valid PNR is 5 or 6 characters long. For
     * example, "AB12C" (5) passes, while "  AB12 " trims to "AB12" (4) and fails.
     */
    private boolean checkPnrAndSurnameEdt() {
        return (mEdtSurnameValue.getText().toString().trim().length() > 1 && mEdtPnrValue.getText().toString().trim().length() > 4);
    }

    /**
     * Colour and flag are always set together, so the button's look matches what a click will do.
     */
    private void setContinueBtnActive(boolean active) {
        if (!active) {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_inactive));
            continueBtnActive = false;
        } else {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.cyan_strong));
            continueBtnActive = true;
        }
    }

    @OnClick(R.id.btn_flight_login_continue)
    public void onClickContinue() {
        // Clicks while inactive are ignored silently, with no message to the user.
        if (continueBtnActive) {
            // Both requests send the PNR and surname through trToEnCharacterReplacement. The reply
            // arrives later in the matching onResponse method, not here.
            if (mData != null && mData.mPageType == LoginPageType.CancelTicket) {
                addToMainQueue(ARequests.getCancelTicketPriceInfo(trToEnCharacterReplacement(mEdtPnrValue.getText().toString()), trToEnCharacterReplacement(mEdtSurnameValue.getText().toString())));
            } else {
                addToMainQueue(ARequests.getPnrInfoMyFlightsReq(trToEnCharacterReplacement(mEdtPnrValue.getText().toString()), trToEnCharacterReplacement(mEdtSurnameValue.getText().toString())));
            }
        }
    }

    @OnClick(R.id.ll_flight_login_pnr)
    public void onClickPnr() {
        mEdtPnrValue.requestFocus();
    }

    @OnClick(R.id.ll_flight_login_surname)
    public void onClickSurname() {
        mEdtSurnameValue.requestFocus();
    }

    /**
     * The guarded first block and the code after it take the same action. In both, a non-empty
     * passenger list leads to building new flight data, saving the PNR and opening the flight
     * list. An empty or absent list shows the server's system message as an error instead.
     */
    @Subscribe
    public void onResponse(GetPnrInfoResponse response) {

        if (response.systemMessageData != null && response.passengerListData.passengers != null && response.passengerListData.passengers.size() > 0)
            if (response.systemMessageData != null) {
                // Replaces mData with a fresh MyFlightsData, so the page type and anything else
                // held before is not carried forward to the flight list.
                mData = new MyFlightsData();
                mData.navigationType = 1102;
                mData.passengers = response.passengerListData.passengers;
                // Saves the PNR as it appears in the field, not the character-replaced form that
                // was sent in the request.
                savePnr(mEdtPnrValue.getText().toString());
                startFlightListFragment();
                return;
            }

        if (response.passengerListData.passengers != null && response.passengerListData.passengers.size() != 0) {
            mData = new MyFlightsData();
            mData.navigationType = 1102;
            mData.passengers = response.passengerListData.passengers;
            savePnr(mEdtPnrValue.getText().toString());
            startFlightListFragment();
        } else {
            showErrorDialog(response);
        }
    }


    /**
     * The branches reduce to the total price alone. A price of 0.0 shows the error dialog, and any
     * other price opens the cancel screen whether or not systemMessageData is set. For example, a
     * price of 120.0 with a null message still navigates.
     */
    @Subscribe
    public void onResponse(CancelPnrPriceResponse response) {
        if (response.cancelPnrPrice.systemMessageData != null && response.cancelPnrPrice.totalFlightPrice != 0.0) {
            // The PNR is passed character-replaced but the surname is passed as typed, along with
            // the whole price object.
            FragmentController.newBuilder(AtlasFragments.CANCEL_TICKET, getActivityFragmentManager())
                    .addToBackStack(false)
                    .dataTransferObject(new CancelTicketFragmentData(trToEnCharacterReplacement(mEdtPnrValue.getText().toString()), mEdtSurnameValue.getText().toString(), response.cancelPnrPrice))
                    .build()
                    .replace();
        } else {
            if (response.cancelPnrPrice.totalFlightPrice == 0.0) {
                showErrorDialogCancelTicket(response);
            } else {
                FragmentController.newBuilder(AtlasFragments.CANCEL_TICKET, getActivityFragmentManager())
                        .addToBackStack(false)
                        .dataTransferObject(new CancelTicketFragmentData(trToEnCharacterReplacement(mEdtPnrValue.getText().toString()), mEdtSurnameValue.getText().toString(), response.cancelPnrPrice))
                        .build()
                        .replace();
            }

        }
    }

    /**
     * Any ErrorModel posted to the bus is shown as an error toast.
     */
    @Subscribe
    public void onResponse(ErrorModel error) {
        CoreToast.show(error.Message, MessageType.ERROR);
    }

    /**
     * Hands the current mData to the flight list screen, so it must already hold the passengers
     * set in onResponse.
     */
    private void startFlightListFragment() {
        FragmentController.newBuilder(AtlasFragments.FLIGHT_MY_FLIGHT_LIST, getActivityFragmentManager())
                .dataTransferObject(mData)
                .build()
                .replace();
    }

    @Override
    protected void onTopBarContentClicked(View v, int i) {

    }

    @Override
    protected void onCreateTopBar(TopBar pTopBar) {

    }

    /**
     * Reads the message from systemMessageData, so the dialog text is whatever the server sent
     * back with the empty result. OK just dismisses, and the form keeps its input for another try.
     */
    private void showErrorDialog(GetPnrInfoResponse pnrInfoResponse) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(pnrInfoResponse.systemMessageData.message)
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

    /**
     * Same dialog as showErrorDialog, but the message is taken from the nested cancelPnrPrice
     * object.
     */
    private void showErrorDialogCancelTicket(CancelPnrPriceResponse cancelPnrPrice) {
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(cancelPnrPrice.cancelPnrPrice.systemMessageData.message)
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

    /**
     * Keeps the recent PNR list as Gson JSON under key "LastFivePnr" in the private "PnrPrefs"
     * file. When nothing is stored yet, or the stored object has no list, a new one-entry list is
     * started. For example, [A,B,C,D,E] plus F drops E and becomes [F,A,B,C,D]. Saving C instead
     * leaves the list unchanged, so an existing entry is not moved to the front.
     */
    private void savePnr(String pnr) {
        final String PREFS_NAME = "PnrPrefs";
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        LastFivePnr lastFivePnr = gson.fromJson(settings.getString("LastFivePnr", ""), LastFivePnr.class);
        if (lastFivePnr != null && lastFivePnr.pnrList != null) {
            // Most recent first, at most five entries, no duplicates
            if (!lastFivePnr.pnrList.contains(pnr)) {
                if (lastFivePnr.pnrList.size() == 5) {
                    lastFivePnr.pnrList.remove(lastFivePnr.pnrList.size() - 1);
                }
                lastFivePnr.pnrList.add(0, pnr);
            }
        } else {
            lastFivePnr = new LastFivePnr();
            ArrayList<String> pnrList = new ArrayList<>();
            pnrList.add(pnr);
            lastFivePnr.pnrList = pnrList;
        }

        // Reopens the same preferences file for writing. apply() writes in the background, so the
        // call returns before the data is on disk.
        SharedPreferences settings2 = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings2.edit();
        editor.putString("LastFivePnr", gson.toJson(lastFivePnr));
        editor.apply();


    }

}
