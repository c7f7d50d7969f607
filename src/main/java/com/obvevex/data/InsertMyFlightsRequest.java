/*
 * Flight record to save: route codes and airports, gate, PNR, times and dates as strings, device
 * id and Firebase token, int fields Adult, Child, Inf, Ogr, Yp, Sc and Tsk, and segments.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class InsertMyFlightsRequest extends JsonData {

    public String Destination;
    public String DepartureCode;
    public String ArrivalCode;
    public String DepartureAirport;
    public String ArrivalAirport;
    public String Gate;
    public String FlightNumber;
    public String PnrNumber;
    public String DepArrTime;
    public String FlightName;
    public String CabinClass;
    public String DeviceId;
    public String FirebaseToken;
    public String ReturnDate;
    public String SeatNumber;

    public int Ogr;
    public int Adult;
    public int Yp;
    public int Sc;
    public int Child;
    public int Inf;
    public String DepartureTime;
    public String DepartureDate;
    public String ArrivalTime;
    /**
     * Segments appear twice, as this string and as SegmentDataList below; each is set on its own.
     */
    public String SegmentData;
    public String Origin;

    /**
     * Int fields left unset stay 0.
     */
    public int FlightId;
    public int Tsk;
    public List<AvailabilitySegmentData> SegmentDataList;
}
