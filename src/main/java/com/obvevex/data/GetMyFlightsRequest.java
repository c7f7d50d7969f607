/*
 * Saved-flights query by device id, flight date, departure and arrival, all strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GetMyFlightsRequest extends JsonData {

    public String DeviceId;
    public String FlightDate;
    public String Departure;
    public String Arrival;
}
