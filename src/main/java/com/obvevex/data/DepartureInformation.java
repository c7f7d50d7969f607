/*
 * Departure side of a flight: airport, city, code, date and times as strings, plus a
 * java.util.Date value.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.Date;

public class DepartureInformation extends JsonData {
    public String ArrivalTimeOfDeparture;
    public String DepartureAirport;
    public String DepartureDate;
    public String DepartureTime;
    public String DepartureCity;
    public String DepartureCode;
    public Date DateDeparture;
}
