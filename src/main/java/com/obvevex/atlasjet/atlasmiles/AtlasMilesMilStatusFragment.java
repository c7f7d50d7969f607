/*
 * Displays the signed-in member's card number and point total from the shared miles data. It also
 * offers three actions (buy miles, spend miles and combine cards), each of which shows a short
 * toast with a fixed label. Data arrives through onDataReceived, and onViewCreated reads it once
 * when the view is built.
 */
package com.obvevex.atlasjet.atlasmiles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.data.AtlasMilesData;
import com.lorrovo.coretravel.Configuration.ConfigurationsForFragment;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.helpers.DataTransferObject;
import com.lorrovo.coretravel.utils.topbar.TopBar;
import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class AtlasMilesMilStatusFragment extends BaseMilesTicketStepsFragment
{

	@Bind(R.id.rl_atlasmiles_mil_status_header)        RelativeLayout mRlMilStatusHeader;

	@Bind(R.id.card_icon_mil_status)                   ImageView      mIvMilStatusCardIcon;

	@Bind(R.id.ctv_atlasmiles_mil_status_card_no_value) CoreTextView   mCtvMilStatusCardNo;

	@Bind(R.id.ctv_miles_mil_status_score_value)       CoreTextView   mCtvMilStatusMilPoint;

	private static AtlasMilesMilStatusFragment mInstance;

	public static AtlasMilesMilStatusFragment getInstance()
	{
		return new AtlasMilesMilStatusFragment();
	}

	@Override
	protected void onDataReceived(DataTransferObject dto, boolean isDataFresh)
	{
		// The cast throws ClassCastException if the sender passes any other DataTransferObject
		// type.
		atlasMilesData = (AtlasMilesData) dto;
	}

	@Override
	protected void getConfigurationsForFragment(ConfigurationsForFragment config)
	{
		super.getConfigurationsForFragment(config);
		config.layoutID = R.layout.fragment_atlasmiles_mil_status;
		config.topBarConfig.topBarVisibility = TopBarVisibility.SHOW_TOP_BAR;
		config.topBarConfig.pageTitle = getText("AtlasMiles_Main_MileStatus");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Without received data an empty AtlasMilesData is created so the field is never null
		// here. The next two lines still need its atlasMilesUserLoginData to be set.
		if (atlasMilesData == null)
		{
			atlasMilesData = new AtlasMilesData();
		}
		mCtvMilStatusCardNo.setText(atlasMilesData.atlasMilesUserLoginData.jetmilCardNumber);
		mCtvMilStatusMilPoint.setText(atlasMilesData.atlasMilesUserLoginData.jetmilTotalPoint);
	}

	@Override
	protected void onCreateTopBar(TopBar topBar)
	{

	}

	@OnClick(R.id.rl_atlasmiles_buy_miles)
	public void onClickBuyMiles()
	{
		Toast.makeText(getActivity(), "Mil Satın Alma", Toast.LENGTH_SHORT).show();
	}

	@OnClick(R.id.rl_atlasmiles_expend_miles)
	public void onClickExpendMiles()
	{
		Toast.makeText(getActivity(), "Mil Harcama", Toast.LENGTH_SHORT).show();
	}

	@OnClick(R.id.rl_atlasmiles_combine_card)
	public void onClickCombineCard()
	{
		Toast.makeText(getActivity(), "Atlasmiles Kart Birleştirme", Toast.LENGTH_SHORT).show();
	}

}
