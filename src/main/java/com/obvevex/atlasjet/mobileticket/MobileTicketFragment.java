/*
 * Collects a PNR and a surname, and enables a continue button only once both look long enough. On
 * continue it queues a PNR info request. The reply arrives through the Otto @Subscribe method
 * onResponse. If the reply holds passengers, the PNR is saved into a small recent list in
 * SharedPreferences and the pass card list screen opens with those passengers. Otherwise an info
 * dialog shows the server's message. The continueBtnActive flag is shared between the text
 * watchers and the click handler, and it decides whether a tap sends anything.
 */
package com.obvevex.atlasjet.mobileticket;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.LastFivePnr;
import com.obvevex.atlasjet.data.datatransferobjects.CIPassengerListTransferObject;
import com.obvevex.atlasjet.utils.PnrCompleter;
import com.obvevex.data.GetPnrInfoResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreAutoCompleteEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.util.ArrayList;

public class MobileTicketFragment extends BaseFragment {

    /**
     * Mirrors the button's enabled look. setContinueBtnActive writes it and onClickContinue reads
     * it, so the button is never really disabled; taps while it is false do nothing.
     */
    private boolean continueBtnActive = false;

    private CIPassengerListTransferObject passengerList;


    private static MobileTicketFragment mInstance;

    public MobileTicketFragment() {
    }

    public static MobileTicketFragment getInstance(){
        MobileTicketFragment fragment = new MobileTicketFragment();
        return fragment;
    }

    @Bind(R.id.et_mobile_ticket_login_surname)
    EditText mEdtSurname;

    @Bind(R.id.et_mobile_ticket_pnr)
    CoreAutoCompleteEditText mEdtPnrNo;

    @Bind(R.id.btn_mobile_ticket_continue)
    CoreTextView mBtnContinue;

    @Bind(R.id.tv_mobil_ticket_label)
    CoreTextView mTvPnrLabel;

