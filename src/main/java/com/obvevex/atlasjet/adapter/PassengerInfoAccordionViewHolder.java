/*
 * Binds one passenger's form inside an accordion. It finds the header, saved-passenger picker,
 * Jetmil, name, gender, birthday, phone, ID, email, discount and KVK views under a parent layout,
 * wires their clicks and text watchers, and fills them from a PassengerData2 and writes them back
 * to it. The PassengerData2 passed in is shared state: setBirthday and setGender write into it as
 * the user picks, and getPassengerData copies the other fields from the views when asked. Dialogs
 * and outward callbacks need setListeners and setAtlassMilesLoginListener to be called first;
 * until then those taps do nothing. isValid and isValidForFirstPassenger turn failing labels red,
 * and any edit turns a label gray again.
 */
package com.obvevex.atlasjet.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.obvevex.atlasjet.data.PassengerData2;
import com.obvevex.atlasjet.utils.PassengerPreferencesHelper;
import com.obvevex.data.JetmilInfoData;
import com.obvevex.data.JetmilInfoResponse;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds the view references for one passenger's section. The passenger index given to the
 * constructor is captured by the click handlers, so each outward callback can tell which passenger
 * triggered it.
 */
public class PassengerInfoAccordionViewHolder {

    private final View mHeaderArea;
    private final CoreTextView mHeaderPassengerNameTv;
    private final CoreTextView mHeaderPassengerIndexTv;
    private final ImageView mHeaderArrowImg;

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

    private final CoreTextView mTCNoTv;
    private final CoreEditText mTCNoEt;
    private final CoreTextView mEmailTv;
    private final CoreEditText mEmailEt;

    private final CoreTextView mDiscountTv;
    private final CoreEditText mDiscountCodeEt;

    /**
     * The two KVK rows act as a single choice: the constructor makes their radio buttons
     * unclickable, and each row's click handler checks its own button and unchecks the other.
     */
    private final LinearLayout llKvkNotAccept;
    private final LinearLayout llKvkAccept;
    private final RadioButton cbKvkAccept;
    private final RadioButton cbKvkNotAccept;
    private final TextView tvKvkAgreementPart3;


