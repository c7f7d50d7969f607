/*
 * One flown segment: departure and arrival codes, descriptions, dates and times as strings, plus
 * the flight number.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class FareQuoteSegmentData extends JsonData {
    public String depcode;
    public String arrcode;
    public String depdate;
    public String arrdate;
    public String depdesc;
    public String arrdesc;
    public String deptime;
    public String arrtime;
    public String flightno;
}