    @Bind(R.id.tv_mobile_ticket_login_surname)
    CoreTextView mTvSurnameLabel;

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment argument) {
        super.getConfigurationsForFragment(argument);

        argument.layoutID = R.layout.fragment_mobil_ticket;

        argument.topBarConfig.topBarVisibility   = TopBarVisibility.SHOW_TOP_BAR;
        argument.topBarConfig.pageTitle          = getText("mobile_pass_card_title");

    }

    @Override
    protected void onCreateTopBar(TopBar topBar) {

    }

    @Override
    protected void onTopBarContentClicked(View which, int position) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUI();
    }


    private void setUI(){

        mTvPnrLabel.setText("PNR");
        mTvSurnameLabel.setText(getText("Checkin_Login_Screen_Form_Surname"));

        // Pnr edittext next focusable
        UiHelpers.setNextFocusable(mEdtPnrNo,mEdtSurname);

        checkEmptyTextWatcher(mEdtPnrNo);
        checkEmptyTextWatcher(mEdtSurname);

        // Set before the filters and the adapter. The same replacement is applied again to the
        // text in getPnrInfoRequest and startPassCardListActivity.
        mEdtPnrNo.setTrToEnCharacterReplacement(true);

        // Sets the initial colour and flag for any text already present, such as text restored
        // with the view. Typing only updates them through the watchers added above.
        if (checkPnrAndSurnameEdt())
            setContinueBtnActive(true);
        else
            setContinueBtnActive(false);
        continueBtnActive = checkPnrAndSurnameEdt();

        // Edittext filter
        mEdtPnrNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6),new InputFilter.AllCaps() });
        // Both fields are upper-cased as the user types. The PNR is also capped at 6 characters,
        // so the length test in checkPnrAndSurnameEdt can only pass with 5 or 6.
        mEdtSurname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});


        // The suggestions come from PnrCompleter's adapter. A threshold of 1 shows them after the
        // first typed character.
        mEdtPnrNo.setAdapter(new PnrCompleter(getContext(), R.layout.spinner_item_pnr).getAdapter());
        mEdtPnrNo.setThreshold(1);

    }

    private void checkEmptyTextWatcher(EditText edt){
        // Only afterTextChanged does work. It re-evaluates both fields on every edit, whichever
        // field changed.
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (checkPnrAndSurnameEdt())
                    setContinueBtnActive(true);
                else
                    setContinueBtnActive(false);
            }
        });
    }
    /**
     * Needs a trimmed surname of at least 2 characters and a trimmed PNR of at least 5. For
     * example, PNR "ABC12" with surname "LI" passes, while "ABC1" with the same surname fails.
     */
    private boolean checkPnrAndSurnameEdt(){
        return mEdtSurname.getText().toString().trim().length() > 1 &&
                mEdtPnrNo.getText().toString().trim().length() > 4;
    }

    /**
     * Changes only the background colour and the flag. The button stays clickable, and
     * onClickContinue checks the flag.
     */
    private void setContinueBtnActive(boolean isActive){
        if (!isActive){
            mBtnContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_inactive));
            continueBtnActive = false;
        }
        else {
            mBtnContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.cyan_strong));
            continueBtnActive = true;
        }
    }

    @OnClick(R.id.btn_mobile_ticket_continue)
    public void onClickContinue(View view){
        if (continueBtnActive)
            getPnrInfoRequest();
    }

    private void getPnrInfoRequest(){
        // Both values go through trToEnCharacterReplacement before they are sent. The request is
        // queued, and its reply is delivered later to onResponse.
        addToMainQueue(ARequests.getPnrInfoReq(
                trToEnCharacterReplacement(mEdtPnrNo.getText().toString()),
                trToEnCharacterReplacement(mEdtSurname.getText().toString())));
    }

    @Subscribe
    public void onResponse(GetPnrInfoResponse response) {
        // Only a null passenger list shows the dialog. An empty list still opens the pass card
        // list, and that screen shows its info text when no passenger has a seat.
        if (response.passengerListData.passengers != null){
            passengerList = new CIPassengerListTransferObject();
            passengerList.passengerlist = response.passengerListData.passengers;
            startPassCardListActivity(passengerList);
        }else {
            new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                    .setTitle(getText("check_in_information"))
                    .setMessage(response.systemMessageData.message)
                    .create()
                            .show();
        }

    }



    private void startPassCardListActivity(CIPassengerListTransferObject passList){
        // The PNR is saved only once the server has returned passengers, so the recent list never
        // gains a PNR that returned none.
        savePnr(trToEnCharacterReplacement(mEdtPnrNo.getText().toString()));
        FragmentController.newBuilder(AtlasFragments.PASS_CARD_LIST, getActivityFragmentManager())
                .dataTransferObject(passList)
                .build()
                .replace();
    }


    /**
     * Keeps a JSON-encoded LastFivePnr under key "LastFivePnr" in the private "PnrPrefs" file. The
     * stored entries also feed PnrCompleter's suggestions shown in setUI.
     */
    private void savePnr(String pnr) {
        SharedPreferences prefs = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        String json = prefs.getString("LastFivePnr", "");
        LastFivePnr pnrs = new Gson().fromJson(json, LastFivePnr.class);

        // When nothing usable is stored (pnrs or its list is null), the else branch starts a new
        // one-entry list instead.
        if (pnrs != null && pnrs.pnrList != null) {
            // Keep at most five distinct PNRs, newest first
            if (!pnrs.pnrList.contains(pnr)) {
                // With exactly five entries, the last and oldest is dropped before the new PNR
                // goes to index 0. For example, with [A,B,C,D,E], saving F gives [F,A,B,C,D].
                if (pnrs.pnrList.size() == 5) {
                    pnrs.pnrList.remove(pnrs.pnrList.size() - 1);
                }
                pnrs.pnrList.add(0, pnr);
            }
        } else {
            pnrs = new LastFivePnr();
            ArrayList<String> list = new ArrayList<>();
            list.add(pnr);
            pnrs.pnrList = list;
        }

        SharedPreferences prefs2 = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs2.edit();
        String json2 = new Gson().toJson(pnrs);
        editor.putString("LastFivePnr", json2);
        // apply() writes to disk in the background. The in-memory preferences already hold the new
        // list when the call returns.
        editor.apply();
    }

}
