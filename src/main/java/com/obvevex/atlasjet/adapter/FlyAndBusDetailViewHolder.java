/*
 * Binds one shuttle detail row of a fly-and-bus listing: region, departure point, times from the
 * airport and a description, each with HTML line-break tags removed, plus an information symbol
 * shown only when a description exists. The views are looked up in onViewHolderCreated, so that
 * must run before setData, which casts its argument to FlyAndBusModelContentData.
 */
package com.obvevex.atlasjet.adapter;

import android.view.View;

import com.obvevex.atlasjet.R;
import com.obvevex.data.FlyAndBusModelContentData;
import com.lorrovo.coretravel.utils.customviews.CoreTextView;
import com.lorrovo.coretravel.utils.customviews.adapters.UniversalListAdapterViewHolder;

public class FlyAndBusDetailViewHolder extends UniversalListAdapterViewHolder {

    CoreTextView regionName;
    CoreTextView departurePoint;
    CoreTextView departureTime;
    CoreTextView shuttleInformation;
    CoreTextView shuttleInformationSymbol;

    public FlyAndBusDetailViewHolder(int layout_id, View view) {
        super(layout_id, view);
    }

    @Override
    public void onViewHolderCreated(View view) {
        regionName = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_detail_region_text);
        departurePoint = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_detail_departure_point);
        departureTime = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_detail_departure_time);
        shuttleInformation = (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_detail_information);
        shuttleInformationSymbol =  (CoreTextView) view.findViewById(R.id.item_fly_and_bus_place_detail_information_symbol);
    }

    @Override
    public void setData(Object object) {
        // Both the spaced and unspaced forms of the break tag are removed with nothing put in
        // their place, so "A<br />B" shows as "AB".
        regionName.setText(((FlyAndBusModelContentData) object).region.replace("<br />", "").replace("<br/>", ""));
        departurePoint.setText(((FlyAndBusModelContentData) object).departureArrivalPoints.replace("<br />", "").replace("<br/>", ""));
        departureTime.setText(((FlyAndBusModelContentData) object).shuttlesFromAirport.replace("<br />", "").replace("<br/>", ""));
        shuttleInformation.setText(((FlyAndBusModelContentData) object).descriptionInfo.replace("<br />", "").replace("<br/>", ""));

        // The test uses the unstripped description, so one holding only a break tag still shows
        // the symbol; an empty string hides it and frees its space with GONE.
        if(!((FlyAndBusModelContentData) object).descriptionInfo.equals("")) {
            shuttleInformationSymbol.setVisibility(View.VISIBLE);
        } else {
            shuttleInformationSymbol.setVisibility(View.GONE);
        }
    }

    /**
     * This row takes no action listener and ignores external actions.
     */
    @Override
    public void setViewHolderActionListener(Object object) {

    }

    @Override
    public void onExternalActionInvoked(Object... objects) {

    }
}
