package com.lorrovo.coretravel.utils.customviews;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds steps in line until the event each waits for (a fragment view created, the left menu
 * closed), then runs that event's steps one after another in the order they were added. Steps
 * added while others run wait for the next event.
 */
public class CoreSequentialRunner {

    private final List<CoreSequentialRunnable> mLine = new ArrayList<CoreSequentialRunnable>();

    public void addRunnableInLine(CoreSequentialRunnable runnable) {
        mLine.add(runnable);
    }

    public void onFragmentViewCreated() {
        runInLine(CoreSequentialRunnable.RUN_ON_FRAGMENT_VIEW_CREATED);
    }

    public void onLeftMenuClosed() {
        runInLine(CoreSequentialRunnable.RUN_ON_LEFT_MENU_CLOSED);
    }

    /**
     * Drops every step still waiting.
     */
    public void clean() {
        mLine.clear();
    }

    private void runInLine(short event) {
        List<CoreSequentialRunnable> due = new ArrayList<CoreSequentialRunnable>();
        for (CoreSequentialRunnable runnable : mLine) {
            if (runnable.mRunOn == event) {
                due.add(runnable);
            }
        }
        mLine.removeAll(due);
        for (CoreSequentialRunnable runnable : due) {
            runnable.run();
        }
    }
}
