/*
 * One saved flight: ids, cabin, gate and dates as strings, nested date, departure, arrival and
 * passenger details, IsBooked as an int, IsPast and segment lists.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class MyFlights extends JsonData {
    public int FlightId;
    public String Environment;
    public String CabinClass;
    public String Date;
    public String Gate;
    public String FlightName;
    public String FlightNumber;
    public String FlightDate;
    public String DeviceId;
    public String PnrNumber;
    public DateInformation DateInformation;
    public DepartureInformation DepartureInformation;
    public ArrivalInformation ArrivalInformation;
    public PassengerInformation PassengerInfo;
    public int IsBooked;
    /**
     * GetMyFlightsResponse.getAvailableFlights drops entries where this is true.
     */
    public boolean IsPast;
    public List<FlightData> SegmentData;
}
