/*
 * Binds one passenger's section of a check-in form to its views. The constructor looks up each
 * view in the given parent layout and fills the name fields from the selected passenger in
 * MyFlightsData. It also fills the nationality, place-of-issue and document-type spinners, and
 * wires the text watchers, date pickers, gender toggles and the registered-passenger dropdown.
 * Edits change the views plus a few fields: the three selection flags, the three spinner
 * selections and the gender held in the shared SetPassengerApisRequest. Callers register listeners
 * through setListeners and setAtlassMilesLoginListener, call one of the isValid methods to mark
 * failing labels red, and then read the form back with getPassengerData or getPassengerApis.
 */
package com.obvevex.atlasjet.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.MyFlightsData;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.obvevex.data.CIDocumentData;
import com.obvevex.data.CINationalityData;
import com.obvevex.data.JetmilInfoData;
import com.obvevex.data.JetmilInfoResponse;
import com.obvevex.data.SetPassengerApisRequest;
import com.peldalix.torc.handlers.LanguageSupportHandler;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.utils.customlisteners.CoreActivityCarrier;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreListWithoutScroll;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.CustomizedDatePickerDialog;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.TextAndFormatHelpers;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PassengerInfoApisAccordionViewHolder {

    /**
     * A single instance reused for the holder's whole life. getPassengerData overwrites its
     * contact fields and returns this same object on every call, and setGender clears its gender
     * when it is given an unrecognised code.
     */
    private PassengerData2 mPassengerData = new PassengerData2();
    /**
     * The service date format, shared by the String overload of setBirthday and the
     * unused-by-constructor validity parser. For example, "19850314" parses to 14 March 1985. It
     * is a field because SimpleDateFormat holds state, so it must not be shared across threads.
     */
    private SimpleDateFormat mDateFormatterForService = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));

    /**
     * Set by setGender and the gender taps, and read by all three validation methods. It goes back
     * to false only when setGender receives an empty or unknown code.
     */
    private boolean isGenderSelected = false;
    /**
     * Set by setBirthday(Date). The String overload resets it to false when the text is null or
     * cannot be parsed.
     */
    private boolean isBirthDateSelected = false;
    /**
     * Only setValidityday(Date) sets this, and nothing in the holder clears it again.
     */
    private boolean isValidityDateSelected = false;

    /**
     * The listener fields stay null until setListeners or setAtlassMilesLoginListener is called.
     * Every callback that uses one checks it for null first, so an event before registration is
     * simply dropped.
     */
    private OnJetmilNumberEnteredListener mJetmilNumberListener;
    private OnAtlassmilesLoginClickedListener mOnAtlassmilesLoginClickedListener;
    private OnContactSelectionClickedListener mOnContactSelectionClickedListener;
    /**
     * Supplies the Activity for the Jetmil info dialog. Without it, tapping the info icon does
     * nothing.
     */
    private CoreActivityCarrier mCoreActivityCarrier;

    private final View mHeaderArea;
    private final ImageView mHeaderArrowImg;
    private final CoreTextView mHeaderPassengerNameTv;
    private final CoreTextView mHeaderPassengerIndexTv;
    private final ViewGroup mRegisteredPassengerHeader;
    private final ImageView mRegisteredPassengerHeaderArrow;
    private final ViewGroup mRegisteredPassengerList;
    private final CoreTextView mJetmilTv;
    private final CoreEditText mJetmilEt;
    private final ImageView mJetmilImg;
    private final CoreTextView mNameTv;
    private final CoreEditText mNameEt;
    private final ImageView mContactsImg;
    private final CoreTextView mSurnameTv;
    private final CoreEditText mSurnameEt;
    private final CoreTextView mGenderTv;
    private final CoreTextView mGenderWomanTv;
    private final CoreTextView mGenderManTv;
    private final CoreTextView mBirthdayTv;
    private final CoreTextView mBirthdayValueTv;
    private final CoreTextView mPhoneTv;
    private final CoreEditText mPhoneCountryCodeEt;
    private final CoreEditText mPhoneNumberEt;
    private final CoreTextView mPassportNoTv;
    private final CoreEditText mPassportNoEt;
    private final CoreTextView mValidityDateTv;
    private final CoreTextView mValidityDateValueTv;
    private final CoreTextView mDocumentTypeTv;
    private final CoreTextView mPlaceGivenTv;
    private final CoreTextView mEmailTv;
    private final CoreEditText mEmailEt;
    private final CoreTextView mDiscountTv;
    private final CoreEditText mDiscountCodeEt;

    private final CoreTextView mNatinalityTv;

    /**
     * The nationality and place-given spinners share one adapter, so a position in either spinner
     * is the same index into cıNationalityDatas.
     */
    private final Spinner mSpinnerSelectionNatinality;
    private final Spinner mSpinnerSelectionDocumentType;
    private final Spinner mSpinnerSelectionPlaceGiven;





    /**
     * These lists come from the caller and may be null. In that case each spinner shows a single
     * fallback entry and its listener never replaces the matching selection.
     */
    private List<CINationalityData> cıNationalityDatas;
    private List<CIDocumentData> cıDocumentDatas;
    /**
     * The current spinner choices. They start as new empty objects and are replaced with the list
     * element at the chosen position when a spinner reports a selection.
     */
    private CINationalityData selectCıNationalityData;
    private CIDocumentData selectCıDocumentData;
    private CINationalityData selectPlaceGiven;
    private Activity mActivity;


    private MyFlightsData myFlightsData;
    /**
     * Built once and returned by getPassengerApis on every call. setGender writes passengerGender
     * into it as soon as a gender is chosen, so the gender is already in place before
     * getPassengerApis fills the remaining fields.
     */
    private SetPassengerApisRequest mSetPassengerApisRequest;

    /**
     * An index of 0 marks the first passenger. The later steps must run in order: all views are
     * found first, then the text watchers are attached, and only then does setUIData write the
     * names. Because of that order, the initial fill already fires each watcher's
     * beforeTextChanged and leaves the name labels in their neutral colour.
     */
    public PassengerInfoApisAccordionViewHolder(final Activity act, final int index, View parentView, String headerTxt, MyFlightsData myFlightsData, List<CINationalityData> CINationalityData, List<CIDocumentData> CIDocumentData) {

        this.mActivity = act;

        this.cıNationalityDatas = CINationalityData;
        this.cıDocumentDatas = CIDocumentData;

        this.selectCıNationalityData = new CINationalityData();
        this.selectCıDocumentData = new CIDocumentData();
        this.selectPlaceGiven = new CINationalityData();

        mSetPassengerApisRequest = new SetPassengerApisRequest();

        mHeaderArea = parentView.findViewById(R.id.passenger_info_header_area);
        mHeaderPassengerNameTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_header_passenger_name_tv);
        mHeaderPassengerIndexTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_header_index_tv);
        mHeaderArrowImg = (ImageView) parentView.findViewById(R.id.passenger_info_header_arrow);

        mRegisteredPassengerHeader = (ViewGroup) parentView.findViewById(R.id.passenger_info_registered_passenger);
        mRegisteredPassengerHeaderArrow = (ImageView) parentView.findViewById(R.id.passenger_info_registered_passenger_arrow);
        mRegisteredPassengerList = (ViewGroup) parentView.findViewById(R.id.passenger_info_registered_passenger_container);
        mJetmilTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_jetmil_label_tv);
        mJetmilEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_jetmil_value_et);
        mJetmilImg = (ImageView) parentView.findViewById(R.id.passenger_info_jetmil_info_img);
        mNameTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_name_label_tv);
        mNameEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_name_value_et);
        mContactsImg = (ImageView) parentView.findViewById(R.id.passenger_info_name_contact_img);
        mSurnameTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_surname_tv);
        mSurnameEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_surname_value_et);
        mGenderTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_gender_label_tv);
        mGenderWomanTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_gender_woman_tv);
        mGenderManTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_gender_man_tv);
        mBirthdayTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_birthday_tv);
        mBirthdayValueTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_birthday_value_tv);
        mPhoneTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_phone_tv);
        // For every passenger after the first, every asterisk is removed from the phone label
        // text. This matches isValidForFirstPassenger, which is the only check that requires the
        // phone number.
        if (index != 0) {
            mPhoneTv.setText(mPhoneTv.getText().toString().replace("*", ""));
        }
        mPhoneCountryCodeEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_country_code_value_et);
        mPhoneNumberEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_phone_value_et);

        mPassportNoTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_passport_no_tv);
        mPassportNoEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_passport_no_value_et);
        mValidityDateTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_validity_date_tv);
        mValidityDateValueTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_validity_value_tv);
        mDocumentTypeTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_document_type_tv);
        mPlaceGivenTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_place_given_tv);
        mEmailTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_email_tv);
        if (index != 0) {
            // The email label loses its asterisks by the same rule, because email is likewise only
            // required by isValidForFirstPassenger.
            mEmailTv.setText(mEmailTv.getText().toString().replace("*", ""));
        }
        mEmailEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_email_value_et);
        mDiscountTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_discount_no_tv);
        mDiscountCodeEt = (CoreEditText) parentView.findViewById(R.id.passenger_info_discount_no_value_et);

        mNatinalityTv = (CoreTextView) parentView.findViewById(R.id.passenger_info_natinality_tv);
        mSpinnerSelectionNatinality = (Spinner) parentView.findViewById(R.id.spinner_nationality);

        mSpinnerSelectionDocumentType = (Spinner) parentView.findViewById(R.id.spinner_document_type);
        mSpinnerSelectionPlaceGiven = (Spinner) parentView.findViewById(R.id.spinner_place_given);



        // Set listeners

        mJetmilEt.setFocusable(false);
        // The Jetmil field cannot take focus but stays clickable. A tap therefore reaches the
        // click listener below and does not open the keyboard.
        mJetmilEt.setClickable(true);

        // The watchers must be in place before setUIData fills the fields.
        addNameTextWatcher(mNameEt, index, mNameTv);
        addSurnameTextWatcher(mSurnameEt, index, mSurnameTv);
        addPhoneTextWatcher(index);
        addPassportNoTextWatcher(mPassportNoEt, index, mPassportNoTv);
        addEmailTextWatcher(mEmailEt, index, mEmailTv);
        addDiscountNoTextWatcher(mDiscountCodeEt, index, mDiscountTv);

        // setUIData needs the spinners and the name fields found above, and it dereferences
        // myFlightsData.selectedPassenger, so neither may be null.
        setUIData(index, myFlightsData);

        OnClickListener jetmilInfoClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoreActivityCarrier != null) {
                    // The dialog is built on the carrier's Activity rather than the one passed to
                    // the constructor.
                    CDialog.Builder builder = new CDialog.Builder(mCoreActivityCarrier.getActivity(), CDialog.DialogType.INFO_DIALOG);
                    builder.setTitle(LanguageSupportHandler.getText("Passenger_Info_Add_Form_Jetmil_Card_No"));
                    builder.setMessage(LanguageSupportHandler.getText("alerts_passenger_info_add_form_jetmil_info"));
                    builder.create().show();
                }
            }
        };
        final OnClickListener contactsClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactSelectionClickedListener != null) {
                    // The caller receives the tapped view and this passenger's index, so it can
                    // return the chosen contact to the matching holder through onContactsResponse.
                    mOnContactSelectionClickedListener.onContactSelectionClicked(v, index);
                }
            }
        };


        // Add click listeners
        mGenderManTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the man label selects code "E". setGender highlights that label, turns
                // the gender label neutral and stores "E" in the APIS request.
                setGender("E");
                isGenderSelected = true;
            }
        });

        mGenderWomanTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the woman label selects code "K", with the same effects as the "E" path.
                setGender("K");
                isGenderSelected = true;
            }
        });

        mJetmilTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mJetmilEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAtlassmilesLoginClickedListener != null) {
                    // Passes this passenger's index, so the caller knows which holder should later
                    // receive onJetmilResponse.
                    mOnAtlassmilesLoginClickedListener.onAtlassmilesLogin(index);
                }
            }
        });
        mNameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a label moves focus into its field. The same pattern follows for
                // surname, email and discount code.
                mNameEt.requestFocus();
            }
        });
        mSurnameTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSurnameEt.requestFocus();
            }
        });
        mEmailTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmailEt.requestFocus();
            }
        });
        mDiscountTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiscountCodeEt.requestFocus();
            }
        });
        mJetmilImg.setOnClickListener(jetmilInfoClickListener);
        mContactsImg.setOnClickListener(contactsClickListener);
        // setFilters replaces any filters the layout gave these fields, so AllCaps becomes their
        // only filter and typed letters are stored upper-case.
        mNameEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mSurnameEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mDiscountCodeEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});



        mPhoneNumberEt.setHint(LanguageSupportHandler.getText("hint_phone_number"));
        // The hint is set before this call, so the helper receives the field with the hint already
        // in place.
        UiHelpers.addTextFormatterByHint(mPhoneNumberEt);

        mBirthdayValueTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a date picker for the birthday. The choice is turned into a Date and shown
                // through setBirthday, which also marks the birth date as selected.
                CustomizedDatePickerDialog customizedDatePickerDialog = new CustomizedDatePickerDialog(mActivity, "", new CustomizedDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String selectedDate, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // The picker's month is treated as one-based, and Calendar months are
                        // zero-based. A picked month of 3 therefore becomes Calendar index 2,
                        // which is March. Hour and minute keep the current time, but only the day
                        // is displayed.
                        cal.set(year, monthOfYear - 1, dayOfMonth);
                        setBirthday(cal.getTime());
                    }
                });
                // Future days cannot be picked as a birth date.
                customizedDatePickerDialog.setMaxDateToday();
                customizedDatePickerDialog.show();
            }
        });



        mValidityDateValueTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomizedDatePickerDialog customizedDatePickerDialog = new CustomizedDatePickerDialog(mActivity, "", new CustomizedDatePickerDialog.DateSelectedListener() {
                    @Override
                    public void onDateSelected(String selectedDate, int year, int monthOfYear, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(year, monthOfYear - 1, dayOfMonth);
                        // The validity date follows the same conversion as the birthday and is
                        // shown through setValidityday(Date).
                        setValidityday(cal.getTime());
                    }
                });
                // Only today or later can be picked, so an expired document date cannot be chosen
                // here.
                customizedDatePickerDialog.setMinDateToday();
                customizedDatePickerDialog.show();
            }
        });



        // Chains the keyboard "next" action from name to surname, then to the country code and the
        // phone number. A separate chain runs from email to the discount code.
        UiHelpers.setNextFocusable(mNameEt, mSurnameEt);
        UiHelpers.setNextFocusable(mSurnameEt, mPhoneCountryCodeEt);
        UiHelpers.setNextFocusable(mPhoneCountryCodeEt, mPhoneNumberEt);
        UiHelpers.setNextFocusable(mEmailEt, mDiscountCodeEt);


        // Generate passenger list
        generateRegisteredPassengerList(mRegisteredPassengerHeader, mRegisteredPassengerHeaderArrow, mRegisteredPassengerList);

        // Show main area
        mHeaderArea.setVisibility(View.VISIBLE);
        mHeaderArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Uses the same starting arguments as the initial arrow call in
        // generateRegisteredPassengerList.
        AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 0, true, mHeaderArrowImg, null);
    }

    /**
     * Fills the spinners first and then the passenger's names. The header index text receives the
     * full name, first and last joined by a space. Both names come from
     * myFlightsData.selectedPassenger.
     */
    private void setUIData(final int index, MyFlightsData myFlightsData) {

        setSpinnerNatinalityAndPlaceGiven();
        setSpinnerDocumentType();

        //Fill Passenger Data
        mHeaderPassengerIndexTv.setText(myFlightsData.selectedPassenger.firstName + " " + myFlightsData.selectedPassenger.lastName);
        mNameEt.setText(myFlightsData.selectedPassenger.firstName);
        mSurnameEt.setText(myFlightsData.selectedPassenger.lastName);

    }

    /**
     * A non-static inner class, so a tap on a row can call the enclosing holder's
     * onRegisteredPassengerSelected and fill this passenger's fields.
     */
    public class RegisteredPassengerListWithoutScroll extends CoreListWithoutScroll {

        public RegisteredPassengerListWithoutScroll(Context context) {
            super(context);
        }

        @Override
        protected void setDataAt(int position, View viewToFillItem, Object data) {

            // A holder is created only the first time a row is filled and is then stored in the
            // row's tag.
            RegisteredPassengerViewHolder holder = (RegisteredPassengerViewHolder) getViewHolderAt(position);

            if (holder == null) {
                holder = new RegisteredPassengerViewHolder(viewToFillItem);
                viewToFillItem.setTag(holder);
            }
            holder.setData(data);
        }

        @Override
        protected void onItemClick(View viewToFillItem, int position) {
            // Each data item is a PassengerData2 from PassengerPreferencesHelper. autoFill calls
            // this method with a null view and position 0.
            onRegisteredPassengerSelected((PassengerData2) getDataItemAt(position));
        }

        private class RegisteredPassengerViewHolder {
            private CoreTextView mRegisteredPassengerName;

            public RegisteredPassengerViewHolder(View parent) {
                // Each row has its background cleared, its height fixed to the unit50 dimension
                // and its arrow hidden.
                parent.setBackgroundResource(0);
                parent.getLayoutParams().height = parent.getResources().getDimensionPixelSize(R.dimen.unit50);
                mRegisteredPassengerName = (CoreTextView) parent.findViewById(R.id.item_registered_passengers_name);
                parent.findViewById(R.id.item_registered_passengers_arrow).setVisibility(View.GONE);
            }

            public void setData(Object obj) {
                PassengerData2 passengerData = (PassengerData2) obj;
                // Only the full name is shown for each saved passenger.
                mRegisteredPassengerName.setText(passengerData.getFullName());
            }
        }
    }

    public void setData(final int index, String headerTxt) {
    }

    /**
     * Both listeners and the carrier replace whatever was registered before, and passing null
     * turns the related action off.
     */
    public void setListeners(OnJetmilNumberEnteredListener listener, OnContactSelectionClickedListener contactsListener, CoreActivityCarrier activityCarrier) {
        mJetmilNumberListener = listener;
        mOnContactSelectionClickedListener = contactsListener;
        mCoreActivityCarrier = activityCarrier;
    }

    public void setAtlassMilesLoginListener(OnAtlassmilesLoginClickedListener listener) {
        mOnAtlassmilesLoginClickedListener = listener;
    }

    private void addJetmilTextWatcher(EditText editText, final int passengerIndex) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 10 && mJetmilNumberListener != null) {
                    mJetmilNumberListener.onJetmilNumberEntered(passengerIndex, editable.toString());
                }
            }
        });
    }

    /**
     * Every edit, including text set in code, turns the label back to the neutral colour. This
     * removes the red that a failed isValid call may have left. The surname, passport, email and
     * discount watchers below follow the same rule.
     */
    private void addNameTextWatcher(EditText editText, int passengerIndex, final TextView labelTv) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLabelTextColor(labelTv, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void addSurnameTextWatcher(EditText editText, int passengerIndex, final TextView labelTv) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLabelTextColor(labelTv, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Both phone fields share one label, mPhoneTv, so an edit in either field clears its red mark.
     */
    private void addPhoneTextWatcher(final int passengerIndex) {
        mPhoneCountryCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(mPhoneTv, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus on phone area on country code entered
                if (s.length() == 4) {
                    // Focus moves on only when the country code becomes exactly four characters
                    // long. Longer or shorter text leaves focus where it is.
                    mPhoneNumberEt.requestFocus();
                }
            }
        });

        mPhoneNumberEt.addTextChangedListener(new TextWatcher() {

            String number;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(mPhoneTv, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the number returns focus to the country code, with the cursor placed at
                // its end, so further deleting continues into the code.
                if (s.length() == 0) {
                    mPhoneCountryCodeEt.requestFocus();
                    mPhoneCountryCodeEt.setSelection(mPhoneCountryCodeEt.getText().length());
                }
            }
        });
    }

    private void addPassportNoTextWatcher(EditText editText, int passengerIndex, final TextView labelTv) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLabelTextColor(labelTv, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void addEmailTextWatcher(EditText editText, int passengerIndex, final TextView labelTv) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLabelTextColor(labelTv, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void addDiscountNoTextWatcher(EditText editText, int passengerIndex, final TextView labelTv) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setLabelTextColor(labelTv, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Checks gender, birth date, name, surname and validity date, and marks each failing label
     * red. The validity check comes last and returns early, so all five labels are still marked
     * before the method returns false. Passport, phone and email are not checked here.
     */
    public boolean isValid() {
        boolean isValid = true;
        if (!isGenderSelected) {
            setLabelTextColor(mGenderTv, false);
            isValid = false;
        }
        if (!isBirthDateSelected) {
            setLabelTextColor(mBirthdayTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mNameEt.getText())) {
            setLabelTextColor(mNameTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mSurnameEt.getText())) {
            setLabelTextColor(mSurnameTv, false);
            isValid = false;
        }
        if (!isValidityDateSelected) {
            setLabelTextColor(mValidityDateTv, false);
            return false;
        }
        return isValid;
    }

    /**
     * Adds the phone and email checks needed for the first passenger, and the email must match the
     * platform email pattern. Because || short-circuits, isValid() runs only when these checks
     * pass, so its labels turn red on a later call rather than this one.
     */
    public boolean isValidForFirstPassenger() {
        boolean isValid = true;
        if (TextUtils.isEmpty(mPhoneCountryCodeEt.getText())) {
            setLabelTextColor(mPhoneTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mPhoneNumberEt.getText())) {
            setLabelTextColor(mPhoneTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mEmailEt.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailEt.getText()).matches()) {
            setLabelTextColor(mEmailTv, false);
            isValid = false;
        }
        if (!isValid || !isValid()) {
            return false;
        }
        return true;
    }

    /**
     * Requires the passport number in addition to the isValid checks. When these checks pass,
     * isValid() repeats name, surname, gender, birth date and validity, which also pass, so the
     * result is decided here.
     */
    public boolean isValidForFirstApisPassenger() {
        boolean isValid = true;
        if (TextUtils.isEmpty(mNameEt.getText())) { 
            setLabelTextColor(mNameTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mSurnameEt.getText())) {
            setLabelTextColor(mSurnameTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mPassportNoEt.getText())) {
            setLabelTextColor(mPassportNoTv, false);
            isValid = false;
        }
        if (!isGenderSelected) {
            setLabelTextColor(mGenderTv, false);
            isValid = false;
        }
        if (!isBirthDateSelected) {
            setLabelTextColor(mBirthdayTv, false);
            isValid = false;
        }
        if (!isValidityDateSelected) {
            setLabelTextColor(mValidityDateTv, false);
            isValid = false;
        }
        if (!isValid || !isValid()) {
            return false;
        }
        return true;
    }


    /**
     * response.jetmilInfoData must be non-null. The birthdate goes through the String overload, so
     * text that is missing or cannot be parsed leaves the birthday cleared and unselected.
     */
    public void onJetmilResponse(JetmilInfoResponse response) {
        JetmilInfoData jetmilInfoData = response.jetmilInfoData;
        mNameEt.setText(jetmilInfoData.firstName);
        mSurnameEt.setText(jetmilInfoData.lastName);
        mEmailEt.setText(jetmilInfoData.email);
        mJetmilEt.setText(jetmilInfoData.jetmilCardNumber);
        setGender(jetmilInfoData.gender);
        setBirthday(jetmilInfoData.birthdate);
    }

    public void onContactsResponse(PassengerData2 contact) {
        mNameEt.setText(contact.firstName);
        mSurnameEt.setText(contact.lastName);
        // Area and number are joined with no separator, and string concatenation turns a null part
        // into "null". Gender and birth date are left as they were.
        mPhoneNumberEt.setText(contact.phoneArea + contact.phoneNumber);
        mPhoneCountryCodeEt.setText(contact.countryCode);
    }

    /**
     * Example: "19850314" parses and is shown as "14 / 03 / 1985" through setBirthday(Date).
     */
    private void setBirthday(String birthdayTxt) {
        try {
            // Null or unparseable text is logged, and the birthday field is cleared and marked as
            // not selected.
            setBirthday(mDateFormatterForService.parse(birthdayTxt));
        } catch (ParseException | NullPointerException e) {
            L.i("Birthday can't be parsed", e);
            isBirthDateSelected = false;
            // The field shows the localized placeholder again, so the field and
            // isBirthDateSelected agree.
            mBirthdayValueTv.setText(LanguageSupportHandler.getText("Passenger_Info_Add_Form_BirthDate"));
        }
    }

    /**
     * Example: 1 June 2030 is displayed as "01 / 06 / 2030". The value text turns dark, and the
     * label returns to the neutral colour.
     */
    private void setValidityday(Date validityday) {
        isValidityDateSelected = true;
        SimpleDateFormat validitydayFormat = new SimpleDateFormat("dd / MM / yyyy", new Locale("tr", "TR"));
        mValidityDateValueTv.setText(validitydayFormat.format(validityday));
        mValidityDateValueTv.setTextColor(mNameTv.getContext().getResources().getColor(R.color.black_4C4F53));
        setLabelTextColor(mValidityDateTv, true);
    }

    private void setValidityday(String validityDay) {
        try {
            setValidityday(mDateFormatterForService.parse(validityDay));
        } catch (ParseException | NullPointerException e) {
            L.i("validityday can't be parsed", e);
        }
    }

    /**
     * The display format includes spaces, which getPassengerApis removes before sending.
     */
    private void setBirthday(Date birthdate) {
        isBirthDateSelected = true;
        SimpleDateFormat birthdayFormat = new SimpleDateFormat("dd / MM / yyyy", new Locale("tr", "TR"));
        mBirthdayValueTv.setText(birthdayFormat.format(birthdate));
        mBirthdayValueTv.setTextColor(mNameTv.getContext().getResources().getColor(R.color.black_4C4F53));
        setLabelTextColor(mBirthdayTv, true);
    }

    /**
     * Both labels are first reset to dark, and then the label matching the code is highlighted.
     * The match ignores case, so "e" also selects the man label. The method returns false for "E"
     * or "K" and true for anything else. A null, empty or unknown code leaves neither label
     * highlighted, clears isGenderSelected and the gender in mPassengerData, and does not change
     * the request's passengerGender.
     */
    private boolean setGender(String gender) {

        isGenderSelected = true;
        mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
        mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
        if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("E")) {

            mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.cyan_strong));
            setLabelTextColor(mGenderTv, true);
            mSetPassengerApisRequest.passengerGender = "E";

            return false;
        } else if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("K")) {
            mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.cyan_strong));
            setLabelTextColor(mGenderTv, true);
            mSetPassengerApisRequest.passengerGender = "K";
            return false;
        } else {
            mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
            mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));

            // mPassengerData's gender is cleared only when an unrecognised code arrives.
            if (mPassengerData != null) {
                mPassengerData.gender = null;
            }
            isGenderSelected = false;
            return true;
        }
    }

    /**
     * The phone number field is written only when both the area and the number are non-empty.
     * Otherwise it keeps its current text, and only the country code is replaced.
     */
    public void setPhone(PassengerData2 passenger) {
        mPhoneCountryCodeEt.setText(TextAndFormatHelpers.getValue(passenger.countryCode, "90"));
        if (!TextUtils.isEmpty(passenger.phoneArea) && !TextUtils.isEmpty(passenger.phoneNumber)) {
            String phone = passenger.phoneArea + passenger.phoneNumber;
            mPhoneNumberEt.setText(phone);
        }
    }

    /**
     * Passing fields get the gray_inactive colour and failing ones get red_vivid. Resources are
     * read through mNameTv, so the name field must already be found.
     */
    private void setLabelTextColor(TextView labelTv, boolean isPassed) {
        if (isPassed) {
            labelTv.setTextColor(mNameTv.getResources().getColor(R.color.gray_inactive));
        } else {
            labelTv.setTextColor(mNameTv.getResources().getColor(R.color.red_vivid));
        }
    }

    public interface OnJetmilNumberEnteredListener {
        void onJetmilNumberEntered(int passengerIndex, String jetmilNumber);
    }

    public interface OnContactSelectionClickedListener {
        void onContactSelectionClicked(View parent, int passengerIndex);
    }

    public interface OnAtlassmilesLoginClickedListener {
        void onAtlassmilesLogin(int passengerIndex);
    }

    /**
     * Builds the country-name list in the same order as cıNationalityDatas, so adapter position i
     * maps to element i. A null list gives the single entry "Türkiye". In that case the listeners
     * skip their updates and both selections stay the empty objects made in the constructor.
     */
    private void setSpinnerNatinalityAndPlaceGiven() {

        List<String> nationalitysData = new ArrayList<>();
        if (cıNationalityDatas != null) {
            for (int i = 0; i < cıNationalityDatas.size(); i++) {
                nationalitysData.add(cıNationalityDatas.get(i).countryName);
            }
        } else {//no nationality list, default to Türkiye
            nationalitysData.add("Türkiye");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.item_spinner, R.id.customSpinnerItemTextView, nationalitysData);

        mSpinnerSelectionNatinality.setAdapter(adapter);
        mSpinnerSelectionPlaceGiven.setAdapter(adapter);

        mSpinnerSelectionNatinality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cıNationalityDatas != null) {
                    // Reads position-for-position, which relies on the adapter having been built
                    // from this same list.
                    selectCıNationalityData = cıNationalityDatas.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpinnerSelectionPlaceGiven.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cıNationalityDatas != null) {
                    // The place of issue is picked from the same country list as nationality, so
                    // it stores a CINationalityData.
                    selectPlaceGiven = cıNationalityDatas.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Built the same way as the country spinners, from docName in list order. A null list gives
     * the single entry "PASSAPORT", and selectCıDocumentData is never updated.
     */
    private void setSpinnerDocumentType() {

        List<String> documentTypeData = new ArrayList<>();
        if (cıDocumentDatas != null) {
            for (int i = 0; i < cıDocumentDatas.size(); i++) {
                documentTypeData.add(cıDocumentDatas.get(i).docName);
            }
        } else {//no document list, default to PASSAPORT
            documentTypeData.add("PASSAPORT");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, R.layout.item_spinner, R.id.customSpinnerItemTextView, documentTypeData);

        mSpinnerSelectionDocumentType.setAdapter(adapter);

        mSpinnerSelectionDocumentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (cıDocumentDatas != null) {
                    // The adapter indexes map directly into cıDocumentDatas.
                    selectCıDocumentData = cıDocumentDatas.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * When the section collapses, the header shows the typed first name and surname joined by a
     * space. When it expands, only the arrow turns.
     */
    public void onCollapsibleViewVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            AnimationHelpers.rotateAlignedToSelf(90, -90, 0.5f, 0.5f, 300, true, mHeaderArrowImg, null);
        } else {
            AnimationHelpers.rotateAlignedToSelf(-90, 90, 0.5f, 0.5f, 300, true, mHeaderArrowImg, null);
            mHeaderPassengerNameTv.setText(mNameEt.getText().toString() + " " + mSurnameEt.getText().toString());
        }
    }

    /**
     * Copies a saved passenger into the form. A missing Jetmil number clears the field, so the
     * previous passenger's number does not remain. Gender and birth date go through their setters,
     * so unknown or unparseable values leave those fields unselected.
     */
    private void onRegisteredPassengerSelected(PassengerData2 selectedPassenger) {
        if (!TextUtils.isEmpty(selectedPassenger.jetmilCardNo)) {
            mJetmilEt.setText(selectedPassenger.jetmilCardNo);
        } else {
            mJetmilEt.setText("");
        }
        mNameEt.setText(selectedPassenger.firstName);
        mSurnameEt.setText(selectedPassenger.lastName);
        setGender(selectedPassenger.gender);
        setBirthday(selectedPassenger.birthDate);
        mPhoneCountryCodeEt.setText(selectedPassenger.countryCode);
        // A null area or number part is replaced by the empty string before the two are joined.
        mPhoneNumberEt.setText(TextAndFormatHelpers.getValue(selectedPassenger.phoneArea, "") + TextAndFormatHelpers.getValue(selectedPassenger.phoneNumber, ""));
        mEmailEt.setText(selectedPassenger.email);
        if (mRegisteredPassengerList.getVisibility() == View.VISIBLE) {
            // Simulates a tap on the header, so the header's toggle listener closes the open list
            // and turns the arrow.
            mRegisteredPassengerHeader.performClick();
        }
    }

    /**
     * The header toggles the container between visible and gone. The container receives a single
     * child: a text view saying there are no saved passengers, or the row list. autoFill depends
     * on that child being the row list.
     */
    public void generateRegisteredPassengerList(ViewGroup header, final View arrow, final ViewGroup listContainer) {
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listContainer.getVisibility() == View.VISIBLE) {
                    AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 300, true, arrow, null);
                    listContainer.setVisibility(View.GONE);
                } else {
                    AnimationHelpers.rotateAlignedToSelf(90, -90, 0.5f, 0.5f, 300, true, arrow, null);
                    listContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 0, true, arrow, null);

        // A null or empty list takes the placeholder branch.
        List<PassengerData2> passengerList = PassengerPreferencesHelper.getPassengerList();
        if (passengerList == null || passengerList.size() < 1) {
            CoreTextView coreTextView = new CoreTextView(listContainer.getContext());
            listContainer.addView(coreTextView);
            // The view is added before its layout params are changed, because addView creates the
            // params it receives.
            coreTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            coreTextView.getLayoutParams().height = listContainer.getResources().getDimensionPixelSize(R.dimen.unit50);
            coreTextView.setGravity(Gravity.CENTER_VERTICAL);
            coreTextView.setText(LanguageSupportHandler.getText("Profile_Users_Screen_Users_Not_Exists"));
        } else {
            RegisteredPassengerListWithoutScroll passengerListWithoutScroll = new RegisteredPassengerListWithoutScroll(listContainer.getContext());
            passengerListWithoutScroll.inflateViews(listContainer.getContext(), passengerList, R.layout.item_registered_passenger,
                    listContainer.getResources().getDimensionPixelSize(R.dimen.unit1), false);
            // 2: dividers between items
            passengerListWithoutScroll.setShowDividers(2);
            passengerListWithoutScroll.setDividerDrawable(listContainer.getResources().getDrawable(R.drawable.divider_horizontal_gray));
            // The list is the only view added to the container, so autoFill finds it at index 0.
            listContainer.addView(passengerListWithoutScroll);
        }
    }

    /**
     * Copies the field texts into the shared mPassengerData and returns it. Gender and birth date
     * are not copied here.
     */
    public PassengerData2 getPassengerData() {

        mPassengerData.firstName = mNameEt.getText().toString();
        mPassengerData.lastName = mSurnameEt.getText().toString();
        mPassengerData.countryCode = mPhoneCountryCodeEt.getText().toString();
        mPassengerData.email = mEmailEt.getText().toString();
        mPassengerData.jetmilCardNo = mJetmilEt.getText().toString();
        mPassengerData.couponCode = mDiscountCodeEt.getText().toString();
        String phoneNumber = mPhoneNumberEt.getText().toString();
        // This length check counts the digits left after stripping the formatting.
        if (phoneNumber.replaceAll("[^0-9]", "").length() >= 3) {
            mPassengerData.phoneArea = phoneNumber.replaceAll("[^0-9]", "").substring(0, 3);
            mPassengerData.phoneNumber = phoneNumber.replaceAll("[^0-9]", "").substring(3);

        } else {
            // With fewer than three digits the raw text is kept as it is. For example, "5 3"
            // becomes area "5 3" with an empty number.
            mPassengerData.phoneArea = phoneNumber;
            mPassengerData.phoneNumber = "";
        }

        return mPassengerData;
    }


    /**
     * Fills the shared request and returns it. The gender is already set by setGender.
     * Nationality, document type and issuer come from the current spinner selections.
     */
    public SetPassengerApisRequest getPassengerApis(String checkinID) {

        mSetPassengerApisRequest.checkinID = checkinID;
        mSetPassengerApisRequest.passengerName = mNameEt.getText().toString();
        mSetPassengerApisRequest.passengerSurName = mSurnameEt.getText().toString();
        // Removes the display spaces, so "14 / 03 / 1985" is sent as "14/03/1985". The validity
        // date below is treated the same way.
        mSetPassengerApisRequest.birthdate = mBirthdayValueTv.getText().toString().replaceAll(" ", "");
        mSetPassengerApisRequest.passportNumber = mPassportNoEt.getText().toString();
        mSetPassengerApisRequest.passengerNationality = selectCıNationalityData.countryCode.toString();
        mSetPassengerApisRequest.documentType = selectCıDocumentData.docCode.toString();
        mSetPassengerApisRequest.issuedBy = selectPlaceGiven.countryCode.toString();
        mSetPassengerApisRequest.expire = mValidityDateValueTv.getText().toString().replaceAll(" ", "");

        return mSetPassengerApisRequest;
    }

    /**
     * Acts like a tap on the first saved passenger. It does nothing when the container holds the
     * placeholder text instead of the row list.
     */
    public void autoFill() {
        if (mRegisteredPassengerList != null && mRegisteredPassengerList.getChildCount() > 0 && mRegisteredPassengerList.getChildAt(0) != null && mRegisteredPassengerList.getChildAt(0) instanceof RegisteredPassengerListWithoutScroll) {
            ((RegisteredPassengerListWithoutScroll) mRegisteredPassengerList.getChildAt(0)).onItemClick(null, 0);
        }
    }

    /**
     * Compares exactly, so case and spacing must match the field's text. The argument must not be
     * null.
     */
    public boolean isJetmilTheSame(String jetmil) {
        return jetmil.equals(mJetmilEt.getText().toString());
    }

}
