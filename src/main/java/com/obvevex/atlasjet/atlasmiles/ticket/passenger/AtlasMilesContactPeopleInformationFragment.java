/*
 * Collects a contact person's name, surname, phone country code, phone number and email, and moves
 * on to the flight summary only when every field is filled. After the view is created, setUI finds
 * each row's label and input, sets localized labels, caps filters, focus order and text watchers.
 * The watchers turn a label back to gray as soon as its field is edited and move focus between the
 * two phone inputs. onClickContinue colors each label red or gray through setTextColor, then
 * either shows an error toast or swaps in the summary screen. Tapping a row focuses its input.
 */
package com.obvevex.atlasjet.atlasmiles.ticket.passenger;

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
import com.obvevex.atlasjet.atlasmiles.BaseMilesTicketStepsFragment;
import com.obvevex.atlasjet.atlasmiles.ticket.AtlasMilesFlightSummaryFragment;
import com.obvevex.atlasjet.custom.ui.animator.FragmentAnimation;
import com.peldalix.torc.alert.MessageType;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.ui.alerts.CoreToast;
import com.lorrovo.coretravel.utils.customviews.CoreEditText;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

public class AtlasMilesContactPeopleInformationFragment extends
		BaseMilesTicketStepsFragment {
	private static AtlasMilesContactPeopleInformationFragment mInstance;

	@Bind(R.id.ll_atlasmiles_contact_people_information_name)
	LinearLayout llName;
	@Bind(R.id.ll_atlasmiles_contact_people_information_surname)
	LinearLayout llSurname;
	@Bind(R.id.ll_atlasmiles_contact_people_information_email)
	LinearLayout llEmail;
	@Bind(R.id.et_atlasmiles_contact_people_information_phone_label)
	CoreTextView tvPhoneLabel;
	@Bind(R.id.et_atlasmiles_contact_people_information_phone_country_code)
	CoreEditText etPhoneCountryCode;
	@Bind(R.id.et_atlasmiles_contact_people_information_phone_number)
	CoreEditText etPhoneNumber;

	/**
	 * These are set in setUI from child views of the bound rows, so they stay null until
	 * onViewCreated has run.
	 */
	TextView tvName;
	TextView tvSurname;
	TextView tvEmail;
	CoreEditText etName;
	CoreEditText etSurname;
	CoreEditText etEmail;

	public AtlasMilesContactPeopleInformationFragment() {
	}

	public static AtlasMilesContactPeopleInformationFragment getInstance() {
		return new AtlasMilesContactPeopleInformationFragment();
	}

	@Override
	protected void getConfigurationsForFragment(ConfigurationsForFragment configurationsForFragment) {
		super.getConfigurationsForFragment(configurationsForFragment);
		configurationsForFragment.layoutID = R.layout.fragment_atlasmiles_contact_people_information;
		super.getConfigurationsForFragment(configurationsForFragment);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setUI();
	}

	private void setUI() {
		UiHelpers.addTextFormatterByHint(etPhoneNumber);

		// All three rows contain children with the same tv_label and et_value ids, so each lookup
		// is scoped to its own row layout.
		tvName = (TextView) llName.findViewById(R.id.tv_label);
		tvSurname = (TextView) llSurname.findViewById(R.id.tv_label);
		tvEmail = (TextView) llEmail.findViewById(R.id.tv_label);

		etName = (CoreEditText) llName.findViewById(R.id.et_value);
		etSurname = (CoreEditText) llSurname.findViewById(R.id.et_value);
		etEmail = (CoreEditText) llEmail.findViewById(R.id.et_value);

		tvName.setText(getText("Passenger_Info_Ticket_Contact_Name"));
		tvSurname.setText(getText("Passenger_Info_Ticket_Contact_Surname"));
		tvPhoneLabel.setText(getText("Passenger_Info_Ticket_Contact_Phone"));
		tvEmail.setText(getText("Passenger_Info_Ticket_Contact_Mail"));

		addEmptyCheckTextWatcher(etName, tvName);
		addEmptyCheckTextWatcher(etSurname, tvSurname);
		addEmptyCheckTextWatcher(etEmail, tvEmail);

		addPhoneTextWatcher();

        // setFilters replaces any filters already on these inputs, so AllCaps becomes their only
        // filter and lower-case letters are stored in upper case.
        etName.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
        etSurname.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

		// The chain sets the focus order name, surname, country code, number, email, which differs
		// from the on-screen label order.
		UiHelpers.setNextFocusable(etName, etSurname);
		UiHelpers.setNextFocusable(etSurname, etPhoneCountryCode);
		UiHelpers.setNextFocusable(etPhoneCountryCode, etPhoneNumber);
		UiHelpers.setNextFocusable(etPhoneNumber, etEmail);
	}

	private void addEmptyCheckTextWatcher(final EditText et, final TextView tv) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// beforeTextChanged fires for every edit, including one that empties the field, so
				// any change resets a red label to gray until the next continue check.
				setTextColor(tv, true);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void addPhoneTextWatcher() {
		etPhoneCountryCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				setTextColor(tvPhoneLabel, true);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The check is for equality, so focus moves only when the code reaches exactly
				// four characters; pasting five at once does not move it. The cursor is placed at
				// the end of any existing number.
				if (s.length() == 4) {
					etPhoneNumber.requestFocus();
					etPhoneNumber
							.setSelection(etPhoneNumber.getText().length());
				}
			}
		});

		etPhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				setTextColor(tvPhoneLabel, true);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the number becomes empty, for example by backspacing its last digit, focus
				// returns to the end of the country code so further deletes continue there.
				if (s.length() == 0) {
					etPhoneCountryCode.requestFocus();
					etPhoneCountryCode.setSelection(etPhoneCountryCode
							.getText().length());
				}
			}
		});
	}

	@OnClick(R.id.btn_atlasmiles_contact_people_information_continue)
	public void onClickContinue() {
		// TextUtils.isEmpty only checks length, so a field holding just spaces counts as filled.
		boolean isNameFilled = !TextUtils.isEmpty(etName.getText());
		boolean isSurnameFilled = !TextUtils.isEmpty(etSurname.getText());
		boolean isEmailFilled = !TextUtils.isEmpty(etEmail.getText());
		boolean isPhoneCodeFilled = !TextUtils.isEmpty(etPhoneCountryCode
				.getText());
		boolean isPhoneNumberFilled = !TextUtils.isEmpty(etPhoneNumber
				.getText());

		// every label is recolored, so each call must run before the flag is combined
		boolean isEmptyField;
		isEmptyField = setTextColor(tvName, isNameFilled);
		isEmptyField = setTextColor(tvSurname, isSurnameFilled)
				|| isEmptyField;
		isEmptyField = setTextColor(tvEmail, isEmailFilled)
				|| isEmptyField;
		isEmptyField = setTextColor(tvPhoneLabel, isPhoneCodeFilled)
				|| isEmptyField;
		// The phone label is colored twice, and the second call decides its final color: with code
		// "90" and an empty number, the first call sets gray, the second sets red, and
		// isEmptyField becomes true.
		isEmptyField = setTextColor(tvPhoneLabel, isPhoneCodeFilled && isPhoneNumberFilled)
				|| isEmptyField;

		// If any field is empty the form stays open, showing the missing-field toast with the
		// empty labels in red.
		if (isEmptyField) {
			CoreToast.show(getText("alerts_contact_people_missing_field"),
					MessageType.ERROR);
		} else {
			// The summary fragment replaces the content of activity_simple_frame and is added to
			// the back stack, so going back returns to this filled-in form.
			FragmentAnimation fa = new FragmentAnimation(getActivity());
			fa.setLayoutResId(R.id.activity_simple_frame).setDirection(
					FragmentAnimation.Enter.FROM_BOTTOM,
					FragmentAnimation.Exit.FROM_TOP,
					FragmentAnimation.Enter.FROM_TOP,
					FragmentAnimation.Exit.FROM_BOTTOM)
					.replaceAndAddToBackStack(
							AtlasMilesFlightSummaryFragment.getInstance(), null);
		}
	}

	@OnClick(R.id.ll_atlasmiles_contact_people_information_name)
	public void onClickName() {
		// The row's click listener comes from the binder and only moves focus to the row's input.
		etName.requestFocus();
	}

	@OnClick(R.id.ll_atlasmiles_contact_people_information_surname)
	public void onClickSurname() {
		etSurname.requestFocus();
	}

	@OnClick(R.id.ll_atlasmiles_contact_people_information_email)
	public void onClickEmail() {
		etEmail.requestFocus();
	}

	/** Colors the label by fill state and returns true when the field is empty. */
	private boolean setTextColor(TextView tv, boolean isFilled) {
		if (isFilled) {
			tv.setTextColor(getActivity().getResources().getColor(R.color.gray_inactive));
		} else {
			tv.setTextColor(getActivity().getResources().getColor(R.color.red_vivid));
		}
		// Returning the inverse of isFilled lets onClickContinue OR the results, so one empty
		// field makes the combined flag true. getActivity must be non-null here, so this runs only
		// while the fragment is attached.
		return !isFilled;
	}
}
