/*
 * Holds public styling values that UniversalSpinnerAdapter reads while building and binding rows,
 * plus helpers that turn them into padding and per-position text colours. Fields are either
 * assigned one by one after the no-argument constructor, or filled by the Resources constructor
 * with white backgrounds, a passive text colour and default paddings.
 */
package com.lorrovo.coretravel.utils.customviews.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorrovo.coretravel.R;

/**
 * Configuration Data for Spinner Adapter
 */
public class UniversalSpinnerAdapterConfiguration {

    public int dropDownItemBackground;
    public int spinnerItemBackground;
    /**
     * Padding arrays are read as left, top, right, bottom, and are ignored unless they hold at
     * least four entries.
     */
    public int[] dropDownPadding;
    public int[] spinnerPadding;
    public int[] compoundDrawablePadding;
    public int itemGravity = DEFAULT_GRAVITY;
    public int dropDownItemGravity = DEFAULT_GRAVITY;
    public int dropDownItemTextColor;
    public int spinnerItemTextColor;
    public int itemPassiveTextColor;
    public int itemTextSize = DEFAULT_ITEM_TEXT_SIZE;
    public boolean isFirstItemTextPassive = false;
    public boolean isInactivePassive = false;
    public boolean isItemTextBold = false;
    public boolean isDownArrowVisible = false;
    public Drawable spinnerItemRightDrawable = null;
    public int spinnerItemRightDrawableId = -1;
    /**
     * The row treated as active when isInactivePassive is set; UniversalSpinnerAdapter only reads
     * it.
     */
    public int mCurrentActiveIndex = 0;

    /**
     * Sentinels: a gravity or text size equal to these is not applied by the adapter.
     */
    public static final int DEFAULT_GRAVITY = 21;
    public static final int DEFAULT_ITEM_TEXT_SIZE = -1;

    public UniversalSpinnerAdapterConfiguration() {
        //initialise from outside
    }

    public UniversalSpinnerAdapterConfiguration(Resources res) {
        itemPassiveTextColor = res.getColor(R.color.c_passive_text);
        int whiteColor = res.getColor(R.color.white);
        // Dimensions are cast to int, dropping any fraction; spinner padding is vertical only,
        // while drop-down padding covers all four sides.
        int padding = (int) res.getDimension(R.dimen.unit10);
        int padding20 = (int) res.getDimension(R.dimen.unit15);
        dropDownItemBackground = whiteColor;
        spinnerItemBackground = whiteColor;
        dropDownItemTextColor = itemPassiveTextColor;
        spinnerItemTextColor = itemPassiveTextColor;
        spinnerPadding = new int[]{0, padding, 0, padding};
        dropDownPadding = new int[]{padding20, padding20, padding20, padding20};

    }

    public void setViewPadding(View rootViewLL, boolean isFromDropDown) {
        if (isFromDropDown) {
            if (null != dropDownPadding && dropDownPadding.length > 3) {
                rootViewLL.setPadding(dropDownPadding[0], dropDownPadding[1], dropDownPadding[2], dropDownPadding[3]);
            }
        } else if (null != spinnerPadding && spinnerPadding.length > 3) {
            rootViewLL.setPadding(spinnerPadding[0], spinnerPadding[1], spinnerPadding[2], spinnerPadding[3]);
        }
    }

    public int getDropDownTextColor(int position) {
        // The first-row rule is checked before the active-index rule, so with both flags set row 0
        // is passive even when mCurrentActiveIndex is 0.
        if (isFirstItemTextPassive) {
            if (position == 0)
                return itemPassiveTextColor;
        }
        if (isInactivePassive) {
            if (position != mCurrentActiveIndex)
                return itemPassiveTextColor;
        }

        return dropDownItemTextColor;
    }

    public int getItemTextColor(int position) {
        // The closed view ignores isInactivePassive and mCurrentActiveIndex; only the first-row
        // rule applies here.
        if (isFirstItemTextPassive) {
            if (position == 0)
                return itemPassiveTextColor;
        }
        return spinnerItemTextColor;
    }
}
