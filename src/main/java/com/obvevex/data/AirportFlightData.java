/*
 * One flight row with origin and destination names and codes, flight number, status, and time
 * strings in timesch/timeact and arrTimeSch/arrTimeAct pairs.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class AirportFlightData extends JsonData {

    public String from;
    public String fromcode;
    public String destination;
    public String destinationcode;
    public String flightNo;
    public String timesch;
    public String timeact;
    public String arrTimeSch;
    public String arrTimeAct;
    public String status;
}
