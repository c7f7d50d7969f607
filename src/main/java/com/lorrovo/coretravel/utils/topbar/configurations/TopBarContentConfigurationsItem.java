/*
 * Stores one area's style values and marks unset ones with sentinels: -1 for sizes, paddings and
 * typeface, 0 for colors, and null or empty for text. isAttributeValid tests a field against its
 * sentinel and getAttribute returns it boxed. overrideWithValidValues uses both to copy only the
 * set values from another item.
 */
package com.lorrovo.coretravel.utils.topbar.configurations;

import android.text.TextUtils;

import com.lorrovo.coretravel.utils.topbar.enums.TopBarContentAttribute;

public class TopBarContentConfigurationsItem {
    /**
     * Numeric fields count as set only when greater than this, so any negative value is treated as
     * unset, not just -1.
     */
    public static int INVALID_VALUE = -1;
    /**
     * Colors count as set when they differ from this, so 0, which is transparent as an Android
     * color int, can never be stored as a real color.
     */
    private int INVALID_COLOR_VALUE = 0;

    public boolean singleLine = false;
    public int contentPadding = INVALID_VALUE;
    public int drawablePadding = INVALID_VALUE;
    public int contentTextSize = INVALID_VALUE;
    public int contentTextColor = INVALID_COLOR_VALUE;
    public int contentImageColor = INVALID_COLOR_VALUE;
    public int contentCoreTypeFace = INVALID_VALUE;
    public String contentText;

    /**
     * Copies every field, including unset sentinels. A null source yields a default item.
     */
    public TopBarContentConfigurationsItem(TopBarContentConfigurationsItem javaAppContentItemSource) {
        this();
        if (null != javaAppContentItemSource){
            contentPadding = javaAppContentItemSource.contentPadding;
            drawablePadding = javaAppContentItemSource.drawablePadding;
            contentTextSize = javaAppContentItemSource.contentTextSize;
            contentTextColor = javaAppContentItemSource.contentTextColor;
            contentImageColor = javaAppContentItemSource.contentImageColor;
            contentCoreTypeFace = javaAppContentItemSource.contentCoreTypeFace;
            singleLine = javaAppContentItemSource.singleLine;
            contentText = javaAppContentItemSource.contentText;
        }
    }

    public TopBarContentConfigurationsItem() {
        singleLine = false;
    }

    /**
     * The source is read without a null check, so callers must pass a non-null item.
     */
    public void overrideWithValidValues(TopBarContentConfigurationsItem source){
        if (source.isAttributeValid(TopBarContentAttribute.PADDING))
            contentPadding = (int) source.getAttribute(TopBarContentAttribute.PADDING);
        if (source.isAttributeValid(TopBarContentAttribute.DRAWABLE_PADDING))
            drawablePadding = (int) source.getAttribute(TopBarContentAttribute.DRAWABLE_PADDING);
        if (source.isAttributeValid(TopBarContentAttribute.TEXT_SIZE))
            contentTextSize = (int) source.getAttribute(TopBarContentAttribute.TEXT_SIZE);
        if (source.isAttributeValid(TopBarContentAttribute.TEXT_COLOR))
            contentTextColor = (int) source.getAttribute(TopBarContentAttribute.TEXT_COLOR);
        if (source.isAttributeValid(TopBarContentAttribute.IMAGE_COLOR))
            contentImageColor = (int) source.getAttribute(TopBarContentAttribute.IMAGE_COLOR);
        if (source.isAttributeValid(TopBarContentAttribute.TEXT_CORE_TYPEFACE))
            contentCoreTypeFace = (int) source.getAttribute(TopBarContentAttribute.TEXT_CORE_TYPEFACE);
        if (source.isAttributeValid(TopBarContentAttribute.TEXT))
            contentText = (String) source.getAttribute(TopBarContentAttribute.TEXT);
        // singleLine has no unset state, so it is always copied and replaces this item's value
        // even when the source kept the default false.
        singleLine = source.singleLine;
    }

    public boolean isAttributeValid(TopBarContentAttribute contentAttribute){
        switch (contentAttribute){
            case PADDING:
                return contentPadding > INVALID_VALUE;
            case DRAWABLE_PADDING:
                return drawablePadding > INVALID_VALUE;
            case TEXT_SIZE:
                return contentTextSize > INVALID_VALUE;
            case TEXT_COLOR:
                return contentTextColor != INVALID_COLOR_VALUE;
            case IMAGE_COLOR:
                return contentImageColor != INVALID_COLOR_VALUE;
            case TEXT_CORE_TYPEFACE:
                return contentCoreTypeFace > INVALID_VALUE;
            case TEXT_SINGLE_LINE:
                // A boolean always counts as set, so getContentValue never falls back to the
                // overall item for this attribute.
                return true;
            case TEXT:
                return !TextUtils.isEmpty(contentText);
        }
        return false;
    }

    /**
     * Primitives come back boxed as Integer, which matches the casts in overrideWithValidValues
     * and getContentValue. An unset value is returned as its sentinel rather than null, so check
     * isAttributeValid first.
     */
    public Object getAttribute(TopBarContentAttribute contentAttribute){
        switch (contentAttribute){
            case PADDING:
                return contentPadding;
            case DRAWABLE_PADDING:
                return drawablePadding;
            case TEXT_SIZE:
                return contentTextSize;
            case TEXT_COLOR:
                return contentTextColor;
            case IMAGE_COLOR:
                return contentImageColor;
            case TEXT_CORE_TYPEFACE:
                return contentCoreTypeFace;
            case TEXT_SINGLE_LINE:
                // Encoded as 1 or 0 so it fits the Integer type used by the other attributes.
                return singleLine ? 1 : 0;
            case TEXT:
                return contentText;
        }
        return INVALID_VALUE;
    }
}
