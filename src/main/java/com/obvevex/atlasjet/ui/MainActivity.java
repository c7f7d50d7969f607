/*
 * Main activity that gives the base activity its layout and the container id for fragments. It
 * unregisters the HockeyApp UpdateManager whenever it is paused. On every resume it writes the
 * application-wide finish animations.
 */
package com.obvevex.atlasjet.ui;

import android.view.View;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.Configuration.ConfigurationsForActivity;

import net.hockeyapp.android.UpdateManager;

public class MainActivity extends BaseActivity {

    @Override
    protected void getConfigurationsForActivity(ConfigurationsForActivity configurationsForActivity) {
        configurationsForActivity.layoutID = R.layout.activity_main;
        configurationsForActivity.configurationsForApplication.defaultFragmentContainerID = R.id.frame_main;
    }

    @Override
    protected void onTopBarContentClicked(View clickedView, int topBarContentId) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        UpdateManager.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These values live on the application-wide configuration. Writing them on each resume
        // restores this screen's finish animations whenever it returns to the foreground, even if
        // another screen changed them.
        getCoreApplication().getConfigurationsForApplication().ACTIVITY_FINISH_ANIMATION_ENTER = R.anim.anim_alphain;
        getCoreApplication().getConfigurationsForApplication().ACTIVITY_FINISH_ANIMATION_EXIT = R.anim.anim_out_from_bottom;
    }
}
