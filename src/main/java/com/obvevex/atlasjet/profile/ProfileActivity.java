/*
 * Hosts the profile screens in the R.id.frame_profile container and controls back navigation. When
 * a ProfileMenuFragment is in that container, back finishes the activity. Otherwise the soft
 * keyboard is hidden and the default back behaviour runs. onPause dismisses the exit dialog if it
 * is showing.
 */
package com.obvevex.atlasjet.profile;

import android.os.Bundle;
import android.view.View;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.obvevex.atlasjet.custom.ui.CDialog;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

public class ProfileActivity extends BaseActivity {
   public static final int INTENT_CONTACT = 1;
   private CDialog mExitDialog = null;

   @Override protected void getConfigurationsForActivity(ConfigurationsForActivity
                                                               configurationsForActivity) {
      configurationsForActivity.layoutID = R.layout.activity_profile;
      // The layout and fragment container are set before super is called, so the base
      // implementation runs with these values already in place.
      configurationsForActivity.configurationsForApplication.defaultFragmentContainerID = R.id.frame_profile;

      super.getConfigurationsForActivity(configurationsForActivity);
   }

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override protected void onTopBarContentClicked(View view, int i) {

   }

   @Override public void onBackPressed() {
      if (getSupportFragmentManager().findFragmentById(R.id.frame_profile) instanceof ProfileMenuFragment) {
         finish();
      } else {
         // The keyboard is hidden before the default back handling, so it does not stay open over
         // the previous screen.
         AppHelpers.hideSoftKeyboard(this);
         super.onBackPressed();
      }
   }

   @Override protected void onPause() {
      super.onPause();
      if (mExitDialog != null && mExitDialog.isShowing()) {
         mExitDialog.dismiss();
      }
   }
}
