/*
 * Plain holder for the dialog layout resource, the IDs of its wheel container, header, confirm and
 * cancel views, and the item styling.
 */
package com.lorrovo.coretravel.utils.customviews.corespinner;

import com.lorrovo.coretravel.utils.customviews.adapters.UniversalSpinnerAdapterConfiguration;

public class CoreSpinnerConfiguration
{
    public int layoutResourceID;
    public int spinnerContainerID;
    public int headerViewID;
    public int confirmViewID;
    public int cancelViewID;

    public UniversalSpinnerAdapterConfiguration spinnerItemConfiguration;
}
