/*
 * Hosts the ticket-buying flow, placing its fragments in the frame_buyticket container. At
 * creation it builds an exit-confirmation dialog whose positive button finishes the activity.
 * Callers can open info dialogs with a title and detail text through createAndShowInfoDialog. Open
 * dialogs are dismissed on pause and destroy so they do not outlive the window.
 */
package com.obvevex.atlasjet.buyticket.payment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.buyticket.listeners.OnDialogClickListener;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;

public class BuyTicketActivity extends BaseActivity {

	private CDialog mExitDialog = null;
	private CDialog mInfoDialog = null;


	@Override
	protected void getConfigurationsForActivity(ConfigurationsForActivity configurations) {

		configurations.layoutID = R.layout.activity_buyticket;
		// This tells the core framework which view receives fragment transactions by default.
		configurations.configurationsForApplication.defaultFragmentContainerID = R.id.frame_buyticket;

		super.getConfigurationsForActivity(configurations);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		createAlert();
	}

	@Override
	protected void onTopBarContentClicked(View clickedItem, int contentId) {

	}

	private void createAlert(){

		mExitDialog = new CDialog.Builder(this, CDialog.DialogType.DIALOG)
				.setTitle("İŞLEMDEN ÇIKIŞ")
				.setMessage("Yapmış olduğunuz işlemden çıkmak istediğinize emin misiniz?" +
						"EVET'i seçtiğinizde anasayfaya yönlendirileceksiniz.")
				.create();

		mExitDialog.setOnClickListener(new OnDialogClickListener() {
			@Override
			public void onPositiveButtonClicked(DialogInterface dialog) {

				BuyTicketActivity.this.finish();
			}
		});
	}

	/**
	 * Each call builds a new dialog and overwrites mInfoDialog, so onDestroy can dismiss only the
	 * most recent one.
	 */
	public void createAndShowInfoDialog(String title, String detailInfo){

		mInfoDialog = new CDialog.Builder(this, CDialog.DialogType.INFO_DIALOG)
				.setTitle(title)
				.setMessage(detailInfo)
				.create();

		mInfoDialog.show();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Dialogs are dismissed only if they exist and are showing, so destroying before any
		// dialog is shown is harmless.
		if(mExitDialog != null && mExitDialog.isShowing()){
			mExitDialog.dismiss();
		}

		if(mInfoDialog != null && mInfoDialog.isShowing()){
			mInfoDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only the exit dialog is closed on pause; an open info dialog stays up across pause and
		// resume.
		if(mExitDialog != null && mExitDialog.isShowing()){
			mExitDialog.dismiss();
		}
	}

}
