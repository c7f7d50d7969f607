/*
 * Mutable holder of application-wide defaults. It holds a fragment container ID, which starts at
 * the INVALID_FRAGMENT_CONTAINER value of 0, and animation resource IDs for activity create and
 * finish transitions and for forward and back fragment transitions. CoreApplication creates one
 * instance in onCreate and lets its subclass adjust it before storing it.
 */
package com.lorrovo.coretravel.Configuration;

import com.lorrovo.coretravel.R;

@SuppressWarnings("WeakerAccess")
public class ConfigurationsForApplication {

    public static final int INVALID_FRAGMENT_CONTAINER = 0;

    public int defaultFragmentContainerID = 0;

    public int ACTIVITY_CREATE_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in;

    public int ACTIVITY_FINISH_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out_from_pop;

    public int ACTIVITY_FINISH_ANIMATION_ENTER = R.anim.anim_horizontal_fragment_in_from_pop;

    public int ACTIVITY_CREATE_ANIMATION_EXIT = R.anim.anim_horizontal_fragment_out;

    public int ENTER_ANIMATION_FOR_FRAGMENT = R.anim.anim_horizontal_fragment_in;

    public int EXIT_ANIMATION_FOR_FRAGMENT = R.anim.anim_horizontal_fragment_out;

    public int ENTER_ANIMATION_FOR_PREV_FRAGMENT = R.anim.anim_horizontal_fragment_in_from_pop;

    public int EXIT_ANIMATION_FOR_PREV_FRAGMENT = R.anim.anim_horizontal_fragment_out_from_pop;
}
