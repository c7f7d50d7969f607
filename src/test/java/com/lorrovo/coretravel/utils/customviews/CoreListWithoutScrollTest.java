/*
 * Builds a CoreListWithoutScroll subclass that fills each row's text1 view and records the tapped
 * position. It then inflates three items and checks the child count, a row's text and the position
 * a tap reports.
 */
package com.lorrovo.coretravel.utils.customviews;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Saved cards and passengers: each row shows its item, and a tap reports that row's position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreListWithoutScrollTest {

    private static class TextList extends CoreListWithoutScroll {
        /**
         * -1 until a row is tapped.
         */
        int mClicked = -1;

        TextList(Context context) {
            super(context);
        }

        @Override
        protected void setDataAt(int position, View itemView, Object data) {
            // The row's text1 view is stored as the tag before getViewHolderAt is read and cast to
            // TextView.
            itemView.setTag(itemView.findViewById(android.R.id.text1));
            ((TextView) getViewHolderAt(position)).setText((String) data);
        }

        @Override
        protected void onItemClick(View itemView, int position) {
            mClicked = position;
        }
    }

    @Test
    public void rowsShowTheirItemsAndReportTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        TextList list = new TextList(context);
        // simple_list_item_1 supplies the text1 view that setDataAt looks up.
        list.inflateViews(context, Arrays.asList("card A", "card B", "card C"), android.R.layout.simple_list_item_1, 0, false);

        // One child view for each of the three items.
        assertEquals(3, list.getChildCount());
        assertEquals("card B", ((TextView) list.getViewHolderAt(1)).getText().toString());

        // Positions are zero-based, so the third row reports 2.
        list.getChildAt(2).performClick();
        assertEquals(2, list.mClicked);
        assertEquals("card C", list.getDataItemAt(list.mClicked));
    }
}
