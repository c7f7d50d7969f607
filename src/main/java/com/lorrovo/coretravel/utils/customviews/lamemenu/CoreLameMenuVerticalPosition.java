/*
 * Maps the XML integer attribute to a vertical position, then turns that position and the left or
 * right side into FrameLayout gravity flags for the container.
 */
package com.lorrovo.coretravel.utils.customviews.lamemenu;

import android.view.Gravity;

/**
 * Controls the vertical placement of the lameMenu container inside its parent.
 */
public enum CoreLameMenuVerticalPosition {
    TOP,
    CENTER,
    BOTTOM;

    /**
     * ORing CENTER_HORIZONTAL into LEFT or RIGHT leaves the value unchanged, because its bit is
     * already part of both. So the container keeps to its side and only the vertical flag changes.
     */
    public int getGravity(boolean isOnLeft) {
        int gravity = 0;
        switch (this) {
            case TOP:
                gravity = (isOnLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            case CENTER:
                gravity = (isOnLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                break;
            case BOTTOM:
                gravity = (isOnLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM;
                break;
            default:
                // Bottom by default
                gravity = (isOnLeft ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM;
                break;
        }

        return gravity;
    }

    /**
     * 0 maps to TOP, 1 to CENTER and 2 to BOTTOM; any other number gives BOTTOM.
     */
    public static CoreLameMenuVerticalPosition getValue(int value) {
        CoreLameMenuVerticalPosition action = CoreLameMenuVerticalPosition.BOTTOM;

        switch (value) {
            case 0:
                action = CoreLameMenuVerticalPosition.TOP;
                break;
            case 1:
                action = CoreLameMenuVerticalPosition.CENTER;
                break;
            case 2:
                action = CoreLameMenuVerticalPosition.BOTTOM;
                break;
            default:
                action = CoreLameMenuVerticalPosition.BOTTOM;
                break;
        }

        return action;
    }
}