    // region: Variables
    private PassengerData2 mPassengerData;
    private OnJetmilNumberEnteredListener mJetmilNumberListener;
    /**
     * Set by setGender and the gender taps; isValid reads it.
     */
    private boolean isGenderSelected = false;
    /**
     * Becomes true only when setBirthday(Date) runs; a failed parse in setBirthday(String) clears
     * it.
     */
    private boolean isBirthDateSelected = false;
    private OnContactSelectionClickedListener mOnContactSelectionClickedListener;
    private CoreActivityCarrier mCoreActivityCarrier;
    private OnKvkTextClickedListener mOnKvkTextClickedListener;
    /**
     * KVK answer with three states: -1 unanswered, 0 not accepted, 1 accepted. It starts at -1,
     * getPassengerData sends it out as popdApprove, and isValid fails while it is still -1.
     */
    private int isKvkChecked = -1;
    private OnAtlassmilesLoginClickedListener mOnAtlassmilesLoginClickedListener;
    /**
     * Format for stored birth dates. It both parses incoming values and writes the picked date
     * back, so a stored value such as 19900305 round-trips unchanged.
     */
    private SimpleDateFormat mDateFormatterForService = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));

    /**
     * Callback for a complete Jetmil number; it receives the passenger index and the 10-character
     * text.
     */
    public interface OnJetmilNumberEnteredListener {
        void onJetmilNumberEntered(int index, String jetmilNumber);
    }

    /**
     * Callback for the contacts icon next to the name field; it receives the tapped view and the
     * passenger index.
     */
    public interface OnContactSelectionClickedListener {
        void onContactSelectionClicked(View view, int passengerIndex);
    }

    /**
     * Callback for the tappable third part of the KVK agreement text.
     */
    public interface OnKvkTextClickedListener {
        void onKvkClicked();
    }


    // endregion

    // region: Constructor
    public PassengerInfoAccordionViewHolder(final int passengerIndex, View parent, PassengerData2 passengerData) {
        // The holder keeps this same object and does not copy it. The date-picker callback,
        // setBirthday and setGender write into it, and getPassengerData returns it.
        this.mPassengerData = passengerData;

        mHeaderArea = parent.findViewById(R.id.passenger_info_header_area);
        mHeaderPassengerNameTv = (CoreTextView) parent.findViewById(R.id.passenger_info_header_passenger_name_tv);
        mHeaderPassengerIndexTv = (CoreTextView) parent.findViewById(R.id.passenger_info_header_index_tv);
        mHeaderArrowImg = (ImageView) parent.findViewById(R.id.passenger_info_header_arrow);

        mRegisteredPassengerHeader = (ViewGroup) parent.findViewById(R.id.passenger_info_registered_passenger);
        mRegisteredPassengerHeaderArrow = (ImageView) parent.findViewById(R.id.passenger_info_registered_passenger_arrow);
        mRegisteredPassengerList = (ViewGroup) parent.findViewById(R.id.passenger_info_registered_passenger_container);

        mJetmilTv = (CoreTextView) parent.findViewById(R.id.passenger_info_jetmil_label_tv);
        mJetmilEt = (CoreEditText) parent.findViewById(R.id.passenger_info_jetmil_value_et);
        mJetmilImg = (ImageView) parent.findViewById(R.id.passenger_info_jetmil_info_img);

        mNameTv = (CoreTextView) parent.findViewById(R.id.passenger_info_name_label_tv);
        mNameEt = (CoreEditText) parent.findViewById(R.id.passenger_info_name_value_et);
        mContactsImg = (ImageView) parent.findViewById(R.id.passenger_info_name_contact_img);

        mSurnameTv = (CoreTextView) parent.findViewById(R.id.passenger_info_surname_tv);
        mSurnameEt = (CoreEditText) parent.findViewById(R.id.passenger_info_surname_value_et);

        mGenderTv = (CoreTextView) parent.findViewById(R.id.passenger_info_gender_label_tv);
        mGenderWomanTv = (CoreTextView) parent.findViewById(R.id.passenger_info_gender_woman_tv);
        mGenderManTv = (CoreTextView) parent.findViewById(R.id.passenger_info_gender_man_tv);

        mBirthdayTv = (CoreTextView) parent.findViewById(R.id.passenger_info_birthday_tv);
        mBirthdayValueTv = (CoreTextView) parent.findViewById(R.id.passenger_info_birthday_value_tv);

        mPhoneTv = (CoreTextView) parent.findViewById(R.id.passenger_info_phone_tv);
        // Every passenger except the first loses the asterisk on the phone label. This matches
        // isValidForFirstPassenger, the only check that requires phone and email.
        if (passengerIndex != 0) {
            String tempPhoneTvString = mPhoneTv.getText().toString();
            mPhoneTv.setText(tempPhoneTvString.replace("*", ""));
        }
        mPhoneCountryCodeEt = (CoreEditText) parent.findViewById(R.id.passenger_info_country_code_value_et);
        mPhoneNumberEt = (CoreEditText) parent.findViewById(R.id.passenger_info_phone_value_et);

        mTCNoTv = (CoreTextView) parent.findViewById(R.id.passenger_info_tc_no_tv);
        mTCNoEt = (CoreEditText) parent.findViewById(R.id.passenger_info_tc_no_value_et);

        mEmailTv = (CoreTextView) parent.findViewById(R.id.passenger_info_email_tv);
        // The email label gets the same asterisk removal for every passenger after the first.
        if (passengerIndex != 0) {
            String tmpMailTvString = mEmailTv.getText().toString();
            mEmailTv.setText(tmpMailTvString.replace("*",""));
        }
        mEmailEt = (CoreEditText) parent.findViewById(R.id.passenger_info_email_value_et);

        mDiscountTv = (CoreTextView) parent.findViewById(R.id.passenger_info_discount_no_tv);
        mDiscountCodeEt = (CoreEditText) parent.findViewById(R.id.passenger_info_discount_no_value_et);

        llKvkNotAccept = (LinearLayout) parent.findViewById(R.id.passenger_info_kvk_not_accept_ll);
        llKvkAccept = (LinearLayout) parent.findViewById(R.id.passenger_info_kvk_accept_ll);
        cbKvkAccept = (RadioButton) parent.findViewById(R.id.passenger_info_kvk_accept_cb);
        // The radio buttons only show the state. Taps go to the surrounding rows, which keeps
        // isKvkChecked in step with what is shown.
        cbKvkAccept.setClickable(false);
        cbKvkNotAccept = (RadioButton) parent.findViewById(R.id.passenger_info_kvk_not_accept_cb);
        cbKvkNotAccept.setClickable(false);
        tvKvkAgreementPart3 = (TextView) parent.findViewById(R.id.passenger_info_kvk_part_3_tv);

        // The field is clickable but not focusable, so a tap runs the Atlassmiles login callback
        // instead of opening the keyboard. Its text arrives through setData, onJetmilResponse or a
        // saved passenger.
        mJetmilEt.setFocusable(false);
        mJetmilEt.setClickable(true);
        // Each watcher turns its label gray as soon as the text starts to change, which clears a
        // red mark left by a failed validation.
        addNameTextWatcher(mNameEt, passengerIndex, mNameTv);
        addSurnameTextWatcher(mSurnameEt, passengerIndex, mSurnameTv);
        addPhoneTextWatcher(passengerIndex);
        addTCNoTextWatcher(mTCNoEt, passengerIndex, mTCNoTv);
        addEmailTextWatcher(mEmailEt, passengerIndex, mEmailTv);
        addDiscountNoTextWatcher(mDiscountCodeEt, passengerIndex, mDiscountTv);

        View.OnClickListener jetmilInfoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a carrier there is no activity to host the dialog, so the tap is
                // ignored.
                if (mCoreActivityCarrier != null) {
                    CDialog.Builder builder = new CDialog.Builder(mCoreActivityCarrier.getActivity(), CDialog.DialogType.INFO_DIALOG);
                    builder.setTitle(LanguageSupportHandler.getText("Passenger_Info_Add_Form_Jetmil_Card_No"));
                    builder.setMessage(LanguageSupportHandler.getText("alerts_passenger_info_add_form_jetmil_info"));
                    builder.create().show();
                }
            }
        };
        View.OnClickListener contactJetmilClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactSelectionClickedListener != null) {
                    mOnContactSelectionClickedListener.onContactSelectionClicked(v, passengerIndex);
                }
            }
        };

        // The man option stores "E" and the woman option stores "K" through setGender, which also
        // recolours both options.
        mGenderManTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender("E");
                isGenderSelected = true;
            }
        });

        mGenderWomanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGender("K");
                isGenderSelected = true;
            }
        });

        mJetmilTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mJetmilEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAtlassmilesLoginClickedListener != null) {
                    mOnAtlassmilesLoginClickedListener.onAtlassmilesLogin(passengerIndex);
                }
            }
        });

        // Tapping a label moves focus to the matching input.
        mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNameEt.requestFocus();
            }
        });

        mSurnameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSurnameEt.requestFocus();
            }
        });

        mEmailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmailEt.requestFocus();
            }
        });

        mTCNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTCNoEt.requestFocus();
            }
        });

        mDiscountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDiscountCodeEt.requestFocus();
            }
        });


        mJetmilImg.setOnClickListener(jetmilInfoListener);
        mContactsImg.setOnClickListener(contactJetmilClickListener);

        // Row taps keep exactly one radio button checked and record 0 or 1 in isKvkChecked.
        llKvkNotAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isKvkChecked = 0;
                cbKvkNotAccept.setChecked(true);
                cbKvkAccept.setChecked(false);
            }
        });

        llKvkAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isKvkChecked = 1;
                cbKvkNotAccept.setChecked(false);
                cbKvkAccept.setChecked(true);
            }
        });

        tvKvkAgreementPart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnKvkTextClickedListener != null) {
                    mOnKvkTextClickedListener.onKvkClicked();
                }
            }
        });

        // AllCaps turns typed and pasted letters to upper case in the name, surname and discount
        // code fields.
        mNameEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mSurnameEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        mDiscountCodeEt.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        mPhoneNumberEt.setHint(LanguageSupportHandler.getText("hint_phone_number"));
        UiHelpers.addTextFormatterByHint(mPhoneNumberEt);

        mBirthdayValueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed from the stored value before it goes to the picker; a null or
                // empty birth date opens the picker with an empty string.
                String birthDate = TextUtils.isEmpty(mPassengerData.birthDate) ? "" : mPassengerData.birthDate.replaceAll(" ", "");
                if (mCoreActivityCarrier != null) {
                    CustomizedDatePickerDialog datePickerDialog = new CustomizedDatePickerDialog(mCoreActivityCarrier.getActivity(), birthDate, new CustomizedDatePickerDialog.DateSelectedListener() {
                        @Override
                        public void onDateSelected(String date, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            // Calendar months start at zero, so the picker's month is reduced by
                            // one; monthOfYear 3, for example, becomes Calendar.MARCH (2). The
                            // time of day stays at the current time and is dropped when the date
                            // is formatted.
                            calendar.set(year, monthOfYear - 1, dayOfMonth);
                            setBirthday(calendar.getTime());
                        }
                    });
                    datePickerDialog.setMaxDateToday();
                    datePickerDialog.show();
                }
            }
        });

        // Sets the keyboard "next" chain: name, surname, country code, phone number, ID number,
        // email, discount code.
        UiHelpers.setNextFocusable(mNameEt, mSurnameEt);
        UiHelpers.setNextFocusable(mSurnameEt, mPhoneCountryCodeEt);
        UiHelpers.setNextFocusable(mPhoneCountryCodeEt, mPhoneNumberEt);
        UiHelpers.setNextFocusable(mPhoneNumberEt, mTCNoEt);
        UiHelpers.setNextFocusable(mTCNoEt, mEmailEt);
        UiHelpers.setNextFocusable(mEmailEt, mDiscountCodeEt);

        // Builds the saved-passenger dropdown once, from whatever PassengerPreferencesHelper holds
        // when the holder is constructed.
        generateRegisteredPassengerList(mRegisteredPassengerHeader, mRegisteredPassengerHeaderArrow, mRegisteredPassengerList);

        mHeaderArea.setVisibility(View.VISIBLE);
        // Sets the header arrow's starting angle. It uses the same helper as the animated toggles,
        // passing 0 where they pass 300.
        AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 0, true, mHeaderArrowImg, null);


    }


    // endregion

