package com.obvevex.atlasjet.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager for the passenger-type list, which sits inside the flight plan's ScrollView with
 * a wrap_content height. Auto-measure makes the list as tall as all its rows, so the outer
 * ScrollView does the scrolling.
 */
public class AtlasCustomLayoutManager extends LinearLayoutManager {

    public AtlasCustomLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
