/*
 * Fragment-state adapter for the circular pager: it reports visibleChildCount more pages than
 * there are data items and maps those extra positions back onto the list by modulo, so the tail
 * repeats the first items. Subclasses build each page in getItemFragment.
 */
package com.lorrovo.coretravel.utils.customviews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public abstract class CustomCircularMultiViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<?> mDataList;
    private int mVisibleChildCount = 1;

    public abstract Fragment getItemFragment(Object data, int position);

    public CustomCircularMultiViewPagerAdapter(FragmentManager fm, ArrayList<?> dataList, int visibleChildCount) {
        super(fm);
        mDataList = dataList;
        mVisibleChildCount = visibleChildCount;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list still yields visibleChildCount pages, each built with null data.
        if (mDataList.size() < 1) {
            return getItemFragment(null, position);
        } else if (position >= mDataList.size()) {
            // For example, with 4 items position 4 maps to item 0 and position 5 to item 1.
            int newIndex = position % mDataList.size();
            return getItemFragment(mDataList.get(newIndex), position);
        } else {
            return getItemFragment(mDataList.get(position), position);
        }
    }

    @Override
    public int getCount() {
        return mDataList.size() + mVisibleChildCount;
    }

    public void refreshAdapter(ArrayList<?> dataList, int visibleChildCount) {
        mDataList = dataList;
        mVisibleChildCount = visibleChildCount;
        notifyDataSetChanged();
    }

    @Override
    public float getPageWidth(int position) {
        // The default width of 1 is split among the visible pages, so with 3 visible each page is
        // a third wide.
        return super.getPageWidth(position) / mVisibleChildCount;
    }
}
