package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

/**
 * Arrival airports for one origin, in the same shape as AirportsListResponse.
 */
public class ToAirportsListResponse extends JsonData {
    public ArrayList<AirportsData> toAirportsDataList;
}
