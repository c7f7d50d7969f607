/*
 * Holds the list of fly-and-bus places, each with id, name and count.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class FlyAndPlaceResponse extends JsonData {

    public List<FlyAndBusMPlacesModelContentData> flyAndPlaceData;
}
