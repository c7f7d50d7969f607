/*
 * Check-in request naming the passenger, booking and flight, with the chosen seat split into
 * seatChar and an integer seatNum.
 */
package com.obvevex.data;

import com.peldalix.torc.network.model.base.JsonData;

public class DoCheckinRequest extends JsonData {

    public String lastName;
    public String firstName;
    public String pnrNumber;
    public String flightCode;
    public String identityNumber;
    public String checkinID;
    public String seatChar;
    public int seatNum;
    public int popdApprove;
}
