/*
 * Collects a PNR and a surname, and keeps the Continue button's colour and flag in step with
 * whether both fields are long enough. On Continue it queues a PNR-info request. The Otto
 * @Subscribe handler for GetPnrInfoResponse then either saves the PNR in a most-recent-first list
 * in SharedPreferences and replaces this screen with the flight list, or shows the server's
 * message in a dialog. myFlightsData is the shared state: it arrives through onDataReceived or is
 * created in onViewCreated. When it already names a selected passenger, the fields are prefilled
 * and the top bar closes the activity.
 */
package com.obvevex.atlasjet.checkin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.LastFivePnr;
import com.obvevex.atlasjet.data.LoginPageType;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.utils.PnrCompleter;
import com.obvevex.data.AddPassengerResponse;
import com.obvevex.data.AtlasGlobalInitResponse;
import com.obvevex.data.GetPnrInfoResponse;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreAutoCompleteEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.ArrayList;

public class CheckInLoginFragment extends BaseCheckinStepsFragment {

    @Bind(R.id.et_checkin_login_surname)
    EditText mEdtSurnameValue;
    @Bind(R.id.tv_checkin_login_surname)
    CoreTextView mCtvSurnameLabel;
    @Bind(R.id.btn_checkin_login_continue)
    CoreTextView mContinue;
    @Bind(R.id.ctv_checkin_info)
    CoreTextView tvCheckinInfo;
    @Bind(R.id.tv_label)
    CoreTextView mCtvPnrLabel;
    @Bind(R.id.et_value)
    CoreAutoCompleteEditText mEdtPnrValue;

    private static CheckInLoginFragment mInstance;
    private MyFlightsData myFlightsData;
    /**
     * Mirrors the colour last set on mContinue; onClickContinue reads it, because the button
     * itself is never disabled.
     */
    private boolean continueBtnActive = false;
    /**
     * True when the view was prefilled from myFlightsData.selectedPassenger;
     * onTopBarContentClicked reads it.
     */
    private boolean isComeFromPayment=false;

    public CheckInLoginFragment() {
    }

    /**
     * Returns a fresh fragment on each call; nothing is cached.
     */
    public static CheckInLoginFragment getInstance() {
        return new CheckInLoginFragment();
    }

    @Override
    public String getScreenName() {
        return getText("GAI_CheckinLoginScreen");
    }

    @Override
    protected void onDataReceived(DataTransferObject dataTransferObject, boolean b) {
        this.myFlightsData = (MyFlightsData) dataTransferObject;
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment conf) {
        super.getConfigurationsForFragment(conf);
        conf.layoutID = R.layout.fragment_checkin_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty check-in MyFlightsData when no data was delivered, so the PNR
        // response handler has an object to write passengers into.
        if (myFlightsData == null)
            myFlightsData = new MyFlightsData(LoginPageType.CheckIn);
        setUI();
        addToMainQueue(ARequests.getCheckinInfoReq());
        isComeFromPayment=false;
        // Runs after setUI, so the text watchers are already installed. Prefilling both fields
        // therefore also activates Continue when the values are long enough.
        if(myFlightsData!=null && myFlightsData.selectedPassenger!=null) {
            mEdtPnrValue.setText(myFlightsData.selectedPassenger.pnrNumber);
            mEdtSurnameValue.setText(myFlightsData.selectedPassenger.lastName);
            isComeFromPayment=true;
        }

    }

