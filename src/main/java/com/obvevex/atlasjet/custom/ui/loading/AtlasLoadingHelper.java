/*
 * Attaches a loading overlay to a view group and fades it in and out. Create it with
 * generateLoadingView, which adds the layer hidden. showLoading makes the layer visible, and the
 * runnable passed with its fade starts the frame animations. hideLoading stops the animations
 * first, and its fade runnable sets the layer to GONE.
 */
package com.obvevex.atlasjet.custom.ui.loading;

import android.view.View;
import android.view.ViewGroup;

import com.obvevex.atlasjet.BaseActivity;
import com.lorrovo.coretravel.utils.helpers.AnimationHelpers;

public class AtlasLoadingHelper {

    private AtlasLoadingLayer mLoadingLayer;

    private AtlasLoadingHelper() {
    }

    /**
     * The view must be a ViewGroup, or the cast throws ClassCastException; the layer is built with
     * the application context.
     */
    public static AtlasLoadingHelper generateLoadingView(BaseActivity activity, View view) {
        AtlasLoadingHelper mechanism = new AtlasLoadingHelper();
        mechanism.mLoadingLayer = new AtlasLoadingLayer(activity.getApplicationContext());
        ((ViewGroup) view).addView(mechanism.mLoadingLayer);
        mechanism.mLoadingLayer.setVisibility(View.INVISIBLE);

        return mechanism;
    }

    public void showLoading() {
        if (mLoadingLayer != null) {
            mLoadingLayer.setVisibility(View.VISIBLE);
            AnimationHelpers.alphaAnimation(0.0f, 1.0f, 0, 150, false, mLoadingLayer, new Runnable() {
                @Override
                public void run() {
                    mLoadingLayer.startAtlasAnimation();
                }
            });
        }
    }

    public void hideLoading() {
        if (mLoadingLayer != null) {

            mLoadingLayer.stopAtlasAnimation();
            AnimationHelpers.alphaAnimation(1.0f, 0.0f, 0, 150, false, mLoadingLayer, new Runnable() {
                @Override
                public void run() {
                    mLoadingLayer.setVisibility(View.GONE);
                }
            });
        }
    }


}
