/*
 * Holds the list of fly-and-bus region entries, one per region.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class FlyAndBusResponse extends JsonData {
    public List<FlyAndBusModelContentData> flyAndBusData;

}
