package com.lorrovo.coretravel.ui.Listeners;

/**
 * Return true to consume the back press, false to let default back handling run.
 */
public interface OnBackListener {
    /**
     * Call when the user press back button
     *
     * @return whether the listener already handle the back press
     */
    boolean onBackPressed();
}
