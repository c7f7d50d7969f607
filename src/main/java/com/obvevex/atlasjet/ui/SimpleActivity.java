/*
 * Activity that hosts a single fragment on its own screen; the campaigns fragment opens its
 * details through it. It sets its layout, the container id for fragments, and the animations
 * played when it is created and when it finishes.
 */
package com.obvevex.atlasjet.ui;

import android.content.Intent;
import android.view.View;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.peldalix.torc.tools.L;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;

public class SimpleActivity extends BaseActivity {
	
	@Override
	protected void getConfigurationsForActivity(ConfigurationsForActivity configurationsForActivity) {
		configurationsForActivity.layoutID = R.layout.activity_simple;
		configurationsForActivity.configurationsForApplication.defaultFragmentContainerID = R.id.activity_simple_frame;

		// The four animation ids go into configurationsForApplication, reached through this
		// activity's configuration object.
		configurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in;
		configurationsForActivity.configurationsForApplication.ACTIVITY_CREATE_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out;
		configurationsForActivity.configurationsForApplication.ACTIVITY_FINISH_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in_from_pop;
		configurationsForActivity.configurationsForApplication.ACTIVITY_FINISH_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out_from_pop;
	}

	@Override
	protected void onTopBarContentClicked(View clickedView, int topBarContentId) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Logs each result at wtf level, then passes it unchanged to the base class.
		L.wtf("Activity result received...");
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
