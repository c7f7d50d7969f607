/*
 * Collects a contact name, surname, email and a phone number split into country code and number,
 * and checks only that each is filled in. Pressing continue turns the label of each missing field
 * red and the labels of filled fields gray; editing a field turns its label gray again. setUI must
 * run after binding, because it finds each label and input inside the bound containers. When
 * nothing is missing, the flight summary replaces this form with an animation and the change is
 * added to the back stack; otherwise an error toast appears.
 */
package com.obvevex.atlasjet.buyticket.passengers;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.BaseTicketStepsFragment;
import com.obvevex.atlasjet.buyticket.BuyTicketFlightSummaryFragment;
import com.obvevex.atlasjet.custom.ui.animator.FragmentAnimation;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

public class ContactPeopleInformationFragment extends BaseTicketStepsFragment {

    private static ContactPeopleInformationFragment mInstance;
    @Bind(R.id.ll_contact_people_information_name)
    LinearLayout llName;
    /**
     * These label and input references are not bound by id but found inside their containers in
     * setUI, so they are null until setUI runs.
     */
    TextView tvName;
    CoreEditText etName;
    @Bind(R.id.ll_contact_people_information_surname)
    LinearLayout llSurname;
    TextView tvSurname;
    CoreEditText etSurname;
    @Bind(R.id.ll_contact_people_information_email)
    LinearLayout llEmail;
    TextView tvEmail;
    CoreEditText etEmail;
    @Bind(R.id.et_contact_people_information_phone_label)
    CoreTextView tvPhoneLabel;
    @Bind(R.id.et_contact_people_information_phone_country_code)
    CoreEditText etPhoneCountryCode;
    @Bind(R.id.et_contact_people_information_phone_number)
    CoreEditText etPhoneNumber;

    /**
     * Creates a new fragment on every call; the static mInstance field is not set.
     */
    public static ContactPeopleInformationFragment getInstance() {
        return new ContactPeopleInformationFragment();
    }

    public ContactPeopleInformationFragment() {
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_contact_people_information;
        super.getConfigurationsForFragment(configurations);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUI();
    }

    private void setUI() {
        UiHelpers.addTextFormatterByHint(etPhoneNumber);
        // All three containers share the tv_label id for their label, but each input has its own
        // id.
        tvName = (TextView) llName.findViewById(R.id.tv_label);
        tvSurname = (TextView) llSurname.findViewById(R.id.tv_label);
        tvEmail = (TextView) llEmail.findViewById(R.id.tv_label);
        etName = (CoreEditText) llName.findViewById(R.id.et_value_name);
        etSurname = (CoreEditText) llSurname.findViewById(R.id.et_value_surname);
        etEmail = (CoreEditText) llEmail.findViewById(R.id.et_value);
        tvName.setText(getText("Passenger_Info_Ticket_Contact_Name"));
        tvSurname.setText(getText("Passenger_Info_Ticket_Contact_Surname"));
        tvPhoneLabel.setText(getText("Passenger_Info_Ticket_Contact_Phone"));
        tvEmail.setText(getText("Passenger_Info_Ticket_Contact_Mail"));

        // Watchers must be added before continue can be pressed, because they reset a red label on
        // the next edit.
        addEmptyCheckTextWatcher(etName, tvName);
        addEmptyCheckTextWatcher(etSurname, tvSurname);
        addEmptyCheckTextWatcher(etEmail, tvEmail);
        addPhoneTextWatcher();

        // Name and surname are entered in capital letters.
        etName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etSurname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Chains the keyboard's next action in the order name, surname, country code, number,
        // email.
        UiHelpers.setNextFocusable(etName, etSurname);
        UiHelpers.setNextFocusable(etSurname, etPhoneCountryCode);
        UiHelpers.setNextFocusable(etPhoneCountryCode, etPhoneNumber);
        UiHelpers.setNextFocusable(etPhoneNumber, etEmail);
    }

