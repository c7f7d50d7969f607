/*
 * Checks that PnrCompleter's adapter is filled from the PNR list saved in shared preferences and
 * filtered by the typed text.
 */
package com.obvevex.atlasjet.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.ArrayAdapter;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The PNR field of check-in and my-flights offers the stored last PNRs that contain the typed text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PnrCompleterTest {

    @Test
    public void offersStoredPnrsContainingTheTypedText() {
        Context context = RuntimeEnvironment.getApplication();
        // The saved value is a JSON object whose pnrList holds the codes; commit writes it
        // synchronously before the completer is built.
        context.getSharedPreferences("PnrPrefs", Context.MODE_PRIVATE).edit()
                .putString("LastFivePnr", "{\"pnrList\":[\"ABC123\",\"XYZ789\",\"QABCD1\"]}").commit();
        ArrayAdapter<String> adapter = new PnrCompleter(context, android.R.layout.simple_list_item_1).getAdapter();

        adapter.getFilter().filter("ABC");
        // The filter publishes its results through the main looper, so the looper is run before
        // the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(2, adapter.getCount());
        assertEquals("ABC123", adapter.getItem(0));
        // QABCD1 matches although it starts with Q, so matching is by containment, not prefix, and
        // the stored order is kept.
        assertEquals("QABCD1", adapter.getItem(1));

        adapter.getFilter().filter("abc");
        ShadowLooper.idleMainLooper();
        // Lowercase abc matches nothing, so the comparison is case-sensitive.
        assertEquals(0, adapter.getCount());
    }
}
