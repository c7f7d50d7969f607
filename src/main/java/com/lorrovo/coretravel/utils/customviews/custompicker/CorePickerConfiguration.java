package com.lorrovo.coretravel.utils.customviews.custompicker;

/**
 * Here you can instantiate some of the most important values of the picker, like
 * the resource id of its layout. All members are public, so they are directly available
 * after creating the object.
 */
public class CorePickerConfiguration {
    /**
     * The ID of the layout to be used to inflate the picker.
     */
    public int layoutResourceID;
    /**
     * The ID of the view to be used as Cancel control.
     */
    public int cancelViewID;
    /**
     * The IDs of the views (TextView) to be used to show the header texts.
     */
    public int[] headerViewID;
    /**
     * The ID of the view to be used to confirm the picker.
     */
    public int confirmViewID;
    /**
     * The resource id of a custom window animation style, or -1 for the default one.
     */
    public int customAnimStyleId = -1;
}
