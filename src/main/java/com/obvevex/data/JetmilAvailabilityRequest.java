/*
 * Award availability query: adult and inf ints, direction, date, origin, destination and trip type
 * strings, and isAwardTicket as an int.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class JetmilAvailabilityRequest extends JsonData {
    public int adult;
    public int inf;
    public String direction;
    public String date;
    public String origin;
    public String destination;
    public String triptype;
    public int isAwardTicket;
}
