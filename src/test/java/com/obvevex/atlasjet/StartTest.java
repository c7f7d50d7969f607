package com.obvevex.atlasjet;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.obvevex.atlasjet.ui.MainActivity;
import com.obvevex.atlasjet.ui.MainFragment;

import org.junit.Test;

import java.util.Arrays;

/** J1: the launcher runs the init chain against the backend and opens the home screen. */
public class StartTest extends AppHarness {

    @Test
    public void launcherOpensTheHome() {
        FragmentActivity home = launch(null);
        assertTrue(home instanceof MainActivity);
        waitFor("the home screen", () -> shown(home, MainFragment.class) != null);
        assertTrue(server.received().containsAll(Arrays.asList(0, 7000, 2)));
    }
}
