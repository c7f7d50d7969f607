/*
 * Flies a decorative plane image across a full-size overlay in an endless cycle. runDecorPlane
 * builds the overlay, adds it to the given view group and schedules the first flight. Each flight
 * picks random heights, tilts the plane and animates it. Its end callback posts the next flight
 * after a randomized delay. Two size ratios are measured once, on the plane's first layout, and
 * every flight reads them.
 */
package com.obvevex.atlasjet.custom.ui.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvevex.atlasjet.BaseActivity;
import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;
import com.lorrovo.coretravel.utils.helpers.AppHelpers;
import com.lorrovo.coretravel.utils.helpers.LogHelpers;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

import java.util.Random;

public class DecorPlaneHelper {

    /**
     * Each delay is this value plus a random 0 to mDecorAnimationRandomInterval minus one
     * milliseconds, so 5000 to 5999 by default. The random part must stay positive for
     * Random.nextInt.
     */
    public long mDecorAnimationInterval = 5000;
    public int mDecorAnimationRandomInterval = 1000;
    public FrameLayout mDecorLayout;
    public ImageView mDecorPlaneImg;
    private Random mRandom;
    private float arrivalLocationX; // for screen width
    private float planeScreenSizeRatio; // plane / screen size
    private final Runnable mDecorAnimationRunnable = new Runnable() {
        @Override
        public void run() {

            if (mDecorPlaneImg == null || mRandom == null) {
                return;
            }
            // Both heights come from the top half of the screen. They are then divided by the
            // plane height using integer division, which gives whole plane heights.
            int departureLocationInt = mRandom.nextInt(AppHelpers.getScreenHeight() / 2);
            int arrivalLocationInt = mRandom.nextInt(AppHelpers.getScreenHeight() / 2);
            float departureLocation = departureLocationInt / mDecorPlaneImg.getHeight();
            float arrivalLocation = arrivalLocationInt / mDecorPlaneImg.getHeight();

            // Arrival is clamped to at most departure, so the difference below is zero or negative
            // and the rotation is never positive.
            if (arrivalLocation > departureLocation) {
                arrivalLocation = departureLocation;
            }

            // Example: screen height 1920 and plane height 300 give a ratio of 0.15625. Departure
            // 700 becomes 2 and arrival 400 becomes 1, so rotation is (1 - 2) * 0.15625 * 45,
            // about -7.03, truncated to -7.
            int planeRotation = (int) ((arrivalLocation - departureLocation) * planeScreenSizeRatio * 45);
            mDecorPlaneImg.setRotation(planeRotation);

            LogHelpers.printValues("departureLocation", "" + departureLocation,
                    "arrivalLocation", "" + arrivalLocation,
                    "planeRotation:", "" + planeRotation,
                    "planeScreenSizeRatio", "" + planeScreenSizeRatio);
            AnimationHelpers.translateAlignedToSelf(-1, arrivalLocationX, departureLocation, arrivalLocation, 0, 3000, true, mDecorPlaneImg, new Runnable() {
                @Override
                public void run() {

                    startNextAnimationCycle();
                }
            });
        }
    };

    private void startNextAnimationCycle() {
        // Setting mDecorPlaneImg to null stops the cycle, because both this check and the runnable
        // return early.
        if (mDecorPlaneImg == null || mDecorAnimationRunnable == null || mRandom == null) {
            return;
        }
        mDecorPlaneImg.postDelayed(mDecorAnimationRunnable, (mDecorAnimationInterval + mRandom.nextInt(mDecorAnimationRandomInterval)));
    }

    public static DecorPlaneHelper runDecorPlane(BaseActivity activity, View view) {
        DecorPlaneHelper mechanism = new DecorPlaneHelper(activity.getApplicationContext());
        ((ViewGroup) view).addView(mechanism.mDecorLayout);
        mechanism.startNextAnimationCycle();

        return mechanism;
    }

    private DecorPlaneHelper(Context context) {
        mDecorLayout = new FrameLayout(context);
        mDecorLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDecorPlaneImg = new ImageView(context);
        mDecorPlaneImg.setLayoutParams(new FrameLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.unit150), context.getResources().getDimensionPixelSize(R.dimen.unit150)));
        mDecorPlaneImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mDecorPlaneImg.setImageResource(R.drawable.decor_global_plane);
        mDecorLayout.addView(mDecorPlaneImg);
        mRandom = new Random();

        AnimationHelpers.translateAlignedToSelf(-1, -1, 0, 0, 0, 0, true, mDecorPlaneImg, null);

        UiHelpers.notifyWhenLayoutIsReady(mDecorPlaneImg, new Runnable() {
            @Override
            public void run() {
                // Until this callback runs, both ratios stay 0, so an earlier flight gets no
                // rotation and an arrival x of 0.
                arrivalLocationX = AppHelpers.getScreenWidth() / mDecorPlaneImg.getWidth() + 1f;
                planeScreenSizeRatio = (float) mDecorPlaneImg.getHeight() / AppHelpers.getScreenHeight();
            }
        });
    }
}
