package com.lorrovo.coretravel.utils.customviews.lamemenu;

/**
 * Listen to events of a CoreLameMenu
 */
public interface CoreLameMenuListener {
    /**
     * The CoreLameMenu initial state has been created
     */
    void onLameMenuCreated();

    /**
     * Fired when the lameMenu starts its opening animation, not when it is already open.
     */
    void onLameMenuOpening();

    /**
     * Fired when the opening animation ends and the status becomes VISIBLE.
     */
    void onLameMenuOpened();

    void onLameMenuClosing();

    void onLameMenuClosed();
}
