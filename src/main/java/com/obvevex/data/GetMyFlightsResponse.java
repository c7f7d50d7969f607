/*
 * Saved flights list, with a helper that keeps only those not marked past.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.ArrayList;
import java.util.List;

public class GetMyFlightsResponse extends JsonData {
    public List<MyFlights> MyFlights;
    public List<MyFlights> availableFlights;

    /**
     * Rebuilds availableFlights on every call, keeping order: three flights with one IsPast yield
     * two. A null MyFlights throws NullPointerException.
     */
    public List<MyFlights> getAvailableFlights() {
        availableFlights = new ArrayList<>();
        for (MyFlights flights : MyFlights) {
            if (!flights.IsPast) {
                availableFlights.add(flights);
            }
        }
        return availableFlights;
    }


}
