package com.lorrovo.coretravel.utils.topbar;

/**
 * Description : Configuration for top bar visibility
 */
public enum TopBarVisibility {
    /**
     * Show the top bar as visible
     */
    SHOW_TOP_BAR,
    /**
     * Hide the top bar
     */
    HIDE_TOP_BAR,
    /**
     * Do not set any visibilities on the top bar
     */
    DO_NOT_EFFECT_TOP_BAR
}
