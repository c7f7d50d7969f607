package com.obvevex.atlasjet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obvevex.atlasjet.ui.MainActivity;
import com.obvevex.atlasjet.ui.MainFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** J1: the launcher runs the init chain against the backend and opens the home screen. */
public class StartTest extends AppHarness {

    @Test
    public void launcherOpensTheHome() {
        FragmentActivity home = launch(null);
        assertTrue(home instanceof MainActivity);
        waitFor("the home screen", () -> shown(home, MainFragment.class) != null);
        ViewPager banners = home.findViewById(R.id.vp_main_slide);
        waitFor("the home's banners", () -> banners.getAdapter() != null);

        // Init, then the languages (each asked for on the reply before), then the airports and the banners.
        assertEquals(Arrays.asList(0, 7000), server.received().subList(0, 2));
        assertEquals(new HashSet<>(Arrays.asList(0, 7000, 2, 81)), new HashSet<>(server.received()));
        assertEquals(4, banners.getAdapter().getCount());
        // The home's texts are the Turkish (default language) clientTexts of the Init reply.
        assertEquals("Bilet al", ((TextView) home.findViewById(R.id.ctv_fr_main_buy_ticket_open)).getText().toString());
        assertEquals("Kampanyalar", ((TextView) home.findViewById(R.id.tv_fr_main_dep_arr_open)).getText().toString());
    }
}
