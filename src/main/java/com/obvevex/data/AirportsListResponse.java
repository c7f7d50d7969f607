/*
 * Response wrapper carrying the airport list as an ArrayList of AirportsData.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;

public class AirportsListResponse extends JsonData {
    public ArrayList<AirportsData> airportsDataList;
}
