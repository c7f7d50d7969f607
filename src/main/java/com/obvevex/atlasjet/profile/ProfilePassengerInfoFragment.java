/*
 * Lets the user create or edit a stored passenger. setUI fills the form from mPassenger when one
 * was passed in. Every later edit is copied into mPassengerWillRegistered through text watchers,
 * the gender and birthday setters and the kvk row handlers. Continue runs validate, which turns
 * each missing field's label red; if validate passes, the original entry is removed and the copy
 * is stored through PassengerPreferencesHelper. The form can also be filled from a picked contact,
 * or from an AtlasMiles account: credentials from a dialog are sent as a login request, and the
 * two Otto responses chain into a profile lookup whose result fills the fields.
 */
package com.obvevex.atlasjet.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.obvevex.atlasjet.ARequests;
import com.obvevex.atlasjet.BaseFragment;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.bus.ContactInformation;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.firebase.FAnalytics;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.obvevex.data.JetmilInfoResponse;
import com.obvevex.data.JetmilUserLoginResponse;
import com.peldalix.torc.alert.MessageType;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.Configuration.CoreConstants;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.helpers.TextAndFormatHelpers;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarDefaultContent;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ProfilePassengerInfoFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the passenger and onCreateTopBar reads it back.
     */
    private static final String BUNDLE_PASSENGER = "BUNDLE_PASSENGER";
    /**
     * Id of the top bar's remove button; onCreateTopBar creates that content with this id and
     * onTopBarContentClicked matches on it.
     */
    private static final int TOPBAR_REMOVE_PERSON = 1;
    /**
     * Text shown while no birthday is chosen. The picker click handler and validate compare the
     * shown text against it to tell whether a date has been set.
     */
    private static final String BIRTHDAY_DEFAULT_STRING = "GG/AA/YY";

    @Bind(R.id.passenger_info_registered_passenger)
    RelativeLayout llRegisteredPassenger;

    @Bind(R.id.passenger_info_tc_no_area)
    LinearLayout llTCNo;

    @Bind(R.id.passenger_info_discount_no_area)
    LinearLayout llDiscountNo;

    @Bind(R.id.passenger_info_tc_no_tv)
    CoreTextView tvTc;

    @Bind(R.id.passenger_info_jetmil_label_tv)
    CoreTextView tvJetmil;
    /**
     * Made non-focusable in setUI, so a tap opens the AtlasMiles login dialog instead of the
     * keyboard.
     */
    @Bind(R.id.passenger_info_jetmil_value_et)
    CoreEditText etJetmil;

    @Bind(R.id.passenger_info_name_label_tv)
    CoreTextView tvName;
    @Bind(R.id.passenger_info_name_value_et)
    CoreEditText etName;

    @Bind(R.id.passenger_info_surname_tv)
    CoreTextView tvSurname;
    @Bind(R.id.passenger_info_surname_value_et)
    CoreEditText etSurname;

    @Bind(R.id.passenger_info_gender_label_tv)
    CoreTextView tvGenderLabel;
    @Bind(R.id.passenger_info_gender_woman_tv)
    CoreTextView tvGenderWoman;
    @Bind(R.id.passenger_info_gender_man_tv)
    CoreTextView tvGenderMan;

    @Bind(R.id.passenger_info_birthday_tv)
    CoreTextView tvBirthdayLabel;
    @Bind(R.id.passenger_info_birthday_value_tv)
    CoreTextView tvBirthdayValue;

    @Bind(R.id.passenger_info_phone_tv)
    CoreTextView tvPhone;
    @Bind(R.id.passenger_info_country_code_value_et)
    CoreEditText etPhoneCountryCode;
    @Bind(R.id.passenger_info_phone_value_et)
    CoreEditText etPhoneNumber;

    /**
     * Hidden in setUI, yet setUserDetails still writes identityNo into it.
     */
    @Bind(R.id.passenger_info_tc_no_value_et)
    CoreEditText etTc;

    @Bind(R.id.passenger_info_email_tv)
    CoreTextView tvEmail;
    @Bind(R.id.passenger_info_email_value_et)
    CoreEditText etEmail;

    @Bind(R.id.passenger_info_kvk_not_accept_ll)
    LinearLayout llKvkNotAccept;
    @Bind(R.id.passenger_info_kvk_accept_ll)
    LinearLayout llKvkAccept;
    /**
     * Set not clickable in setUI; both radio buttons are always changed together by the kvk row
     * handlers.
     */
    @Bind(R.id.passenger_info_kvk_not_accept_cb)
    RadioButton cbKvkNotAccept;
    @Bind(R.id.passenger_info_kvk_accept_cb)
    RadioButton cbKvkAccept;

    /**
     * Passenger being edited, or null for a new one. It is assigned only in onCreateTopBar.
     * Continue and remove use it to delete the stored original.
     */
    private PassengerData2 mPassenger;
    /**
     * Working copy that all edits write into. It is created empty in setUI and replaced by a clone
     * of mPassenger when editing. Continue stores this copy, not mPassenger.
     */
    private PassengerData2 mPassengerWillRegistered;
    /**
     * Card number from the login response. It is kept here so the later, separately handled info
     * response can attach it to the user it builds.
     */
    private String mJetmilNumber = "";

    /**
     * Format of the stored birthDate, read by setBirthday(String) and written by
     * setBirthday(Date); December 1st, 1989 is "19891201".
     */
    private SimpleDateFormat mDateFormatterForService = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));

    public ProfilePassengerInfoFragment(){
    }

    /**
     * A null passenger yields a blank new-passenger form, since onCreateTopBar then reads null
     * back.
     */
    public static ProfilePassengerInfoFragment newInstance(PassengerData2 passenger) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_PASSENGER, passenger);
        ProfilePassengerInfoFragment f = new ProfilePassengerInfoFragment();
        f.setArguments(args);

        return f;
    }

    /**
     * Creates the fragment without an arguments bundle.
     */
    public static ProfilePassengerInfoFragment getInstance(){
        ProfilePassengerInfoFragment f = new ProfilePassengerInfoFragment();
        return f;
    }

    @Override
    public String getScreenName() {
        return getText("GAI_ProfileUserDetailScreen");
    }

    @Override
    protected void onDataReceived(DataTransferObject dto, boolean isHomeArrived) {
        super.onDataReceived(dto, isHomeArrived);
    }

    @Override
    protected void getConfigurationsForFragment(ConfigurationsForFragment configurations) {
        // Set header and screen layout
        super.getConfigurationsForFragment(configurations);
        configurations.layoutID = R.layout.fragment_profile_passenger_info;
        configurations.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
        configurations.topBarConfig.pageTitle = getText("header_profile_registered_passenger_new");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUI reads the bound view fields, which must already be set when it runs.
        setUI();
    }

    private void setUI() {
        // Must exist before anything below, because setGender, setBirthday and the watchers all
        // write into it. In edit mode it is replaced by a clone further down.
        mPassengerWillRegistered = new PassengerData2();

        // Only the surrounding kvk rows toggle these buttons, and the row handlers always set both
        // at once.
        cbKvkNotAccept.setClickable(false);
        cbKvkAccept.setClickable(false);

        // hide registered passenger and discount no areas
        hideView(llRegisteredPassenger);
        hideView(llDiscountNo);

        // TC no field is hidden
        etTc.setVisibility(View.GONE);

        // Clickable but not focusable, so a tap reaches atlasmilesClicked. The length filter cuts
        // text longer than 10 characters to 10.
        etJetmil.setFocusable(false);
        etJetmil.setClickable(true);

        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // AllCaps upper-cases name input. Each setFilters call replaces any filters set earlier on
        // that field.
        etName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etSurname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        etJetmil.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        tvSurname.setText(getText("Passenger_Info_Add_Form_Surname"));
        tvBirthdayLabel.setText(getText("Passenger_Info_Add_Form_BirthDate"));
        tvPhone.setText(getText("Passenger_Info_Add_Form_Phone"));
        tvEmail.setText(getText("Passenger_Info_Add_Form_Email"));
        tvTc.setVisibility(View.GONE);

        // format phone number by hint
        UiHelpers.addTextFormatterByHint(etPhoneNumber);

        // set birth date picker
        final CustomizedDatePickerDialog datePickerDialog = new CustomizedDatePickerDialog(getActivity(),
                "aa", new CustomizedDatePickerDialog.DateSelectedListener() {
            @Override
            public void onDateSelected(String dateString, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is treated as 1-based, while Calendar months are zero-based;
                // month 12 becomes index 11, December. The time of day stays at the current time,
                // but only the date part is shown and stored.
                Calendar calculatedCalendar = Calendar.getInstance(); // to get a calenar instance
                calculatedCalendar.set(year, monthOfYear - 1, dayOfMonth); // set year, month, day
                setBirthday(calculatedCalendar.getTime());
            }
        });
        // Set before any passenger data is filled in. A passenger without a parsable birthDate
        // keeps this text, and validate then flags the date.
        tvBirthdayValue.setText(BIRTHDAY_DEFAULT_STRING);
        tvBirthdayValue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For a shown date like "01 / 12 / 1989", splitting on "/" and trimming each part
                // gives day 1, month 12 and year 1989, which preset the picker. Any parse failure
                // is swallowed, and the picker opens at whatever date it already held.
                if (!tvBirthdayValue.getText().toString().trim().equals(BIRTHDAY_DEFAULT_STRING)) {
                    if (tvBirthdayValue.getText() != null && tvBirthdayValue.getText().toString().contains("/")) {
                        String textDate = tvBirthdayValue.getText().toString().trim();
                        try {
                            int year = Integer.parseInt(textDate.split("/")[2].toString().trim());
                            int month = Integer.parseInt(textDate.split("/")[1].toString().trim());
                            int day = Integer.parseInt(textDate.split("/")[0].toString().trim());
                            datePickerDialog.setCurrentDate(year, month, day);
                        } catch (Exception e) {}
                    }
                }
                // The maximum date is reset to today on every open, before the dialog is shown.
                datePickerDialog.setMaxDateToday();
                datePickerDialog.show();
            }
        });

        // set focus chain in edit texts
        UiHelpers.setNextFocusable(etName, etSurname);
        UiHelpers.setNextFocusable(etSurname, etPhoneCountryCode);
        UiHelpers.setNextFocusable(etPhoneCountryCode, etPhoneNumber);

        // if profile is coming to edit existing passenger
        if (mPassenger != null) {
            etJetmil.setText(mPassenger.jetmilCardNo);
            etName.setText(mPassenger.firstName);
            etSurname.setText(mPassenger.lastName);
            // An empty or null stored country code falls back to "90".
            etPhoneCountryCode.setText(TextUtils.isEmpty(mPassenger.countryCode) ? "90" : mPassenger.countryCode);
            // Stored area and number are joined for display; the phone watcher later splits the
            // first three digits back off as the area.
            etPhoneNumber.setText(TextAndFormatHelpers.getValue(mPassenger.phoneArea, "") + TextAndFormatHelpers.getValue(mPassenger.phoneNumber, ""));
            etEmail.setText(mPassenger.email);

            // These calls write into the empty object created above, which the clone then
            // replaces. Here their lasting effect is on the gender views and the birthday text and
            // colors.
            setGender(mPassenger.gender);
            setBirthday(mPassenger.birthDate);

            // edit a copy of the existing passenger
            mPassengerWillRegistered = mPassenger.clone();


            // A popdApprove of 1 checks accept; any other value, including 0, checks not-accept.
            if(mPassenger.popdApprove == 1) {
                cbKvkNotAccept.setChecked(false);
                cbKvkAccept.setChecked(true);
            } else {
                cbKvkNotAccept.setChecked(true);
                cbKvkAccept.setChecked(false);
            }
        }

        // Watchers are attached last, so the prefill above does not fire them.
        addJetmilTextWatcher();
        addNameTextWatcher();
        addSurnameTextWatcher();
        addPhoneTextWatcher();
        addEmailTextWatcher();
    }

    /**
     * Parses a service-format string such as "19891201" and passes the Date on. A null or
     * unparsable string is only logged; the birthday display and the stored value stay as they
     * were.
     */
    private void setBirthday(String birthDate) {
        Date formattedBirthDate = null;
        try {
            // convert date format to screen display format
            formattedBirthDate = mDateFormatterForService.parse(birthDate);
            setBirthday(formattedBirthDate);
        } catch (ParseException | NullPointerException e) {
            L.i("Birthday can't be parsed", e);
        }
    }

    private void setBirthday(Date formattedTime) {
        // Shows the date as "01 / 12 / 1989", marks the label valid and stores "19891201" into the
        // working copy. The fragment must be attached, since getActivity() is dereferenced.
        final SimpleDateFormat screenDateFormatter = new SimpleDateFormat("dd / MM / yyyy", new Locale("tr", "TR"));
        tvBirthdayValue.setText(screenDateFormatter.format(formattedTime));
        tvBirthdayValue.setTextColor(getActivity().getResources().getColor(R.color.black_4C4F53));

        setLabelTextColor(tvBirthdayLabel, true);

        mPassengerWillRegistered.birthDate = mDateFormatterForService.format(formattedTime);
    }

    /**
     * Set the gender - tells the gender
     *
     * @param gender - Gender will be set
     * @return whether the gender is missing
     */
    private boolean setGender(String gender) {
        // Only "E" or "K", in any letter case, count as chosen. Anything else, null included,
        // clears the stored gender, greys both options and turns the label red. A chosen value is
        // stored upper-case, so "e" becomes "E". A return of true means the gender is missing.
        boolean isGenderMissing = false;

        int inAsiveTextColor = getActivity().getResources().getColor(R.color.black_4C4F53);
        if(gender == null || (!gender.equalsIgnoreCase("E") && !gender.equalsIgnoreCase("K"))) {
            // This part is for unselected gender

            tvGenderMan.setTextColor(inAsiveTextColor);
            tvGenderWoman.setTextColor(inAsiveTextColor);

            setLabelTextColor(tvGenderLabel, false);

            mPassengerWillRegistered.gender = null;

            isGenderMissing = true;
        } else {

            // This part is for selected gender
            int activeTextColor = getActivity().getResources().getColor(R.color.cyan_strong);
            if (gender.equalsIgnoreCase("E")) {

                tvGenderMan.setTextColor(activeTextColor);
                tvGenderWoman.setTextColor(inAsiveTextColor);

                setLabelTextColor(tvGenderLabel, true);

                mPassengerWillRegistered.gender = "E";
            } else if (gender.equalsIgnoreCase("K")) {
                tvGenderMan.setTextColor(inAsiveTextColor);
                tvGenderWoman.setTextColor(activeTextColor);

                setLabelTextColor(tvGenderLabel, true);

                mPassengerWillRegistered.gender = "K";
            }
        }

        return isGenderMissing;
    }

    /**
     * Set the text color of label
     *
     * @param view
     * @param visible - Is the field valid (gray) or in error (red)?
     */
    private void setLabelTextColor(TextView view, boolean visible) {
        if(visible) {
            view.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
        } else {
            view.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
        }
    }

    @OnClick(R.id.profile_passenger_info_continue)
    public void onClickContinue() {
        // When editing, the original is removed before the copy is added, so an edit replaces the
        // entry rather than adding a second one. If addPassenger returns false, the page stays
        // open with no message.
        if (validate()) {
            if (mPassenger != null) {
                PassengerPreferencesHelper.remove(mPassenger);
            }
            if (PassengerPreferencesHelper.addPassenger(mPassengerWillRegistered)) {
                goBackToPreviousPage();

                // Sent after the navigation call, using the working copy's full name and passenger
                // type name.
                FAnalytics.getInstance(getContext()).sendUserRegisteredEvent(mPassengerWillRegistered.getFullName(),
                        mPassengerWillRegistered.getPassengerTypeName());
            }
        } else {
            // validate has already turned each missing field's label red; the toast gives one
            // general message.
            String errorText = getText("alerts_registered_passenger_missing_field");
            CoreToast.show(errorText, MessageType.ERROR);
        }
    }

    @OnClick(R.id.passenger_info_name_contact_img)
    public void onClickContact() {
        // The pick is limited to phone-type contact entries. The result is delivered to the
        // activity under its INTENT_CONTACT code, not to this fragment; this fragment takes
        // contact data in setContactInformation.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);

        getActivity().startActivityForResult(intent, getBaseActivity().INTENT_CONTACT);
    }

    /**
     * Does nothing; the login dialog is opened by atlasmilesClicked.
     */
    @OnClick(R.id.passenger_info_jetmil_label_tv)
    public void onClickAtlasMiles() {
    }

    /**
     * Tapping a label moves focus to its input field; surname and email below work the same way.
     */
    @OnClick(R.id.passenger_info_name_label_tv)
    public void onClickName() {
        etName.requestFocus();
    }

    @OnClick(R.id.passenger_info_surname_tv)
    public void onClickSurname() {
        etSurname.requestFocus();
    }

    @OnClick(R.id.passenger_info_email_tv)
    public void onClickEmail() {
        etEmail.requestFocus();
    }

    @OnClick(R.id.passenger_info_jetmil_info_img)
    public void onClickJetmilInfo() {
        // Info-only dialog with localized title and message; it has no listener set.
        CDialog.Builder dialogBuilder = new CDialog.Builder(getActivity(), CDialog.DialogType.INFO_DIALOG);
        dialogBuilder.setTitle((LanguageSupportHandler.getText("Passenger_Info_Add_Form_Jetmil_Card_No")));
        dialogBuilder.setMessage((LanguageSupportHandler.getText("alerts_passenger_info_add_form_jetmil_info")));
        dialogBuilder.create().show();
    }

    @OnClick(R.id.passenger_info_gender_woman_tv)
    public void onClickGenderWoman() {
        // The woman option stores "K" and the man option stores "E"; setGender stores the code and
        // recolors both options and the label.
        setGender("K");
    }

    @OnClick(R.id.passenger_info_gender_man_tv)
    public void onClickGenderMan() {
        setGender("E");
    }

    @OnClick(R.id.passenger_info_jetmil_value_et)
    public void atlasmilesClicked() {
        // Tapping the value field is the entry to the AtlasMiles login flow.
        showLoginDialog();
    }

    /**
     * Receives ContactInformation events from the Otto bus. Each setText below fires the watchers,
     * so the working copy follows the filled fields.
     */
    @Subscribe
    public void setContactInformation(ContactInformation contact) {
        // Splits the full name (name and surname) on single spaces: the first word is the name,
        // the last the surname, and middle words are dropped. For example, "X Y Z" gives name "X"
        // and surname "Z". A one-word name leaves the surname empty.
        String[] splitedName = (contact.name + " " + contact.surname).trim().split(" ");

        String name = "";
        String surname = "";

        if(splitedName.length >= 2) {
            name = splitedName[0];
            surname = splitedName[splitedName.length - 1];
        } else if(splitedName.length == 1) {
            name = splitedName[0];
        }

        etName.setText(name);
        etSurname.setText(surname);
        etEmail.setText(contact.email);

        try {
            String phoneNumber = TextAndFormatHelpers.getNumericCharsOnly(contact.number);

            // Prefixes are tested longest first. "00905554443322" loses "0090" and becomes
            // "5554443322". Testing "0" first would strip only one character. Any exception is
            // logged, and the number field keeps its old text.
            if(phoneNumber.startsWith("0090")) {
                phoneNumber = phoneNumber.substring(4);
            } else if(phoneNumber.startsWith("+90")) {
                phoneNumber = phoneNumber.substring(3);
            } else if(phoneNumber.startsWith("90")) {
                phoneNumber = phoneNumber.substring(2);
            } else if(phoneNumber.startsWith("0")) {
                phoneNumber = phoneNumber.substring(1);
            }

            etPhoneNumber.setText(phoneNumber);
        } catch (Exception e) {
            L.i("Contact's phone can not be parsed.", e);
        }

        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The contact birthday is read as "yyyy-MM-dd", for example "1989-12-01". If it cannot
            // be parsed, the placeholder and gray color return and the stored date is cleared.
            Date convertedBirthday = df.parse(contact.birthday);

            setBirthday(convertedBirthday);
        } catch (ParseException e) {
            tvBirthdayValue.setText(BIRTHDAY_DEFAULT_STRING);
            tvBirthdayValue.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));

            mPassengerWillRegistered.birthDate = null;

            L.i("Contact's birthday can not be parsed.", e);
        }
    }

    @OnClick(R.id.passenger_info_kvk_part_3_tv)
    public void onKvkDetailClicked() {
    }

    @OnClick(R.id.passenger_info_kvk_accept_ll)
    public void onKvkAcceptLlClicked() {
        onKvkAcceptClicked();
    }

    @OnClick(R.id.passenger_info_kvk_not_accept_ll)
    public void onKvkNotAcceptLlClicked() {
        onKvkNotAcceptClicked();
    }

    private void onKvkAcceptClicked() {
        // Row handlers keep the two buttons as a pair and store 1 for accept, 0 for not-accept.
        mPassengerWillRegistered.popdApprove = 1;
        cbKvkNotAccept.setChecked(false);
        cbKvkAccept.setChecked(true);
    }

    private void onKvkNotAcceptClicked() {
        mPassengerWillRegistered.popdApprove = 0;
        cbKvkNotAccept.setChecked(true);
        cbKvkAccept.setChecked(false);
    }

    private void addJetmilTextWatcher() {
        // No text watcher; the jetmil number is filled from the AtlasMiles login response
    }

    private void addNameTextWatcher() {
        // beforeTextChanged turns the label back to gray on any edit, clearing a red mark left by
        // validate. afterTextChanged copies the full text into the working copy. The surname and
        // email watchers follow the same pattern.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvName, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassengerWillRegistered.firstName = s.toString();
            }
        });
    }

    private void addSurnameTextWatcher() {
        etSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvSurname, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassengerWillRegistered.lastName = s.toString();
            }
        });
    }

    private void addPhoneTextWatcher() {
        etPhoneCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvPhone, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassengerWillRegistered.countryCode = s.toString();

                // Once the country code reaches four characters, focus jumps to the end of the
                // phone number.
                if (s.length() == 4) {
                    etPhoneNumber.requestFocus();
                    etPhoneNumber.setSelection(etPhoneNumber.getText().length());
                }
            }
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            // Holds the digits of the latest phone text; each watcher instance has its own copy.
            String number;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvPhone, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only digits are kept. "5554443322" gives area "555" and number "4443322". With
                // fewer than three digits, all go to the area and the number is empty.
                number = TextAndFormatHelpers.getNumericCharsOnly(s.toString());
                if (number.length() >= 3) {
                    mPassengerWillRegistered.phoneArea = number.substring(0, 3);
                    mPassengerWillRegistered.phoneNumber = number.substring(3);
                } else {
                    mPassengerWillRegistered.phoneArea = number;
                    mPassengerWillRegistered.phoneNumber = "";
                }

                // Clearing the phone number sends focus back to the end of the country code, the
                // reverse of the jump above.
                if (s.length() == 0) {
                    etPhoneCountryCode.requestFocus();
                    etPhoneCountryCode.setSelection(etPhoneCountryCode.getText().length());
                }
            }
        });
    }

    private void addEmailTextWatcher() {
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvEmail, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassengerWillRegistered.email = s.toString();
            }
        });
    }

    /**
     * Validate fields in the UI
     * @return - are fields valid?
     */
    private boolean validate() {
        // Each check sits on the left of ||, so every field is checked and colored even after an
        // earlier failure. The running flag carries any earlier failure down to invalidEmail.
        boolean invalidName = setErrorIfEmpty(etName, tvName);
        boolean invalidSurname = setErrorIfEmpty(etSurname, tvSurname) || invalidName;

        CharSequence birthDate = tvBirthdayValue.getText();
        // The date counts as missing while the shown text still equals the placeholder; the label
        // turns red in that case.
        boolean validBirthDate = !BIRTHDAY_DEFAULT_STRING.equals(birthDate);
        setLabelTextColor(tvBirthdayLabel, validBirthDate);
        // A missing date forces true; otherwise the result so far carries on.
        boolean invalidBirthDate = validBirthDate ? invalidSurname : true;

        // setGender is called again with the stored gender, both to repaint the gender views and
        // to report a missing gender.
        boolean invalidGender = setGender(mPassengerWillRegistered.gender) || invalidBirthDate;
        boolean invalidPhoneCountryCode = setErrorIfEmpty(etPhoneCountryCode, tvPhone) || invalidGender;
        boolean invalidPhoneNumber = setErrorIfEmpty(etPhoneNumber, tvPhone) || invalidPhoneCountryCode;
        boolean invalidEmail = setErrorIfEmpty(etEmail, tvEmail) || invalidPhoneNumber;

        // is all given info valid?
        boolean isValid = !invalidEmail;

        return isValid;
    }

    /**
     * Set the error color of field (e.g. red) - uses to set error label to a passenger
     *
     * @param editText  - Text to test if it is empty
     * @param labelView - Label to set to an error color
     * @return whether the edittext is empty(true) or not(false)
     */
    private boolean setErrorIfEmpty(TextView editText, CoreTextView labelView) {
        CharSequence et = editText.getText();
        // Null or zero-length text counts as empty; text made only of spaces does not. This method
        // only turns labels red; watchers and setters turn them gray again.
        boolean hasError = TextUtils.isEmpty(et) ? true : false;
        if (hasError) {
            setLabelTextColor(labelView, false);
        }
        return hasError;
    }

    @Override
    protected void onTopBarContentClicked(View v, int id) {
        // onCreateTopBar adds the remove button only when mPassenger is non-null, so this branch
        // always has a passenger to remove.
        if(id == TOPBAR_REMOVE_PERSON) {
            PassengerPreferencesHelper.remove(mPassenger);
            goBackToPreviousPage();
        }
    }

    @Override
    protected void onCreateTopBar(TopBar topBarReference) {
        // This is the only place mPassenger is read from the arguments. The edit branch of setUI
        // depends on it having run first.
        mPassenger = (PassengerData2) getArguments().getSerializable(BUNDLE_PASSENGER);

        if(mPassenger != null) {
            topBarReference.setPageHeader(mPassenger.firstName);

            TopBarDefaultContent tbdc = topBarReference.generateRightContent(TOPBAR_REMOVE_PERSON);
            tbdc.contentText = getText("remove");
            topBarReference.setRightContent(tbdc);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void developmentEnabled() {
        super.developmentEnabled();

        // Fill fields automatically if new passenger
        if(CoreConstants.IS_DEVELOPMENT_ENABLED && CoreConstants.IS_DEVELOPMENT_AUTOFILL_ENABLED && mPassenger == null) {
            etName.setText("Q");
            etSurname.setText("Continuum");
            etPhoneCountryCode.setText("90");
            etPhoneNumber.setText("5554443322");
            etEmail.setText("q@q.qq");
            setGender("E");
            setBirthday("19891201");
        }
    }

    private void getAtlasMilesLoginRequest(String username, String password) {
        // Queues the login request; the login reply type is handled in
        // onResponse(JetmilUserLoginResponse).
        addToMainQueue(ARequests.getAtlasMilesLoginReq(username, password));
    }

    @Subscribe
    public void onResponse(JetmilUserLoginResponse response) {
        // A card number means the login succeeded: it is kept in mJetmilNumber and a profile
        // request follows. A null card number shows the server's message in an error dialog.
        if (response.jetmilUserLoginData.jetmilCardNumber != null) {
            mJetmilNumber = response.jetmilUserLoginData.jetmilCardNumber;
            addToMainQueue(ARequests.getJetmilInfoRequest(mJetmilNumber));
        } else {
            showAtlasmilesLoginErrorDialog(response);
        }
    }

    @Subscribe
    public void onResponse(JetmilInfoResponse response) {
        // The built passenger gets the card number kept from the login step before it fills the
        // form.
        PassengerData2 currentUser = response.toPassengerData();
        currentUser.jetmilCardNo = mJetmilNumber;
        setUserDetails(currentUser);
    }

    private void showLoginDialog() {
        final CDialog cDialog = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.DIALOG_ATLASMILES_LOGIN)
                .setTitle(getText("atlasmiles_popup_title"))
                .setMessage(getText("atlasmiles_popup_info"))
                .setAcceptText(getText("atlasmiles_login_button"))
                .setRejectText(getText("atlasmiles_close_button"))
                .create();

        // The AtlasMiles positive callback receives the entered username and password, sends the
        // login and closes the dialog. The plain positive callback does nothing, and the negative
        // one only closes the dialog.
        cDialog.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                // do nothing
            }

            @Override
            public void onPositiveButtonClickedAtllasMilesDialog(DialogInterface dialog, String username, String password) {
                super.onPositiveButtonClickedAtllasMilesDialog(dialog, username, password);
                getAtlasMilesLoginRequest(username, password);
                cDialog.dismiss();
            }

            @Override
            public void onNegativeButtonClicked(DialogInterface dialog) {
                cDialog.dismiss();
            }
        });
        cDialog.show();
    }

    private void showAtlasmilesLoginErrorDialog(JetmilUserLoginResponse response) {
        // The error message text comes from the login response's system message.
        final CDialog errorAlert = new CDialog.Builder(getCoreActivity(), CDialog.DialogType.INFO_DIALOG)
                .setTitle(getText("alerts_title_error"))
                .setMessage(response.jetmilUserLoginData.systemMessageData.message)
                .setAcceptText(getText("Keyboard_Ok_Button"))
                .create();

        errorAlert.setOnClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveButtonClicked(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        errorAlert.show();
    }

    private void setUserDetails(PassengerData2 currentUser) {
        // Filling through setText lets the watchers update the working copy. The phone number is
        // set before the country code.
        etName.setText(currentUser.firstName);
        etSurname.setText(currentUser.lastName);

        setGender(currentUser.gender);
        setBirthday(currentUser.birthDate);

        etPhoneNumber.setText(currentUser.phoneNumber);
        etPhoneCountryCode.setText(currentUser.countryCode);
        etEmail.setText(currentUser.email);

        etTc.setText(currentUser.identityNo);
        etJetmil.setText(currentUser.jetmilCardNo);
        // The jetmil field has no text watcher, so its card number is stored into the working copy
        // directly.
        mPassengerWillRegistered.jetmilCardNo = currentUser.jetmilCardNo;
    }
}
