/*
 * Builds rotate, scale, alpha, translate and layout-size animations, starts each on the given view
 * after clearing whatever animation it was running, and returns it. Completion is signalled by
 * posting the callback on the view with a delay of the start offset plus the duration, not through
 * an animation listener, so a posted callback still runs even if the animation is later cleared or
 * replaced. With a null view nothing is started and no callback is posted, but the configured
 * animation is still returned.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class AnimationHelpers {

    /**
     * Duration in milliseconds, the unit every method here passes to setDuration and postDelayed.
     */
    public static final int DURATION_DEFAULT = 300;

    /**
     * Pivots are fractions of the view's own size, so 0.5f, 0.5f rotates around its centre. There
     * is no start offset here, so the callback is posted after exactly duration milliseconds.
     */
    public static RotateAnimation rotateAlignedToSelf(int fromDegree, int toDegree, float pivot_x, float pivot_y, int duration, boolean fillAfter, final View view, final Runnable animationEndedCallback) {
        RotateAnimation ra = new RotateAnimation(fromDegree, toDegree, RotateAnimation.RELATIVE_TO_SELF, pivot_x, RotateAnimation.RELATIVE_TO_SELF, pivot_y);
        ra.setDuration(duration);
        ra.setInterpolator(
                new DecelerateInterpolator()
        );

        // Without fill-after the view snaps back to its untransformed state when the animation
        // ends; with it the final angle stays drawn.
        if (fillAfter)
            ra.setFillAfter(true);

        if (view != null) {
            view.clearAnimation();
            view.startAnimation(ra);

            if (animationEndedCallback != null) {
                view.postDelayed(animationEndedCallback, duration);
            }
        }

        return ra;
    }

    /**
     * Uses a decelerating interpolator; scale factors are multiples of the view's size, so 1f to
     * 0f shrinks it to nothing around the pivot.
     */
    public static ScaleAnimation resizeAlignedToSelf(float fromW, float toW, float fromH, float toH, float pivot_x, float pivot_y, int startOffset, int duration, boolean fillAfter, final View view, final Runnable animationEndedCallback) {
        return resizeAlignedToSelf(fromW, toW, fromH, toH, pivot_x, pivot_y, startOffset, duration, fillAfter, view, animationEndedCallback, new DecelerateInterpolator());
    }

    public static ScaleAnimation resizeAlignedToSelf(float fromW, float toW, float fromH, float toH, float pivot_x, float pivot_y, int startOffset, int duration, boolean fillAfter, final View view, final Runnable animationEndedCallback, Interpolator interpolator) {
        // The RELATIVE_TO_SELF constant is inherited from Animation, so here too it makes the
        // pivots fractions of this view's size.
        ScaleAnimation ra = new ScaleAnimation(fromW, toW, fromH, toH, RotateAnimation.RELATIVE_TO_SELF, pivot_x, RotateAnimation.RELATIVE_TO_SELF, pivot_y);
        ra.setStartOffset(startOffset);
        ra.setDuration(duration);
        ra.setInterpolator(interpolator);

        if (fillAfter)
            ra.setFillAfter(true);

        if (view != null) {
            view.clearAnimation();
            view.startAnimation(ra);

            if (animationEndedCallback != null) {
                // The delay includes the start offset: offset 100 and duration 300 post the
                // callback after 400 ms.
                view.postDelayed(animationEndedCallback, duration + startOffset);
            }
        }

        return ra;
    }

    /**
     * No interpolator is set, so the Animation default applies; alpha runs from 0f, invisible, to
     * 1f, opaque.
     */
    public static AlphaAnimation alphaAnimation(float fromAplha, float toAlpha, int startOffset, int duration, boolean fillAfter, final View view, final Runnable animationEndCallback) {
        AlphaAnimation ra = new AlphaAnimation(fromAplha, toAlpha);
        ra.setStartOffset(startOffset);
        ra.setDuration(duration);

        if (fillAfter)
            ra.setFillAfter(true);

        if (view != null) {
            view.clearAnimation();
            view.startAnimation(ra);

            if (animationEndCallback != null) {
                view.postDelayed(animationEndCallback, duration + startOffset);
            }
        }
        return ra;
    }

    public static TranslateAnimation translateAlignedToSelf(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int startOffset, int duration, boolean fillAfter, final View view, final Runnable animationEndedCallback) {
        return translateAlignedToSelf(fromXDelta, toXDelta, fromYDelta, toYDelta, startOffset, duration, 0, fillAfter, view, animationEndedCallback);
    }

    /**
     * The shorter overload passes 0 as the extra callback delay; here that delay is added on top
     * of offset and duration.
     */
    public static TranslateAnimation translateAlignedToSelf(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int startOffset, int duration, int animationEndedCallbackDelay, boolean fillAfter, final View view, final Runnable animationEndedCallback) {
        return translateAlignedToSelf(fromXDelta, toXDelta, fromYDelta, toYDelta, startOffset, duration, animationEndedCallbackDelay, fillAfter, view, animationEndedCallback, false);
    }

    public static TranslateAnimation translateAlignedToSelf(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, int startOffset, int duration, int animationEndedCallbackDelay, boolean fillAfter, final View view, final Runnable animationEndedCallback, boolean isDecelerate) {
        // Deltas are fractions of the view's own width and height: toXDelta 1f moves it right by
        // one full width, fromYDelta -1f starts it one height above its place.
        TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXDelta, TranslateAnimation.RELATIVE_TO_SELF, toXDelta, TranslateAnimation.RELATIVE_TO_SELF, fromYDelta, TranslateAnimation.RELATIVE_TO_SELF, toYDelta);
        ta.setStartOffset(startOffset);
        ta.setDuration(duration);

        // The shorter overloads pass false, so they move at a constant speed; true slows the
        // movement towards the end.
        if (isDecelerate)
            ta.setInterpolator(
                    new DecelerateInterpolator()
            );
        else
            ta.setInterpolator(
                    new LinearInterpolator()
            );

        if (fillAfter)
            ta.setFillAfter(true);

        if (view != null) {
            view.clearAnimation();
            view.startAnimation(ta);

            if (animationEndedCallback != null) {
                // Example: offset 50, duration 300 and extra delay 100 post the callback after 450
                // ms.
                view.postDelayed(animationEndedCallback, duration + startOffset + animationEndedCallbackDelay);
            }
        }

        return ta;
    }

    /**
     * Unlike the other methods, this changes the layout parameters on each frame, so the view
     * really takes up the new size and its neighbours reflow, instead of only being drawn scaled.
     */
    public static void realTimeResizeAnimation(int toWidth, int toHeight, int startOffset, int duration, final View view, Interpolator interpolator, final Runnable animationEndedCallback) {
        if (view != null) {
            // The start size is read once at call time; before the view has been laid out width
            // and height are 0, so it then grows from zero.
            final int baseWidth = view.getWidth();
            final int baseHeight = view.getHeight();
            final int toWDiff = toWidth - baseWidth;
            final int toHDiff = toHeight - baseHeight;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    super.applyTransformation(interpolatedTime, t);
                    // Linear blend from the start size: from width 100 to 300, interpolated time
                    // 0.5 gives 100 + 200 * 0.5 = 200; the int cast drops fractions.
                    view.getLayoutParams().width = (int) (baseWidth + (toWDiff * interpolatedTime));
                    view.getLayoutParams().height = (int) (baseHeight + (toHDiff * interpolatedTime));
                    // New layout params only take effect after a layout pass, hence the request on
                    // every frame.
                    view.requestLayout();
                }
            };
            animation.setStartOffset(startOffset);
            animation.setDuration(duration);

            // A null interpolator leaves the Animation default in place.
            if (interpolator != null)
                animation.setInterpolator(interpolator);

            view.clearAnimation();
            view.startAnimation(animation);

            if (animationEndedCallback != null) {
                view.postDelayed(animationEndedCallback, duration + startOffset);
            }
        }
    }
}
