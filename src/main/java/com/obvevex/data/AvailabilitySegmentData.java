/*
 * One flight segment: departure and arrival codes, times and descriptions, flight number, the oak
 * code and description, and a list of oakdesc message strings.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

import java.util.List;

public class AvailabilitySegmentData extends JsonData {
    public String depcode;
    public String arrcode;
    public String flightno;
    public String deptime;
    public String arrtime;
    public String depdesc;
    public String arrdesc;
    public String oakcode;
    public String oakdesc;
    public List<String> oakdescMessage;

}
