/*
 * Queues named steps for two events on a CoreSequentialRunner, then fires the events. It checks
 * that each event runs only its own steps, once and in the order they were added, and that clean
 * drops steps still waiting.
 */
package com.lorrovo.coretravel.utils.customviews;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screen changes queued from the left menu wait for it to close; row updates wait for the fragment view. */
public class CoreSequentialRunnerTest {

    private final List<String> mRun = new ArrayList<>();

    /**
     * Each step records its name when it runs, so mRun shows the order and count of runs.
     */
    private CoreSequentialRunnable step(short event, final String name) {
        return new CoreSequentialRunnable(event) {
            @Override
            public void run() {
                mRun.add(name);
            }
        };
    }

    @Test
    public void runsEachEventsStepsOnceInTheOrderAdded() {
        CoreSequentialRunner runner = new CoreSequentialRunner();
        runner.addRunnableInLine(step(CoreSequentialRunnable.RUN_ON_LEFT_MENU_CLOSED, "menu1"));
        runner.addRunnableInLine(step(CoreSequentialRunnable.RUN_ON_FRAGMENT_VIEW_CREATED, "view1"));
        runner.addRunnableInLine(step(CoreSequentialRunnable.RUN_ON_LEFT_MENU_CLOSED, "menu2"));
        // Adding a step runs nothing until its event fires.
        assertEquals(0, mRun.size());

        // Only the left-menu steps run, in the order added; view1 keeps waiting for its event.
        runner.onLeftMenuClosed();
        assertEquals(Arrays.asList("menu1", "menu2"), mRun);

        // The second close adds nothing, so steps that have run are not kept.
        runner.onLeftMenuClosed();
        runner.onFragmentViewCreated();
        assertEquals(Arrays.asList("menu1", "menu2", "view1"), mRun);

        runner.addRunnableInLine(step(CoreSequentialRunnable.RUN_ON_LEFT_MENU_CLOSED, "dropped"));
        // The step queued before clean never runs; the count stays at 3.
        runner.clean();
        runner.onLeftMenuClosed();
        assertEquals(3, mRun.size());
    }
}
