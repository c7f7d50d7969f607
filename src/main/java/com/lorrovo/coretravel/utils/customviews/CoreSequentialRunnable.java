package com.lorrovo.coretravel.utils.customviews;

/**
 * A step for CoreSequentialRunner. The short says which event it waits for:
 * {@link #RUN_ON_FRAGMENT_VIEW_CREATED} or {@link #RUN_ON_LEFT_MENU_CLOSED}.
 */
public abstract class CoreSequentialRunnable implements Runnable {

    public static final short RUN_ON_FRAGMENT_VIEW_CREATED = 0;
    public static final short RUN_ON_LEFT_MENU_CLOSED = 2;

    final short mRunOn;

    public CoreSequentialRunnable(short runOn) {
        mRunOn = runOn;
    }
}
