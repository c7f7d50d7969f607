/*
 * Shows a login form with a card number field and a password field, and colours the continue
 * button active only while both are non-blank after trimming. On continue it queues a login
 * request with both values passed through trToEnCharacterReplacement. Results come back through
 * the two @Subscribe onResponse methods. A response with a non-empty card number saves the
 * credentials to shared preferences and replaces this screen with the home fragment. Any other
 * login response opens an error dialog with the server message, and an ErrorModel shows a toast.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.configuration.AtlasFragments;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.custom.ui.FragmentController;
import com.obvevex.atlasjet.data.JetmilUserLoginDataTransfer;
import com.obvevex.data.JetmilUserLoginResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.network.model.ErrorModel;
import com.peldalix.torc.tools.Preferences;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.nio.charset.Charset;

public class AtlasMilesLoginFragment extends BaseMilesTicketStepsFragment {

    private static AtlasMilesLoginFragment mInstance = null;
    @Bind(R.id.atlasmiles_login_no_label)
    CoreTextView mCtvNoLabel;
    @Bind(R.id.atlasmiles_login_password_label)
    CoreTextView mCtvPasswordLabel;
    @Bind(R.id.atlasmiles_login_no_value)
    EditText mEdtNoValue;
    @Bind(R.id.atlasmiles_login_password_value)
    EditText mEdtPasswordValue;
    @Bind(R.id.btn_atlasmiles_login_continue)
    TextView mContinue;
    JetmilUserLoginDataTransfer jetmilUserLoginDataTransfer;
    /**
     * This flag mirrors the button colour. The text watchers write it and onClickContinue reads
     * it, so a gray button ignores taps.
     */
    private boolean continueBtnActive = false;

    public AtlasMilesLoginFragment() {
    }

    /**
     * Each call builds a new fragment; mInstance is not read or written here.
     */
    public static AtlasMilesLoginFragment getInstance() {
        return new AtlasMilesLoginFragment();
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
        super.getConfigurationsForFragment(configurationsForFragment);
        configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_login;
        configurationsForFragment.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurationsForFragment.topBarConfig.pageTitle = getText("alert_passenger_info_empty_jetmil");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI dereferences the @Bind fields, so it has to run after the view exists and the
        // fields are set.
        setUI();
    }

    private void setUI() {
        mCtvNoLabel.setText(getText("AtlasMiles_Login_Screen_Username"));
        mCtvPasswordLabel.setText(getText("AtlasMiles_Login_Screen_Password"));
        UiHelpers.setNextFocusable(mEdtNoValue, mEdtPasswordValue);
        checkEmptyTextWatcher(mEdtNoValue);
        checkEmptyTextWatcher(mEdtPasswordValue);
        // setFilters replaces any existing filters with AllCaps. Typed letters are uppercased, so
        // the password is sent and stored uppercased.
        mEdtNoValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mEdtPasswordValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // This sets the initial state, for example to gray when both fields start empty. The
        // watchers only fire on later edits.
        if (checkPnrAndSurnameEdt())
            setContinueBtnActive(true);
        else
            setContinueBtnActive(false);
        continueBtnActive = checkPnrAndSurnameEdt();
    }

    /**
     * The same watcher goes on both fields, and each one re-checks both fields. Editing either
     * field therefore re-evaluates the whole form.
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
                if (checkPnrAndSurnameEdt())
                    setContinueBtnActive(true);
                else
                    setContinueBtnActive(false);
            }
        });
    }

    /**
     * Only the background colour and the flag change; the view stays clickable. getActivity() must
     * be non-null, so this needs the fragment to be attached.
     */
    private void setContinueBtnActive(boolean isActive) {
        if (!isActive) {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.gray_inactive));
            continueBtnActive = false;
        } else {
            mContinue.setBackgroundColor(getActivity().getResources().getColor(R.color.cyan_strong));
            continueBtnActive = true;
        }
    }

    /**
     * Trimming makes whitespace count as empty. "  " with "x" gives false, while " A" with "x"
     * gives true.
     */
    private boolean checkPnrAndSurnameEdt() {
        if (mEdtNoValue.getText().toString().trim().length() >= 1 && mEdtPasswordValue.getText().toString().trim().length() >= 1)
            return true;
        else
            return false;
    }

    @OnClick(R.id.ll_atlasmiles_login_no)
    public void onClickPnr() {
        mEdtNoValue.requestFocus();
    }

    @OnClick(R.id.ll_atlasmiles_login_password)
    public void onClickSurname() {
        mEdtPasswordValue.requestFocus();
    }

    @OnClick(R.id.btn_atlasmiles_login_continue)
    public void onClickContinue() {
        if (continueBtnActive) {
            getAtlasMilesLoginRequest();
        }
    }

    private void getAtlasMilesLoginRequest() {
        // The result is not returned here. It arrives later in one of the onResponse subscribers.
        addToMainQueue(ARequests.getAtlasMilesLoginReq(trToEnCharacterReplacement(mEdtNoValue.getText().toString()),trToEnCharacterReplacement(mEdtPasswordValue.getText().toString())));
    }


    @Subscribe
    public void onResponse(JetmilUserLoginResponse jetmilUserLoginResponse) {
        // The response is treated as successful only when the card number is neither null nor "".
        // This assumes jetmilUserLoginData itself is present.
        if(jetmilUserLoginResponse.jetmilUserLoginData.jetmilCardNumber != null) {
            if (!jetmilUserLoginResponse.jetmilUserLoginData.jetmilCardNumber.equalsIgnoreCase("")) {
                jetmilUserLoginDataTransfer = new JetmilUserLoginDataTransfer();
                jetmilUserLoginDataTransfer.atlasMilesUserLoginData = jetmilUserLoginResponse.jetmilUserLoginData;
                // The credentials are saved before the fragment is replaced. addUserToSharedPref
                // reads the edit texts as they are now, while this view is still in place.
                addUserToSharedPref();
                startAtlasmilesHomeFragment(jetmilUserLoginDataTransfer);
            } else {
                showErrorDialog(jetmilUserLoginResponse);
            }
        } else
            showErrorDialog(jetmilUserLoginResponse);
    }

    private void startAtlasmilesHomeFragment(JetmilUserLoginDataTransfer jetmilUserLoginDataTransfer) {
        // Replace swaps this fragment out, so the home screen receives the login data only through
        // the transfer object.
        FragmentController.newBuilder(AtlasFragments.ATLASMILES_HOME, getActivityFragmentManager()).dataTransferObject(jetmilUserLoginDataTransfer).build().replace();
    }

    @Subscribe
    public void onResponse(ErrorModel errorModel) {
        // A transport error only shows a toast. The fields and the button state stay as they were,
        // so the user can retry.
        CoreToast.show(errorModel.Message, MessageType.ERROR);
    }

    private void showErrorDialog(JetmilUserLoginResponse jetmilUserLoginResponse){
        // On failure the dialog text comes from systemMessageData, which this line expects to be
        // present whenever the card number is missing.
        CDialog dialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(jetmilUserLoginResponse.jetmilUserLoginData.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button")).create();
        dialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        }
        );
        dialog.show();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * This writes only when the cleaned card id or the encoded password differs from what is
     * stored. Logging in again with the same values leaves the preferences untouched. commit
     * writes synchronously.
     */
    private void addUserToSharedPref() {
        SharedPreferences sharedPreferences = Preferences.getPrefs();
        String cardId = sharedPreferences.getString("atlasmilescardid", null);
        String pwd = sharedPreferences.getString("atlasmilespw", null);
        String newCardId = trToEnCharacterReplacement(mEdtNoValue.getText().toString());
        // Flag 0 is Base64.DEFAULT, and the stored form is compared against a value encoded the
        // same way, so the equality check stays consistent.
        String newPwd = Base64.encodeToString(trToEnCharacterReplacement(mEdtPasswordValue.getText().toString()).getBytes(Charset.forName("UTF-8")), 0);
        if (!newCardId.equals(cardId) || !newPwd.equals(pwd)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("atlasmilescardid", newCardId);
            editor.putString("atlasmilespw", newPwd);
            editor.commit();
        }
    }

    /**
     * This reverses addUserToSharedPref. It runs only when both stored values are non-null and
     * non-empty, decodes the password with the same flag, and queues the same login request. The
     * stored card id was already passed through trToEnCharacterReplacement when it was saved.
     */
    private void autoLogin() {
        SharedPreferences sharedPreferences = Preferences.getPrefs();
        String cardId = sharedPreferences.getString("atlasmilescardid", null);
        String password = sharedPreferences.getString("atlasmilespw", null);
        if (cardId != null && !cardId.equals("") && password != null && !password.equals("")) {
            byte[] passwordByteArray = Base64.decode(password, 0);
            String passwordStr = new String(passwordByteArray, Charset.forName("UTF-8"));
            addToMainQueue(ARequests.getAtlasMilesLoginReq(cardId, passwordStr));
        }
    }
}
