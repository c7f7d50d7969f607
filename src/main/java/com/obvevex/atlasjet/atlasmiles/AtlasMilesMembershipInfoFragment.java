/*
 * Shows a passenger's membership details (name, surname, identity number, birthday, gender, email
 * and address) read from the passenger record inside the shared miles data. The data arrives
 * through onDataReceived, and onViewCreated then copies each value into its view. Gender and
 * birthday pass through setGender and setBirthday, which style their views and also write a
 * normalised value back into the same passenger record. The gender views stay clickable afterwards
 * and update the record the same way.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.obvevex.atlasjet.data.PassengerData2;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AtlasMilesMembershipInfoFragment extends BaseMilesTicketStepsFragment
{

	@Bind(R.id.atlasmiles_country_name_tv)               CoreTextView mCtvCountryNameLabel;
	@Bind(R.id.atlasmiles_country_name_value_et)         CoreTextView mEdtCountryNameValue;

	@Bind(R.id.atlasmiles_tc_no_label_tv)                CoreTextView mCtvTcNoLabel;
	@Bind(R.id.atlasmiles_tc_no_value_et)                CoreTextView mEdtTcNoValue;

	@Bind(R.id.atlasmiles_name_label_tv)                 CoreTextView mCtvNameLabel;
	@Bind(R.id.atlasmiles_name_value_et)                 CoreTextView mEdtNameValue;

	@Bind(R.id.atlasmiles_surname_tv)                    CoreTextView mCtvSurnameLabel;
	@Bind(R.id.atlasmiles_surname_value_et)              CoreTextView mEdtSurnameValue;

	@Bind(R.id.atlasmiles_birthday_tv) 					 CoreTextView mCtvBirthdayLabel;
	@Bind(R.id.atlasmiles_birthday_value_tv)             CoreTextView mEdtBirthdayValue;

	@Bind(R.id.atlasmiles_gender_label_tv)               CoreTextView mCtvGenderLabel;
	@Bind(R.id.atlasmiles_gender_woman_tv)               CoreTextView mCtvWomanTv;
	@Bind(R.id.atlasmiles_gender_man_tv)                 CoreTextView mCtvManTv;

	@Bind(R.id.atlasmiles_email_tv)                      CoreTextView mCtvEmailLabel;
	@Bind(R.id.atlasmiles_email_value_et)                CoreTextView mEdtEmailValue;

	@Bind(R.id.atlasmiles_city_tv)                       CoreTextView mCtvCityLabel;
	@Bind(R.id.atlasmiles_city_value_et)                 CoreTextView mEdtCityValue;

	@Bind(R.id.atlasmiles_district_tv)                   CoreTextView mCtvDistrictLabel;
	@Bind(R.id.atlasmiles_district_value_et)             CoreTextView mEdtDistrictValue;

	private static AtlasMilesMembershipInfoFragment mInstance;
	/**
	 * Service-side date format of eight digits, year first, for example 19850314 for 14 March
	 * 1985. It both parses the incoming birth date and writes it back.
	 */
	private SimpleDateFormat                        mDateFormatterForService = new SimpleDateFormat("yyyyMMdd", new Locale("tr", "TR"));
	private boolean                                 isGenderSelected         = false;
	private boolean                                 isBirthDateSelected      = false;

	@Override
	protected void onDataReceived(DataTransferObject dto, boolean isDataFresh)
	{
		// The cast assumes the sender passes an AtlasMilesData; any other DataTransferObject type
		// throws ClassCastException here.
		atlasMilesData = (AtlasMilesData) dto;
	}

	public static AtlasMilesMembershipInfoFragment getInstance()
	{
		return new AtlasMilesMembershipInfoFragment();
	}

	@Override
	protected void getConfigurationsForFragment(ConfigurationsForFragment config)
	{
		super.getConfigurationsForFragment(config);
		config.layoutID = R.layout.fragment_atlasmiles_membership_info;
		config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
		config.topBarConfig.pageTitle = getText("AtlasMiles_Membership_Info");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Requires onDataReceived to have stored data with a non-null passengerData2 before the
		// view is created, since the fill reads from it straight away.
		onRegisteredPassengerSelected(atlasMilesData.passengerData2);
	}

	@Override
	protected void onCreateTopBar(TopBar topBar)
	{

	}

	/**
	 * True restores the neutral gray used for a valid field label, false paints it vivid red.
	 * Colours come from the name label's resources, so views must already be bound.
	 */
	private void setLabelTextColor(TextView textView, boolean isDefaultColor)
	{
		if (isDefaultColor)
		{
			textView.setTextColor(mCtvNameLabel.getResources().getColor(R.color.gray_inactive));
		}
		else
		{
			textView.setTextColor(mCtvNameLabel.getResources().getColor(R.color.red_vivid));
		}

	}

	/**
	 * Both gender views are first reset to the dark default so that only the matched one ends up
	 * cyan. Input is compared ignoring case, so "e" is stored as "E". A recognised value returns
	 * false. Null, empty or any other value clears the stored gender, leaves both views dark,
	 * resets isGenderSelected and returns true.
	 */
	private boolean setGender(String gender)
	{
		isGenderSelected = true;
		mCtvWomanTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.black_4C4F53));
		mCtvManTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.black_4C4F53));

		if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("E"))
		{
			mCtvManTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.cyan_strong));
			setLabelTextColor(mCtvGenderLabel, true);
			atlasMilesData.passengerData2.gender = "E";
			return false;
		}
		else if (!TextUtils.isEmpty(gender) && gender.equalsIgnoreCase("K"))
		{
			mCtvWomanTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.cyan_strong));
			setLabelTextColor(mCtvGenderLabel, true);
			atlasMilesData.passengerData2.gender = "K";
			return false;
		}
		mCtvManTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.black_4C4F53));
		mCtvWomanTv.setTextColor(mCtvNameLabel.getResources().getColor(R.color.black_4C4F53));
		atlasMilesData.passengerData2.gender = null;
		isGenderSelected = false;
		return true;
	}

	@OnClick(R.id.atlasmiles_gender_woman_tv)
	public void onClickWomanTv()
	{
		// Stores "K" in the passenger record and highlights the woman view, replacing any earlier
		// choice.
		setGender("K");
		isGenderSelected = true;
	}

	@OnClick(R.id.atlasmiles_gender_man_tv)
	public void onClickManTv()
	{
		// Stores "E" and highlights the man view, replacing any earlier choice.
		setGender("E");
		isGenderSelected = true;
	}

	/**
	 * Plain text fields are copied as they are. Gender and birthday go through their setters,
	 * which also rewrite those two fields of the same passenger object.
	 */
	private void onRegisteredPassengerSelected(PassengerData2 passengerData2)
	{
		mEdtNameValue.setText(passengerData2.firstName);
		mEdtCityValue.setText(passengerData2.addressCity);
		mEdtDistrictValue.setText(passengerData2.addressDisctrict);
		mEdtCountryNameValue.setText(passengerData2.addressCountry);
		mEdtSurnameValue.setText(passengerData2.lastName);
		setGender(passengerData2.gender);
		setBirthday(passengerData2.birthDate);
		mEdtTcNoValue.setText(passengerData2.identityNumber);
		mEdtEmailValue.setText(passengerData2.email);
	}

	/**
	 * Parsing null throws NullPointerException and an unparseable string throws ParseException.
	 * Both are logged and leave the birthday view and the stored birth date unchanged.
	 */
	private void setBirthday(String birthDay)
	{
		try
		{
			setBirthday(mDateFormatterForService.parse(birthDay));
		}
		catch (ParseException | NullPointerException e)
		{
			L.i("Birthday can't be parsed", e);
		}
	}

	/**
	 * Shows the date as day, month and year separated by slashes, so 19850314 appears as "14 / 03
	 * / 1985". It then formats the date in the service pattern and stores that back in the
	 * passenger record.
	 */
	private void setBirthday(Date birthday)
	{
		isBirthDateSelected = true;
		SimpleDateFormat sdf = new SimpleDateFormat("dd / MM / yyyy", new Locale("tr", "TR"));
		mEdtBirthdayValue.setText(sdf.format(birthday));
		mEdtBirthdayValue.setTextColor(mCtvNameLabel.getContext().getResources().getColor(R.color.black_4C4F53));
		setLabelTextColor(mCtvBirthdayLabel, true);
		atlasMilesData.passengerData2.birthDate = mDateFormatterForService.format(birthday);

	}

}
