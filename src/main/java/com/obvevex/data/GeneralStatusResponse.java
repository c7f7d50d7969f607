/*
 * Status reply with a message, a FlightId and a boolean Status.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class GeneralStatusResponse extends JsonData {
    public String Message;
    public int FlightId;
    public boolean Status;
}
