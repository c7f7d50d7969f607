/*
 * Holds one top bar's settings as public mutable fields, defaulting to hidden, an empty title, all
 * three content areas enabled and a white background.
 */
package com.lorrovo.coretravel.utils.topbar.configurations;

import android.graphics.Color;

import com.lorrovo.coretravel.utils.topbar.TopBarVisibility;

public class TopBarConfigurations {

    public TopBarVisibility topBarVisibility = TopBarVisibility.HIDE_TOP_BAR;
    public String pageTitle = "";
    public boolean isLeftContentEnabled = true;
    public boolean isMidContentEnabled = true;
    public boolean isMidContentOverlapping = true;
    public boolean isRightContentEnabled = true;
    public TopBarContentConfigurations contentConfigurations = new TopBarContentConfigurations();
    public int backgroundColor = Color.WHITE;
}