    private void setUI() {
        mCtvPnrLabel.setText(getText("check_in_login_pnr_no"));
        mCtvSurnameLabel.setText(getText("check_in_login_surname"));
        UiHelpers.setNextFocusable(mEdtPnrValue, mEdtSurnameValue);
        checkEmptyTextWatcher(mEdtPnrValue);
        checkEmptyTextWatcher(mEdtSurnameValue);
        mEdtPnrValue.setTrToEnCharacterReplacement(true);

        if (checkPnrAndSurnameEdt())
            setContinueBtnActive(true);
        else
            setContinueBtnActive(false);
        continueBtnActive = checkPnrAndSurnameEdt();

        // PNR input is capped at six characters and upper-cased, while the surname is only
        // upper-cased. With the five-character minimum in checkPnrAndSurnameEdt, only five- or
        // six-character PNRs enable Continue.
        mEdtPnrValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new InputFilter.AllCaps()});
        mEdtSurnameValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mEdtPnrValue.setAdapter(new PnrCompleter(getContext(), R.layout.spinner_item_pnr).getAdapter());
        // Suggestions from the PnrCompleter adapter appear after the first typed character.
        mEdtPnrValue.setThreshold(1);
    }
    private void getPnrInfoRequest(){
        // Both field values pass through trToEnCharacterReplacement before the request is queued.
        addToMainQueue(ARequests.getPnrInfoReq(trToEnCharacterReplacement(mEdtPnrValue.getText().toString()), trToEnCharacterReplacement(mEdtSurnameValue.getText().toString())));
    }

    private void checkEmptyTextWatcher(EditText selectedEdt) {
        selectedEdt.addTextChangedListener(new TextWatcher() {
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

    private boolean checkPnrAndSurnameEdt() {
        // Both checks apply after trimming: the surname needs at least 2 characters and the PNR at
        // least 5. Surname "LI" with PNR "AB123" passes, while PNR "AB12" or surname "L" fails.
        if (mEdtSurnameValue.getText().toString().trim().length() > 1 && mEdtPnrValue.getText().toString().trim().length() > 4)
            return true;
        return false;
    }

    /**
     * Only the colour and the flag change; the view still receives clicks, and onClickContinue
     * ignores them while the flag is false.
     */
    private void setContinueBtnActive(boolean status) {
        if (!status) {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_inactive));
            continueBtnActive = false;
        } else {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.cyan_strong));
            continueBtnActive = true;
        }
    }

    @OnClick(R.id.btn_checkin_login_continue)
    public void onClickContinue() {
        if (continueBtnActive) {
            getPnrInfoRequest();
        }
    }

    @OnClick(R.id.ll_checkin_login_username)
    public void onClickSurname() {
        mEdtSurnameValue.requestFocus();
    }

    @OnClick(R.id.et_value)
    public void onClickPnrEt() {
        mEdtPnrValue.requestFocus();
    }

    @OnClick(R.id.tv_label)
    public void onClickPnrLabel() {
        mEdtPnrValue.requestFocus();
    }


    @Subscribe
    public void onResponse(AtlasGlobalInitResponse resp) {
        // Leaves the layout's own info text in place unless a non-empty message arrived; the
        // message is rendered as HTML.
        if (!resp.checkInMessage.equals(""))
            tvCheckinInfo.setText(Html.fromHtml(resp.checkInMessage));
    }

    @Subscribe
    public void onResponse(AddPassengerResponse checkInAddPassengerResp) {

    }

    @Subscribe
    public void onResponse(GetPnrInfoResponse getPnrInfoResponse) {
        this.myFlightsData.passengers = getPnrInfoResponse.passengerListData.passengers;
        // A null passenger list means the lookup found nothing usable, so the dialog shows the
        // server's system message instead of navigating.
        if (getPnrInfoResponse.passengerListData.passengers != null) {
            this.myFlightsData.passengers = getPnrInfoResponse.passengerListData.passengers;
            // Saves the PNR exactly as typed, not the replaced form that was sent in the request.
            savePnr(mEdtPnrValue.getText().toString());
            startCheckinFlightListFragment();
        }else {
            CDialog dialog = new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG)
                    .setTitle(getText("check_in_information"))
                    .setMessage(getPnrInfoResponse.systemMessageData.message)
                    .create();
            dialog.show();

        }
    }

    /**
     * Keeps up to five PNRs, newest first, as Gson JSON under LastFivePnr in the private PnrPrefs
     * file. A PNR already in the list leaves it unchanged. Otherwise a list of five first drops
     * its last entry, so saving F into [A,B,C,D,E] gives [F,A,B,C,D].
     */
    private void savePnr(String pnr) {
        SharedPreferences sharedpreferences = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        String pnrListJson = sharedpreferences.getString("LastFivePnr", "");
        Gson gson = new Gson();
        LastFivePnr lastFivePnrList = gson.fromJson(pnrListJson, LastFivePnr.class);
        if(lastFivePnrList!=null&&lastFivePnrList.pnrList!=null) {
            if (!lastFivePnrList.pnrList.contains(pnr)){
                if (lastFivePnrList.pnrList.size() == 5) {
                    lastFivePnrList.pnrList.remove(lastFivePnrList.pnrList.size() - 1);
                    lastFivePnrList.pnrList.add(0, pnr);
                } else {
                    lastFivePnrList.pnrList.add(0, pnr);
                }
            }

        }
        else {
            // When nothing parses into a list, a new one holding just this PNR is started.
            lastFivePnrList= new LastFivePnr();
            ArrayList<String> pnrList= new ArrayList<String>();
            pnrList.add(pnr);
            lastFivePnrList.pnrList=pnrList;
        }
        SharedPreferences pref = getContext().getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gsonNew=new Gson();
        String json= gsonNew.toJson(lastFivePnrList);
        editor.putString("LastFivePnr", json);
        // apply writes asynchronously, so the fragment replacement that follows is not held up by
        // the disk write.
        editor.apply();
    }

    private void startCheckinFlightListFragment() {
        // Replaces this fragment with the flight list, handing over myFlightsData with the
        // passengers just fetched.
        FragmentController.newBuilder(AtlasFragments.MY_FLIGHT_LIST, getActivityFragmentManager())
                .dataTransferObject(this.myFlightsData)
                .build().replace();
    }

    @Override
    protected void onTopBarContentClicked(View v, int iTv) {
        // When the screen was opened with a preselected passenger, the top bar closes the whole
        // activity rather than running the base behaviour.
        if (isComeFromPayment)
            getActivity().finish();
        else
            super.onTopBarContentClicked(v, iTv);
    }

}
