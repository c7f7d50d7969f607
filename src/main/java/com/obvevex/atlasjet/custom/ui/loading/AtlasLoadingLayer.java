/*
 * Draws a loading indicator: a background image plus globe and plane frame animations, all
 * centered on a tinted layer. A full-size view on top takes the clicks. The constructor builds the
 * views and starts the animations, then waits for the globe's first layout to rescale all three
 * images to a fixed dimension. AtlasLoadingHelper toggles visibility and calls startAtlasAnimation
 * and stopAtlasAnimation.
 */
package com.obvevex.atlasjet.custom.ui.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvevex.atlasjet.R;
import com.lorrovo.coretravel.utils.helpers.UiHelpers;

public class AtlasLoadingLayer extends FrameLayout {
    /**
     * Field initializers run after super(context) in the constructor, so getContext() already
     * returns the given context here.
     */
    private final ImageView mBgImage = new ImageView(getContext());
    private final ImageView mGlobeImage = new ImageView(getContext());
    private final ImageView mPlaneImage = new ImageView(getContext());
    private final View fullScreen = new View(getContext());

    private AnimationDrawable mGlobeAnimation;
    private AnimationDrawable mPlaneAnimation;

    public AtlasLoadingLayer (Context context) {
        super(context);
        generateLoadingImages();
    }

    private void generateLoadingImages() {
        setBackgroundColor(Color.parseColor("#11000000"));

        mBgImage.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mBgImage.setBackground(getResources().getDrawable(R.drawable.loading_bg));
        addView(mBgImage);

        mGlobeImage.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mGlobeImage.setBackground(getResources().getDrawable(R.drawable.animation_loading_globe));
        addView(mGlobeImage);
        // The cast requires the drawable resource to be an animation list; any other drawable type
        // throws ClassCastException here.
        mGlobeAnimation = (AnimationDrawable) mGlobeImage.getBackground();

        mPlaneImage.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        mPlaneImage.setBackground(getResources().getDrawable(R.drawable.animation_loading_plane));
        addView(mPlaneImage);
        mPlaneAnimation = (AnimationDrawable) mPlaneImage.getBackground();

        fullScreen.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // It is added last, so it sits above the images in the frame layout and gets touches
        // first.
        addView(fullScreen);

        // Swallows clicks so the views below the loading layer are not touched
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The frame animations run from construction on, even while the layer is invisible.
        startAtlasAnimation();
        UiHelpers.notifyWhenLayoutIsReady(mGlobeImage, new Runnable() {
            @Override
            public void run() {
                scaleLoading();
            }
        });
    }

    /**
     * Scales all three images by one ratio so that the globe's width becomes the unit90 dimension
     * and their relative sizes stay the same. For example, a globe 180 px wide with unit90 at 270
     * px gives a ratio of 1.5, which turns a 200 by 200 background into 300 by 300. Returns false
     * without changes when the globe has no width yet or already has the target width.
     */
    private boolean scaleLoading() {

        float visualSize = getResources().getDimensionPixelSize(R.dimen.unit90);
        float aspectRatio = 1;

        if (mGlobeImage.getWidth() < 1 || mGlobeImage.getWidth() == visualSize) {
            return false;
        }

        aspectRatio = visualSize / mGlobeImage.getWidth();

        mBgImage.getLayoutParams().width = (int) (mBgImage.getWidth() * aspectRatio);
        mBgImage.getLayoutParams().height = (int) (mBgImage.getHeight() * aspectRatio);
        mGlobeImage.getLayoutParams().width = (int) (mGlobeImage.getWidth() * aspectRatio);
        mGlobeImage.getLayoutParams().height = (int) (mGlobeImage.getHeight() * aspectRatio);
        mPlaneImage.getLayoutParams().width = (int) (mPlaneImage.getWidth() * aspectRatio);
        mPlaneImage.getLayoutParams().height = (int) (mPlaneImage.getHeight() * aspectRatio);

        // Hides the layer after scaling, unless showLoading has shown it in the meantime.
        if (getVisibility() != VISIBLE) {
            setVisibility(GONE);
        }

        return true;
    }


    public void startAtlasAnimation() {
        if (mGlobeAnimation != null) {
            mGlobeAnimation.start();
        }
        if (mPlaneAnimation != null) {
            mPlaneAnimation.start();
        }
    }

    public void stopAtlasAnimation() {
        if (mGlobeAnimation != null) {
            mGlobeAnimation.stop();
        }
        if (mPlaneAnimation != null) {
            mPlaneAnimation.stop();
        }
    }
}