    /**
     * Sets the label to gray before any edit, deletions included. A field flagged red therefore
     * clears on its first keystroke, even if the field is still empty afterwards.
     */
    private void addEmptyCheckTextWatcher(EditText editText, final TextView label) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The error flag returned by setTextColor is ignored here; only the color matters.
                setTextColor(label, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void addPhoneTextWatcher() {
        etPhoneCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both phone fields share one label, so editing either part clears the phone
                // error.
                setTextColor(tvPhoneLabel, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus jumps only when the code is exactly four characters long. Typing the
                // fourth character moves on, but pasting five characters at once stays put because
                // the length is never 4.
                if (s.length() == 4) {
                    etPhoneNumber.requestFocus();
                    // The cursor is put at the end so further typing appends to any existing
                    // number.
                    etPhoneNumber.setSelection(etPhoneNumber.getText().length());
                }
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setTextColor(tvPhoneLabel, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the number is emptied, for example by backspacing its last digit, focus
                // returns to the country code with the cursor at its end, so further backspaces
                // delete the code.
                if (s.length() == 0) {
                    etPhoneCountryCode.requestFocus();
                    etPhoneCountryCode.setSelection(etPhoneCountryCode.getText().length());
                }
            }
        });
    }

    @OnClick(R.id.btn_contact_people_information_continue)
    public void onClickContinue() {
        // setTextColor runs before the OR in each line, so every label is recolored even after an
        // error is found. Putting doesHasErrors first would short-circuit and skip the remaining
        // labels.
        boolean doesHasErrors = false;
        doesHasErrors = setTextColor(tvName, !TextUtils.isEmpty(etName.getText())) || doesHasErrors;
        doesHasErrors = setTextColor(tvSurname, !TextUtils.isEmpty(etSurname.getText())) || doesHasErrors;
        doesHasErrors = setTextColor(tvEmail, !TextUtils.isEmpty(etEmail.getText())) || doesHasErrors;
        // The phone counts as present only when both the country code and the number are
        // non-empty.
        doesHasErrors = setTextColor(tvPhoneLabel, !TextUtils.isEmpty(etPhoneCountryCode.getText()) && !TextUtils.isEmpty(etPhoneNumber.getText())) || doesHasErrors;
        // If missing fields exist show alert and do not replace page, otherwise replace page to next
        if (doesHasErrors) {
            // The form stays on screen so the red labels show what to fill in.
            CoreToast.show(getText("alerts_contact_people_missing_field"), MessageType.ERROR);
        } else {
            // Replaces the content of the application's default fragment container and records the
            // change on the back stack, so Back returns to this form.
            new FragmentAnimation(getActivity())
                    .setLayoutResId(getCoreApplication().getConfigurationsForApplication().defaultFragmentContainerID)
                    .setDirection(FragmentAnimation.Enter.FROM_BOTTOM, FragmentAnimation.Exit.FROM_TOP,
                            FragmentAnimation.Enter.FROM_TOP, FragmentAnimation.Exit.FROM_BOTTOM)
                    .replaceAndAddToBackStack(BuyTicketFlightSummaryFragment.getInstance(), null);
        }
    }

    @OnClick(R.id.ll_contact_people_information_name)
    public void onClickName() {
        // Tapping anywhere on a field's container focuses its input, which makes the whole row act
        // as the input.
        etName.requestFocus();
    }

    @OnClick(R.id.ll_contact_people_information_surname)
    public void onClickSurname() {
        etSurname.requestFocus();
    }

    @OnClick(R.id.ll_contact_people_information_email)
    public void onClickEmail() {
        etEmail.requestFocus();
    }

    /**
     * Colors the label gray when it has a value and red otherwise, and returns true when the value
     * is missing so callers can collect errors.
     */
    private boolean setTextColor(TextView textView, boolean hasValue) {
        if (hasValue) {
            textView.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
        } else {
            textView.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
        }
        return !hasValue;
    }
}
