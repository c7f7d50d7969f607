/*
 * Asks for a seat map by check-in id and flight code.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class SeatSelectionInfoRequest extends JsonData {

    public String checkinID;
    public String flightCode;
}
