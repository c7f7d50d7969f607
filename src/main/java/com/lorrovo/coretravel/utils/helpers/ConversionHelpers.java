/*
 * Converts colours to hue and between sp, dp and pixels using the app's display metrics; when the
 * application context is unavailable each unit conversion returns its input unchanged.
 */
package com.lorrovo.coretravel.utils.helpers;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.lorrovo.coretravel.CoreApplication;

public class ConversionHelpers {

    /**
     * Hue in degrees, from 0 up to 360, taken from the HSV conversion; saturation and value are
     * discarded.
     */
    public static float getHueFromRGB(int rgb) {
        float[] hsv = new float[3];
        Color.colorToHSV(rgb, hsv);
        return hsv[0];
    }

    /**
     * Converts sp (scaled pixel) to pixel.
     */
    public static float convertSpToPx(float sp) {
        Context context = CoreApplication.getAppContext();
        if (context != null)
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        else
            return sp;
    }

    /**
     * Converts dp to pixel.
     */
    public static int dpToPx(int dp) {
        Context context = CoreApplication.getAppContext();
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // densityDpi / 160 is the scale factor: 10 dp at 480 dpi gives 10 * 3 = 30 px, rounded
            // to the nearest pixel.
            return Math.round(dp * (displayMetrics.densityDpi / 160f));
        } else
            return dp;
    }

    /**
     * Converts pixel to dp.
     */
    public static int pxToDp(int px) {
        Context context = CoreApplication.getAppContext();
        if (context != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Inverse of dpToPx: 30 px at 480 dpi gives 10 dp; because of rounding, 1 px at 480
            // dpi becomes 0 dp, so a round trip can lose small values.
            return Math.round(px / (displayMetrics.densityDpi / 160f));
        } else
            return px;
    }
}
