/*
 * Six lifecycle states: UNBORN before the container exists, CREATED once it exists, VISIBLE and
 * HIDDEN at rest, and OPENING and CLOSING during animations. Only VISIBLE counts as visible, and
 * only OPENING and CLOSING count as moving.
 */
package com.lorrovo.coretravel.utils.customviews.lamemenu;

/**
 * Lifecycle states of a CoreLameMenu.
 */
public enum CoreLameMenuStatus {
    UNBORN,
    CREATED,
    // Visible
    VISIBLE,
    HIDDEN,
    // Moving
    OPENING,
    CLOSING;

    protected boolean isVisible() {
        boolean open = false;

        switch (this) {
            case VISIBLE:
                open = true;
                break;
        }

        return open;
    }

    protected boolean isOpening() {
        return this == OPENING;
    }

    protected boolean isClosing() {
        return this == CLOSING;
    }

    public boolean isMoving() {
        return this == OPENING || this == CLOSING;
    }
}
