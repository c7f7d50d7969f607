/*
 * Starts the splash background animation and hands it the callback to run when it completes. It
 * then raises the logo by half the status bar height.
 */
package com.obvevex.atlasjet.startup;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;

public class SplashAnimationHelper {

	public static void animate(View rootView, Runnable runnable) {

		// Animates splash_bg through the shared helper, which receives the runnable as its
		// completion callback.
		AnimationHelpers.<ImageView> resizeAlignedToSelf(1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0,
				2100, true,
				(ImageView) rootView.findViewById(R.id.splash_bg), runnable, new AccelerateDecelerateInterpolator());

		// The cast requires the logo's parent to be a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ImageView) rootView.findViewById(R.id.splash_logo))
				.getLayoutParams();
		// Integer division: a 75 px status bar gives a 37 px bottom margin.
		layoutParams.bottomMargin = AppHelpers.getStatusBarHeight() / 2;
	}
}
