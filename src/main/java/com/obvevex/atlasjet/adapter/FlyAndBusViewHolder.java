/*
 * Binds a fly-and-bus place row, showing the place name and its count text from a
 * FlyAndBusMPlacesModelContentData.
 */
package com.obvevex.atlasjet.adapter;

import android.view.View;

import com.obvevex.atlasjet.R;
import com.obvevex.data.FlyAndBusMPlacesModelContentData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapterViewHolder;

public class FlyAndBusViewHolder extends UniversalListAdapterViewHolder {

    CoreTextView placesName;
    CoreTextView placesCount;

    public FlyAndBusViewHolder(int layout_id, View view) {
        super(layout_id, view);
    }

    @Override
    public void onViewHolderCreated(View view) {
        placesName = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_name_text);
        placesCount = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_count_text);
    }

    @Override
    public void setData(Object object) {
        // The object must be a FlyAndBusMPlacesModelContentData, or the cast throws
        // ClassCastException; both views must already be found by onViewHolderCreated.
        placesName.setText(((FlyAndBusMPlacesModelContentData) object).placeName);
        placesCount.setText(((FlyAndBusMPlacesModelContentData) object).placeCount);
    }

    /**
     * Rows take no listener and ignore external actions.
     */
    @Override
    public void setViewHolderActionListener(Object object) {

    }

    @Override
    public void onExternalActionInvoked(Object... objects) {

    }
}