// region: Main Functions
    public void setData(int index, PassengerData2 passengerData) {

        // The header shows a one-based position: index 0 gives "1. " followed by the type name of
        // the passenger object held since construction.
        mHeaderPassengerIndexTv.setText((index + 1) + ". " + mPassengerData.getPassengerTypeName());
        // Each setText here fires the watchers, so the labels turn gray again.
        mJetmilEt.setText(TextAndFormatHelpers.getValue(passengerData.jetmilCardNo, ""));
        mNameEt.setText(TextAndFormatHelpers.getValue(passengerData.firstName, ""));
        mSurnameEt.setText(TextAndFormatHelpers.getValue(passengerData.lastName, ""));
        // setBirthday and setGender write back into the held PassengerData2 and update the
        // selected flags; a missing birth date or an unknown gender leaves that field unselected.
        setBirthday(passengerData.birthDate);
        setGender(passengerData.gender);
        setPhone(passengerData);
        mTCNoEt.setText(TextAndFormatHelpers.getValue(passengerData.identityNo, ""));
        mEmailEt.setText(TextAndFormatHelpers.getValue(passengerData.email, ""));
        mDiscountCodeEt.setText(TextAndFormatHelpers.getValue(passengerData.couponCode, ""));
        // popdApprove drives the KVK radios. Any value other than 0 or 1 unchecks both and leaves
        // isKvkChecked as it was.
        if (passengerData.popdApprove == 1) {
            isKvkChecked = 1;
            cbKvkAccept.setChecked(true);
            cbKvkNotAccept.setChecked(false);
        } else if (passengerData.popdApprove == 0) {
            isKvkChecked = 0;
            cbKvkAccept.setChecked(false);
            cbKvkNotAccept.setChecked(true);
        } else {
            cbKvkAccept.setChecked(false);
            cbKvkNotAccept.setChecked(false);
        }
    }


    /**
     * Stores the callbacks used by the Jetmil info dialog, the contacts icon, the KVK text and the
     * date picker. Each click handler checks for null, so without listeners those taps are
     * ignored.
     */
    public void setListeners(OnJetmilNumberEnteredListener jetmilNumberListener, OnContactSelectionClickedListener onContactSelectionClickedListener, OnKvkTextClickedListener onKvkTextClickedListener, CoreActivityCarrier coreActivityCarrier) {
        this.mJetmilNumberListener = jetmilNumberListener;
        this.mOnContactSelectionClickedListener = onContactSelectionClickedListener;
        this.mCoreActivityCarrier = coreActivityCarrier;
        this.mOnKvkTextClickedListener = onKvkTextClickedListener;
    }

    /**
     * Separate setter for the callback fired when the Jetmil field is tapped.
     */
    public void setAtlassMilesLoginListener(OnAtlassmilesLoginClickedListener onAtlassmilesLoginClickedListener) {
        this.mOnAtlassmilesLoginClickedListener = onAtlassmilesLoginClickedListener;
    }

    public interface OnAtlassmilesLoginClickedListener {
        void onAtlassmilesLogin(int index);
    }

    /**
     * Reports the Jetmil number when the field holds exactly 10 characters; text of any other
     * length is not reported.
     */
    private void addJetmilTextWatcher(EditText jetmilEt, final int index) {
        jetmilEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 10 && mJetmilNumberListener != null) {
                    mJetmilNumberListener.onJetmilNumberEntered(index, s.toString());
                }
            }
        });
    }

    /**
     * Turns the name label gray before each change, including the setText calls made by setData
     * and the autofill paths.
     */
    private void addNameTextWatcher(EditText nameET, final int indexOfPassenger, final TextView tvName) {
        nameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvName, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Turns the surname label gray before each change, whether the user types or the code calls
     * setText.
     */
    private void addSurnameTextWatcher(EditText surnameET, final int indexOfPassenger, final TextView tvSurname) {
        surnameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvSurname, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Links the two phone fields. Both turn the phone label gray; a 4-character country code moves
     * focus to the number, and emptying the number moves focus back to the country code with the
     * cursor at its end, so backspacing runs straight from one field into the other.
     */
    private void addPhoneTextWatcher(int indexOfPassenger) {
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
                // Only the fourth character triggers the jump; a shorter code such as "90" stays
                // in place until the user moves on.
                if (s.length() == 4) {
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
                // This also fires when setText supplies an empty string, not only when the user
                // deletes with backspace.
                if (s.length() == 0) {
                    mPhoneCountryCodeEt.requestFocus();
                    mPhoneCountryCodeEt.setSelection(mPhoneCountryCodeEt.getText().length());
                }

            }
        });
    }

    /**
     * Turns the ID number label gray before each change.
     */
    private void addTCNoTextWatcher(EditText TCNo, int indexOfPassenger, final TextView tvTcNo) {

        TCNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvTcNo, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Turns the email label gray before each change; the email format is checked only in
     * isValidForFirstPassenger.
     */
    private void addEmailTextWatcher(EditText email, int indexOfPassenger, final TextView tvEmail) {

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvEmail, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Turns the discount label gray before each change; neither validation method requires the
     * discount code.
     */
    private void addDiscountNoTextWatcher(EditText discountNo, int indexOfPassenger, final TextView tvDiscountNo) {

        discountNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setLabelTextColor(tvDiscountNo, true);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    // endregion

    public boolean isValid() {
        // Every rule is checked without stopping at the first failure, so all failing labels turn
        // red in one pass.
        boolean isValid = true;
        boolean isTenantKvkChecked = true;
        // An unanswered KVK choice fails the form but marks no label; the other checks still run
        // and colour their labels.
        if (isKvkChecked == -1) {
            isTenantKvkChecked = false;
        }
        if (!isGenderSelected) {
            setLabelTextColor(mGenderTv, false);
            isValid = false;
        }
        if (!isBirthDateSelected) {
            setLabelTextColor(mBirthdayTv, false);
            isValid = false;
        }

        // Name and surname only need to be non-empty; text made only of spaces passes.
        if (TextUtils.isEmpty(mNameEt.getText())) {
            setLabelTextColor(mNameTv, false);
            isValid = false;
        }
        if (TextUtils.isEmpty(mSurnameEt.getText())) {
            setLabelTextColor(mSurnameTv, false);
            isValid = false;
        }
        // Returns false whenever KVK is unanswered; otherwise returns the combined result of the
        // field checks.
        return isTenantKvkChecked ? isValid : false;
    }

    /**
     * Rules for the first passenger: a phone country code, a phone number and a well-formed email
     * are required on top of everything isValid checks.
     */
    public boolean isValidForFirstPassenger() {
        boolean isValidForReq = true;
        if (TextUtils.isEmpty(mPhoneCountryCodeEt.getText())) {
            setLabelTextColor(mPhoneTv, false);
            isValidForReq = false;
        }
        if (TextUtils.isEmpty(mPhoneNumberEt.getText())) {
            setLabelTextColor(mPhoneTv, false);
            isValidForReq = false;
        }

        if (TextUtils.isEmpty(mEmailEt.getText()) || !Patterns.EMAIL_ADDRESS.matcher(mEmailEt.getText()).matches()) {
            setLabelTextColor(mEmailTv, false);
            isValidForReq = false;
        }
        // isValid runs only when the phone and email checks pass. So with a bad phone or email,
        // the gender, birthday, name and surname labels are not recoloured in that call.
        if (!isValidForReq) {
            return false;
        } else {
            if (isValid()) {
                return true;
            } else {
                return false;
            }
        }

    }


    /**
     * Fills the form from a Jetmil lookup and leaves the phone, discount code and KVK choice as
     * they were. Gender and birthday go through the same setters as manual input, so an unknown
     * gender or a date that cannot be parsed clears that selection.
     */
    public void onJetmilResponse(JetmilInfoResponse jetmilInfoResponse) {
        JetmilInfoData jetmilInfoData = jetmilInfoResponse.jetmilInfoData;
        mNameEt.setText(jetmilInfoData.firstName);
        mSurnameEt.setText(jetmilInfoData.lastName);
        mEmailEt.setText(jetmilInfoData.email);
        mJetmilEt.setText(jetmilInfoData.jetmilCardNumber);
        setGender(jetmilInfoData.gender);
        setBirthday(jetmilInfoData.birthdate);
        mTCNoEt.setText(jetmilInfoData.identityNumber);
    }

    /**
     * Copies a chosen contact's name and phone into the form; email, ID number, Jetmil and the KVK
     * choice are not touched.
     */
    public void onContactsResponse(PassengerData2 passengerData) {
        mNameEt.setText(passengerData.firstName);
        mSurnameEt.setText(passengerData.lastName);
        // Area and number are joined into one string, a missing part as empty (a phone-book contact
        // brings only a name). getPassengerData splits them again after the first three digits.
        mPhoneNumberEt.setText(TextAndFormatHelpers.getValue(passengerData.phoneArea, "") + TextAndFormatHelpers.getValue(passengerData.phoneNumber, ""));
        mPhoneCountryCodeEt.setText(passengerData.countryCode);
    }

    /**
     * Parses a yyyyMMdd string. A null or malformed value is logged, and the birthday field is
     * cleared and marked as not selected.
     */
    private void setBirthday(String birthDate) {
        // On success this hands off to setBirthday(Date), which updates the display, the flag and
        // the stored value together.
        try {
            Date date = mDateFormatterForService.parse(birthDate);
            setBirthday(date);
        } catch (ParseException | NullPointerException e) {
            L.i("Birthday can't be parsed", e);
            isBirthDateSelected = false;
            // Restores the placeholder label text; mPassengerData.birthDate keeps whatever value
            // it had.
            mBirthdayValueTv.setText(LanguageSupportHandler.getText("Passenger_Info_Add_Form_BirthDate"));
        }
    }

    /**
     * Shows the date as dd / MM / yyyy and writes it back in the stored format: 5 March 1990, for
     * example, displays "05 / 03 / 1990" and stores "19900305". The value text turns dark and the
     * label gray to mark a valid choice.
     */
    private void setBirthday(Date date) {
        isBirthDateSelected = true;
        SimpleDateFormat mDateFormatter = new SimpleDateFormat("dd / MM / yyyy", new Locale("tr", "TR"));
        String formattedDateString = mDateFormatter.format(date);
        mBirthdayValueTv.setText(formattedDateString);
        mBirthdayValueTv.setTextColor(mNameTv.getContext().getResources().getColor(R.color.black_4C4F53));
        setLabelTextColor(mBirthdayTv, true);
        mPassengerData.birthDate = mDateFormatterForService.format(date);
    }


    /**
     * Matches "E" or "K" without regard to case and stores the upper-case form, highlighting the
     * matching option. Both options are reset to dark first, so at most one is highlighted. The
     * method returns true only for null, empty or unknown input, which also sets the stored gender
     * to null and isGenderSelected to false; "e", for example, returns false and stores "E".
     */
    private boolean setGender(String gender) {
        isGenderSelected = true;
        mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
        mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
        if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("E")) {
            mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.cyan_strong));
            setLabelTextColor(mGenderTv, true);
            mPassengerData.gender = "E";
            return false;
        } else if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("K")) {
            mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.cyan_strong));
            setLabelTextColor(mGenderTv, true);
            mPassengerData.gender = "K";
            return false;
        } else {
            mGenderManTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
            mGenderWomanTv.setTextColor(mNameTv.getResources().getColor(R.color.black_4C4F53));
            mPassengerData.gender = null;
            isGenderSelected = false;
            return true;
        }
    }

    /**
     * The country code falls back to "90" when the passenger has none. The number field is set
     * only when both area and number are present; otherwise it keeps its current text. Area "532"
     * with number "1234567", for example, gives "5321234567".
     */
    public void setPhone(PassengerData2 passengerData) {
        mPhoneCountryCodeEt.setText(TextAndFormatHelpers.getValue(passengerData.countryCode, "90"));
        String phone;
        if (!(TextUtils.isEmpty(passengerData.phoneArea) || TextUtils.isEmpty(passengerData.phoneNumber))) {
            phone = passengerData.phoneArea + passengerData.phoneNumber;
            mPhoneNumberEt.setText(phone);
        }
    }

    /**
     * Gray marks a label as fine and red as failing; the colours come from the resources of the
     * name label.
     */
    private void setLabelTextColor(TextView tv, boolean isValid) {
        if (isValid) {
            tv.setTextColor(mNameTv.getResources().getColor(R.color.gray_inactive));
        } else {
            tv.setTextColor(mNameTv.getResources().getColor(R.color.red_vivid));
        }
    }

    /**
     * Turns the header arrow to follow the section's expanded state; the two branches rotate in
     * opposite directions.
     */
    public void onCollapsibleViewVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            // Rotate minus 90
            AnimationHelpers.rotateAlignedToSelf(90, -90, 0.5f, 0.5f, 300, true, mHeaderArrowImg, null);
        } else {
            // Rotate plus 90
            AnimationHelpers.rotateAlignedToSelf(-90, 90, 0.5f, 0.5f, 300, true, mHeaderArrowImg, null);
        }
    }

    /**
     * Fills the form from a saved passenger, including the KVK answer, then collapses the picker
     * if it is open.
     */
    private void onRegisteredPassengerSelected(PassengerData2 passengerData) {
        if (!TextUtils.isEmpty(passengerData.jetmilCardNo)) {
            mJetmilEt.setText(passengerData.jetmilCardNo);
        } else {
            mJetmilEt.setText("");
        }
        mNameEt.setText(passengerData.firstName);
        mSurnameEt.setText(passengerData.lastName);
        setGender(passengerData.gender);
        setBirthday(passengerData.birthDate);
        mPhoneCountryCodeEt.setText(passengerData.countryCode);
        mPhoneNumberEt.setText(TextAndFormatHelpers.getValue(passengerData.phoneArea, "") + TextAndFormatHelpers.getValue(passengerData.phoneNumber, ""));
        mTCNoEt.setText(passengerData.identityNo);
        mEmailEt.setText(passengerData.email);
        // popdApprove is copied as it is, so a value outside 0 and 1 leaves both radios unchecked.
        isKvkChecked = passengerData.popdApprove;
        cbKvkAccept.setChecked(isKvkChecked == 1);
        cbKvkNotAccept.setChecked(isKvkChecked == 0);
        // performClick goes through the header's toggle listener, so the arrow rotates back as the
        // list hides.
        if (mRegisteredPassengerList.getVisibility() == View.VISIBLE) {
            mRegisteredPassengerHeader.performClick();
        }
    }

    /**
     * Turns headerArea into a toggle for dataContainer and fills the container with the saved
     * passengers. The arrow starts at the angle for a closed list, and each toggle rotates it in
     * step with the visibility change.
     */
    public void generateRegisteredPassengerList(final ViewGroup headerArea, final View headerArrow, final ViewGroup dataContainer) {
        headerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataContainer.getVisibility() == View.VISIBLE) {
                    AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 300, true, headerArrow, null);
                    dataContainer.setVisibility(View.GONE);
                } else {
                    AnimationHelpers.rotateAlignedToSelf(90, -90, 0.5f, 0.5f, 300, true, headerArrow, null);
                    dataContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        AnimationHelpers.rotateAlignedToSelf(0, 90, 0.5f, 0.5f, 0, true, headerArrow, null);

        List<PassengerData2> registeredPassengersList = PassengerPreferencesHelper.getPassengerList();
        // A null list and an empty list both get a placeholder row instead of a list.
        if (registeredPassengersList == null || registeredPassengersList.size() < 1) {

            CoreTextView noUserTextView = new CoreTextView(dataContainer.getContext());
            // The view is added first because it has no layout params until addView supplies
            // default ones, so width and height can only be set afterwards.
            dataContainer.addView(noUserTextView);
            noUserTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            noUserTextView.getLayoutParams().height = dataContainer.getResources().getDimensionPixelSize(R.dimen.unit50);
            noUserTextView.setGravity(Gravity.CENTER_VERTICAL);
            noUserTextView.setText(LanguageSupportHandler.getText("Profile_Users_Screen_Users_Not_Exists"));

        } else {

            // Rows are inflated from item_registered_passenger; a tap on a row goes through
            // onItemClick to onRegisteredPassengerSelected.
            CoreListWithoutScroll registeredPassengersListView = new RegisteredPassengerListWithoutScroll(dataContainer.getContext());

            registeredPassengersListView.inflateViews(dataContainer.getContext(), registeredPassengersList,
                    R.layout.item_registered_passenger, dataContainer.getResources().getDimensionPixelSize(R.dimen.unit1), false);
            // Setting Divider drawable
            registeredPassengersListView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            registeredPassengersListView.setDividerDrawable(dataContainer.getResources().getDrawable(R.drawable.divider_horizontal_gray));
            dataContainer.addView(registeredPassengersListView);
        }

    }

    /**
     * Copies the form fields into the shared PassengerData2 and returns that same object. Gender
     * and birth date are not read here, because their setters already wrote them.
     */
    public PassengerData2 getPassengerData() {
        mPassengerData.firstName = mNameEt.getText().toString();
        mPassengerData.lastName = mSurnameEt.getText().toString();
        mPassengerData.countryCode = mPhoneCountryCodeEt.getText().toString();
        mPassengerData.email = mEmailEt.getText().toString();
        mPassengerData.jetmilCardNo = mJetmilEt.getText().toString();
        mPassengerData.identityNo = mTCNoEt.getText().toString();
        mPassengerData.couponCode = mDiscountCodeEt.getText().toString();
        String phoneText = mPhoneNumberEt.getText().toString();
        // Area code is the first three digits of the formatted number
        String phoneDigits = phoneText.replaceAll("[^0-9]", "");
        // For example, "532 123 45 67" gives the digits "5321234567", so the area is "532" and the
        // number is "1234567". With fewer than three digits, such as "53", the raw text becomes
        // the area and the number is empty.
        if (phoneDigits.length() >= 3) {
            mPassengerData.phoneArea = phoneDigits.substring(0, 3);
            mPassengerData.phoneNumber = phoneDigits.substring(3);
        } else {
            mPassengerData.phoneArea = phoneText;
            mPassengerData.phoneNumber = "";
        }
        // Passes -1 through when the KVK question was never answered.
        mPassengerData.popdApprove = isKvkChecked;
        return mPassengerData;
    }

    /**
     * Selects the first saved passenger as if its row had been tapped. Nothing happens when the
     * container is empty or holds the placeholder text instead of the list.
     */
    public void autoFill() {
        if (mRegisteredPassengerList != null && mRegisteredPassengerList.getChildCount() > 0 && mRegisteredPassengerList.getChildAt(0) != null && mRegisteredPassengerList.getChildAt(0) instanceof RegisteredPassengerListWithoutScroll) {
            ((RegisteredPassengerListWithoutScroll) mRegisteredPassengerList.getChildAt(0)).onItemClick(null, 0);
        }
    }

    /**
     * Compares exactly, case included, with the Jetmil field's current text.
     */
    public boolean isJetmilTheSame(String jetmil) {
        return jetmil.equals(mJetmilEt.getText().toString());
    }

    /**
     * An inner class rather than a static one, so that row taps can reach the enclosing holder's
     * onRegisteredPassengerSelected.
     */
    public class RegisteredPassengerListWithoutScroll extends CoreListWithoutScroll {

        public RegisteredPassengerListWithoutScroll(Context context) {
            super(context);
        }

        @Override
        protected void setDataAt(int position, View parent, Object object) {
            // Reuses the holder stored on a row; the first time a row is bound, a new holder is
            // created and set as the row view's tag.
            RegisteredPassengerViewHolder viewHolder = (RegisteredPassengerViewHolder) getViewHolderAt(position);

            if (viewHolder == null) {
                viewHolder = new RegisteredPassengerViewHolder(parent);
                parent.setTag(viewHolder);
            }

            viewHolder.setData(object);
        }

        @Override
        protected void onItemClick(View parent, int position) {
            // The row's data item is cast to PassengerData2; the list holds what
            // PassengerPreferencesHelper returned.
            onRegisteredPassengerSelected((PassengerData2) getDataItemAt(position));
        }

        /**
         * Row holder that shows only the passenger's full name.
         */
        private class RegisteredPassengerViewHolder {

            private CoreTextView mRegisteredPassengerName;

            public RegisteredPassengerViewHolder(View parent) {

                // Clears the item background, fixes the row height at unit50 and hides the row
                // arrow.
                parent.setBackgroundResource(0);
                parent.getLayoutParams().height = parent.getResources().getDimensionPixelSize(R.dimen.unit50);

                mRegisteredPassengerName = (CoreTextView) parent.findViewById(R.id.item_registered_passengers_name);
                parent.findViewById(R.id.item_registered_passengers_arrow).setVisibility(View.GONE);

            }

            /**
             * The object must be a PassengerData2, or the cast fails.
             */
            public void setData(Object object) {
                mRegisteredPassengerName.setText(((PassengerData2) object).getFullName());
            }

        }
    }
}
