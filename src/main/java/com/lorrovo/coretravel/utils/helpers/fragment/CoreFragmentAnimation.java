/*
 * Lists the transition styles a fragment transaction can use. The fragment helper maps each to
 * enter, exit and pop animation resources, and NO_ANIMATION sets none.
 */
package com.lorrovo.coretravel.utils.helpers.fragment;

public enum CoreFragmentAnimation {
    ANIMATION_TYPE_DEFAULT,
    ANIMATION_TYPE_NO_ANIMATION,
    ANIMATION_TYPE_ENTER_FROM_LEFT,
    ANIMATION_TYPE_ENTER_FROM_RIGHT,
    ANIMATION_TYPE_ENTER_FROM_BOTTOM,
    ANIMATION_TYPE_ENTER_WITH_ALPHA,
    ANIMATION_TYPE_ENTER_FROM_RIGHT_NO_ENTRANCE,
    ANIMATION_TYPE_ENTER_FROM_BOTTOM_EXIT_FROM_LEFT,
    ANIMATION_TYPE_ENTER_FROM_RIGHT_EXIT_FROM_LEFT,
}
