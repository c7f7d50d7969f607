package com.obvevex.atlasjet.data;

import com.obvevex.data.AirportsData;

/**
 * Keeps both airport references as passed; either may be null.
 */
public class LastSearchedAirport {
    public AirportsData departure;
    public AirportsData arrival;

    /**
     * constructor. The only constructor
     *
     * @param departure  airport
     * @param arrival airport
     */
    public LastSearchedAirport(AirportsData departure, AirportsData arrival) {
        this.departure = departure;
        this.arrival = arrival;
    }
}
